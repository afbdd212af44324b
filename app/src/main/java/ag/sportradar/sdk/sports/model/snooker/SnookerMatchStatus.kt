package ag.sportradar.sdk.sports.model.snooker

import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus

/**
 * Snooker match status; it also serves as the period status.
 */
interface SnookerMatchStatus : MatchStatus, PeriodStatus {
    val isBreak: Boolean
}
