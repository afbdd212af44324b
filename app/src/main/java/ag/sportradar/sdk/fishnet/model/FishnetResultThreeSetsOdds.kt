/*
 * Three-set result odds whose outcomes are held as a scores outcome.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.ResultThreeSetsOdds
import ag.sportradar.sdk.core.model.ScoresOddsOutcome

class FishnetResultThreeSetsOdds : ResultThreeSetsOdds, FishnetOdds<ScoresOddsOutcome>() {

    override var outcomes: FishnetScoresOddsOutcome? = null
}
