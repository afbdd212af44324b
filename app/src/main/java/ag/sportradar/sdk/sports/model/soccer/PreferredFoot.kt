package ag.sportradar.sdk.sports.model.soccer

/**
 * Foot a soccer player prefers to play with.
 */
enum class PreferredFoot {
    Left,
    Right,
    Both
}
