package ag.sportradar.sdk.sports.model.aussierules

import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus

/**
 * Aussie rules match status; it also serves as the period status.
 */
interface AussieRulesMatchStatus : MatchStatus, PeriodStatus
