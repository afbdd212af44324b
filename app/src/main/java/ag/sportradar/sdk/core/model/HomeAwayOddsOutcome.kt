/*
 * Home and away odds with an optional draw price, each with an optional bookmaker id.
 */
package ag.sportradar.sdk.core.model

interface HomeAwayOddsOutcome : OddsOutcome {

    val away: Float

    val awayBookmakerId: Long?

    val draw: Float?

    val drawBookmakerId: Long?

    val home: Float

    val homeBookmakerId: Long?
}
