/*
 * Builds a typed match model from a single Fishnet match JSON object. The companion's parseToMatch
 * reads the sport id, resolves the sport and hands the object to the parser for that sport, which
 * runs create. create parses both teams, gets an empty match from the subclass through
 * instantiateMatch, and fills it in a fixed order: coverage, ids, start time, round, the
 * subclass's extra data, status, running time, score, and the remaining scalar fields. Subclasses
 * supply the match instance, the status and coverage objects, and may add sport-specific fields or
 * replace score parsing.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.CupRoundType
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.MatchWeather
import ag.sportradar.sdk.core.model.teammodels.PitchCondition
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.mapping.MatchStatusMapper
import ag.sportradar.sdk.fishnet.model.FishnetCountingContestTime
import ag.sportradar.sdk.fishnet.model.FishnetDetailsCoverage
import ag.sportradar.sdk.fishnet.model.FishnetMatchImpl
import ag.sportradar.sdk.fishnet.model.FishnetStagedMatchImpl
import ag.sportradar.sdk.fishnet.model.FishnetTableRound
import ag.sportradar.sdk.fishnet.model.FishnetTeam
import ag.sportradar.sdk.fishnet.request.asInt
import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.asLong
import ag.sportradar.sdk.fishnet.request.asObjMap
import ag.sportradar.sdk.fishnet.request.asString
import ag.sportradar.sdk.fishnet.request.getString
import ag.sportradar.sdk.fishnet.request.optBool
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.fishnet.request.optLong
import ag.sportradar.sdk.fishnet.request.optString
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootball
import ag.sportradar.sdk.sports.model.aussierules.AussieRules
import ag.sportradar.sdk.sports.model.badminton.Badminton
import ag.sportradar.sdk.sports.model.bandy.Bandy
import ag.sportradar.sdk.sports.model.baseball.Baseball
import ag.sportradar.sdk.sports.model.basketball.Basketball
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolley
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrike
import ag.sportradar.sdk.sports.model.darts.Darts
import ag.sportradar.sdk.sports.model.dota.Dota
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockey
import ag.sportradar.sdk.sports.model.floorball.Floorball
import ag.sportradar.sdk.sports.model.futsal.Futsal
import ag.sportradar.sdk.sports.model.handball.Handball
import ag.sportradar.sdk.sports.model.icehockey.IceHockey
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegends
import ag.sportradar.sdk.sports.model.pesapallo.Pesapallo
import ag.sportradar.sdk.sports.model.rugby.Rugby
import ag.sportradar.sdk.sports.model.snooker.Snooker
import ag.sportradar.sdk.sports.model.soccer.Soccer
import ag.sportradar.sdk.sports.model.speedway.Speedway
import ag.sportradar.sdk.sports.model.squash.Squash
import ag.sportradar.sdk.sports.model.tabletennis.TableTennis
import ag.sportradar.sdk.sports.model.tennis.Tennis
import ag.sportradar.sdk.sports.model.volleyball.Volleyball
import ag.sportradar.sdk.sports.model.waterpolo.WaterPolo
import com.google.gson.JsonObject
import java.util.Calendar
import kotlin.math.max

/**
 * Loads matches from Fishnet responses
 * @param <T> team class
 * @param <C> match class
 * @param <COV> match details coverage class
 * @param <CS> match status class
 * @param <SCORE> team score class
 */
abstract class MatchParser<T : Team<*>, COV : DetailsCoverage, CS : MatchStatus, SCORE : TeamIntScoreWithPeriods<T, *>,
    C : Match<T, *, COV, CS, SCORE>> {

    /**
     * Returns null when the status object or its "_id" is missing, so create can fall back to
     * deriving a status; a missing name alone becomes "n/a".
     */
    private fun parseMatchStatus(obj: JsonObject): CS? {
        val statusObj = obj["status"].asJsonObject()
        val id = statusObj?.get("_id")?.asLong
        val name = statusObj?.getString("name") ?: "n/a"
        return id?.let {
            createMatchStatus(MatchStatusMapper.mapFromId(it), it, name)
        }
    }

    /**
     * Builds the contest clock from "timeinfo" and the already parsed status; the start and end
     * instants go into Calendars, and the remaining counters go to updateFeedTime.
     */
    private fun parseMatchTime(
        obj: JsonObject,
        sport: Sport<*, *, *, *, *>,
        startTime: Calendar?,
        status: CS?,
        timeProvider: AccurateTimeProvider
    ) =
        FishnetCountingContestTime(timeProvider, sport).apply {
            val timeInfo = obj.optJsonObject("timeinfo")
            // Feed instants are in seconds and are multiplied by 1000 into millis, e.g. started
            // 1500 becomes 1500000; without "started" the scheduled start time is used instead.
            val startTimeUnix = timeInfo?.get("started")?.asLong()?.times(1000) ?: startTime?.timeInMillis
            if (startTimeUnix != null) {
                // The new Calendar takes the scheduled start's time zone when there is one,
                // otherwise the default zone; the same rule applies to the end time below.
                this.startedTime = (startTime?.timeZone?.let { tz -> Calendar.getInstance(tz) } ?: Calendar.getInstance()).apply {
                    timeInMillis = startTimeUnix
                }
            }
            // Unlike the start, the end time has no fallback, so endedTime stays unset until the
            // feed sends "ended".
            val endTime = timeInfo?.get("ended")?.asLong()?.times(1000)
            if (endTime != null) {
                this.endedTime = (startTime?.timeZone?.let { tz -> Calendar.getInstance(tz) } ?: Calendar.getInstance()).apply {
                    timeInMillis = endTime
                }
            }
            val contestTimeSeconds = timeInfo?.get("played")?.asInt()
            val contestTimeRemaining = timeInfo?.get("remaining")?.asInt()
            // Counts as not running when "timeinfo" or its "running" flag is missing.
            val running = timeInfo?.optBool("running") ?: false
            // "ptime" arrives as a string of seconds; a non-numeric value yields a null period
            // start rather than an error.
            val date = obj["ptime"]?.asString()?.toLongOrNull()?.times(1000)
            // Can be null for a live match whose feed carries no status id, since create derives
            // no fallback status in that case.
            this.contestStatus = status
            updateFeedTime(
                played = contestTimeSeconds,
                remaining = contestTimeRemaining,
                periodStart = date,
                running = running
            )
        }

    /**
     * Codes 1 to 3 map to Good, Medium and Bad; any other code or a missing field gives null.
     */
    private fun parsePitchCondition(obj: JsonObject): PitchCondition? {
        val prop = obj["pitchcondition"]?.asInt()
        return when (prop) {
            1 -> PitchCondition.Good
            2 -> PitchCondition.Medium
            3 -> PitchCondition.Bad
            else -> null
        }
    }

    private fun parseTeam(
        obj: JsonObject,
        sport: Sport<*, *, *, *, *>,
        environment: LoadableEnvironment,
        modelResolver: CrossRequestModelResolver?,
        config: FishnetConfiguration
    ): T = TeamParser.mapToTeam(obj, sport, environment, modelResolver, config)

    /**
     * Reads "teams.home" and "teams.away"; home is always returned first and so becomes the first
     * contester.
     */
    private fun parseTeams(
        obj: JsonObject,
        sport: Sport<*, *, *, *, *>,
        environment: LoadableEnvironment,
        modelResolver: CrossRequestModelResolver?,
        config: FishnetConfiguration
    ): Pair<T, T> {
        val teams = obj.getAsJsonObject("teams")
        val home = teams.getAsJsonObject("home")
        val away = teams.getAsJsonObject("away")
        // The sport is written only onto FishnetTeam instances; other Team types are returned as
        // mapped.
        val team1 = parseTeam(home, sport, environment, modelResolver, config).apply {
            (this as? FishnetTeam<*>)?.sport = sport
        }
        val team2 = parseTeam(away, sport, environment, modelResolver, config).apply {
            (this as? FishnetTeam<*>)?.sport = sport
        }
        return Pair(team1, team2)
    }

    /**
     * Codes 1 to 5 map to Good, Medium, Bad, Indoor and Extreme; anything else or a missing field
     * gives null.
     */
    private fun parseWeather(obj: JsonObject): MatchWeather? {
        val weather = obj["weather"]?.asInt()
        return when (weather) {
            1 -> MatchWeather.Good
            2 -> MatchWeather.Medium
            3 -> MatchWeather.Bad
            4 -> MatchWeather.Indoor
            5 -> MatchWeather.Extreme
            else -> null
        }
    }

    /**
     * Must return an empty match whose runtime type is C, because create casts its result to C
     * without a check.
     */
    protected abstract fun instantiateMatch(
        environment: LoadableEnvironment,
        timeProvider: AccurateTimeProvider
    ): FishnetMatchImpl<T, *, COV, CS, SCORE>

    /**
     * Fills every common match field from obj; later steps read fields set by earlier ones, so the
     * order of assignments matters.
     */
    fun create(
        obj: JsonObject,
        sport: Sport<*, *, *, *, *>,
        modelResolver: CrossRequestModelResolver?,
        timeProvider: AccurateTimeProvider,
        environment: LoadableEnvironment,
        config: FishnetConfiguration
    ): C {
        val (team1, team2) = parseTeams(obj, sport, environment, modelResolver, config)
        val match = instantiateMatch(environment, timeProvider)
        // parseCoverage is called even when "coverage" is absent and must still return a coverage
        // object for a null argument.
        val coverageObj = obj.optJsonObject("coverage")
        match.detailsCoverage = parseCoverage(coverageObj)
        // The hasVenue write casts detailsCoverage to FishnetDetailsCoverage, so parseCoverage has
        // to return that type whenever a coverage object is present.
        coverageObj?.apply {
            // "liveRankingTable" wins over "livetable", and only positive ids are stored, so 0
            // leaves liveTableId unset.
            val liveTable = this["liveRankingTable"] ?: this["livetable"]
            (liveTable?.asLong())?.let {
                if (it > 0) {
                    match.liveTableId = it
                }
            }
            (match.detailsCoverage as FishnetDetailsCoverage).hasVenue = optBool("venue")
        }
        match.seasonId = obj.optLong("_seasonid")
        match.sport = sport
        // "_id" and "_tid" are read with no default, unlike the season and unique tournament ids,
        // which are optional and use -1 for a missing unique tournament.
        match.id = obj["_id"].asLong
        match.tournamentId = obj["_tid"].asLong
        match.uniqueTournamentId = obj.optLong("_utid", -1L)
        match.contesters = listOf(team1, team2)
        // "_dt" is preferred over "time"; if neither exists startTime stays null and the status
        // fallback cannot report NOT_STARTED.
        val startTimeJsonObj = obj.optJsonObject("_dt") ?: obj.optJsonObject("time")
        match.startTime = startTimeJsonObj?.let { CalendarParser.mapToCalendar(it) }
        match.hotnessFactor = obj["hf"]?.asInt()
        // Only the exact string "live" marks the match live; any other value or a missing field
        // gives false.
        match.live = obj.getString("matchstatus") == "live"
        // The "_doc" of "roundname" picks the round kind; unknown kinds give a null round.
        match.round = obj.optJsonObject("roundname")?.let {
            when (it.getString("_doc")) {
                "tableround" -> {
                    // Table rounds take their number from the top-level "round", e.g. 12 gives
                    // roundName "12"; when "round" is missing both the round and roundName stay
                    // unset.
                    val roundNumber = obj["round"]?.asInt()
                    roundNumber?.let {
                        match.roundName = roundNumber.toString()
                        FishnetTableRound(it)
                    }
                }
                "cupround" -> {
                    // Cup rounds keep their feed name and raw id even when the id has no
                    // CupRoundType below, e.g. id 5 stores roundId 5 with a null round.
                    match.roundName = it.getString("name")
                    val roundId = it["_id"]?.asInt()
                    match.roundId = roundId
                    when (roundId) {
                        1 -> CupRoundType.Final
                        2 -> CupRoundType.Semifinals
                        3 -> CupRoundType.QuarterFinals
                        4 -> CupRoundType.R16
                        6 -> CupRoundType.R64
                        7 -> CupRoundType.Round1
                        8 -> CupRoundType.Round2
                        14 -> CupRoundType.QualificationRound1
                        15 -> CupRoundType.QualificationRound2
                        16 -> CupRoundType.QualificationRound3
                        17 -> CupRoundType.QualificationRound7
                        20 -> CupRoundType.Bronze
                        25 -> CupRoundType.R32
                        36 -> CupRoundType.Round7
                        44 -> CupRoundType.QualificationRound
                        else -> null
                    }
                }
                else -> null
            }
        }
        // Runs after ids, teams, start time and round are set but before status, time and score,
        // so overrides cannot rely on those three.
        parseAdditionalMatchData(obj, match)
        // A status is derived only when the feed has no status id and the match is not live; a
        // live match without one keeps a null status.
        match.status = parseMatchStatus(obj) ?: if (match.live != true) {
            val (status, statusName) = when {
                // "postponed" is checked before "canceled", so a match flagged with both is
                // reported as postponed.
                obj.optBool("postponed") -> MatchStatusType.POSTPONED to "Postponed"
                obj.optBool("canceled") -> MatchStatusType.CANCELLED to "Cancelled"
                else -> {
                    val periods = obj.optJsonObject("periods")?.asObjMap()
                    when {
                        // A start time at or after the current accurate time means not started,
                        // checked before periods, so a future match with period data still reads
                        // NOT_STARTED.
                        match.startTime != null && match.startTime!!.time >= timeProvider.accurateTime -> {
                            MatchStatusType.NOT_STARTED to "Not started"
                        }
                        // "ap" is checked before "ot", so a match holding both reports
                        // AFTER_PENALTIES; a past match with no periods is simply ENDED.
                        periods != null && periods.isNotEmpty() -> when {
                            periods.containsKey("ap") -> MatchStatusType.AFTER_PENALTIES to "AP"
                            periods.containsKey("ot") -> MatchStatusType.AFTER_EXTRA_TIME to "AET"
                            else -> MatchStatusType.ENDED to "Ended"
                        }
                        else -> MatchStatusType.ENDED to "Ended"
                    }
                }
            }
            // The numeric status id comes from the chosen type through MatchStatusMapper rather
            // than from the feed.
            createMatchStatus(status, MatchStatusMapper.mapToId(status), statusName)
        } else {
            null
        }
        // Must come after the status and start time are set because the clock reads both.
        match.time = parseMatchTime(obj, sport, match.startTime, match.status, timeProvider)
        match.score = parseMatchScore(obj, team1, team2)
        // The start date counts as final unless "tobeannounced" is true.
        match.isStartDateFinal = !obj.optBool("tobeannounced")
        (match as? FishnetStagedMatchImpl<*, *, *, *, *, *, *>)?.distanceBetweenTeams = obj["distance"]?.asInt()
        match.weather = parseWeather(obj)
        // The string form of "nextmatchid" is tried first; a missing or non-numeric string falls
        // back to reading the field as a number.
        match.nextMatchId = obj.optString("nextmatchid")?.toLongOrNull() ?: obj.optLong("nextmatchid")
        match.pitchCondition = parsePitchCondition(obj)
        val p = obj["p"]?.asInt()
        // "p" is 1-based and becomes a 0-based index clamped at zero: p 3 gives 2, p 0 gives 0,
        // and a missing p gives 0.
        match.currentPeriodIdx = p?.minus(1)?.let { max(0, it) } ?: 0
        return match as C
    }

    /**
     * Runs after the round is set and before status parsing; the default adds nothing.
     */
    protected open fun parseAdditionalMatchData(obj: JsonObject, match: FishnetMatchImpl<T, *, COV, CS, SCORE>) {}

    /**
     * Returns null when ScoreParser's result is not a SCORE instance.
     */
    protected open fun parseMatchScore(obj: JsonObject, team1: T, team2: T): SCORE? =
        ScoreParser.mapToTeamScore(obj, team1, team2) as? SCORE

    /**
     * Called both with feed status ids and with derived statuses whose id comes from
     * MatchStatusMapper.
     */
    protected abstract fun createMatchStatus(matchStatus: MatchStatusType, matchStatusId: Long, matchStatusName: String): CS

    protected abstract fun parseCoverage(obj: JsonObject?): COV

    companion object {
        @Suppress("ComplexMethod")
        internal fun parseToMatch(
            obj: JsonObject,
            timeProvider: AccurateTimeProvider,
            modelResolver: CrossRequestModelResolver?,
            environment: LoadableEnvironment,
            config: FishnetConfiguration
        ): Contest<*, *, *, *>? {
            // "_sid" is required; a "_rcid" of -1 or a missing one means no country.
            val sportId = obj["_sid"].asLong
            val countryId = obj.optLong("_rcid", -1L).takeIf { id -> id != -1L }
            // A sport already known to the resolver is reused; otherwise one is built from the
            // sport and country ids.
            val sport = modelResolver?.getSportById(sportId) ?: FishnetSportParser.create(sportId, null, countryId)
            // Sports without a parser here make parseToMatch return null instead of throwing.
            val parser = when (sport) {
                Tennis -> TennisParser
                TableTennis -> TableTennisParser
                Volleyball -> VolleyballParser
                Soccer -> SoccerParser
                Futsal -> FutsalParser
                Rugby -> RugbyParser
                AmericanFootball -> AmericanFootballParser
                Basketball -> BasketballParser
                Handball -> HandballParser
                IceHockey -> IceHockeyParser
                FieldHockey -> FieldHockeyParser
                Pesapallo -> PesapalloParser
                Darts -> DartsParser
                BeachVolley -> BeachVolleyParser
                Baseball -> BaseballParser
                Badminton -> BadmintonParser
                Floorball -> FloorballParser
                Snooker -> SnookerParser
                Bandy -> BandyParser
                AussieRules -> AussieRulesParser
                WaterPolo -> WaterPoloParser
                Squash -> SquashParser
                Speedway -> SpeedwayParser
                CounterStrike -> CounterStrikeParser
                Dota -> DotaParser
                LeagueOfLegends -> LeagueOfLegendsParser
                else -> null
            } ?: return null
            return parser.create(obj, sport, modelResolver, timeProvider, environment, config)
        }
    }
}
