/*
 * Full-match handicap odds with the same shape as the first-half variant: one nullable, settable
 * outcome.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.HandicapOdds
import ag.sportradar.sdk.core.model.HomeAwayStringOddsOutcome

internal class FishnetHandicapOdds : FishnetOdds<HomeAwayStringOddsOutcome>(), HandicapOdds {

    override var outcomes: FishnetHomeAwayStringOddsOutcome? = null
}
