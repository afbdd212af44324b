package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.fishnet.model.FishnetCategory

import org.cache2k.Cache2kBuilder

// Subclassed so cache2k can read the key and value types.
class CategoryCacheBuilder : Cache2kBuilder<Long, FishnetCategory?>()
