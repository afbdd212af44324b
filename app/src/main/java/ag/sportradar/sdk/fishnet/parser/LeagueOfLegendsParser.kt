/*
 * Supplies the League of Legends pieces of the generic MatchParser using only generic types: the
 * coverage is a plain DetailsCoverage, the status a plain MatchStatus, and the period scores use
 * PeriodStatus. Only the match class, FishnetLeagueOfLegendsMatch, is specific to this game.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetGenericCoverage
import ag.sportradar.sdk.fishnet.model.FishnetLeagueOfLegendsMatch
import ag.sportradar.sdk.fishnet.model.FishnetMatchStatus
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsMatch
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsTeam

import com.google.gson.JsonObject

internal object LeagueOfLegendsParser :
    MatchParser<LeagueOfLegendsTeam,
            DetailsCoverage,
            MatchStatus,
            TeamIntScoreWithPeriods<LeagueOfLegendsTeam, PeriodStatus>,
            LeagueOfLegendsMatch>() {

    override fun instantiateMatch(
        environment: LoadableEnvironment,
        timeProvider: AccurateTimeProvider
    ) = FishnetLeagueOfLegendsMatch(environment, timeProvider)

    override fun createMatchStatus(type: MatchStatusType, id: Long, name: String) =
        FishnetMatchStatus(type, id, name)

    /**
     * The JSON is ignored and a fresh FishnetGenericCoverage is returned, so coverage carries no
     * game-specific flags whatever the response holds.
     */
    override fun parseCoverage(obj: JsonObject?): FishnetGenericCoverage =
        FishnetGenericCoverage()
}
