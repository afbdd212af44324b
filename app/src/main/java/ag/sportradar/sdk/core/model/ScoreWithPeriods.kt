/*
 * Extends a base score with per-period scores, whose score type must share this score's contester
 * type.
 */
package ag.sportradar.sdk.core.model

import ag.sportradar.sdk.core.model.teammodels.PeriodStatus

interface ScoreWithPeriods<C : Contester, R, ST : PeriodStatus, SCORE : BaseScore<C, out R>> : BaseScore<C, R> {
    val periodScores: List<PeriodScore<ST, SCORE>>
}
