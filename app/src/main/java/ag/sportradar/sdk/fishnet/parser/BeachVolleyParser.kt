/*
 * Supplies the beach volleyball hooks for ServiceMatchParser rather than MatchParser: a match
 * status, a new match bound to its environment and time provider, and a details coverage object.
 * Each hook builds a fresh concrete instance, and the object keeps no state. The coverage hook
 * never reads its JSON and always returns a default FishnetBeachVolleyDetailsCoverage.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetBeachVolleyDetailsCoverage
import ag.sportradar.sdk.fishnet.model.FishnetBeachVolleyMatch
import ag.sportradar.sdk.fishnet.model.FishnetBeachVolleyMatchStatus
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyDetailsCoverage
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyMatch
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyMatchStatus
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTeam

import com.google.gson.JsonObject

/**
 * ServiceMatchParser takes one more type argument than MatchParser. Here both status slots get
 * BeachVolleyMatchStatus, and the score uses it as the period type too.
 */
internal object BeachVolleyParser :
    ServiceMatchParser<BeachVolleyTeam,
            BeachVolleyDetailsCoverage,
            BeachVolleyMatchStatus,
            BeachVolleyMatchStatus,
            TeamIntScoreWithPeriods<BeachVolleyTeam, BeachVolleyMatchStatus>,
            BeachVolleyMatch>() {

    override fun createMatchStatus(type: MatchStatusType, id: Long, name: String): FishnetBeachVolleyMatchStatus {
        return FishnetBeachVolleyMatchStatus(type, id, name)
    }

    override fun instantiateMatch(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider): FishnetBeachVolleyMatch {
        return FishnetBeachVolleyMatch(environment, timeProvider)
    }

    /**
     * Ignores obj, so null, empty and full coverage JSON all produce the same default object.
     */
    override fun parseCoverage(obj: JsonObject?): FishnetBeachVolleyDetailsCoverage {
        return FishnetBeachVolleyDetailsCoverage()
    }
}
