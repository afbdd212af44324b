/*
 * Builds season details for motorsport and cycling seasons by sending a season summary request and
 * a season info request, then filling a sport-specific details model from the two responses. The
 * summary response supplies teams, drivers and their statistics, while the info response supplies
 * stages, competitors and competitor statistics. Both futures are awaited before the model is
 * built. The returned expiry is the earliest timestamp that either response reports.
 */
package ag.sportradar.sdk.fishnet.datasource.motorsport

import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneRaceStage
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyRaceStage
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarRaceStage
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesRaceStage
import ag.sportradar.sdk.sports.model.cycling.CyclingStageDiscipline

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.ModelDetails
import ag.sportradar.sdk.core.model.Season
import ag.sportradar.sdk.core.response.DetailsResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.datasource.AbstractDetailsLoader
import ag.sportradar.sdk.fishnet.model.cycling.FishnetCyclingSeasonDetails
import ag.sportradar.sdk.fishnet.model.motorsport.formulaone.FishnetFormulaOneSeasonDetails
import ag.sportradar.sdk.fishnet.model.motorsport.motorbikes.FishnetMotorbikesSeasonDetails
import ag.sportradar.sdk.fishnet.model.motorsport.nascar.FishnetNascarSeasonDetails
import ag.sportradar.sdk.fishnet.model.motorsport.rally.FishnetRallySeasonDetails
import ag.sportradar.sdk.fishnet.request.motorsport.FishnetSeasonInfoRequest
import ag.sportradar.sdk.fishnet.request.motorsport.FishnetSeasonSummaryRequest
import ag.sportradar.sdk.sports.model.LoadingProperties
import ag.sportradar.sdk.sports.model.cycling.Cycling
import ag.sportradar.sdk.sports.model.cycling.CyclingRider
import ag.sportradar.sdk.sports.model.cycling.CyclingRiderStatistics
import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatistics
import ag.sportradar.sdk.sports.model.motorsport.SeasonInfoResponse
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOne
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriver
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneTeam
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneTeamStatistics
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesDriver
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesSport
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesTeam
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesTeamStatistics
import ag.sportradar.sdk.sports.model.motorsport.nascar.Nascar
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarDriver
import ag.sportradar.sdk.sports.model.motorsport.rally.Rally
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyDriver

/**
 * Holds the season whose id and sport drive both requests; the environment's executor goes to the
 * base loader, and the environment itself is also passed into each request.
 */
internal class MotorsportSeasonDetailsLoader(
    private val season: Season,
    val modelResolver: CrossRequestModelResolver,
    private val environment: LoadableEnvironment
) : AbstractDetailsLoader(environment.executor) {

    /**
     * Blocks the calling thread on each future it gets back, so it should not be called where
     * waiting is not allowed; the result type SD is produced by an unchecked cast at the end.
     */
    @Suppress("ComplexMethod", "LongMethod")
    fun <SD : ModelDetails> load(
        params: DetailsParams<SD>,
        config: FishnetConfiguration
    ): DetailsResponse<SD> {
        val sport = season.sport

        // Both requests are submitted before either result is awaited
        val summaryFuture = submitIfRequired(
            request = FishnetSeasonSummaryRequest(
                season.id, sport, config, environment, modelResolver
            ),
            allParams = params.params,
            LoadingProperties.Teams,
            LoadingProperties.Drivers,
            LoadingProperties.TeamStatistics,
            LoadingProperties.DriverStatistics
        )

        // Submitted right after the summary request without waiting on it; because its future is
        // nullable, stages, competitors and competitor statistics may all end up null.
        val infoFuture = submitIfRequired(
            request = FishnetSeasonInfoRequest(
                season.id,
                sport,
                config,
                modelResolver,
                environment
            ),
            allParams = params.params,
            LoadingProperties.Stages,
            LoadingProperties.Competitors,
            LoadingProperties.CompetitorsStatistics
        )

        // A null future or a null response leaves every summary-derived value below as null, and
        // each details model then receives null rather than an empty list or map.
        val summaryResults = summaryFuture?.get()?.usedResponse

        val allTeams = summaryResults?.teams
        val allTeamStatistics = summaryResults?.teamStats
        val allDriverStatistics = summaryResults?.competitorStats
        val allDrivers = summaryResults?.competitors

        // Awaited only after the summary future, and both requests were already submitted, so the
        // total wait tracks the slower request rather than the sum of both.
        val infoResults = infoFuture?.get()?.usedResponse

        val allStages = infoResults?.stages
        val allCompetitorsStats = infoResults?.competitorStats
        val allCompetitors = infoResults?.competitors

        // Example: expiries 1000 and 500 yield 500; with only the info response present at 700,
        // the result is 700; with neither present, the filter leaves an empty list and the
        // response falls back to 0.
        val expiry = listOf(summaryResults?.expiryTimestamp, infoResults?.expiryTimestamp)

        // FormulaOne, Rally, Nascar and Cycling are matched by equality against the sport, whereas
        // the motorbikes branch matches any MotorbikesSport instance; any other sport throws
        // NotImplementedError naming it. The generic casts are unchecked, so a list holding the
        // wrong element type only fails when one of its elements is later read.
        @Suppress("UNCHECKED_CAST") val seasonDetails: ModelDetails = when (sport) {
            FormulaOne -> {
                FishnetFormulaOneSeasonDetails().also {
                    it.teams = allTeams as List<FormulaOneTeam>?
                    it.drivers = allDrivers as List<FormulaOneDriver>?
                    it.stages = allStages as List<FormulaOneRaceStage>?
                    it.teamStatistics =
                        allTeamStatistics as Map<FormulaOneTeam, List<FormulaOneTeamStatistics>>?
                    it.driverStatistics =
                        allDriverStatistics as Map<FormulaOneDriver, List<FormulaOneDriverStatistics>>?
                }
            }

            // Rally and Nascar take no team data, so the summary's teams and team statistics are
            // dropped for these two sports.
            Rally -> {
                FishnetRallySeasonDetails().also {
                    it.drivers = allDrivers as List<RallyDriver>?
                    it.stages = allStages as List<RallyRaceStage>?
                    it.driverStatistics =
                        allDriverStatistics as Map<RallyDriver, List<MotorsportStatistics>>?
                }
            }

            Nascar -> {
                FishnetNascarSeasonDetails().also {
                    it.drivers = allDrivers as List<NascarDriver>?
                    it.stages = allStages as List<NascarRaceStage>?
                    it.driverStatistics =
                        allDriverStatistics as Map<NascarDriver, List<MotorsportStatistics>>?
                }
            }

            is MotorbikesSport -> {
                FishnetMotorbikesSeasonDetails().also {
                    it.teams = allTeams as List<MotorbikesTeam>?
                    it.stages = allStages as List<MotorbikesRaceStage>?
                    it.drivers = allDrivers as List<MotorbikesDriver>?
                    it.teamStatistics =
                        allTeamStatistics as Map<MotorbikesTeam, List<MotorbikesTeamStatistics>>?
                    it.driverStatistics =
                        allDriverStatistics as Map<MotorbikesDriver, List<MotorbikesDriverStatistics>>?
                }
            }

            // Cycling draws only on the info response; its rider statistics come from the info
            // response's competitorStats, not the summary's.
            Cycling -> {
                FishnetCyclingSeasonDetails().also {
                    it.competitors = allCompetitors as List<CyclingRider>?
                    it.competitorsStatistics =
                        allCompetitorsStats as Map<CyclingRider, List<CyclingRiderStatistics>>?
                    it.stages = allStages as List<CyclingStageDiscipline>?
                }
            }

            else -> throw NotImplementedError(
                "Unsupported sport: Sport ${season.sport.name} (id: ${season.sport.id}) cannot be used to load motorsport season details"
            )
        }

        // Cast to SD without a check, so the caller's type parameter must match the details class
        // that the sport branch created.
        return DetailsResponse(
            seasonDetails as SD,
            expiry.filterNotNull().minOrNull() ?: 0L
        )
    }
}
