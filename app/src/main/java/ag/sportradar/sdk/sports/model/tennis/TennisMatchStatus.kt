package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.core.model.teammodels.MatchStatus

/**
 * Tennis match status; the set statuses also serve as period statuses.
 */
interface TennisMatchStatus : MatchStatus, TennisPeriodStatus {
    val isWalkoverPlayer1: Boolean
    val isWalkoverPlayer2: Boolean
    val isRetired: Boolean
    val isWalkover: Boolean
}
