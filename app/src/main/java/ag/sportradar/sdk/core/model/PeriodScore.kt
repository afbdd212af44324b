/*
 * Pairs one period status with that period's score, as an immutable data class with value
 * equality.
 */
package ag.sportradar.sdk.core.model

import ag.sportradar.sdk.core.model.teammodels.PeriodStatus

data class PeriodScore<ST : PeriodStatus, SCORE : BaseScore<*, *>>(val type: ST, val score: SCORE)
