package ag.sportradar.sdk.sports.model.tabletennis

import ag.sportradar.sdk.core.model.teammodels.PeriodStatus

/**
 * Table tennis period status.
 */
interface TableTennisPeriodStatus : PeriodStatus
