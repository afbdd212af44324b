/*
 * First-half handicap odds holding one settable home/away string outcome, null until assigned.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.HandicapFirstHalfOdds
import ag.sportradar.sdk.core.model.HomeAwayStringOddsOutcome

internal class FishnetHandicapFirstHalfOdds : FishnetOdds<HomeAwayStringOddsOutcome>(), HandicapFirstHalfOdds {

    /**
     * Typed as the Fishnet outcome class.
     */
    override var outcomes: FishnetHomeAwayStringOddsOutcome? = null
}
