/*
 * Correct score odds whose outcomes start as null until they are assigned.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.CorrectScoreOdds
import ag.sportradar.sdk.core.model.ScoresOddsOutcome

internal class FishnetCorrectScoreOdds : FishnetOdds<ScoresOddsOutcome>(), CorrectScoreOdds {

	override var outcomes: FishnetScoresOddsOutcome? = null
}
