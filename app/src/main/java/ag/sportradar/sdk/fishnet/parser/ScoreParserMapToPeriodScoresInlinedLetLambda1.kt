/*
 * Turns one period entry of a score JSON into a status and score pair for two teams. The key picks
 * the status, with ScoreParser.getPeriodType resolving every key other than p0 for the given
 * sport, and the entry's home and away values become the scores of team1 and team2.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.fishnet.model.FishnetTeamIntContestScore
import ag.sportradar.sdk.fishnet.request.getString
import ag.sportradar.sdk.fishnet.request.optInt

import com.google.gson.JsonObject

internal class ScoreParserMapToPeriodScoresInlinedLetLambda1<T : Team<*>>(
    val sport: Sport<*, *, *, *, *>,
    val team1: T,
    val team2: T
) : Function2<String, JsonObject, Pair<PeriodStatus, FishnetTeamIntContestScore<T>>?> {
    override fun invoke(key: String, periodScoreObj: JsonObject): Pair<PeriodStatus, FishnetTeamIntContestScore<T>>? {
        // "p0" carries the full-time score
        val periodType =
            if (key == "p0") object : PeriodStatus {
                override val type = MatchStatusType.FULL_TIME
                override val name = "Full time"
            } else ScoreParser.getPeriodType(key, sport)

        // A key that names no period yields no entry.
        return periodType?.let {
            // team1 is the winner only when winner is exactly home; away, a draw value or any
            // other string makes team2 the winner.
            it to FishnetTeamIntContestScore<T>(
                team1 to periodScoreObj.optInt("home"),
                team2 to periodScoreObj.optInt("away"),
                if (periodScoreObj.getString("winner") == "home") team1 else team2
            )
        }
    }
}
