package ag.sportradar.sdk.core.model

/**
 * General interface for a stage of a competition.
 */
interface Stage : Competition {

    /** Active season ID */
    val activeSeasonId: Long?
    /** Stage type */
    val stageType: StageType?
    /** Current round  */
    val currentRound: Int?
}
