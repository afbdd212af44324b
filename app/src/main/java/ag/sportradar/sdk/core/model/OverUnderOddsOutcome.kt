/*
 * Holds an over/under outcome: the total, both prices, and an optional bookmaker id for each side.
 */
package ag.sportradar.sdk.core.model

interface OverUnderOddsOutcome : OddsOutcome {
    val over: Float
    open val overBookmakerId: Long?

    val total: Float

    val under: Float
    open val underBookmakerId: Long?
}
