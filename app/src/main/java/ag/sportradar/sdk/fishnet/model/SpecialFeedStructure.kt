package ag.sportradar.sdk.fishnet.model

/**
 * A feed structure which carries already parsed data.
 *
 * @param data the actual data.
 */
class SpecialFeedStructure<T>(age: Long, queryUrl: String, val data: T) : GenericFeedStructure(null, age, queryUrl)
