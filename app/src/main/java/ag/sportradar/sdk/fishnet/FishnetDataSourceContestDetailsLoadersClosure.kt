package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.fishnet.datasource.AbstractDetailsLoader
import org.cache2k.Cache2kBuilder

// Subclassed so cache2k can read the key and value types.
class FishnetDataSourceContestDetailsLoadersClosure : Cache2kBuilder<Int, AbstractDetailsLoader>()
