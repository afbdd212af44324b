package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Event
import org.cache2k.Cache2kBuilder

// Subclassed so cache2k can read the key and value types.
class FishnetDataSourceServedEventsCacheCacheClosure2x1 : Cache2kBuilder<Event<Contester>, Boolean>()
