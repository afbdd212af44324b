/*
 * Double-chance odds: three combined outcomes, each with its price and an optional bookmaker id.
 */
package ag.sportradar.sdk.core.model

interface DoubleChanceOddsOutcome : OddsOutcome {

    val awayWinOrDraw: Float

    val awayWinOrDrawBookmakerId: Long?

    val homeOrAwayWin: Float

    val homeOrAwayWinBookmakerId: Long?

    val homeWinOrDraw: Float

    val homeWinOrDrawBookmakerId: Long?
}
