package ag.sportradar.sdk.sports.model.tennis

/**
 * Court surface of a tennis tournament; All stands for every surface together.
 */
enum class TennisGround {
    All,
    Clay,
    Grass,
    Hardcourt,
    Indoor
}
