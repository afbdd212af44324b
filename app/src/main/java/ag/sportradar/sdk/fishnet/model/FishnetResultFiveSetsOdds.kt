/*
 * Five-set result odds whose outcomes are held as a scores outcome.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.ResultFiveSetsOdds
import ag.sportradar.sdk.core.model.ScoresOddsOutcome

class FishnetResultFiveSetsOdds : ResultFiveSetsOdds, FishnetOdds<ScoresOddsOutcome>() {

    override var outcomes: FishnetScoresOddsOutcome? = null
}
