/*
 * Builds an odds comparison from three shared references, reading each once when the object is
 * constructed. A null list becomes empty, and later changes to the references do not show up in
 * the properties.
 */
package ag.sportradar.sdk.fishnet.datasource

import ag.sportradar.sdk.core.model.Odds
import ag.sportradar.sdk.core.model.OddsComparison
import ag.sportradar.sdk.core.model.OddsOutcome
import java.util.concurrent.atomic.AtomicReference

internal class MatchDetailsLoaderGetOddsComparisonClosure4(
        internal val odds: AtomicReference<List<Odds<OddsOutcome>>?>,
        internal val best: AtomicReference<List<Odds<OddsOutcome>>?>,
        internal val avg: AtomicReference<List<Odds<OddsOutcome>>?>) : OddsComparison {

    override val availableOdds: List<Odds<OddsOutcome>> = odds.get() ?: listOf()
    override val bestOdds: List<Odds<OddsOutcome>> = best.get() ?: listOf()
    override val averageOdds: List<Odds<OddsOutcome>> = avg.get() ?: listOf()

}
