/*
 * Supplies the Australian rules football hooks that MatchParser needs: a match status built from
 * type, id and name, a new match bound to its environment and time provider, and a details
 * coverage object. The object keeps no state. Coverage always comes back in its default form,
 * whatever JSON is passed.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetAussieRulesDetailsCoverage
import ag.sportradar.sdk.fishnet.model.FishnetAussieRulesMatch
import ag.sportradar.sdk.fishnet.model.FishnetAussieRulesMatchStatus
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesDetailsCoverage
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesMatch
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesMatchStatus
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTeam

import com.google.gson.JsonObject

/**
 * The score type argument uses AussieRulesMatchStatus as its period type. Any code that reads
 * period scores through this parser sees that type.
 */
internal object AussieRulesParser :
    MatchParser<AussieRulesTeam,
            AussieRulesDetailsCoverage,
            AussieRulesMatchStatus,
            TeamIntScoreWithPeriods<AussieRulesTeam, AussieRulesMatchStatus>,
            AussieRulesMatch>() {

    /**
     * Forwards all three arguments unchanged to the concrete status constructor.
     */
    override fun createMatchStatus(type: MatchStatusType, id: Long, name: String): FishnetAussieRulesMatchStatus {
        return FishnetAussieRulesMatchStatus(type, id, name)
    }

    override fun instantiateMatch(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider): FishnetAussieRulesMatch {
        return FishnetAussieRulesMatch(environment, timeProvider)
    }

    /**
     * obj is never read, so a null or fully filled coverage object gives the same result: a new
     * default FishnetAussieRulesDetailsCoverage.
     */
    override fun parseCoverage(obj: JsonObject?): FishnetAussieRulesDetailsCoverage {
        return FishnetAussieRulesDetailsCoverage()
    }
}
