/*
 * Turns Gson race objects from the feed into SDK race models for cycling and motorsport.
 * createCyclingRace builds one cycling race from a race object and a competitor list supplied by
 * the caller. createRaces reads competitors from the object itself and returns the race type
 * together with a list of races. Both use createStatus for status mapping and hand driver,
 * statistics, calendar and location parsing to sibling parsers. For Formula One and motorbikes,
 * each entry of the "children" array becomes its own session race, which reuses parent-level
 * drivers by id and takes the parent's weather and, when it has none of its own, the parent's
 * start time.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.core.model.ContestStatus
import ag.sportradar.sdk.core.model.IntStatisticsValue
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.Statistics
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.mapping.CyclingStatusMapper
import ag.sportradar.sdk.fishnet.mapping.MotorsportStatusMapper
import ag.sportradar.sdk.fishnet.model.cycling.FishnetCyclingRace
import ag.sportradar.sdk.fishnet.model.cycling.FishnetCyclingStatus
import ag.sportradar.sdk.fishnet.model.motorsport.FishnetMotorsportStatus
import ag.sportradar.sdk.fishnet.model.motorsport.formulaone.FishnetFormulaOneRace
import ag.sportradar.sdk.fishnet.model.motorsport.formulaone.FishnetFormulaOneRaceScore
import ag.sportradar.sdk.fishnet.model.motorsport.motorbikes.FishnetMotorbikesRace
import ag.sportradar.sdk.fishnet.model.motorsport.motorbikes.FishnetMotorbikesRaceScore
import ag.sportradar.sdk.fishnet.model.motorsport.nascar.FishnetNascarRace
import ag.sportradar.sdk.fishnet.model.motorsport.nascar.FishnetNascarRaceScore
import ag.sportradar.sdk.fishnet.model.motorsport.rally.FishnetRallyRace
import ag.sportradar.sdk.fishnet.model.motorsport.rally.FishnetRallyRaceScore
import ag.sportradar.sdk.fishnet.parser.CalendarParser
import ag.sportradar.sdk.fishnet.request.getString
import ag.sportradar.sdk.fishnet.request.optInt
import ag.sportradar.sdk.fishnet.request.optJsonObjArray
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.fishnet.request.optLong
import ag.sportradar.sdk.fishnet.request.optString
import ag.sportradar.sdk.sports.model.cycling.Cycling
import ag.sportradar.sdk.sports.model.cycling.CyclingRace
import ag.sportradar.sdk.sports.model.cycling.CyclingRaceClassification
import ag.sportradar.sdk.sports.model.cycling.CyclingRaceStage
import ag.sportradar.sdk.sports.model.cycling.CyclingRider
import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriver
import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRace
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceStage
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceType
import ag.sportradar.sdk.sports.model.motorsport.RacePosition
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.RaceWeatherInfo
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOne
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriver
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneRaceStage
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesDriver
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesRaceStage
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesSport
import ag.sportradar.sdk.sports.model.motorsport.nascar.Nascar
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarDriver
import ag.sportradar.sdk.sports.model.motorsport.rally.Rally
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyDriver
import com.google.gson.JsonObject

/**
 * Stateless singleton: every map it fills lives inside a single call, so calls do not affect each
 * other.
 */
object MotorsportRaceParser {

    /**
     * Returns a status only when "status" carries an "_id". The specific id may be null and is
     * passed to the mapper as is. For example, {"status":{"_id":3}} with no name gives a status
     * with id 3 and an empty name. Sports other than the four motorsports and cycling yield null.
     */
    private fun createStatus(obj: JsonObject, sportType: Sport<*, *, *, *, *>): ContestStatus? {
        val statusId = obj.optJsonObject("status")?.get("_id")?.asLong
        val statusName = obj.optJsonObject("status")?.getString("name")
        val specificId = obj.optJsonObject("status_specific")?.get("_id")?.asLong
        return when(sportType) {
            // Rally, Nascar and FormulaOne are matched by equality and motorbikes by type, so any
            // MotorbikesSport instance takes this branch.
            Rally, Nascar, FormulaOne, is MotorbikesSport -> {
                statusId?.let { sid -> FishnetMotorsportStatus(sid, MotorsportStatusMapper.mapFromId(specificId), statusName.orEmpty()) }
            }
            Cycling -> {
                statusId?.let { sid -> FishnetCyclingStatus(sid, CyclingStatusMapper.mapFromId(specificId), statusName.orEmpty()) }
            }
            else -> null
        }
    }

    /**
     * Builds a single cycling race attached to contestParent; the competitor objects come from the
     * caller rather than from obj.
     */
    fun createCyclingRace(
        obj: JsonObject,
        competitors: List<JsonObject>,
        sportType: Sport<*, *, *, *, *>,
        contestParent : CyclingRaceStage,
        timeProvider: AccurateTimeProvider
    ): CyclingRace {
        val driverStatistics = mutableMapOf<CyclingRider, List<Statistics>>()
        val driverMap: MutableMap<Any, CyclingRider> = mutableMapOf()
        // Competitors that the driver mapper cannot map are dropped. A mapped rider stays in the
        // list even when it has no statistics, but only riders with statistics are recorded in the
        // two maps.
        val competitorsList = competitors.mapNotNull { competitorObj ->
            val driver = MotorsportCompetitorParser.mapToDriver<CyclingRider>(competitorObj, sportType)
            if (driver != null) {
                val statistics = MotorSportStatisticsParser.parseDriverStatistics(competitorObj, sportType) as? List<Statistics>
                if (statistics != null) {
                    driverStatistics[driver] = statistics
                    driverMap[driver.id] = driver
                }
            }
            driver
        }
        // The safe cast turns a status of another type, or a missing one, into null instead of
        // throwing.
        val status = createStatus(obj, sportType) as? FishnetCyclingStatus
        val raceName = obj.optString("name")
        // The winner is mapped again from its own object, so it can be a different instance from
        // the matching entry in competitorsList.
        val winnerObj = obj.optJsonObject("winner")?.let {
            MotorsportCompetitorParser.mapToDriver<CyclingRider>(it, sportType)
        }
        val startTime = obj.optJsonObject("_dt")?.let { dtObj ->
            CalendarParser.mapToCalendar(dtObj)
        }
        // The time is wrapped in lazy but read once inside apply below, so it is computed within
        // this call from timeProvider, sportType and startTime.
        val time = lazy(MotorsportRaceParserCreateCyclingRaceContestTimeClosure2(timeProvider, sportType, startTime))
        // Departure city, arrival city and distance are each passed as nullable objects; a missing
        // key becomes a null argument.
        val locations = LocationParser.mapToEndpointLocations(
            obj.optJsonObject("departure_city"),
            obj.optJsonObject("arrival_city"),
            obj.optJsonObject("distance")
        )
        // The classification is mapped from the string under classification.value, which is null
        // when either level is missing.
        val classification = CyclingRaceClassification.mapToClassification(
            obj.optJsonObject("classification")?.optString("value")
        )


        return FishnetCyclingRace().apply {
            // Reads "_id" directly, unlike the optional reads around it, so the race object must
            // contain it.
            id = obj["_id"].asLong
            name = raceName
            this.competitors = competitorsList
            this.startTime = startTime
            this.status = status
            this.winner = winnerObj
            this.time = time.value
            this.startAndFinish = locations
            this.classification = classification

            parentStage = contestParent
        }
    }

    /**
     * Returns the race type taken from "_doc" together with the races built for the sport; an
     * unsupported sport gives that type with an empty list.
     */
    fun createRaces(
        obj: JsonObject,
        sportType: Sport<*, *, *, *, *>,
        contestParent: MotorsportRaceStage<*, *>,
        timeProvider: AccurateTimeProvider
    ): Pair<MotorsportRaceType, List<MotorsportRace<*, *>>> {
        val driverStatistics = mutableMapOf<MotorsportDriver, List<MotorsportDriverStatistics>>()
        val driverMap:MutableMap<Any, MotorsportDriver> = mutableMapOf()

        // A missing "competitors" array yields an empty list. Drivers keep their order, and those
        // with statistics are also indexed by id in driverMap so that child sessions can reuse the
        // same driver instances.
        val competitors = obj.optJsonObjArray("competitors")?.mapNotNull { competitorObj ->
            val driver = MotorsportCompetitorParser.mapToDriver<MotorsportDriver>(competitorObj, sportType)
            if (driver != null) {
                val statistics = MotorSportStatisticsParser.parseDriverStatistics(competitorObj, sportType) as? List<MotorsportDriverStatistics>
                if (statistics != null) {
                    driverStatistics[driver] = statistics
                    driverMap[driver.id] = driver
                }
            }
            driver
        }.orEmpty()

        // Only drivers with statistics that include a position get a score entry. For example,
        // position 1 with points 25 gives Pair(driver, RacePosition(1, 25)). Position 4 with no
        // points statistic gives RacePosition(4, null). A driver with no position is dropped.
        val scores = competitors.mapNotNull { driver ->
            driverStatistics[driver]?.let { statisticsList ->
                val points = statisticsList.firstOrNull { it.isPoints() }?.statisticsValue?.value as? Int
                val position = statisticsList.firstOrNull { it.isPosition() }?.statisticsValue?.value as? Int
                position?.let {
                    Pair(driver, RacePosition(it, points))
                }
            }
        }

        // "stage_qualification" and "stage_practice" map to their own types; every other "_doc"
        // value, including an unknown one, counts as a Race.
        val raceType = when (obj.getString("_doc")) {
            "stage_qualification" -> MotorsportRaceType.Qualification
            "stage_practice" -> MotorsportRaceType.Practice
            else -> MotorsportRaceType.Race
        }

        val status = createStatus(obj, sportType) as? FishnetMotorsportStatus
        val raceName = obj.optString("name")

        val winnerObj = obj.optJsonObject("winner")?.let {
            MotorsportCompetitorParser.mapToDriver<MotorsportDriver>(it, sportType)
        }

        val startTime = obj.optJsonObject("_dt")?.let { dtObj ->
            CalendarParser.mapToCalendar(dtObj)
        }

        // Passed on to the event closures in the Formula One and motorbikes branches; the Rally
        // and Nascar branches read it directly while building their race.
        val raceTime = lazy(MotorsportRaceParserCreateRacesContestTimeClosure2(timeProvider, sportType, startTime))

        // Each sport yields a differently typed race. The unchecked list and map casts below rely
        // on the driver mapper having produced drivers of that sport's type.
        val race: List<MotorsportRace<*, *>> = when (sportType) {
            Rally -> {
                // Rally and Nascar scores exist only when the race has a winner; with no winner,
                // raceScores stays null even if positions were parsed.
                val score = winnerObj?.let {
                    FishnetRallyRaceScore(it as? RallyDriver, *(scores as List<Pair<RallyDriver, RacePosition>>).toTypedArray())
                }
                listOf(FishnetRallyRace().apply {
                    id = obj["_id"].asLong

                    this.name = raceName
                    this.competitors = competitors as List<RallyDriver>
                    this.startTime = startTime
                    this.driverStatistics = driverStatistics as Map<RallyDriver, List<RallyDriverStatistics>>
                    this.status = status
                    raceScores = score
                    this.winner = winnerObj as? RallyDriver
                    this.time = raceTime.value
                    this.type = raceType
                })
            }
            Nascar -> {
                val score = winnerObj?.let {
                    FishnetNascarRaceScore(it as? NascarDriver, *(scores as List<Pair<NascarDriver, RacePosition>>).toTypedArray())
                }

                listOf(FishnetNascarRace().apply {
                    id = obj["_id"].asLong
                    this.name = raceName
                    this.competitors = competitors as List<NascarDriver>
                    this.startTime = startTime
                    this.driverStatistics = driverStatistics as Map<NascarDriver, List<NascarDriverStatistics>>
                    this.status = status
                    raceScores = score
                    this.winner = winnerObj as? NascarDriver
                    this.time = raceTime.value
                    this.type = raceType
                })
            }
            FormulaOne -> {
                // Laps and laps completed are optional; each becomes a named integer statistic
                // only when its object is present.
                val laps = obj.optJsonObject("laps")?.let {
                    FishnetFormulaOneRaceStatistics(it.optString("name"), IntStatisticsValue(it.optInt("value")))
                }
                val lapsCompleted = obj.optJsonObject("laps_completed")?.let {
                    FishnetFormulaOneRaceStatistics(it.optString("name"), IntStatisticsValue(it.optInt("value")))
                }
                // Weather is built only when a "weather" object exists, and each of its four
                // values is null when the sub-object it is read from is absent.
                val weather = obj.optJsonObject("weather")?.let{ weatherObj ->
                    val rainIntensity = weatherObj.optJsonObject("air_temperature")?.optInt("value")
                    val airTempValue = weatherObj.optJsonObject("track_temperature")?.optInt("value")
                    val trackTempValue = weatherObj.optJsonObject("humidity")?.optInt("value")
                    val humidityValue = weatherObj.optJsonObject("weather")?.optString("value")
                    RaceWeatherInfo(rainIntensity, airTempValue, trackTempValue, humidityValue)
                }
                // Unlike Rally and Nascar, the Formula One score is always built. Its winner is
                // null when none is given or when the winner is not a FormulaOneDriver.
                val score = FishnetFormulaOneRaceScore(winnerObj as? FormulaOneDriver, *(scores as List<Pair<FormulaOneDriver, RacePosition>>).toTypedArray())
                // Because it is lazy, this single event race is built only when the fallback below
                // reads it, which happens when there is no children array.
                val event = lazy(MotorsportRaceParserCreateRacesEventClosure2(obj, raceName, weather, competitors, startTime, driverStatistics, status, score, winnerObj, raceTime, contestParent, laps, lapsCompleted, raceType))

                // Each child object becomes a separate session race. Inside this lambda, the
                // shadowed obj, driverStatistics, competitors, scores, winnerObj and status all
                // refer to the child.
                val list = obj.optJsonObjArray("children")?.map { obj ->
                    val driverStatistics = mutableMapOf<FormulaOneDriver, List<MotorsportDriverStatistics>>()
                    // A child competitor is looked up in driverMap by its "_id" read as a Long and
                    // is mapped afresh only when no match is found. Its statistics are always
                    // parsed again from the child object, so positions and points belong to that
                    // session.
                    val competitors = obj.optJsonObjArray("competitors")?.mapNotNull { competitorObj ->
                        val competitorId = competitorObj["_id"].asLong
                        ((driverMap[competitorId] as? FormulaOneDriver) ?: MotorsportCompetitorParser.mapToDriver<FormulaOneDriver>(competitorObj, sportType))?.also { driver ->
                            val statistics = MotorSportStatisticsParser.parseDriverStatistics(competitorObj, sportType) as? List<MotorsportDriverStatistics>
                            if (statistics != null) {
                                driverStatistics[driver] = statistics
                            }
                        }
                    }
                    // Uses the same position and points rule as the parent scores; a child without
                    // a competitors array gives null here.
                    val scores = competitors?.mapNotNull { formula1Driver ->
                        driverStatistics[formula1Driver]?.let { statisticsList ->
                            val points = statisticsList.firstOrNull { it.isPoints() }?.statisticsValue?.value as? Int
                            val position = statisticsList.firstOrNull { it.isPosition() }?.statisticsValue?.value as? Int
                            position?.let {
                                Pair(formula1Driver, RacePosition(it, points))
                            }
                        }
                    }
                    val winnerObj = obj.optJsonObject("winner")?.let {
                        MotorsportCompetitorParser.mapToDriver<MotorsportDriver>(it, sportType)
                    }
                    // Child scores and the child winner come only from the child object, never
                    // from the parent's standings.
                    val score = FishnetFormulaOneRaceScore(winnerObj as? FormulaOneDriver, *(scores as List<Pair<FormulaOneDriver, RacePosition>>).toTypedArray())

                    val status = createStatus(obj, sportType) as? FishnetMotorsportStatus

                    val childStartTime = obj.optJsonObject("_dt")?.let { dtObj ->
                        CalendarParser.mapToCalendar(dtObj)
                    }

                    // The session time is computed lazily from the child start time, the shared
                    // drivers, the weather, the parent start time and the stage, then read in
                    // apply below.
                    val raceTime = lazy(MotorsportRaceParserCreateRacesInlinedMapLambda1(childStartTime, driverMap, sportType, timeProvider, weather, startTime, contestParent, raceType))

                    FishnetFormulaOneRace().apply {
                        // Children read their id optionally, so a child without "_id" gets -1,
                        // whereas the parent id above is mandatory.
                        id = obj.optLong("_id", -1)
                        name = obj.optString("name")
                        this.weatherInfo = weather
                        this.competitors = competitors
                        // A session without its own start time inherits the event's one
                        this.startTime = childStartTime ?: startTime
                        this.driverStatistics = driverStatistics as Map<FormulaOneDriver, List<FormulaOneDriverStatistics>>
                        this.status = status
                        raceScores = score
                        this.winner = winnerObj as? FormulaOneDriver
                        time = raceTime.value
                        // The circuit comes from the parent stage only when that stage is a
                        // FormulaOneRaceStage; otherwise it is null.
                        circuit = (contestParent as? FormulaOneRaceStage)?.circuit
                        type = raceType
                    }
                }
                // The fallback applies only when optJsonObjArray returns null; a non-null empty
                // result would map to an empty list rather than to the event.
                list ?: listOf(event.value)
            }
            is MotorbikesSport -> {
                val laps = obj.optJsonObject("laps")?.let {
                    FishnetMotorbikesRaceStatistics(it.optString("name"), IntStatisticsValue(it.optInt("value")))
                }
                val lapsCompleted = obj.optJsonObject("laps_completed")?.let {
                    FishnetMotorbikesRaceStatistics(it.optString("name"), IntStatisticsValue(it.optInt("value")))
                }
                val weather = obj.optJsonObject("weather")?.let{ weatherObj ->
                    val rainIntensity = weatherObj.optJsonObject("air_temperature")?.optInt("value")
                    val airTempValue = weatherObj.optJsonObject("track_temperature")?.optInt("value")
                    val trackTempValue = weatherObj.optJsonObject("humidity")?.optInt("value")
                    val humidityValue = weatherObj.optJsonObject("weather")?.optString("value")
                    RaceWeatherInfo(rainIntensity, airTempValue, trackTempValue, humidityValue)
                }
                // Mirrors the Formula One branch with motorbike types: the score is always built,
                // laps and weather are optional, and children become separate sessions.
                val score = FishnetMotorbikesRaceScore(winnerObj as? MotorbikesDriver, *(scores as List<Pair<MotorbikesDriver, RacePosition>>).toTypedArray())
                val event = lazy(MotorsportRaceParserCreateRacesEventClosure4(obj, raceName, weather, competitors, startTime, driverStatistics, status, score, winnerObj, raceTime, contestParent, laps, lapsCompleted))

                val list = obj.optJsonObjArray("children")?.map { obj ->
                    val driverStatistics = mutableMapOf<MotorbikesDriver, List<MotorsportDriverStatistics>>()
                    val competitors = obj.optJsonObjArray("competitors")?.mapNotNull { competitorObj ->
                        val competitorId = competitorObj["_id"].asLong
                        ((driverMap[competitorId] as? MotorbikesDriver) ?: MotorsportCompetitorParser.mapToDriver<MotorbikesDriver>(competitorObj, sportType))?.also { driver ->
                            val statistics = MotorSportStatisticsParser.parseDriverStatistics(competitorObj, sportType) as? List<MotorsportDriverStatistics>
                            if (statistics != null) {
                                driverStatistics[driver] = statistics
                            }
                        }
                    }
                    val scores = competitors?.mapNotNull { driver ->
                        driverStatistics[driver]?.let { statisticsList ->
                            val points = statisticsList.firstOrNull { it.isPoints() }?.statisticsValue?.value as? Int
                            val position = statisticsList.firstOrNull { it.isPosition() }?.statisticsValue?.value as? Int
                            position?.let {
                                Pair(driver, RacePosition(it, points))
                            }
                        }
                    }
                    val winnerObj = obj.optJsonObject("winner")?.let {
                        MotorsportCompetitorParser.mapToDriver<MotorsportDriver>(it, sportType)
                    }
                    // The is check does what the safe cast does in the Formula One branch: a
                    // winner of another driver type becomes null.
                    val score = FishnetMotorbikesRaceScore(if (winnerObj is MotorbikesDriver) winnerObj else null, *(scores as List<Pair<MotorbikesDriver, RacePosition>>).toTypedArray())

                    val status = createStatus(obj, sportType) as? FishnetMotorsportStatus

                    val childStartTime = obj.optJsonObject("_dt")?.let { dtObj ->
                        CalendarParser.mapToCalendar(dtObj)
                    }

                    // The same time computation as for Formula One sessions, but without the race
                    // type argument.
                    val raceTime = lazy(MotorsportRaceParserCreateRacesInlinedMapLambda2(childStartTime, driverMap, sportType, timeProvider, weather, startTime, contestParent))

                    FishnetMotorbikesRace().apply {
                        id = obj.optLong("_id", -1)
                        name = obj.optString("name")
                        this.weatherInfo = weather
                        this.competitors = competitors
                        this.startTime = childStartTime ?: startTime
                        this.driverStatistics = driverStatistics as Map<MotorbikesDriver, List<MotorbikesDriverStatistics>>
                        this.status = status
                        raceScores = score
                        this.winner = if (winnerObj is MotorbikesDriver) winnerObj else null
                        time = raceTime.value
                        // The circuit is taken from the parent only when it is a
                        // MotorbikesRaceStage.
                        circuit = (contestParent as? MotorbikesRaceStage)?.circuit
                    }
                }
                // As in the Formula One branch, the single event race is used only when no
                // children array was read.
                list ?: listOf(event.value)
            }
            else -> emptyList()
        }

        // The race type comes from the parent object, so in the returned pair it applies to every
        // child session as well.
        return Pair(raceType, race)
    }
}
