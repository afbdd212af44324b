/*
 * Holds number-of-sets odds; outcomes stays null until set and then takes part in base-class
 * equality.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.NumberOfSetsOdds
import ag.sportradar.sdk.core.model.NumberOfSetsOddsOutcome

class FishnetNumberOfSetsOdds : NumberOfSetsOdds,
    FishnetOdds<NumberOfSetsOddsOutcome>() {
    override var outcomes: FishnetNumberOfSetsOddsOutcome? = null
}
