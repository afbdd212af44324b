package ag.sportradar.sdk.core.model

/**
 * General interface for a stage of a competition.
 */
interface Stage : Competition {

    /** Active season ID */
    fun getActiveSeasonId(): Long?
    /** Stage type */
    fun getStageType(): StageType?
    /** Current round  */
    fun getCurrentRound(): Int?
}
