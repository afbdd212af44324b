/*
 * Describes a request for one stage by id through the stage_get path and turns the parsed feed
 * into a StageInfoResponse holding the stage plus a sport-specific details wrapper.
 * handleParsedModel may first map the parent season, then maps the stage itself, then builds
 * teams, drivers, their statistics and the winner from the same JSON object, and finally picks a
 * wrapper per sport, filling its race or stage lists from the "children" array. Each child race or
 * stage gets the already-built stage as its parent, so the stage must be mapped before any child
 * is parsed. A missing data object or an unmappable stage ends in a response with both fields
 * null.
 */
package ag.sportradar.sdk.fishnet.request.motorsport

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.motorsport.MotorSportCompetitionParser
import ag.sportradar.sdk.fishnet.parser.motorsport.MotorSportStatisticsParser
import ag.sportradar.sdk.fishnet.parser.motorsport.MotorsportCompetitorParser
import ag.sportradar.sdk.fishnet.parser.motorsport.MotorsportRaceParser
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.optJsonObjArray
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.fishnet.request.optString
import ag.sportradar.sdk.sports.model.cycling.Cycling
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneTeamStatistics
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesTeamStatistics
import ag.sportradar.sdk.sports.model.cycling.CyclingRiderStatistics
import ag.sportradar.sdk.sports.model.cycling.CyclingRace
import ag.sportradar.sdk.sports.model.cycling.CyclingRaceStage
import ag.sportradar.sdk.sports.model.cycling.CyclingRider
import ag.sportradar.sdk.sports.model.cycling.CyclingTeam
import ag.sportradar.sdk.sports.model.cycling.CyclingStageDiscipline
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceStage
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceType
import ag.sportradar.sdk.sports.model.motorsport.MotorsportStageInfoRequest
import ag.sportradar.sdk.sports.model.motorsport.StageDetailsWrapper
import ag.sportradar.sdk.sports.model.motorsport.StageInfoResponse
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOne
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriver
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneRace
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneTeam
import ag.sportradar.sdk.sports.model.motorsport.isOneOfMotosports
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesDriver
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesRace
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesSport
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesTeam
import ag.sportradar.sdk.sports.model.motorsport.nascar.Nascar
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarDriver
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarRace
import ag.sportradar.sdk.sports.model.motorsport.rally.Rally
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyDriver
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyRace

/**
 * Request for a single motorsport or cycling stage; sportType drives both the document-type check
 * and the choice of details wrapper, and environment is passed to every competition parser call
 * that accepts one.
 */
internal open class FishnetStageInfoRequest(
    private val stageId: Long,
    val sportType: Sport<*, *, *, *, *>,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    private val environment: LoadableEnvironment
) :
    FishnetRequest<StageInfoResponse>(config, modelResolver), MotorsportStageInfoRequest {
    /**
     * Built from stageId alone, e.g. stageId 1234 gives "stage_get/1234".
     */
    override val urlPath: String
        get() = "stage_get/$stageId"

    /**
     * Returns StageInfoResponse(null, null) when there is no data or no stage can be mapped;
     * otherwise the stage is present and the details are null for sports, or cycling stage kinds,
     * without a branch below.
     */
    override fun handleParsedModel(parsedModel: GenericFeedStructure?): StageInfoResponse {
        // A null parsedModel and a model without dataObj are handled the same way.
        val jsonObj = parsedModel?.dataObj ?: return StageInfoResponse(null, null)

        // "_doc" names the kind of document the feed returned; the check below compares it against
        // one value per sport family.
        val type = jsonObj.optString("_doc")
        // The parent is mapped only for a motorsport "stage_event" or a Cycling
        // "stage_discipline"; any other combination skips it. The value returned by mapToSeason is
        // not stored by this method, and the call runs before the stage is mapped.
        if ((sportType.isOneOfMotosports() && type == "stage_event") ||
            ((sportType == Cycling) && type == "stage_discipline")
        ) {
            // A missing "parent" object skips season mapping without affecting the rest of the
            // parse.
            jsonObj.optJsonObject("parent")?.let {
                MotorSportCompetitionParser.mapToSeason(
                    sportType,
                    it,
                    modelResolver,
                    environment
                )
            }
        }

        // Create the stage first so we can link to it
        val raceStage =
            MotorSportCompetitionParser.mapToStage(jsonObj.asJsonObject, sportType, modelResolver, environment, config.accurateTimeProvider)
                ?: return StageInfoResponse(null, null)

        // Create contesters and their statistics ready to be embedded into the stage details
        val stageStatistics = mutableMapOf<Contester, MotorSportStatistics>()
        // Keyed by the mapped driver, while stageStatistics above holds team statistics keyed by
        // team. A contester equal to an earlier key replaces that key's statistics, since map
        // assignment overwrites.
        val driverStatistics = mutableMapOf<Contester, MotorSportStatistics>()
        // mapNotNull drops teams the parser cannot map, and statistics are recorded only for
        // mapped teams; if the "teams" array is absent, teams stays null rather than empty.
        val teams = jsonObj.optJsonObjArray("teams")?.mapNotNull { teamObj ->
            MotorsportCompetitorParser.mapToTeam<Contester>(teamObj, sportType).also { contester ->
                contester?.let { stageStatistics[it] = MotorSportStatisticsParser.parseTeamStatistics(teamObj, sportType) }
            }
        }
        // Same pattern as teams for the "competitors" array: unmapped entries are dropped, and an
        // absent array leaves driversAvailable null.
        val driversAvailable = jsonObj.optJsonObjArray("competitors")?.mapNotNull { competitorObj ->
            MotorsportCompetitorParser.mapToDriver<Contester>(competitorObj, sportType).also { contester ->
                contester?.let { driverStatistics[it] = MotorSportStatisticsParser.parseDriverStatistics(competitorObj, sportType) }
            }
        }
        // The winner goes through the driver parser, so it is a driver rather than a team, and it
        // is null when the "winner" object is absent or unmappable.
        val winner = jsonObj.optJsonObject("winner")?.let {
            MotorsportCompetitorParser.mapToDriver<Contester>(
                it,
                sportType
            )
        }

        // FormulaOne, Rally, Nascar and Cycling are matched by equality with their sport objects,
        // MotorbikesSport by type; any other sport gets no details.
        val sportSpecificInfo: StageDetailsWrapper? = when (sportType) {
            FormulaOne -> {
                // The practice and qualification lists are passed empty to the wrapper and filled
                // from the children afterwards; the race starts as null and is later set on the
                // wrapper itself.
                val practices = mutableListOf<FormulaOneRace>()
                val qualifications = mutableListOf<FormulaOneRace>()
                var raceItem: FormulaOneRace? = null

                // teams uses a plain cast, which accepts null, while the other arguments use safe
                // casts that give null when the runtime type differs; because generic arguments
                // are erased, those safe casts check only for Map, List or the driver class.
                val details = FormulaOneStageDetailsWrapper(
                    practices,
                    qualifications,
                    raceItem,
                    teams as List<FormulaOneTeam>?,
                    driverStatistics as? Map<Contester, List<FormulaOneDriverStatistics>>,
                    stageStatistics as? Map<FormulaOneTeam, List<FormulaOneTeamStatistics>>,
                    driversAvailable as? List<FormulaOneDriver>,
                    winner as? FormulaOneDriver
                )

                // Each child competition is given the stage as its parent; the plain cast to
                // MotorsportRaceStage throws if mapToStage returned another kind of stage. A
                // missing "children" array leaves the lists empty.
                jsonObj.optJsonObjArray("children")?.let { childCompetitions ->
                    childCompetitions.forEach { competition ->
                        val races = MotorsportRaceParser.createRaces(
                            obj = competition,
                            sportType = sportType,
                            contestParent = raceStage as MotorsportRaceStage<*, *>,
                            timeProvider = config.accurateTimeProvider
                        )
                        // createRaces returns a pair of race type and race list; types other than
                        // practice, qualification and race are ignored.
                        when (races.first) {
                            MotorsportRaceType.Practice -> practices.addAll(races.second as List<FormulaOneRace>)
                            MotorsportRaceType.Qualification -> qualifications.addAll(races.second as List<FormulaOneRace>)
                            // Only the first race of a Race child is kept, and a later Race child
                            // replaces an earlier one; e.g. children Race[a, b] then Race[c] leave
                            // c. An empty list sets race back to null.
                            MotorsportRaceType.Race -> details.race = races.second.run { firstOrNull() } as? FormulaOneRace
                            else -> { }
                        }
                    }
                }

                details
            }

            Rally -> {
                // Rally has no team data and no race-type split: every child's races go into one
                // list.
                val raceItems = mutableListOf<RallyRace>()
                val details = RallyStageDetailsWrapper(
                    raceItems,
                    driverStatistics as? Map<Contester, List<RallyDriverStatistics>>,
                    driversAvailable as? List<RallyDriver>,
                    winner as? RallyDriver
                )

                jsonObj.optJsonObjArray("children")?.let { childCompetitions ->
                    childCompetitions.forEach { competition ->
                        val races = MotorsportRaceParser.createRaces(
                            obj = competition,
                            sportType = sportType,
                            contestParent = raceStage as MotorsportRaceStage<*, *>,
                            timeProvider = config.accurateTimeProvider
                        )
                        // All races from createRaces are appended whatever type was returned, in
                        // child order.
                        raceItems.addAll(races.second as List<RallyRace>)
                    }
                }

                details
            }

            // Built like Rally: one race list, with no teams or team statistics.
            Nascar -> {
                val raceItems = mutableListOf<NascarRace>()
                val details = NascarStageDetailsWrapper(
                    raceItems,
                    driverStatistics as? Map<Contester, List<NascarDriverStatistics>>,
                    driversAvailable as? List<NascarDriver>,
                    winner as? NascarDriver
                )

                jsonObj.optJsonObjArray("children")?.let { childCompetitions ->
                    childCompetitions.forEach { competition ->
                        val races = MotorsportRaceParser.createRaces(
                            obj = competition,
                            sportType = sportType,
                            contestParent = raceStage as MotorsportRaceStage<*, *>,
                            timeProvider = config.accurateTimeProvider
                        )
                        raceItems.addAll(races.second as List<NascarRace>)
                    }
                }

                details
            }

            is MotorbikesSport -> {
                // Unlike FormulaOne, motorbikes keeps every race of Race type in a list instead of
                // a single race, next to practices and qualifications.
                val practices = mutableListOf<MotorbikesRace>()
                val qualifications = mutableListOf<MotorbikesRace>()
                val raceItems = mutableListOf<MotorbikesRace>()
                val details = MotorbikesStageDetailsWrapper(
                    practices,
                    qualifications,
                    raceItems,
                    teams as List<MotorbikesTeam>?,
                    driverStatistics as? Map<Contester, List<MotorbikesDriverStatistics>>,
                    stageStatistics as? Map<MotorbikesTeam, List<MotorbikesTeamStatistics>>,
                    driversAvailable as? List<MotorbikesDriver>,
                    winner as? MotorbikesDriver
                )

                jsonObj.optJsonObjArray("children")?.let { childCompetitions ->
                    childCompetitions.forEach { competition ->
                        val races = MotorsportRaceParser.createRaces(
                            obj = competition,
                            sportType = sportType,
                            contestParent = raceStage as MotorsportRaceStage<*, *>,
                            timeProvider = config.accurateTimeProvider
                        )
                        when (races.first) {
                            MotorsportRaceType.Practice -> practices.addAll(races.second as List<MotorbikesRace>)
                            MotorsportRaceType.Qualification -> qualifications.addAll(races.second as List<MotorbikesRace>)
                            // Races from several Race children accumulate here in child order.
                            MotorsportRaceType.Race -> raceItems.addAll(races.second as List<MotorbikesRace>)
                            else -> { }
                        }
                    }
                }

                details
            }

            // Cycling details depend on which kind of stage mapToStage produced: a discipline
            // lists its child stages, a race stage lists its races, and anything else gets no
            // details.
            Cycling -> when (raceStage) {
                is CyclingStageDiscipline -> {
                    val stages = mutableListOf<CyclingRaceStage>()
                    val details = CyclingDisciplineDetailsWrapper(
                        stages,
                        driverStatistics as? Map<Contester, List<CyclingRiderStatistics>>,
                        driversAvailable as? List<CyclingRider>,
                        winner as? CyclingRider
                    )
                    // Child competitions here are stages, not races, so they go through mapToStage
                    // again with the same resolver and environment as the outer stage.
                    jsonObj.optJsonObjArray("children")?.let { childCompetitions ->
                        childCompetitions.forEach { competition ->
                            val cyclingStage = MotorSportCompetitionParser.mapToStage(
                                obj = competition,
                                sportType = sportType,
                                modelResolver = modelResolver,
                                environment = environment,
                                timeProvider = config.accurateTimeProvider
                            ) as? CyclingRaceStage
                            // Children that fail to map, or map to something other than a
                            // CyclingRaceStage, are skipped.
                            cyclingStage?.let { stages.add(it) }
                        }
                    }
                    details
                }

                is CyclingRaceStage -> {
                    val raceItems = mutableListOf<CyclingRace>()
                    val details = CyclingStageDetailsWrapper(
                        raceItems,
                        teams as? List<CyclingTeam>,
                        driverStatistics as? Map<Contester, List<CyclingRiderStatistics>>,
                        driversAvailable as? List<CyclingRider>,
                        winner as? CyclingRider
                    )
                    // The whole "competitors" array of the stage is passed to every child race,
                    // defaulting to an empty list when absent.
                    val competitor = jsonObj.optJsonObjArray("competitors") ?: emptyList()
                    jsonObj.optJsonObjArray("children")?.let { childCompetitions ->
                        childCompetitions.forEach { competition ->
                            val race = MotorsportRaceParser.createCyclingRace(
                                obj = competition,
                                competitors = competitor,
                                sportType = sportType,
                                contestParent = raceStage,
                                timeProvider = config.accurateTimeProvider
                            )
                            // Every child adds exactly one race, so raceItems ends with as many
                            // entries as the "children" array.
                            raceItems.add(race)
                        }
                    }
                    details
                }

                else -> {
                    // A cycling stage of any other kind still returns the stage, only without
                    // details.
                    null
                }
            }

            else -> null
        }

        // The stage is returned even when sportSpecificInfo is null.
        return StageInfoResponse(
            raceStage,
            sportSpecificInfo
        )
    }
}
