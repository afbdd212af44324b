package ag.sportradar.sdk.sports.model.pesapallo

import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus

/**
 * Pesapallo match status.
 */
interface PesapalloMatchStatus : MatchStatus, PeriodStatus {
    val isFirstInning: Boolean
    val isSecondInning: Boolean
    val isSuperInning: Boolean
    val isRunContest: Boolean
}
