/*
 * Fetches a motorsport season summary from the "stage_seasonsummary" path and turns the feed's
 * data object into a SeasonInfoResponse. handleParsedModel maps the season first, then walks the
 * "teams" and "competitors" arrays. As it goes, it fills two statistics maps keyed by each parsed
 * team or driver. When the parsed model or its data object is null, every field of the response is
 * null.
 */
package ag.sportradar.sdk.fishnet.request.motorsport

import ag.sportradar.sdk.core.model.Statistics

import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriver

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.motorsport.MotorSportCompetitionParser
import ag.sportradar.sdk.fishnet.parser.motorsport.MotorSportStatisticsParser
import ag.sportradar.sdk.fishnet.parser.motorsport.MotorsportCompetitorParser
import ag.sportradar.sdk.fishnet.request.optJsonObjArray
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.sports.model.motorsport.SeasonInfoResponse

internal class FishnetSeasonSummaryRequest(
    val seasonId: Long,
    val sportType: Sport<*, *, *, *, *>,
    config: FishnetConfiguration,
    private val environment: LoadableEnvironment,
    modelResolver: CrossRequestModelResolver
) :
    FishnetRequest<SeasonInfoResponse>(config, modelResolver) {

    /**
     * The path is built from seasonId alone, e.g. seasonId 123 gives "stage_seasonsummary/123".
     */
    override val urlPath: String
        get() = "stage_seasonsummary/$seasonId"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): SeasonInfoResponse {
        parsedModel?.dataObj?.apply {
            val season = MotorSportCompetitionParser.mapToSeason(sportType, asJsonObject, modelResolver, environment)

            val teamStatistics = mutableMapOf<Contester, List<Statistics>>()
            val driverStatistics = mutableMapOf<Contester, List<Statistics>>()


            // Entries the parser maps to null are dropped from teams and get no statistics entry;
            // a missing "teams" array leaves teams null while teamStatistics stays an empty map.
            val teams = optJsonObjArray("teams")?.mapNotNull {
                val team = MotorsportCompetitorParser.mapToTeam<Contester>(it, sportType)
                if (team != null) {
                    teamStatistics[team] = MotorSportStatisticsParser.parseTeamStatistics(it, sportType)
                }
                team
            }

            // Drivers follow the same rule; because the parsed objects are map keys, a later
            // driver equal to an earlier one overwrites its statistics.
            val competitors = optJsonObjArray("competitors")?.mapNotNull {
                val competitor = MotorsportCompetitorParser.mapToDriver<MotorsportDriver>(it, sportType)
                if (competitor != null) {
                    driverStatistics[competitor] = MotorSportStatisticsParser.parseDriverStatistics(it, sportType)
                }
                competitor
            }

            // The second response argument is always passed as null on this path.
            return SeasonInfoResponse(
                season,
                null,
                competitors,
                teams,
                teamStatistics,
                driverStatistics
            )
        }

        return SeasonInfoResponse(
            null,
            null,
            null,
            null,
            null,
            null
        )
    }
}
