/*
 * Holds period status and score pairs and, each time it is invoked, returns the score paired with
 * the basketball full-time status, or null when the list has none.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.teammodels.Team

import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.fishnet.model.FishnetTeamIntContestScore

internal class ScoreParserMapToPeriodScoresFullTimeScoreBasketballClosure2x2<T : Team<*>>(val mapping: List<Pair<PeriodStatus, FishnetTeamIntContestScore<T>>>) :
    Function0<FishnetTeamIntContestScore<T>?> {
    override fun invoke(): FishnetTeamIntContestScore<T>? {
        // Only the first entry whose status equals Periods.BasketballFulltime is used.
        return mapping.find { it.first == ScoreParser.Periods.BasketballFulltime }?.second
    }
}
