/*
 * Supplies the field hockey pieces that the shared MatchParser base asks for: a new match object,
 * a coverage object and match status objects. Coverage is the only part filled from the feed,
 * through its ballspotting flag. The status type also serves as the period type in the score's
 * generics.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetFieldHockeyDetailsCoverage
import ag.sportradar.sdk.fishnet.model.FishnetFieldHockeyMatch
import ag.sportradar.sdk.fishnet.model.FishnetFieldHockeyMatchStatus
import ag.sportradar.sdk.fishnet.request.optBool
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyDetailsCoverage
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyMatch
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyMatchStatus
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTeam

import com.google.gson.JsonObject

internal object FieldHockeyParser : MatchParser<FieldHockeyTeam, FieldHockeyDetailsCoverage, FieldHockeyMatchStatus, TeamIntScoreWithPeriods<FieldHockeyTeam, FieldHockeyMatchStatus>, FieldHockeyMatch>() {

    override fun instantiateMatch(
        environment: LoadableEnvironment,
        timeProvider: AccurateTimeProvider,
    ): FishnetFieldHockeyMatch {
        return FishnetFieldHockeyMatch(environment, timeProvider)
    }

    override fun parseCoverage(obj: JsonObject?): FishnetFieldHockeyDetailsCoverage {
        val coverage = FishnetFieldHockeyDetailsCoverage()
        // With a null obj the coverage comes back with its default hasBallCoordinate.
        obj?.let {
            // The feed's "ballspotting" key sets whether ball coordinates are covered.
            coverage.hasBallCoordinate = obj.optBool("ballspotting")
        }
        return coverage
    }

    override fun createMatchStatus(
        type: MatchStatusType,
        id: Long,
        name: String
    ): FishnetFieldHockeyMatchStatus {
        // Statuses built here also label periods, because the score type uses this class for both.
        return FishnetFieldHockeyMatchStatus(type, id, name)
    }


}
