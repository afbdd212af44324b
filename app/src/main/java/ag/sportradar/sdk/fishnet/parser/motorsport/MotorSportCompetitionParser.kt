/*
 * Turns Fishnet JSON objects into season, race stage and cycling stage discipline models for the
 * motorsport sports and for cycling. mapToStage dispatches on the "_doc" field to either
 * mapToStageDiscipline or mapToRaceStage. Race stages find their season through mapToSeason, which
 * goes through the CrossRequestModelResolver when one is supplied; cycling stages also build a
 * parent discipline from the same "parent" object. Child race objects become races through
 * MotorsportRaceParser, and those races are sorted and attached to the stage. The model class is
 * chosen by comparing the sport with FormulaOne, Rally, Nascar and Cycling, or by an `is
 * MotorbikesSport` check.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.ContestStatus
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Season
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.Status
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.mapping.CyclingStatusMapper
import ag.sportradar.sdk.fishnet.mapping.MotorsportStatusMapper
import ag.sportradar.sdk.fishnet.model.cycling.FishnetCyclingRaceStage
import ag.sportradar.sdk.fishnet.model.cycling.FishnetCyclingSeason
import ag.sportradar.sdk.fishnet.model.cycling.FishnetCyclingSeasonStatus
import ag.sportradar.sdk.fishnet.model.cycling.FishnetCyclingStageDiscipline
import ag.sportradar.sdk.fishnet.model.cycling.FishnetCyclingStatus
import ag.sportradar.sdk.fishnet.model.motorsport.FishnetMotorsportRaceStage
import ag.sportradar.sdk.fishnet.model.motorsport.FishnetMotorsportSeasonStatus
import ag.sportradar.sdk.fishnet.model.motorsport.FishnetMotorsportStatus
import ag.sportradar.sdk.fishnet.model.motorsport.formulaone.FishnetFormulaOneRaceStage
import ag.sportradar.sdk.fishnet.model.motorsport.formulaone.FishnetFormulaOneSeason
import ag.sportradar.sdk.fishnet.model.motorsport.motorbikes.FishnetMotorbikesRaceStage
import ag.sportradar.sdk.fishnet.model.motorsport.motorbikes.FishnetMotorbikesSeason
import ag.sportradar.sdk.fishnet.model.motorsport.nascar.FishnetNascarRaceStage
import ag.sportradar.sdk.fishnet.model.motorsport.nascar.FishnetNascarSeason
import ag.sportradar.sdk.fishnet.model.motorsport.rally.FishnetRallyRaceStage
import ag.sportradar.sdk.fishnet.model.motorsport.rally.FishnetRallySeason
import ag.sportradar.sdk.fishnet.parser.CalendarParser
import ag.sportradar.sdk.fishnet.parser.FishnetSportId
import ag.sportradar.sdk.fishnet.parser.FishnetSportParser
import ag.sportradar.sdk.fishnet.request.asLong
import ag.sportradar.sdk.fishnet.request.optJsonObjArray
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.fishnet.request.optLong
import ag.sportradar.sdk.fishnet.request.optString
import ag.sportradar.sdk.fishnet.request.mapObjects
import ag.sportradar.sdk.sports.model.cycling.Cycling
import ag.sportradar.sdk.sports.model.cycling.CyclingRaceStage
import ag.sportradar.sdk.sports.model.cycling.CyclingRider
import ag.sportradar.sdk.sports.model.cycling.CyclingSeason
import ag.sportradar.sdk.sports.model.cycling.CyclingSeasonStatus
import ag.sportradar.sdk.sports.model.cycling.CyclingStageDiscipline
import ag.sportradar.sdk.sports.model.cycling.CyclingStatus
import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriver
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRace
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceStage
import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeason
import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeasonStatus
import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatus
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOne
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriver
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesDriver
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesSport
import ag.sportradar.sdk.sports.model.motorsport.nascar.Nascar
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarDriver
import ag.sportradar.sdk.sports.model.motorsport.rally.Rally
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyDriver

import com.google.gson.JsonObject

import java.util.Calendar

object MotorSportCompetitionParser {

    /**
     * Builds a season straight from JSON without consulting the resolver. It returns null when
     * "_id" is absent or the sport matches none of the supported branches. The "name" field is
     * read without a null check, so it must be present.
     */
    internal fun parseSeason(
        responseElement: JsonObject,
        sport: Sport<*, *, *, *, *>,
        environment: LoadableEnvironment
    ): Season? {
        val seasonId = responseElement["_id"]?.asLong() ?: return null
        // The status class depends only on whether the sport is Cycling. Each branch below then
        // casts it with `as?`, so a status of the wrong kind becomes null instead of failing.
        val status: Status? = responseElement.optJsonObject("status")?.let {
            val id = it.optLong("_id")
            val name = it.optString("name")
            when (sport) {
                Cycling -> FishnetCyclingSeasonStatus(name, id)
                else -> FishnetMotorsportSeasonStatus(name, id)
            }
        }
        val name = responseElement["name"].asString
        val startDate = responseElement.optJsonObject("startdate")?.let(CalendarParser::mapToCalendar)
        val endDate = responseElement.optJsonObject("enddate")?.let(CalendarParser::mapToCalendar)
        // The winner is mapped for the given sport and later narrowed with `as?` to that sport's
        // driver type. A driver of any other type is therefore dropped.
        val winner = responseElement.optJsonObject("winner")?.let {
            MotorsportCompetitorParser.mapToDriver<MotorsportDriver>(it, sport)
        }
        // a status id of 20 marks the season as active
        val active = (responseElement.optJsonObject("status")
            ?.get("_id")?.asLong == 20L)

        return when (sport) {
            FormulaOne -> FishnetFormulaOneSeason(environment).apply {
                id = seasonId
                this.name = name
                this.startDate = startDate
                this.endDate = endDate
                this.sport = sport
                this.status = status as? MotorsportSeasonStatus
                // The start year is appended unless the name's last space-separated token is an
                // integer other than 1. For example, "Formula 1" ends in 1 and gains the year,
                // while a name already ending in a year is kept unchanged.
                if (name.split(" ").lastOrNull()?.toIntOrNull()?.takeIf { it != 1 } == null && startDate != null) {
                    this.name = "${name} ${startDate[Calendar.YEAR]}"
                }
                this.winner = winner as? FormulaOneDriver
                this.isActive = active
            }
            Rally -> FishnetRallySeason(environment).apply {
                id = seasonId
                this.name = name
                this.startDate = startDate
                this.endDate = endDate
                this.sport = sport
                this.status = status as? MotorsportSeasonStatus
                // Unlike the FormulaOne branch, any trailing integer here, including 1, suppresses
                // the year suffix. This also applies to the Nascar and motorbikes branches.
                if (name.split(" ").lastOrNull()?.toIntOrNull() == null && startDate != null) {
                    this.name = "${name} ${startDate[Calendar.YEAR]}"
                }
                this.winner = winner as? RallyDriver
                this.isActive = active
            }
            Nascar -> FishnetNascarSeason(environment).apply {
                id = seasonId
                this.name = name
                this.startDate = startDate
                this.endDate = endDate
                this.sport = sport
                this.status = status as? MotorsportSeasonStatus
                if (name.split(" ").lastOrNull()?.toIntOrNull() == null && startDate != null) {
                    this.name = "${name} ${startDate[Calendar.YEAR]}"
                }
                this.winner = winner as? NascarDriver
                this.isActive = active
            }
            is MotorbikesSport -> FishnetMotorbikesSeason(environment).apply {
                // The season's own "sport._id" takes precedence over the sport passed in. A
                // missing id becomes -1L, and the passed sport is kept whenever
                // FishnetSportId.valueFor or FishnetSportParser.create yields null.
                val resolvedSportId: Long = responseElement.optJsonObject("sport")?.optLong("_id")
                    ?: -1L
                id = seasonId
                this.name = name
                this.startDate = startDate
                this.endDate = endDate
                this.sport =
                    FishnetSportId.valueFor(resolvedSportId)?.value?.let(FishnetSportParser::create) ?: sport
                this.status = status as? MotorsportSeasonStatus
                if (name.split(" ").lastOrNull()?.toIntOrNull() == null && startDate != null) {
                    this.name = "${name} ${startDate[Calendar.YEAR]}"
                }
                this.winner = winner as? MotorbikesDriver
                this.isActive = active
            }
            // Cycling seasons get no winner and no year suffix. Their parent is set explicitly to
            // null.
            Cycling -> FishnetCyclingSeason(environment).apply {
                id = seasonId
                this.startDate = startDate
                this.endDate = endDate
                this.name = name
                this.sport = sport
                this.status = status as? CyclingSeasonStatus
                this.parent = null
                this.isActive = active
            }
            else -> return null
        }
    }

    /**
     * Returns null when the object has no "_id".
     */
    fun mapToSeason(
        sportType: Sport<*, *, *, *, *>,
        obj: JsonObject,
        modelResolver: CrossRequestModelResolver?,
        environment: LoadableEnvironment
    ): Season? =
        (obj["_id"]?.asLong())?.let { id ->
            val initializer = MotorSportCompetitionParserMapToSeasonInitializerClosure(obj, sportType, environment)
            // When a resolver is given, it is asked first and receives the initializer for the
            // season. If there is no resolver, or the resolver returns null, the initializer is
            // invoked directly, so a new season is built on each such call.
            modelResolver?.getOrPutMotorsportSeason(id, sportType, initializer) ?: initializer()
        }

    /**
     * Builds a race stage together with its season, competitors, status and child races. "_id" and
     * "name" must be present. A sport outside the supported set throws NotImplementedError while
     * the season is being resolved, before any stage is created.
     */
    private fun mapToRaceStage(
        stageObject: JsonObject,
        sport: Sport<*, *, *, *, *>,
        modelResolver: CrossRequestModelResolver?,
        environment: LoadableEnvironment,
        timeProvider: AccurateTimeProvider?
    ): Contest<*, *, *, *>? {
        val documentName = stageObject.optString("_doc")
        val stageId = stageObject["_id"].asLong
        val stageUid = stageObject.optLong("_uid")
        val name = stageObject["name"].asString
        val startDate = stageObject.optJsonObject("startdate")?.let(CalendarParser::mapToCalendar)
        val endDate = stageObject.optJsonObject("enddate")?.let(CalendarParser::mapToCalendar)
        // Competitor entries that the competitor parser cannot map are dropped here. The survivors
        // are later filtered again by the stage's driver or rider type.
        val sportCompetitors: List<Contester>? = stageObject.optJsonObjArray("competitors")?.mapNotNull {
            MotorsportCompetitorParser.mapToDriver<MotorsportDriver>(it, sport)
        }
        // This id is used to look up the season in the resolver when the stage has no usable
        // "parent" object.
        val seasonId = stageObject.optLong("seasonstageid")
        val seasonElement = stageObject.optJsonObject("parent")
        val winner = stageObject.optJsonObject("winner")?.let {
            MotorsportCompetitorParser.mapToDriver<MotorsportDriver>(it, sport)
        }
        // For Cycling, the "parent" object describes a discipline rather than a season, so the
        // season comes only from the resolver, or is an empty FishnetCyclingSeason. Other sports
        // try the parent through mapToSeason, then a resolver lookup with no initializer, then an
        // empty season of the sport's class.
        val competition = when (sport) {
            Cycling -> modelResolver?.getOrPutMotorsportSeason(seasonId, sport, null)
                ?: FishnetCyclingSeason(environment)
            else -> (seasonElement?.let { mapToSeason(sport, it, modelResolver, environment) }
                ?: modelResolver?.getOrPutMotorsportSeason(seasonId, sport, null)
                ?: when (sport) {
                    FormulaOne -> FishnetFormulaOneSeason(environment)
                    Rally -> FishnetRallySeason(environment)
                    Nascar -> FishnetNascarSeason(environment)
                    is MotorbikesSport -> FishnetMotorbikesSeason(environment)
                    else -> throw NotImplementedError("Unsupported sport: Sport ${sport.name} cannot be used to create motorsport stages")
                })
        }
        // A missing parent, or a parent that does not map to a CyclingStageDiscipline, falls back
        // to an empty discipline. This guarantees the hard cast in the cycling block below
        // succeeds.
        val parentStageDiscipline = when (sport) {
            Cycling -> (seasonElement?.let {
                mapToStageDiscipline(it, sport, modelResolver, environment, timeProvider) as? CyclingStageDiscipline
            } ?: FishnetCyclingStageDiscipline(environment, timeProvider))
            else -> null
        }
        // The detailed state is taken from "status_specific" and mapped to the status enum. The id
        // and name come from "status", and no status is built when "status" is absent, even if
        // "status_specific" exists.
        val statusId = stageObject.optJsonObject("status_specific")?.get("_id")?.asLong
        val status: ContestStatus? = stageObject.optJsonObject("status")?.let {
            when (sport) {
                Cycling -> FishnetCyclingStatus(
                    it.optLong("_id"),
                    CyclingStatusMapper.mapFromId(statusId),
                    it.optString("name")
                )
                else -> FishnetMotorsportStatus(
                    it.optLong("_id"),
                    MotorsportStatusMapper.mapFromId(statusId),
                    it.optString("name")
                )
            }
        }
        // Only FormulaOne and motorbikes stages receive a circuit, read from the "stadium" object.
        val stage: Contest<*, *, *, *>? = when (sport) {
            FormulaOne -> FishnetFormulaOneRaceStage(environment, timeProvider).apply {
                circuit = stageObject.optJsonObject("stadium")?.let(CircuitParser::mapToCircuit)
            }
            Rally -> FishnetRallyRaceStage(environment, timeProvider)
            Nascar -> FishnetNascarRaceStage(environment, timeProvider)
            is MotorbikesSport -> FishnetMotorbikesRaceStage(environment, timeProvider).apply {
                circuit = stageObject.optJsonObject("stadium")?.let(CircuitParser::mapToCircuit)
            }
            Cycling -> FishnetCyclingRaceStage(environment, timeProvider)
            else -> null
        }
        // Cycling races are collected here as well, so the list holds either race kind.
        val stageRaces = mutableListOf<Any>()
        // Child races come from the "children" array. When that is absent, they come from the
        // "stages" object, whose entries are passed through mapObjects with
        // MotorSportCompetitionParserMapToRaceStageChildrenClosure1x1, keeping the second element
        // of each pair.
        val stageRaceObjects = stageObject.optJsonObjArray("children") ?: stageObject.optJsonObject("stages")?.let {
            it.mapObjects(MotorSportCompetitionParserMapToRaceStageChildrenClosure1x1).map(Pair<*, JsonObject>::second)
        }
        // The stage-level competitor list is passed to every cycling race; it is empty when
        // "competitors" is absent.
        val competitors = stageObject.optJsonObjArray("competitors").orEmpty()
        stageRaceObjects?.forEach {
            // Races are only built when a time provider is available. Without one, the stage keeps
            // an empty race list.
            if (timeProvider != null) {
                when (sport) {
                    Cycling -> {
                        stageRaces.add(
                            MotorsportRaceParser.createCyclingRace(
                                it,
                                competitors,
                                sport,
                                stage as CyclingRaceStage,
                                timeProvider
                            )
                        )
                    }
                    else -> {
                        // createRaces returns a pair, and only its second element, the race list,
                        // is kept; one child object can contribute several races.
                        stageRaces.addAll(
                            MotorsportRaceParser.createRaces(
                                it,
                                sport,
                                stage as MotorsportRaceStage<*, *>,
                                timeProvider
                            ).second
                        )
                    }
                }
            }
        }
        (stage as? FishnetMotorsportRaceStage<MotorsportDriver, *, MotorsportSeason<MotorsportDriver, *>>)?.apply {
            // Fields are filled only after the child races exist, so the races were created
            // against a stage whose fields were still unset.
            id = stageId
            uId = stageUid
            this.documentName = documentName
            this.name = name
            this.startDate = startDate
            this.endDate = endDate
            // This cast fails with ClassCastException if the resolver returned something that is
            // not a MotorsportSeason. Its type arguments are not checked at runtime.
            this.competition = competition as MotorsportSeason<MotorsportDriver, *>
            this.contesters = (sportCompetitors ?: emptyList()).filterIsInstance<MotorsportDriver>()
            this.sport = sport
            this.status = status as? MotorsportStatus
            this.winner = winner as? MotorsportDriver
            // Cycling races are dropped by the type filter. The remaining races are ordered by the
            // first closure's key, with the second closure's key breaking ties.
            this.stageRaces = stageRaces.filterIsInstance<MotorsportRace<*, *>>().sortedWith(
                compareBy(
                    MotorSportCompetitionParserMapToRaceStageClosure2x1,
                    MotorSportCompetitionParserMapToRaceStageClosure2x2
                )
            )
        }
        (stage as? FishnetCyclingRaceStage)?.apply {
            id = stageId
            uId = stageUid
            this.documentName = documentName
            this.name = name
            this.startDate = startDate
            this.endDate = endDate
            this.competition = competition as CyclingSeason
            // For Cycling, parentStageDiscipline is never null, because of the fallback built
            // above.
            this.parentDiscipline = parentStageDiscipline as CyclingStageDiscipline
            this.contesters = (sportCompetitors ?: emptyList()).filterIsInstance<CyclingRider>()
            this.sport = sport
            this.status = status as? CyclingStatus
            // Start and finish locations are derived from "departure_city", "arrival_city" and
            // "distance", each of which may be absent.
            this.startAndFinish = LocationParser.mapToEndpointLocations(
                stageObject.optJsonObject("departure_city"),
                stageObject.optJsonObject("arrival_city"),
                stageObject.optJsonObject("distance")
            )
            this.winner = winner as? CyclingRider
        }
        return stage
    }

    /**
     * Builds a cycling stage discipline. For any sport other than Cycling, the result is null when
     * the parent maps to a season. NotImplementedError is thrown when no season can be found.
     */
    private fun mapToStageDiscipline(
        stageObject: JsonObject,
        sport: Sport<*, *, *, *, *>,
        modelResolver: CrossRequestModelResolver?,
        environment: LoadableEnvironment,
        timeProvider: AccurateTimeProvider?
    ): Contest<*, *, *, *>? {
        val documentName = stageObject.optString("_doc")
        val stageId = stageObject["_id"].asLong
        val name = stageObject["name"].asString
        // Unlike mapToRaceStage, the date objects are read with getAsJsonObject rather than
        // optJsonObject. "startdate" and "enddate" are therefore expected to be present.
        val startDate = CalendarParser.mapToCalendar(stageObject.getAsJsonObject("startdate"))
        val endDate = CalendarParser.mapToCalendar(stageObject.getAsJsonObject("enddate"))
        val sportCompetitors: List<Contester>? = stageObject.optJsonObjArray("competitors")?.mapNotNull {
            MotorsportCompetitorParser.mapToDriver<MotorsportDriver>(it, sport)
        }
        val seasonElement = stageObject.optJsonObject("parent")
        // The parent must map to a season through mapToSeason; otherwise an empty
        // FishnetCyclingSeason is used for Cycling.
        val competition = (seasonElement?.let { mapToSeason(sport, it, modelResolver, environment) }
            ?: when (sport) {
                Cycling -> FishnetCyclingSeason(environment)
                else -> throw NotImplementedError("Unsupported sport: Sport ${sport.name} cannot be used to create cycling stage disciplines")
            })
        val status: FishnetCyclingStatus? =
            stageObject.optJsonObject("status")?.let {
                // No detailed status is mapped for disciplines, so the second argument is always
                // null.
                FishnetCyclingStatus(
                    it.optLong("_id"),
                    null,
                    it.optString("name")
                )
            }
        val stageDiscipline = (when (sport) {
            Cycling -> FishnetCyclingStageDiscipline(environment, timeProvider)
            else -> null
        })
        stageDiscipline?.apply {
            id = stageId
            this.documentName = documentName
            this.name = name
            this.startDate = startDate
            this.endDate = endDate
            // Throws ClassCastException if the parent resolved to a season that is not a
            // CyclingSeason.
            this.competition = competition as CyclingSeason
            this.contesters = (sportCompetitors ?: emptyList()).filterIsInstance<CyclingRider>()
            this.sport = sport
            this.status = status
        }
        return stageDiscipline
    }

    /**
     * Objects whose "_doc" is "stage_discipline" become disciplines. Every other value, including
     * a missing "_doc", is parsed as a race stage.
     */
    fun mapToStage(
        obj: JsonObject,
        sportType: Sport<*, *, *, *, *>,
        modelResolver: CrossRequestModelResolver?,
        environment: LoadableEnvironment,
        timeProvider: AccurateTimeProvider?
    ): Contest<*, *, *, *>? =
        when (obj.optString("_doc")) {
            "stage_discipline" -> mapToStageDiscipline(obj, sportType, modelResolver, environment, timeProvider)
            else -> mapToRaceStage(obj, sportType, modelResolver, environment, timeProvider)
        }
}
