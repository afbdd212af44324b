/*
 * Requests the stage events for one sport on one calendar day, offset from the current accurate
 * time, and parses them into a StageDayResponse. The date and sport id are each computed lazily
 * once and combined into the URL path. handleParsedModel maps each "events" entry to a stage. For
 * motorsport or cycling stages it also parses the nested "stages" object into races, stored per
 * stage in a map. The feed's "sport" object is parsed separately, and a null model or data object
 * yields an all-null response.
 */
package ag.sportradar.sdk.fishnet.request.motorsport

import ag.sportradar.sdk.core.model.SportRadarModel

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.FishnetSportId
import ag.sportradar.sdk.fishnet.parser.FishnetSportParser
import ag.sportradar.sdk.fishnet.parser.motorsport.MotorSportCompetitionParser
import ag.sportradar.sdk.fishnet.parser.motorsport.MotorsportRaceParser
import ag.sportradar.sdk.fishnet.request.optJsonObjArray
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.sports.model.cycling.Cycling
import ag.sportradar.sdk.sports.model.cycling.CyclingRaceStage
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceStage
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOne
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesSport
import ag.sportradar.sdk.sports.model.motorsport.nascar.Nascar
import ag.sportradar.sdk.sports.model.motorsport.rally.Rally

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class FishnetStageDayRequest(
    val sportType: Sport<*, *, *, *, *>,
    private val dayOffset: Int,
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver,
    private val environment: LoadableEnvironment
) : FishnetRequest<StageDayResponse>(config, modelResolver) {

    /**
     * Lazy, so the day is fixed at first use and every later read of urlPath reuses it; e.g.
     * dayOffset -1 gives the day before the accurate time in config.timeZone.
     */
    private val date: Calendar by lazy {
        Calendar.getInstance(config.timeZone).apply {
            time = config.accurateTimeProvider.accurateTime
            add(Calendar.DATE, dayOffset)
        }
    }

    /**
     * FormulaOne, Rally, Nascar and Cycling are matched by equality, and any MotorbikesSport by
     * type; any other sport gives -1, which then appears in the path as "stage_day/-1/...".
     */
    private val sportId: Long by lazy {
        when {
            sportType == FormulaOne -> FishnetSportId.FishnetFormula.value
            sportType is MotorbikesSport -> FishnetSportId.FishnetMotorbikes.value
            sportType == Rally -> FishnetSportId.FishnetRally.value
            sportType == Nascar -> FishnetSportId.FishnetNascar.value
            sportType == Cycling -> FishnetSportId.FishnetCycling.value
            else -> -1L
        }
    }

    /**
     * Formatting in config.timeZone, the same zone as the Calendar, keeps the day from shifting. A
     * new SimpleDateFormat is built on each read rather than sharing that non-thread-safe class.
     */
    override val urlPath: String
        get() = "stage_day/$sportId/${SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).apply { timeZone = config.timeZone }.format(date.time)}"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): StageDayResponse {

        parsedModel?.dataObj?.apply {

            val stageRaceMap = mutableMapOf<Contest<*, *, *, *>, List<SportRadarModel>>()
            // Events the parser maps to null are dropped; apply returns the stage itself, so
            // mapNotNull keeps every mapped stage.
            val stages = optJsonObjArray("events")?.mapNotNull {
                MotorSportCompetitionParser.mapToStage(it, sportType, modelResolver, environment, config.accurateTimeProvider)?.apply {

                    when (this) {
                        is MotorsportRaceStage<*, *> -> {
                            // Each entry of "stages" goes through createRaces, and the items in
                            // the second element of each returned pair are flattened into one race
                            // list for this stage.
                            it.optJsonObject("stages")?.let { stagesObj ->
                                val races = stagesObj.entrySet().flatMap { entry ->
                                    val race = entry?.value
                                    // asJsonObject throws if an entry is not a JSON object, which
                                    // aborts the whole response.
                                    val par = MotorsportRaceParser.createRaces(race!!.asJsonObject, sportType, this, (config.accurateTimeProvider))
                                    par.second
                                }
                                // put replaces any races stored earlier for an equal stage.
                                stageRaceMap.put(this, races)
                            }
                        }
                        is CyclingRaceStage -> {
                            // Cycling stages yield exactly one race per entry, built with an empty
                            // list as the second argument.
                            it.optJsonObject("stages")?.let { stagesObj ->
                                val races = stagesObj.entrySet().map { entry ->
                                    val race = entry?.value
                                    MotorsportRaceParser.createCyclingRace(race!!.asJsonObject, emptyList(), sportType, this, config.accurateTimeProvider)
                                }
                                stageRaceMap.put(this, races)
                            }
                        }
                    }
                }
            }
            // The sport is parsed independently of the events; an absent "sport" object gives
            // null.
            val stageDaySport = optJsonObject("sport")?.let { FishnetSportParser.parse(it) }
            return StageDayResponse(stageDaySport, stages, stageRaceMap)
        }

        return StageDayResponse(null, null, null)
    }
}
