package ag.sportradar.sdk.sports.model.tennis

/**
 * Hand a tennis player prefers to play with; Any when the feed gives none.
 */
enum class PreferredHand {
    Left,
    Right,
    Any
}
