package ag.sportradar.sdk.sports.model.rugby

/**
 * Status flags for rugby periods, shared by match and period statuses; each flag is checked on its
 * own by callers.
 */
interface RugbyStatus {

    /**
     * Returns true if this status represents being in the first period
     */
    val isFirstPeriod: Boolean

    /**
     * Returns true if this status represents being in the second period
     */
    val isSecondPeriod: Boolean

    /**
     * Returns true if this status represents being in the third period
     */
    val isThirdPeriod: Boolean

    /**
     * Returns true if this status represents being in the fourth period
     */
    val isFourthPeriod: Boolean
}
