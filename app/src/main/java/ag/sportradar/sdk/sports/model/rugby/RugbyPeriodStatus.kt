package ag.sportradar.sdk.sports.model.rugby

import ag.sportradar.sdk.core.model.teammodels.PeriodStatus

/**
 * Rugby period status
 */
interface RugbyPeriodStatus : PeriodStatus, RugbyStatus
