package ag.sportradar.sdk.fishnet.datasource

import ag.sportradar.sdk.core.model.Odds
import ag.sportradar.sdk.core.model.OddsComparison
import ag.sportradar.sdk.core.model.OddsOutcome
import java.util.concurrent.atomic.AtomicReference

/**
 * Snapshots the three references once at construction; later changes to them are not seen.
 */
internal class MatchDetailsLoaderGetOddsComparisonClosure4(
        internal val odds: AtomicReference<List<Odds<OddsOutcome>>?>,
        internal val best: AtomicReference<List<Odds<OddsOutcome>>?>,
        internal val avg: AtomicReference<List<Odds<OddsOutcome>>?>) : OddsComparison {

    /**
     * A null reference becomes an empty list so getters never return null.
     */
    private val availableOdds = odds.get() ?: listOf()
    private val bestOdds = best.get() ?: listOf()
    private val averageOdds = avg.get() ?: listOf()

    override fun getAvailableOdds(): List<Odds<OddsOutcome>> {
        return availableOdds
    }

    override fun getAverageOdds(): List<Odds<OddsOutcome>> {
        return averageOdds
    }

    override fun getBestOdds(): List<Odds<OddsOutcome>> {
        return bestOdds
    }

}
