/*
 * Mutable score holding a winner, a contester-to-result map and period scores that start empty.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.BaseScore
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.PeriodScore
import ag.sportradar.sdk.core.model.ScoreWithPeriods
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus

open class FishnetScore<C: Contester, R, ST: PeriodStatus, SCORE: BaseScore<C, R>>(override var winner: C?, vararg mappings: Pair<C, R>?) : ScoreWithPeriods<C, R, ST, SCORE> {
    /**
     * Null pairs are dropped, and with a repeated contester the later pair wins, so (A, 1) and (A,
     * 2) give A mapped to 2.
     */
    override var results: Map<C, R> = mapOf(
            *mappings.filterNotNull().toTypedArray()
    )
    override var periodScores: List<PeriodScore<ST, SCORE>> = emptyList()
}
