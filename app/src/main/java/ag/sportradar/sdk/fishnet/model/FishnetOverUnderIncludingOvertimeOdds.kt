/*
 * Holds over/under odds including overtime; outcomes stay null until set, and two null outcomes
 * count as equal.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.OverUnderIncludingOvertimeOdds
import ag.sportradar.sdk.core.model.OverUnderOddsOutcome

class FishnetOverUnderIncludingOvertimeOdds : OverUnderIncludingOvertimeOdds,
    FishnetOdds<OverUnderOddsOutcome>() {
    override var outcomes: FishnetOverUnderOddsOutcome? = null
}
