package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.fishnet.model.FishnetTeamIntContestScore

/**
 * Returns the first-half score from the parsed period list, or null when that period is absent.
 */
internal class ScoreParserMapToPeriodScoresFirstHalfScoreSoccerHandballClosure2x2(val mapping: List<Pair<PeriodStatus, FishnetTeamIntContestScore<*>>>) :
    Function0<FishnetTeamIntContestScore<*>?> {
    override fun invoke(): FishnetTeamIntContestScore<*>? {
        // Only the first entry whose status equals Periods.firstHalf counts; later duplicates are
        // ignored.
        return mapping.find { it.first == ScoreParser.Periods.firstHalf }?.second
    }
}
