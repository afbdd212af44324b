/*
 * Builds a fixed OddsComparison from three atomic references, reading each reference once at
 * construction. Later changes to those references are not seen by the object.
 */
package ag.sportradar.sdk.core.controller

import ag.sportradar.sdk.core.model.Odds
import ag.sportradar.sdk.core.model.OddsComparison
import ag.sportradar.sdk.core.model.OddsOutcome
import java.util.concurrent.atomic.AtomicReference

class ContestControllerGetOddsComparisonFromDataSourcesClosure4 internal constructor(
    odds: AtomicReference<List<Odds<OddsOutcome>>?>,
    best: AtomicReference<List<Odds<OddsOutcome>>?>,
    avg: AtomicReference<List<Odds<OddsOutcome>>?>
) : OddsComparison {
    /**
     * Each reference must hold a list when the object is built, because casting null to this
     * non-null list type throws.
     */
    override val availableOdds: List<Odds<OddsOutcome>> = odds.get() as List<Odds<OddsOutcome>>

    override val bestOdds: List<Odds<OddsOutcome>> = best.get() as List<Odds<OddsOutcome>>

    override val averageOdds: List<Odds<OddsOutcome>> = avg.get() as List<Odds<OddsOutcome>>
}
