/*
 * Extends MatchParser for sports with a serving side: after the base parsing it reads
 * gamescore.service and records which team serves. The value "1" picks team1, "2" picks team2 and
 * any other string sets null. When gamescore or service is absent, serviceTeam is left as it was.
 * Each match reaching this code must be a FishnetServiceMatch, or the cast throws
 * ClassCastException.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.fishnet.model.FishnetMatchImpl
import ag.sportradar.sdk.fishnet.model.FishnetServiceMatch
import ag.sportradar.sdk.fishnet.request.asString
import ag.sportradar.sdk.fishnet.request.optJsonObject

import com.google.gson.JsonObject

abstract class ServiceMatchParser<
        T : Team<*>,
        COV : DetailsCoverage,
        CS : MatchStatus,
        PS : PeriodStatus,
        SCORE : TeamIntScoreWithPeriods<T, PS>,
        M : Match<T, *, COV, CS, SCORE>
        > : MatchParser<T, COV, CS, SCORE, M>() {

    protected var serviceTeam: T? = null

    override fun parseAdditionalMatchData(
        obj: JsonObject,
        match: FishnetMatchImpl<T, *, COV, CS, SCORE>
    ) {
        super.parseAdditionalMatchData(obj, match)
        obj.optJsonObject("gamescore")?.get("service")?.asString()?.let { service ->
            (match as FishnetServiceMatch<T>).serviceTeam = when (service) {
                "1" -> match.team1
                "2" -> match.team2
                else -> null
            }
        }
    }
}
