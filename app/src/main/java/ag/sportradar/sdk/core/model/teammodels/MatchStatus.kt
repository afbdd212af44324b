package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.ContestStatus

/**
 * Status of a team match, typed by [MatchStatusType].
 */
interface MatchStatus : ContestStatus {

    val type: MatchStatusType
}
