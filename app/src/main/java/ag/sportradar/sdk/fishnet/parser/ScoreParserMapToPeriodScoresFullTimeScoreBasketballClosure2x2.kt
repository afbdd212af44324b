package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.fishnet.model.FishnetTeamIntContestScore

/**
 * Returns the basketball full-time score from the parsed period list, or null when that period is
 * absent.
 */
internal class ScoreParserMapToPeriodScoresFullTimeScoreBasketballClosure2x2(val mapping: List<Pair<PeriodStatus, FishnetTeamIntContestScore<*>>>) :
    Function0<FishnetTeamIntContestScore<*>?> {
    override fun invoke(): FishnetTeamIntContestScore<*>? {
        // Only the first entry whose status equals Periods.basketballFulltime is used.
        return mapping.find { it.first == ScoreParser.Periods.basketballFulltime }?.second
    }
}
