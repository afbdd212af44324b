package ag.sportradar.sdk.sports.model.handball

import ag.sportradar.sdk.core.model.teammodels.MatchStatus

/**
 * Handball match status.
 */
interface HandballMatchStatus : MatchStatus {
    val isTimeout: Boolean
}
