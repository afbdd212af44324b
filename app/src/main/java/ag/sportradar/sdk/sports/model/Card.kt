package ag.sportradar.sdk.sports.model

/**
 * Colour of a card shown to a player.
 */
enum class Card {
    Yellow,
    Red,
    Blue,
    YellowRed
}
