/*
 * Bundles available, best and average odds lists. Generics are erased, so each cast only relabels
 * the same list, and its elements are neither checked nor copied.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.Odds
import ag.sportradar.sdk.core.model.OddsComparison
import ag.sportradar.sdk.core.model.OddsOutcome

class FishnetOddsComparison internal constructor(
    availableOdds: List<Odds<out OddsOutcome>>,
    bestOdds: List<Odds<out OddsOutcome>>,
    averageOdds: List<Odds<out OddsOutcome>>
) : OddsComparison {
    override val availableOdds: List<Odds<OddsOutcome>> =
        availableOdds as List<Odds<OddsOutcome>>
    override val bestOdds: List<Odds<OddsOutcome>> =
        bestOdds as List<Odds<OddsOutcome>>
    override val averageOdds: List<Odds<OddsOutcome>> =
        averageOdds as List<Odds<OddsOutcome>>
}
