/*
 * Turns Gson JSON objects from the fishnet feed into per-sport tournament, tournament-stage and
 * category models. A `when` on the sport object picks the concrete model class, and shared fields
 * are then copied from keys such as "_id", "_rcid", "_utid" and "currentseason". The public entry
 * points may hand creation to an optional CrossRequestModelResolver through its getOrPut calls,
 * passing closures that do the parsing when needed, and parse directly when no resolver is given.
 * They then link the results by their parent fields, so that a stage points to its tournament and
 * a tournament points to its category.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Category
import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.StageTypeEnum
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.model.FishnetAmericanFootballTournament
import ag.sportradar.sdk.fishnet.model.FishnetAmericanFootballTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetAussieRulesTournament
import ag.sportradar.sdk.fishnet.model.FishnetAussieRulesTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetBadmintonTournament
import ag.sportradar.sdk.fishnet.model.FishnetBadmintonTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetBandyTournament
import ag.sportradar.sdk.fishnet.model.FishnetBandyTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetBaseballTournament
import ag.sportradar.sdk.fishnet.model.FishnetBaseballTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetBasketballTournament
import ag.sportradar.sdk.fishnet.model.FishnetBasketballTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetBeachVolleyTournament
import ag.sportradar.sdk.fishnet.model.FishnetBeachVolleyTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetCategory
import ag.sportradar.sdk.fishnet.model.FishnetCounterStrikeTournament
import ag.sportradar.sdk.fishnet.model.FishnetCounterStrikeTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetDartsTournament
import ag.sportradar.sdk.fishnet.model.FishnetDartsTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetDotaTournament
import ag.sportradar.sdk.fishnet.model.FishnetDotaTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetFieldHockeyTournament
import ag.sportradar.sdk.fishnet.model.FishnetFieldHockeyTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetFloorballTournament
import ag.sportradar.sdk.fishnet.model.FishnetFloorballTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetFutsalTournament
import ag.sportradar.sdk.fishnet.model.FishnetFutsalTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetHandballTournament
import ag.sportradar.sdk.fishnet.model.FishnetHandballTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetIceHockeyTournament
import ag.sportradar.sdk.fishnet.model.FishnetIceHockeyTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetLeagueOfLegendsTournament
import ag.sportradar.sdk.fishnet.model.FishnetLeagueOfLegendsTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetPesapalloTournament
import ag.sportradar.sdk.fishnet.model.FishnetPesapalloTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetRugbyTournament
import ag.sportradar.sdk.fishnet.model.FishnetRugbyTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetSnookerTournament
import ag.sportradar.sdk.fishnet.model.FishnetSnookerTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetSoccerTournament
import ag.sportradar.sdk.fishnet.model.FishnetSoccerTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetSpeedwayTournament
import ag.sportradar.sdk.fishnet.model.FishnetSpeedwayTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetSquashTournament
import ag.sportradar.sdk.fishnet.model.FishnetSquashTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetStageType
import ag.sportradar.sdk.fishnet.model.FishnetTableTennisTournament
import ag.sportradar.sdk.fishnet.model.FishnetTableTennisTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetTeamTournamentBase
import ag.sportradar.sdk.fishnet.model.FishnetTennisTournament
import ag.sportradar.sdk.fishnet.model.FishnetTennisTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetTournament
import ag.sportradar.sdk.fishnet.model.FishnetTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetVolleyballTournament
import ag.sportradar.sdk.fishnet.model.FishnetVolleyballTournamentStage
import ag.sportradar.sdk.fishnet.model.FishnetWaterPoloTournament
import ag.sportradar.sdk.fishnet.model.FishnetWaterPoloTournamentStage
import ag.sportradar.sdk.fishnet.request.asInt
import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.asString
import ag.sportradar.sdk.fishnet.request.getString
import ag.sportradar.sdk.fishnet.request.optBool
import ag.sportradar.sdk.fishnet.request.optInt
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
import ag.sportradar.sdk.sports.model.tennis.TennisTournamentStageType
import ag.sportradar.sdk.sports.model.volleyball.Volleyball
import ag.sportradar.sdk.sports.model.waterpolo.WaterPolo

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Holds no per-call state; the only members kept between calls are the lazy dummySport and the
 * shared tennis date formatter.
 */
object CompetitionParser {
    /**
     * Builds a bare tournament from the JSON alone, without any resolver lookup, so each call
     * returns a new instance.
     */
    internal fun mapToTournament(
        obj: JsonObject,
        sport: Sport<*, *, *, *, *>,
        parent: Competition?,
        environment: LoadableEnvironment
    ): FishnetTournament {
        // "_id" and "_rcid" are required: if either key is absent, the chained access fails with a
        // NullPointerException before any model is created.
        val id = obj["_id"].asLong
        val categoryId = obj["_rcid"].asLong
        // Only the season id is optional here; when it is missing it becomes -1 further down.
        val activeSeasonId = obj["currentseason"]?.asLong

        val name = obj["name"].asString

        // Each branch matches one sport object, so branch order does not matter; a sport with no
        // branch throws NotImplementedError. Supporting a new sport needs a branch here and in
        // instantiateTournamentStage.
        val tournament = when (sport) {
            Tennis -> FishnetTennisTournament(environment)
            Rugby -> FishnetRugbyTournament(environment)
            AmericanFootball -> FishnetAmericanFootballTournament(environment)
            TableTennis -> FishnetTableTennisTournament(environment)
            Soccer -> FishnetSoccerTournament(environment)
            Volleyball -> FishnetVolleyballTournament(environment)
            Basketball -> FishnetBasketballTournament(environment)
            Handball -> FishnetHandballTournament(environment)
            IceHockey -> FishnetIceHockeyTournament(environment)
            FieldHockey -> FishnetFieldHockeyTournament(environment)
            Pesapallo -> FishnetPesapalloTournament(environment)
            CounterStrike -> FishnetCounterStrikeTournament(environment)
            Dota -> FishnetDotaTournament(environment)
            LeagueOfLegends -> FishnetLeagueOfLegendsTournament(environment)
            Darts -> FishnetDartsTournament(environment)
            Baseball -> FishnetBaseballTournament(environment)
            Badminton -> FishnetBadmintonTournament(environment)
            Floorball -> FishnetFloorballTournament(environment)
            Snooker -> FishnetSnookerTournament(environment)
            Futsal -> FishnetFutsalTournament(environment)
            BeachVolley -> FishnetBeachVolleyTournament(environment)
            Bandy -> FishnetBandyTournament(environment)
            AussieRules -> FishnetAussieRulesTournament(environment)
            WaterPolo -> FishnetWaterPoloTournament(environment)
            Squash -> FishnetSquashTournament(environment)
            Speedway -> FishnetSpeedwayTournament(environment)
            else -> {
                val message = "${sport.name} with ID: ${sport.id}"
                throw NotImplementedError("Unsupported sport: $message")
            }
        }

        // Fields are filled only for FishnetTeamTournamentBase instances; a tournament class that
        // does not extend it is returned with none of these values set.
        if (tournament is FishnetTeamTournamentBase) {
            tournament.id = id
            tournament.name = name
            tournament.sport = sport
            // -1 stands in the model for "no current season", so callers never see null here.
            tournament.activeSeasonId = activeSeasonId ?: -1
            tournament.realCategoryId = categoryId
            // "_utid" is read through the lenient optLong helper, unlike the required "_id" and
            // "_rcid" above.
            tournament.uniqueTournamentId = obj.optLong("_utid")

            // A null parent leaves the field at the model's own default rather than clearing it.
            if (parent != null) {
                tournament.parent = parent
            }

            // This must run after the parent is assigned. The country is taken only when the
            // parent is a Category; for any other parent, or none, it becomes null.
            tournament.country = (tournament.parent as? Category)?.country
        }

        return tournament
    }

    /**
     * A missing element, JsonNull, an object or an array gives null. A string "12,34" gives [12,
     * 34], and "12" or the number 12 gives [12]. A piece that is not a number throws
     * NumberFormatException.
     */
    private fun parseCupRosters(el: JsonElement?) =
        when {
            el == null || !el.isJsonPrimitive -> null
            el.asString.contains(",") -> el.asString.split(",").map(String::toLong)
            else -> listOf(el.asLong)
        }

    /**
     * Only season type ids 16, 21 and 26 produce a stage type; any other id, or null, gives null
     * whatever the name. For example, (21, null) gives FishnetStageType("", GroupPhase), because a
     * missing name becomes an empty string.
     */
    private fun parseStageType(seasonTypeId: Int?, seasonTypeName: String?): FishnetStageType? {
        val ste =
            when (seasonTypeId) {
                16 -> StageTypeEnum.Qualification
                21 -> StageTypeEnum.GroupPhase
                26 -> StageTypeEnum.FinalPhase
                else -> null
            }
        return ste?.let { FishnetStageType(seasonTypeName.orEmpty(), it) }
    }

    /**
     * Covers the same sports as mapToTournament, and the else branch throws the same way, so the
     * two lists must stay in step.
     */
    private fun instantiateTournamentStage(sport: Sport<*, *, *, *, *>): FishnetTournamentStage =
        when (sport) {
            Soccer -> FishnetSoccerTournamentStage()
            Volleyball -> FishnetVolleyballTournamentStage()
            Rugby -> FishnetRugbyTournamentStage()
            AmericanFootball -> FishnetAmericanFootballTournamentStage()
            Basketball -> FishnetBasketballTournamentStage()
            Handball -> FishnetHandballTournamentStage()
            IceHockey -> FishnetIceHockeyTournamentStage()
            FieldHockey -> FishnetFieldHockeyTournamentStage()
            CounterStrike -> FishnetCounterStrikeTournamentStage()
            Dota -> FishnetDotaTournamentStage()
            LeagueOfLegends -> FishnetLeagueOfLegendsTournamentStage()
            Pesapallo -> FishnetPesapalloTournamentStage()
            Darts -> FishnetDartsTournamentStage()
            Baseball -> FishnetBaseballTournamentStage()
            Badminton -> FishnetBadmintonTournamentStage()
            TableTennis -> FishnetTableTennisTournamentStage()
            Tennis -> FishnetTennisTournamentStage()
            Floorball -> FishnetFloorballTournamentStage()
            Snooker -> FishnetSnookerTournamentStage()
            Futsal -> FishnetFutsalTournamentStage()
            BeachVolley -> FishnetBeachVolleyTournamentStage()
            Bandy -> FishnetBandyTournamentStage()
            AussieRules -> FishnetAussieRulesTournamentStage()
            WaterPolo -> FishnetWaterPoloTournamentStage()
            Squash -> FishnetSquashTournamentStage()
            Speedway -> FishnetSpeedwayTournamentStage()
            else -> {
                val message = "Sport ${sport.name} with ${sport.id} is not supported"
                throw NotImplementedError("Unsupported sport: $message")
            }
        }

    /**
     * Built by CompetitionParserDummySportClosure2 on first access and reused afterwards.
     */
    val dummySport: Sport<*, *, *, *, *> by lazy(CompetitionParserDummySportClosure2)
    /**
     * One formatter for year-month-day strings, shared by every tennis stage parsed in any call.
     */
    private val tennisInfoDateFormat = ConcurrentDateFormatAccess("yyyy-MM-dd")

    /**
     * Reads every common field before creating the stage object, so malformed common input fails
     * before the sport check does. Tennis stages also get ground and tennisinfo details.
     */
    internal fun mapToStage(obj: JsonObject, sport: Sport<*, *, *, *, *>, parent: Competition?): FishnetTournamentStage {
        val id = obj.optLong("_id")
        val uTid = obj.optLong("_utid")
        val name = obj.optString("name")
        val cupRosterIds = parseCupRosters(obj["cuprosterid"])
        // Stays null when "seasontype" is absent, which makes parseStageType return null.
        val seasonTypeId = obj["seasontype"]?.asInt()
        val seasonTypeName = obj.getString("seasontypename")
        val currentSeason = obj.optLong("currentseason")
        val currentRound = obj.optInt("currentround")
        val outdated = obj.optBool("outdated")
        // An empty group name is turned into null, so groupName is either null or non-empty.
        val groupName = obj["groupname"]?.asString()?.takeIf { it.isNotEmpty() }
        val hasCupRounds = obj.optBool("roundbyround")

        val stageType = parseStageType(seasonTypeId, seasonTypeName)
        // Throws NotImplementedError for an unsupported sport, before any stage field is set.
        val tournamentStage = instantiateTournamentStage(sport)

        if (tournamentStage is FishnetTennisTournamentStage) {
            val ground = obj["ground"]?.asJsonObject()
            val groundMain = ground?.getString("main").orEmpty()
            // A missing "ground" object or "mainid" sends -1 to TennisGroundParser.getType.
            val groundMainId = ground?.get("mainid")?.asLong ?: -1L

            tournamentStage.ground = TennisGroundParser.getType(groundMainId)
            tournamentStage.groundMain = groundMain

            // The whole block is skipped when "tennisinfo" is absent, which leaves those tennis
            // fields at their defaults.
            obj["tennisinfo"]?.asJsonObject()?.let {
                val prize = it.getAsJsonObject("prize")
                tournamentStage.city = it.getString("city").orEmpty()
                tournamentStage.country = it["cc"]?.asJsonObject()?.let { cc -> CountryParser.mapToCountry(cc) }
                tournamentStage.gender = PlayerParser.toGender(it.getString("_gender"))
                // The match ignores case, so "Singles" and "SINGLES" both give Singles; any other
                // value, or a missing key, gives null.
                tournamentStage.type = when (it.getString("_type")?.lowercase()) {
                    "singles" -> TennisTournamentStageType.Singles
                    "doubles" -> TennisTournamentStageType.Doubles
                    "mixed" -> TennisTournamentStageType.Mixed
                    else -> null
                }
                tournamentStage.typeName = it.getString("type").orEmpty()
                // "sets" is read without a null check, so tennisinfo must carry it for the parse
                // to succeed.
                tournamentStage.sets = it["sets"].asInt
                // Start and end dates use the shared formatter; a missing key leaves the date null
                // instead of failing.
                tournamentStage.startDate = it.getString("start")?.let { start ->
                    CalendarParser.mapToCalendar(start, tennisInfoDateFormat)
                }
                tournamentStage.endDate = it.getString("end")?.let { end ->
                    CalendarParser.mapToCalendar(end, tennisInfoDateFormat)
                }
                // Null when the key is absent, so "not stated" can be told apart from false.
                tournamentStage.qualification = it["qualification"]?.asBoolean
                tournamentStage.prizeAmount = prize.getString("amount").orEmpty()
                tournamentStage.prizeCurrency = prize.getString("currency").orEmpty()
            }

            // The raw season type number is kept on tennis stages alongside the mapped stageType
            // above.
            tournamentStage.seasonType = obj.optInt("seasontype")
        }

        // Common fields are set after the tennis-specific ones, on every stage returned.
        if (tournamentStage is FishnetTournamentStage) {
            tournamentStage.id = id
            tournamentStage.name = name
            tournamentStage.sport = sport
            tournamentStage.stageType = stageType
            tournamentStage.uniqueTournamentId = uTid
            tournamentStage.cupRosterIds = cupRosterIds.orEmpty()
            tournamentStage.activeSeasonId = currentSeason
            tournamentStage.currentRound = currentRound
            // True only when at least one cup roster id was parsed; a missing or unparseable
            // "cuprosterid" gives false.
            tournamentStage.isCurrentRoundCupRound = cupRosterIds?.isNotEmpty() == true
            tournamentStage.isOutdated = outdated
            tournamentStage.groupName = groupName
            tournamentStage.hasCupRounds = hasCupRounds

            // As in mapToTournament, a null parent does not clear the stage's existing parent.
            if (parent != null) {
                tournamentStage.parent = parent
            }
        }

        return tournamentStage
    }

    /**
     * Returns null when "_id" is missing. Otherwise the initializer runs directly when
     * forceParseOnly is true, when there is no resolver, or when the resolver returns null. For
     * example, forceParseOnly = true makes takeUnless yield null, so initializer() parses a new
     * category even if a resolver is present.
     */
    fun mapToCategory(
        obj: JsonObject,
        sportType: Sport<*, *, *, *, *>,
        modelResolver: CrossRequestModelResolver?,
        forceParseOnly: Boolean = false
    ): FishnetCategory? = obj["_id"]?.asLong?.let { categoryId ->
        val initializer = CompetitionParserMapToCategoryInitializerClosure(obj, categoryId, sportType)
        // The resolver shares categories across requests; parse directly when forced or without a resolver
        modelResolver?.takeUnless { forceParseOnly }?.getOrPutCategory(categoryId, sportType, initializer)
            ?: initializer()
    }

    /**
     * Resolves the category and the tournament first, links them, then parses the stage and
     * attaches it to that tournament.
     */
    fun mapToStage(
        obj: JsonObject,
        sport: Sport<*, *, *, *, *>,
        parent: FishnetTournament?,
        parentCategory: FishnetCategory?,
        modelResolver: CrossRequestModelResolver?
    ): FishnetTournamentStage {
        val realCategoryId = obj.optLong("_rcid")
        val uTid = obj.optLong("_utid")
        // The category is chosen in this order: the parent tournament's own parent if it is a
        // Category, then parentCategory, then a resolver lookup by "_rcid". It is null only when
        // all three fail.
        val category = (parent?.parent as? Category ?: parentCategory) ?: modelResolver?.getOrPutCategory(
            realCategoryId,
            sport,
            CompetitionParserMapToStageCategoryClosure
        )
        // A given parent tournament is used as is; without one, the resolver is asked by "_utid".
        // With neither, the tournament stays null.
        val tournament: FishnetTournament? = parent ?: modelResolver?.getOrPutUniqueTournament(
            uTid,
            realCategoryId,
            sport,
            CompetitionParserMapToStageTournamentClosure(parent)
        )
        // Overwrites the tournament's parent only when both sides are known, so a missing category
        // never clears an existing link.
        if (tournament != null && category != null) {
            tournament.parent = category
        }
        // Setting the parent after the closure runs means the stage always ends up pointing to the
        // tournament chosen here, even when that is null.
        return CompetitionParserMapToStageStageParseInitializerClosure(obj, sport, tournament)().also { stage ->
            stage.parent = tournament
        }
    }

    /**
     * Like mapToStage, this resolves the category first and then lets the resolver share the
     * tournament by "_id" and "_rcid", parsing directly when there is no resolver or it returns
     * null.
     */
    fun mapToTournament(
        obj: JsonObject,
        sport: Sport<*, *, *, *, *>,
        parent: FishnetCategory?,
        modelResolver: CrossRequestModelResolver?,
        environment: LoadableEnvironment
    ): FishnetTournament {
        // Both keys are required here too; a missing one fails before the resolver is consulted.
        val id = obj["_id"].asLong
        val categoryId = obj["_rcid"].asLong
        // A supplied parent is used as is; otherwise the resolver is asked for the category by
        // "_rcid". Without a resolver the category is null.
        val category = parent ?: modelResolver?.getOrPutCategory(
            categoryId,
            sport,
            CompetitionParserMapToTournamentCategoryClosure(parent)
        )
        val tournamentParseInitializer =
            CompetitionParserMapToTournamentTournamentParseInitializerClosure(obj, sport, category, environment)
        val tournament: FishnetTournament =
            modelResolver?.getOrPutUniqueTournament(id, categoryId, sport, tournamentParseInitializer)
                ?: tournamentParseInitializer()
        // Assigned on every call, even when category is null, so a tournament returned by the
        // resolver gets its parent replaced by the category resolved in this call.
        tournament.parent = category
        return tournament
    }
}
