/*
 * Supplies the table-tennis parts that ServiceMatchParser leaves open: which match object to
 * create, what coverage to report and which status class to build. The type arguments tie the
 * parser's team, coverage, status, period-status and score types to their table-tennis versions,
 * so the parser produces TableTennisMatch values.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetGenericCoverage
import ag.sportradar.sdk.fishnet.model.FishnetTableTennisMatch
import ag.sportradar.sdk.fishnet.model.FishnetTableTennisMatchStatus
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisMatch
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisMatchStatus
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisPeriodStatus
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisTeam

import com.google.gson.JsonObject

internal object TableTennisParser : ServiceMatchParser<
    TableTennisTeam,
    DetailsCoverage,
    TableTennisMatchStatus,
    TableTennisPeriodStatus,
    TeamIntScoreWithPeriods<TableTennisTeam, TableTennisPeriodStatus>,
    TableTennisMatch>() {
    /**
     * Each call returns a new FishnetTableTennisMatch bound to the given environment and time
     * provider, so parsed matches never share a match instance.
     */
    override fun instantiateMatch(
        environment: LoadableEnvironment,
        timeProvider: AccurateTimeProvider
    ): FishnetTableTennisMatch {
        return FishnetTableTennisMatch(environment, timeProvider)
    }

    /**
     * The JSON argument is ignored, even when it is null. A new FishnetGenericCoverage is returned
     * every time, so table-tennis coverage never depends on feed content.
     */
    override fun parseCoverage(obj: JsonObject?): DetailsCoverage {
        return FishnetGenericCoverage()
    }

    /**
     * No mapping or checking happens here. The caller's type, id and name go straight into a
     * FishnetTableTennisMatchStatus.
     */
    override fun createMatchStatus(
        type: MatchStatusType,
        id: Long,
        name: String
    ): FishnetTableTennisMatchStatus {
        return FishnetTableTennisMatchStatus(
            type = type,
            id = id,
            name = name
        )
    }
}
