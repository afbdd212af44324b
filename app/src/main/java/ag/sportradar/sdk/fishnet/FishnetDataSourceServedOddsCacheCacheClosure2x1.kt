package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Odds
import ag.sportradar.sdk.core.model.OddsOutcome
import org.cache2k.Cache2kBuilder

// Subclassed so cache2k can read the key and value types.
class FishnetDataSourceServedOddsCacheCacheClosure2x1 : Cache2kBuilder<Odds<OddsOutcome>, Boolean>()
