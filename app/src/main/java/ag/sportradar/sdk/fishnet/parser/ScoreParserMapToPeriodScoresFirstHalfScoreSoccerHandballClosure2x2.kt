package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.teammodels.Team

import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.fishnet.model.FishnetTeamIntContestScore

/**
 * Returns the first-half score from the parsed period list, or null when that period is absent.
 */
internal class ScoreParserMapToPeriodScoresFirstHalfScoreSoccerHandballClosure2x2<T : Team<*>>(val mapping: List<Pair<PeriodStatus, FishnetTeamIntContestScore<T>>>) :
    Function0<FishnetTeamIntContestScore<T>?> {
    override fun invoke(): FishnetTeamIntContestScore<T>? {
        // Only the first entry whose status equals Periods.FirstHalf counts; later duplicates are
        // ignored.
        return mapping.find { it.first == ScoreParser.Periods.FirstHalf }?.second
    }
}
