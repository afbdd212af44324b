/*
 * Fetches one season's stage feed and turns it into a SeasonInfoResponse. urlPath names the
 * endpoint, and handleParsedModel maps the parsed feed. It parses the season from the data root
 * first, then the stages from children, then drivers and their statistics from competitors. The
 * season must come first because cycling stages may need it as a fallback competition.
 */
package ag.sportradar.sdk.fishnet.request.motorsport

import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriver

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Season
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.Statistics
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.model.cycling.FishnetCyclingStageDiscipline
import ag.sportradar.sdk.fishnet.parser.motorsport.MotorSportCompetitionParser
import ag.sportradar.sdk.fishnet.parser.motorsport.MotorSportStatisticsParser
import ag.sportradar.sdk.fishnet.parser.motorsport.MotorsportCompetitorParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.optJsonObjArray
import ag.sportradar.sdk.sports.model.cycling.Cycling
import ag.sportradar.sdk.sports.model.cycling.CyclingSeason
import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeasonInfoRequest
import ag.sportradar.sdk.sports.model.motorsport.SeasonInfoResponse

/**
 * Request for getting season details.
 *
 * @param config config for the FishnetAPI
 * @param modelResolver model resolver to be used to resolve cached models
 * @param sportType sport specific type of enumeration
 * @param seasonId season identificator
 */
open class FishnetSeasonInfoRequest(
    val seasonId: Long,
    val sportType: Sport<*, *, *, *, *>,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    private val environment: LoadableEnvironment
) : FishnetRequest<SeasonInfoResponse>(config, modelResolver), MotorsportSeasonInfoRequest {

    /**
     * The path is built per instance from seasonId; for example, seasonId 42 gives
     * stats_stage_get/42.
     */
    override val urlPath: String
        get() = "stats_stage_get/$seasonId"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): SeasonInfoResponse {
        // A null model or null data object yields a response whose six fields are all null, with
        // no exception thrown.
        return parsedModel?.dataObj?.let { jsonRoot ->

            val season: Season? =
                MotorSportCompetitionParser.mapToSeason(this.sportType, jsonRoot.asJsonObject, modelResolver, environment)

            // mapNotNull drops any stage the parser cannot map, and if children is absent, stages
            // stays null rather than becoming empty.
            val stages: List<Contest<*, *, *, *>>? =
                    jsonRoot.optJsonObjArray("children")?.mapNotNull { stage ->
                        MotorSportCompetitionParser.mapToStage(
                                stage,
                                this.sportType,
                                modelResolver,
                                environment,
                                config.accurateTimeProvider
                        )?.also {
                            // Cycling disciplines without a resolved competition fall back to the parsed season
                            if (this.sportType == Cycling && (it.competition == null || it.competition?.id == -1L)) {
                                (it as? FishnetCyclingStageDiscipline)?.let { stage ->
                                    (season as? CyclingSeason)?.let {
                                        // This runs only when the competition is null or has id
                                        // -1L and the parsed season is a CyclingSeason; with a
                                        // null season, the stage is left unchanged.
                                        stage.competition = it
                                    }
                                }
                            }
                        }
                    }

            // The driver mapping below fills this map as a side effect. It is passed to the
            // response even when competitors is missing, so that field is then an empty map, not
            // null.
            val driverStats = mutableMapOf<Contester, List<Statistics>>()

            // Statistics are stored only for drivers that map to non-null, and a later driver
            // equal to an earlier one replaces its statistics.
            val drivers: List<Contester>? = jsonRoot.optJsonObjArray("competitors")?.mapNotNull { driver ->
                MotorsportCompetitorParser.mapToDriver<MotorsportDriver>(driver, this.sportType)
                        ?.also { driverStats[it] = MotorSportStatisticsParser.parseDriverStatistics(driver, this.sportType) }
            }

            // This request always passes null for the fourth and fifth arguments.
            SeasonInfoResponse(season, stages, drivers, null, null, driverStats)
        } ?: SeasonInfoResponse(null, null, null, null, null, null)
    }


}
