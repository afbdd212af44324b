package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.teammodels.MatchStatus

/**
 * Match status of sports played in halves, with optional extra time and penalties.
 */
interface HalftimeBasedStatus : MatchStatus {
    val isFirstHalf: Boolean
    val isSecondHalf: Boolean
    val isHalftime: Boolean
    val isWaitingExtraTime: Boolean
    val isExtraTimeHalftime: Boolean
    val isWaitingPenalties: Boolean
    val isFirstExtraTime: Boolean
    val isSecondExtraTime: Boolean
    val isPenalties: Boolean
    val isExtraTime: Boolean
}
