/*
 * Loads the details of one motorsport or cycling stage and returns them in a DetailsResponse. The
 * load call sends a stage info request, merges the stage it gets back into the given contest, and
 * turns each driver's statistics into race positions. It then copies the returned details wrapper
 * into the details model for that sport. The stage, resolver and environment are fixed at
 * construction, so each load call reads the same stage and changes it in place through the merge.
 */
package ag.sportradar.sdk.fishnet.datasource.motorsport

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.MergableContest
import ag.sportradar.sdk.core.model.ModelDetails
import ag.sportradar.sdk.core.response.DetailsResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.datasource.AbstractDetailsLoader
import ag.sportradar.sdk.fishnet.model.cycling.FishnetCyclingRaceScore
import ag.sportradar.sdk.fishnet.model.cycling.FishnetCyclingRaceStage
import ag.sportradar.sdk.fishnet.model.cycling.FishnetCyclingRaceStageDetails
import ag.sportradar.sdk.fishnet.model.cycling.FishnetCyclingStageDisciplineDetails
import ag.sportradar.sdk.fishnet.model.motorsport.FishnetMotorsportRaceStage
import ag.sportradar.sdk.fishnet.model.motorsport.formulaone.FishnetFormulaOneRaceScore
import ag.sportradar.sdk.fishnet.model.motorsport.formulaone.FishnetFormulaOneStageDetails
import ag.sportradar.sdk.fishnet.model.motorsport.motorbikes.FishnetMotorbikesRaceScore
import ag.sportradar.sdk.fishnet.model.motorsport.motorbikes.FishnetMotorbikesStageDetails
import ag.sportradar.sdk.fishnet.model.motorsport.nascar.FishnetNascarRaceScore
import ag.sportradar.sdk.fishnet.model.motorsport.nascar.FishnetNascarRaceStageDetails
import ag.sportradar.sdk.fishnet.model.motorsport.rally.FishnetRallyRaceScore
import ag.sportradar.sdk.fishnet.model.motorsport.rally.FishnetRallyRaceStageDetails
import ag.sportradar.sdk.fishnet.request.motorsport.CyclingDisciplineDetailsWrapper
import ag.sportradar.sdk.fishnet.request.motorsport.CyclingStageDetailsWrapper
import ag.sportradar.sdk.fishnet.request.motorsport.FishnetStageInfoRequest
import ag.sportradar.sdk.fishnet.request.motorsport.FormulaOneStageDetailsWrapper
import ag.sportradar.sdk.fishnet.request.motorsport.MotorbikesStageDetailsWrapper
import ag.sportradar.sdk.fishnet.request.motorsport.NascarStageDetailsWrapper
import ag.sportradar.sdk.fishnet.request.motorsport.RallyStageDetailsWrapper
import ag.sportradar.sdk.sports.model.LoadingProperties
import ag.sportradar.sdk.sports.model.cycling.Cycling
import ag.sportradar.sdk.sports.model.cycling.CyclingRacePosition
import ag.sportradar.sdk.sports.model.cycling.CyclingRider
import ag.sportradar.sdk.sports.model.cycling.CyclingRiderStatistics
import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatistics
import ag.sportradar.sdk.sports.model.motorsport.RacePosition
import ag.sportradar.sdk.sports.model.motorsport.StageInfoResponse
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOne
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriver
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesDriver
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesSport
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.isMotorbikes
import ag.sportradar.sdk.sports.model.motorsport.nascar.Nascar
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarDriver
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.rally.Rally
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyDriver
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyDriverStatistics

/**
 * Works on a single contest. The environment's executor is passed to AbstractDetailsLoader, and
 * the environment itself is passed into each stage info request that this loader builds.
 */
internal class MotorsportStageDetailsLoader(
    private val stage: Contest<*, *, *, *>,
    val modelResolver: CrossRequestModelResolver,
    private val environment: LoadableEnvironment
) : AbstractDetailsLoader(environment.executor) {

    /**
     * The result is cast to the caller's SD with a safe cast. If the details built for the sport
     * do not match SD, the response carries null details instead of throwing. The only exception
     * comes from the else branch, when the sport is not supported.
     */
    fun <SD : ModelDetails> load(
        params: DetailsParams<SD>,
        delta: Boolean,
        config: FishnetConfiguration,
    ): DetailsResponse<SD> {
        // Delta requests are not loaded for these sports
        if (delta && (stage.sport == Rally || stage.sport.isMotorbikes() || stage.sport == Nascar || stage.sport == Cycling)) {
            // This return comes before any request is built, so a delta load for these sports
            // sends nothing and the response has no expiry timestamp. Formula One is the only
            // sport handled below that is not in this check, so its delta loads go on to the
            // request.
            return DetailsResponse(
                details = null
            )
        }

        // The requested params and these loading properties go to submitIfRequired together. If
        // the call or its future gives null, stageInfoResponse is null, and every later step falls
        // back to null details and empty scores.
        val stageInfoResponse = submitIfRequired(
            FishnetStageInfoRequest(
                stage.id,
                stage.sport,
                config,
                modelResolver,
                environment
            ),
            params.params,
            LoadingProperties.Teams,
            LoadingProperties.Practices,
            LoadingProperties.Qualifications,
            LoadingProperties.Race,
            LoadingProperties.Drivers,
            LoadingProperties.DriverStatistics,
            LoadingProperties.Competitors,
            LoadingProperties.CompetitorStatistics,
            LoadingProperties.TeamStatistics,
            LoadingProperties.RaceStages,
            LoadingProperties.Races,
            LoadingProperties.StageScores,
            LoadingProperties.DisciplineScores,
        )?.get()?.usedResponse

        // The returned stage is merged into the contest only when it is one of the two stage types
        // and the contest is a MergableContest. In any other case the merge is skipped and nothing
        // is reported.
        val stageDetails = stageInfoResponse?.stageDetails
        (stageInfoResponse?.stage as? FishnetMotorsportRaceStage<*, *, *>)?.let {
            (stage as? MergableContest)?.merge(it)
        }
        (stageInfoResponse?.stage as? FishnetCyclingRaceStage)?.let {
            (stage as? MergableContest)?.merge(it)
        }

        // The branches build lists of different pair types and give them to the same value. The
        // sport branches below recover the element type with unchecked casts. Because of type
        // erasure, those casts only check that the value is a List.
        @Suppress("UNCHECKED_CAST")
        val scores =
            if (stage.sport == Cycling) {
                // Each rider's ranking is read as an Int from the first statistic where
                // isTimeRanking is true. The time is read as a String from the first statistic
                // where isTime is true. A value of another type becomes null.
                stageDetails?.drivers?.mapNotNull { driver ->
                    val time = ((stageDetails.driverStats?.get(driver) as? List<CyclingRiderStatistics>)
                        ?.firstOrNull { it.isTime() })?.statisticsValue?.value as? String
                    val position = ((stageDetails.driverStats?.get(driver) as? List<CyclingRiderStatistics>)
                        ?.firstOrNull { it.isTimeRanking() })?.statisticsValue?.value as? Int
                    // A rider with no Int ranking is left out of the scores. A rider with a
                    // ranking but no time is kept with a null time. For example, ranking 3 with no
                    // time statistic gives CyclingRacePosition(3, time = null).
                    if (position == null) {
                        null
                    } else {
                        driver to CyclingRacePosition(position, time = time)
                    }
                }
            } else {
                // A driver with no entry in driverStats is dropped here. Points are optional, but
                // the position decides whether the driver is kept. For example, position 2 with no
                // points statistic gives RacePosition(2, points = null).
                stageDetails?.drivers?.mapNotNull { driver ->
                    stageDetails.driverStats?.get(driver)?.let { stats ->
                        val points = ((stats as? List<MotorsportStatistics>)
                            ?.firstOrNull { it.isPoints() })?.statisticsValue?.value as? Int
                        val position =
                            ((stats as? List<MotorsportStatistics>)
                                ?.firstOrNull { it.isPosition() })?.statisticsValue?.value as? Int
                        // The labelled return leaves only the lambda, not load. A null position
                        // makes mapNotNull skip this driver.
                        return@mapNotNull position?.let { driver to RacePosition(it, points = points) }
                    }
                }
            }

        // The contest's sport selects both the expected wrapper class and the details model. If
        // the wrapper has another class, the safe cast gives null and the model's fields stay
        // null. Cycling is the exception, because it checks for two wrapper classes.
        @Suppress("UNCHECKED_CAST")
        val details = when (stage.sport) {
            FormulaOne -> {
                val wrapper = stageDetails as? FormulaOneStageDetailsWrapper
                FishnetFormulaOneStageDetails().apply {
                    this.teams = wrapper?.teams
                    this.practices = wrapper?.practices
                    this.qualifications = wrapper?.qualifications
                    this.race = wrapper?.race
                    this.drivers = wrapper?.drivers as? List<FormulaOneDriver>
                    this.teamStatistics = wrapper?.teamStats
                    this.driverStatistics =
                        wrapper?.driverStats as? Map<FormulaOneDriver, List<FormulaOneDriverStatistics>>
                    // If scores is null, an empty array is spread, so the score holds only the
                    // winner. The winner is also cast safely, so a winner of the wrong type
                    // becomes null.
                    this.stageScores =
                        FishnetFormulaOneRaceScore(stageDetails?.winner as? FormulaOneDriver,
                            *((scores as? List<Pair<FormulaOneDriver, RacePosition>>)?.toTypedArray() ?: emptyArray()))
                }
            }
            Rally -> {
                val wrapper = stageDetails as? RallyStageDetailsWrapper
                FishnetRallyRaceStageDetails().apply {
                    this.races = wrapper?.races
                    this.drivers = wrapper?.drivers as? List<RallyDriver>
                    this.driverStatistics =
                        wrapper?.driverStats as? Map<RallyDriver, List<RallyDriverStatistics>>
                    this.stageScores = FishnetRallyRaceScore(stageDetails?.winner as? RallyDriver,
                        *((scores as? List<Pair<RallyDriver, RacePosition>>)?.toTypedArray() ?: emptyArray()))
                }
            }
            Nascar -> {
                val wrapper = stageDetails as? NascarStageDetailsWrapper
                FishnetNascarRaceStageDetails().apply {
                    this.races = wrapper?.races
                    this.drivers = wrapper?.drivers as? List<NascarDriver>
                    this.driverStatistics =
                        wrapper?.driverStats as? Map<NascarDriver, List<NascarDriverStatistics>>
                    this.stageScores =
                        FishnetNascarRaceScore(stageDetails?.winner as? NascarDriver,
                            *((scores as? List<Pair<NascarDriver, RacePosition>>)?.toTypedArray() ?: emptyArray()))
                }
            }
            is MotorbikesSport -> {
                val wrapper = stageDetails as? MotorbikesStageDetailsWrapper
                FishnetMotorbikesStageDetails().apply {
                    this.teams = wrapper?.teams
                    this.practices = wrapper?.practices
                    this.qualifications = wrapper?.qualifications
                    // The motorbikes model has both a single race and a full list. The single race
                    // is the first element of races, or null when the list is empty or missing.
                    this.race = wrapper?.races?.firstOrNull()
                    this.races = wrapper?.races
                    this.drivers = wrapper?.drivers as? List<MotorbikesDriver>
                    this.teamStatistics = wrapper?.teamStats
                    this.driverStatistics =
                        wrapper?.driverStats as? Map<MotorbikesDriver, List<MotorbikesDriverStatistics>>
                    this.stageScores =
                        FishnetMotorbikesRaceScore(stageDetails?.winner as? MotorbikesDriver,
                            *((scores as? List<Pair<MotorbikesDriver, RacePosition>>)?.toTypedArray() ?: emptyArray()))
                }
            }
            // Cycling details come in one of two wrapper shapes. A stage wrapper gives race stage
            // details, and a discipline wrapper gives discipline details. When stageDetails is
            // neither, the details are null.
            Cycling -> {
                val wrapper = stageDetails as? CyclingStageDetailsWrapper
                if (wrapper != null) {
                    FishnetCyclingRaceStageDetails().apply {
                        this.competitors = wrapper.drivers
                        this.competitorStatistics =
                            wrapper.driverStats as? Map<CyclingRider, List<CyclingRiderStatistics>>
                        // Teams and races fall back to empty lists, while competitors and their
                        // statistics are copied as they are and may be null.
                        this.teams = wrapper.teams ?: emptyList()
                        this.races = wrapper.races ?: emptyList()
                        this.stageScores = FishnetCyclingRaceScore(
                            wrapper.winner,
                            *((scores as? List<Pair<CyclingRider, CyclingRacePosition>>)?.toTypedArray() ?: emptyArray())
                        )
                    }
                } else {
                    // The same cycling scores list fills disciplineScores here instead of
                    // stageScores, and the stage list falls back to an empty list.
                    val disciplineWrapper = stageDetails as? CyclingDisciplineDetailsWrapper
                    if (disciplineWrapper == null) {
                        null
                    } else {
                        FishnetCyclingStageDisciplineDetails().apply {
                            this.competitors = disciplineWrapper.drivers
                            this.competitorStatistics =
                                disciplineWrapper.driverStats as? Map<CyclingRider, List<CyclingRiderStatistics>>
                            this.raceStages = disciplineWrapper.stages ?: emptyList()
                            this.disciplineScores = FishnetCyclingRaceScore(
                                disciplineWrapper.winner,
                                *((scores as? List<Pair<CyclingRider, CyclingRacePosition>>)?.toTypedArray() ?: emptyArray())
                            )
                        }
                    }
                }
            }
            else -> throw NotImplementedError("Unsupported sport: Sport ${stage.sport.name} (id: ${stage.sport.id}) cannot be used to load motorsport stage details")
        }

        // The expiry timestamp comes from the stage info response even when the details are null.
        @Suppress("UNCHECKED_CAST")
        return DetailsResponse(
            details = details as? SD,
            expiryTimestamp = stageInfoResponse?.expiryTimestamp,
        )
    }
}
