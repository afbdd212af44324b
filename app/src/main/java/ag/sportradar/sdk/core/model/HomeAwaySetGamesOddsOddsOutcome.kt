/*
 * Home/away odds for a given set, with an optional list of game counts.
 */
package ag.sportradar.sdk.core.model

interface HomeAwaySetGamesOddsOddsOutcome : HomeAwayOddsOutcome {

    val games: List<Int>?

    val set: Int
}
