/*
 * Double chance odds whose outcomes property is narrowed to the Fishnet outcome class and is null
 * until set.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.DoubleChanceOdds
import ag.sportradar.sdk.core.model.DoubleChanceOddsOutcome

internal class FishnetDoubleChanceOdds : FishnetOdds<DoubleChanceOddsOutcome>(), DoubleChanceOdds {
    override var outcomes: FishnetDoubleChanceOddsOutcome? = null
}
