package ag.sportradar.sdk.fishnet

import org.cache2k.Cache2kBuilder

// Subclassed so cache2k can read the key and value types.
class ResponseCacheBuilder : Cache2kBuilder<String, Boolean>()
