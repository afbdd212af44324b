package ag.sportradar.sdk.core.model.teammodels

/**
 * A pair of per-team values, where team1 and team2 follow the match's team order.
 */
interface TeamScore<out T> {

    /**
     * Result of the first team
     */
    val team1: T

    /**
     * Result of the second team
     */
    val team2: T
}
