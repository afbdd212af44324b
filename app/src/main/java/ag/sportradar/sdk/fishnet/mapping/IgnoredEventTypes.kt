package ag.sportradar.sdk.fishnet.mapping

/**
 * Fishnet event type ids that are dropped instead of being mapped to an EventType.
 * No id is listed yet: every id goes through the regular mapping.
 */
enum class IgnoredEventTypes(val id: Int)
