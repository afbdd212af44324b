/*
 * Builds sport-specific team models from Fishnet team JSON and reuses them through an optional
 * cross-request cache. mapToTeam works out a cache key from "uid", or from "_id" for unique and
 * national teams. It then asks the CrossRequestModelResolver for a cached team, or calls parseTeam
 * directly when there is no key or no resolver. parseTeam picks the concrete FishnetTeam subclass
 * by comparing the sport singleton, and tennis teams get their players from the "children" array
 * or from the team JSON itself. Afterwards the common fields (id, name, abbreviation, country,
 * virtual flag) are set on any FishnetTeam result.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetAmericanFootballTeam
import ag.sportradar.sdk.fishnet.model.FishnetAussieRulesTeam
import ag.sportradar.sdk.fishnet.model.FishnetBadmintonTeam
import ag.sportradar.sdk.fishnet.model.FishnetBandyTeam
import ag.sportradar.sdk.fishnet.model.FishnetBaseballTeam
import ag.sportradar.sdk.fishnet.model.FishnetBasketballTeam
import ag.sportradar.sdk.fishnet.model.FishnetBeachVolleyTeam
import ag.sportradar.sdk.fishnet.model.FishnetCounterStrikeTeam
import ag.sportradar.sdk.fishnet.model.FishnetDartsTeam
import ag.sportradar.sdk.fishnet.model.FishnetDotaTeam
import ag.sportradar.sdk.fishnet.model.FishnetFieldHockeyTeam
import ag.sportradar.sdk.fishnet.model.FishnetFloorballTeam
import ag.sportradar.sdk.fishnet.model.FishnetFutsalTeam
import ag.sportradar.sdk.fishnet.model.FishnetHandballTeam
import ag.sportradar.sdk.fishnet.model.FishnetIceHockeyTeam
import ag.sportradar.sdk.fishnet.model.FishnetLeagueOfLegendsTeam
import ag.sportradar.sdk.fishnet.model.FishnetPesapalloTeam
import ag.sportradar.sdk.fishnet.model.FishnetRugbyTeam
import ag.sportradar.sdk.fishnet.model.FishnetSnookerTeam
import ag.sportradar.sdk.fishnet.model.FishnetSoccerTeam
import ag.sportradar.sdk.fishnet.model.FishnetSpeedwayTeam
import ag.sportradar.sdk.fishnet.model.FishnetSquashTeam
import ag.sportradar.sdk.fishnet.model.FishnetTableTennisTeam
import ag.sportradar.sdk.fishnet.model.FishnetTeam
import ag.sportradar.sdk.fishnet.model.FishnetTennisDoublesTeam
import ag.sportradar.sdk.fishnet.model.FishnetTennisSinglesTeam
import ag.sportradar.sdk.fishnet.model.FishnetTennisTeamPlayer
import ag.sportradar.sdk.fishnet.model.FishnetVolleyballTeam
import ag.sportradar.sdk.fishnet.model.FishnetWaterPoloTeam
import ag.sportradar.sdk.fishnet.request.asBoolean
import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.asLong
import ag.sportradar.sdk.fishnet.request.getString
import ag.sportradar.sdk.fishnet.request.optBool
import ag.sportradar.sdk.fishnet.request.optInt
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
import ag.sportradar.sdk.sports.model.tennis.TennisPlayer
import ag.sportradar.sdk.sports.model.volleyball.Volleyball
import ag.sportradar.sdk.sports.model.waterpolo.WaterPolo

import com.google.gson.JsonObject

/**
 * Parses competitors and teams into model objects.
 */
object TeamParser {
    /**
     * Creates a team model object from JSON data with caching support.
     *
     * @param obj JSON object containing team data
     * @param sport Sport context
     * @param environment Loadable environment for nested loading
     * @param modelResolver Cross-request cache for model reuse
     * @param config Fishnet configuration
     * @return Team model instance
     */
    internal fun <T : Team<*>> mapToTeam(
        obj: JsonObject,
        sport: Sport<*, *, *, *, *>,
        environment: LoadableEnvironment,
        modelResolver: CrossRequestModelResolver?,
        config: FishnetConfiguration
    ): T {
        // The lazily held value is the lambda itself, not a parsed team, so every invocation of
        // initializer() runs parseTeam again on the same JSON; it is passed unevaluated to
        // getOrPutTeam.
        val initializer by lazy {
            {
                parseTeam<FishnetTeam<*>>(obj, sport, environment, modelResolver, config)
            }
        }
        // An absent "_doc" makes docType differ from both unique-team types, so such JSON can only
        // be keyed by a positive "uid".
        val docType = obj.optString("_doc")
        // A positive "uid" wins as the cache key. Otherwise "_id" is used only for unique and
        // national teams. Example: uid 0, _doc "uniqueteam", _id 42 gives key 42; the same JSON
        // with _doc "team" gives null and skips the cache.
        val uid = obj["uid"]?.asLong()?.takeIf { it > 0 } ?: obj.optLong("_id")
            .takeIf { docType == "uniqueteam" || docType == "nationalteam" }

        // Without a key the team is always parsed fresh and never stored, so two calls for the
        // same JSON yield distinct objects.
        return if (uid != null) {
            // If there is no resolver, or the resolver returns null, the JSON is parsed directly
            // instead.
            modelResolver?.getOrPutTeam(uid, initializer) as? T ?: initializer() as T
        } else initializer() as T
    }

    /**
     * Parse a team JSON into a model object.
     */
    private fun <T : Team<*>> parseTeam(
        obj: JsonObject,
        sport: Sport<*, *, *, *, *>,
        environment: LoadableEnvironment,
        modelResolver: CrossRequestModelResolver?,
        config: FishnetConfiguration
    ): T {
        // "_id" is required: a missing key makes obj["_id"] null and this line throws instead of
        // returning a team.
        val id = obj["_id"].asLong
        val uid = obj["uid"]?.asLong
        val doc = obj["_doc"]?.asString

        // Either signal alone marks the team virtual: a "teamtypeid" equal to IS_VIRTUAL_TYPE, or
        // a true "virtual" flag.
        val isVirtual = obj.optInt("teamtypeid") == IS_VIRTUAL_TYPE ||
            obj.optBool("virtual")
        // Worked cases for finalUid. uid 0 on a nationalteam with _id 7 gives 7. uid 0 on another
        // doc type stays 0, not -1. uid 15 is kept whatever the doc type.
        val isUniqueTeam = doc == "uniqueteam" || doc == "nationalteam"
        // Unique and national teams without a positive uid fall back to their own _id, matching the
        // cache key chosen in mapToTeam. Any other team without a uid ends up with id -1.
        val finalUid = if ((uid == null || uid <= 0) && isUniqueTeam) id else uid
        // For unique and national teams with no uid at all the JSON may carry a separate
        // "tennisteamid", defaulting to _id. In every other case the plain _id is used.
        val tennisTeamId = if (uid == null && isUniqueTeam) {
            // Reached only when "uid" is absent. A unique team with uid 0 takes the else branch,
            // so its tennisTeamId is always _id even if "tennisteamid" is present.
            obj.optLong("tennisteamid", id)
        } else {
            id
        }

        val name = obj.optString("name")
        val abbr = obj.getString("abbr")
        // A missing "iscountry" key counts as false.
        val isCountry = obj["iscountry"]?.asBoolean() ?: false

        val cc = obj.optJsonObject("cc")
        // The represented country is optional and stays null when the JSON has no "cc" object.
        val representedCountry =
            if (cc != null) {
                CountryParser.mapToCountry(cc)
            } else {
                null
            }
        // The sport is matched against the sport singletons. Only the listed sports are supported,
        // and every sport except tennis gets an empty subclass instance whose common fields are
        // filled in after the when.
        val team: Team<*> =
            when (sport) {
                // Each non-tennis branch only passes config, resolver and environment; nothing
                // sport-specific is read from the JSON here.
                Soccer ->
                    FishnetSoccerTeam(
                        config,
                        modelResolver,
                        environment
                    )
                Basketball ->
                    FishnetBasketballTeam(
                        config,
                        modelResolver,
                        environment
                    )
                Handball ->
                    FishnetHandballTeam(
                        config,
                        modelResolver,
                        environment
                    )
                IceHockey ->
                    FishnetIceHockeyTeam(
                        config,
                        modelResolver,
                        environment
                    )
                FieldHockey ->
                    FishnetFieldHockeyTeam(
                        config,
                        modelResolver,
                        environment
                    )
                Pesapallo ->
                    FishnetPesapalloTeam(
                        config,
                        modelResolver,
                        environment
                    )
                Volleyball ->
                    FishnetVolleyballTeam(
                        config,
                        modelResolver,
                        environment
                    )
                Rugby ->
                    FishnetRugbyTeam(
                        config,
                        modelResolver,
                        environment
                    )
                AmericanFootball ->
                    FishnetAmericanFootballTeam(
                        config,
                        modelResolver,
                        environment
                    )
                CounterStrike ->
                    FishnetCounterStrikeTeam(
                        config,
                        modelResolver,
                        environment
                    )
                Dota ->
                    FishnetDotaTeam(
                        config,
                        modelResolver,
                        environment
                    )
                LeagueOfLegends ->
                    FishnetLeagueOfLegendsTeam(
                        config,
                        modelResolver,
                        environment
                    )
                Darts ->
                    FishnetDartsTeam(
                        config,
                        modelResolver,
                        environment
                    )
                Baseball ->
                    FishnetBaseballTeam(
                        config,
                        modelResolver,
                        environment
                    )
                Badminton ->
                    FishnetBadmintonTeam(
                        config,
                        modelResolver,
                        environment
                    )
                Floorball ->
                    FishnetFloorballTeam(
                        config,
                        modelResolver,
                        environment
                    )
                Snooker ->
                    FishnetSnookerTeam(
                        config,
                        modelResolver,
                        environment
                    )
                Futsal ->
                    FishnetFutsalTeam(
                        config,
                        modelResolver,
                        environment
                    )
                BeachVolley ->
                    FishnetBeachVolleyTeam(
                        config,
                        modelResolver,
                        environment
                    )
                Bandy ->
                    FishnetBandyTeam(
                        config,
                        modelResolver,
                        environment
                    )
                AussieRules ->
                    FishnetAussieRulesTeam(
                        config,
                        modelResolver,
                        environment
                    )
                WaterPolo ->
                    FishnetWaterPoloTeam(
                        config,
                        modelResolver,
                        environment
                    )
                Squash ->
                    FishnetSquashTeam(
                        config,
                        modelResolver,
                        environment
                    )
                Speedway ->
                    FishnetSpeedwayTeam(
                        config,
                        modelResolver,
                        environment
                    )
                TableTennis ->
                    FishnetTableTennisTeam(
                        config,
                        modelResolver,
                        environment
                    )
                // Tennis teams are singles or doubles depending on how many player entries
                // "children" holds. The team JSON itself is used as the player when "children" is
                // absent.
                Tennis -> {
                    // A present but empty "children" array still takes this branch and yields a
                    // singles team with a null player.
                    val children = obj["children"]?.asJsonArray
                    if (children != null) {
                        // The list keeps one slot per child. Entries that are not objects, or that
                        // lack "_id", are replaced by a dummy team player, and that slot becomes
                        // null if the dummy is not a FishnetTennisTeamPlayer.
                        val players: List<FishnetTennisTeamPlayer?> =
                            children.map { ele ->
                                ele?.asJsonObject()?.let { teamPlayerData ->
                                    teamPlayerData["_id"]?.let { pid ->
                                        val id = pid.asLong
                                        // The player's own "_id" is passed explicitly, so each
                                        // child is parsed under its own id rather than the team's.
                                        PlayerParser.mapToTeamPlayer<TeamPlayer<*>>(
                                            teamPlayerData,
                                            sport,
                                            environment,
                                            modelResolver,
                                            config,
                                            id
                                        ) as FishnetTennisTeamPlayer?
                                    }
                                } ?: PlayerParser.createDummyTeamPlayer(sport, environment, config) as? FishnetTennisTeamPlayer
                            }
                        // Two or more entries make a doubles team, and only indices 0 and 1 are
                        // ever assigned. A third child is parsed but not stored on the team.
                        if (players.size > 1) {
                            FishnetTennisDoublesTeam(config, modelResolver, environment).apply {
                                // Order the players as they appear in the medium name
                                val playerNames = obj.optString("mediumname").split("/").map { it.trim() }
                                // Only the first child is used to decide the order; its surname
                                // and initials are compared with the last segment of "mediumname".
                                val p = players.get(0)
                                val surname = p?.surname
                                // Example: name "Kay, Ann Bo" with surname "Kay" becomes " Ann Bo"
                                // once "Kay" and the comma are removed, then "Ann Bo" after the
                                // trim. Stripping everything except capitals, hyphens and spaces
                                // leaves "A B", so the matcher is "Kay A B".
                                val initials =
                                    p?.name?.trim()
                                        ?.replace("(${surname}|,)".toRegex(), "")
                                        ?.trim()
                                        ?.replace("""[^A-Z\- ]*""".toRegex(), "") ?: ""
                                val matcher = "$surname $initials"
                                // If the first child matches the last name in "mediumname" (for
                                // example "Lee C / Kay A B"), the children are swapped so player1
                                // follows the medium-name order. An empty or non-matching medium
                                // name keeps the JSON order.
                                if (playerNames.last().contains(matcher)) {
                                    player1 = players.get(1)
                                    player2 = players.get(0)
                                } else {
                                    player1 = players.get(0)
                                    player2 = players.get(1)
                                }
                                // Set on both doubles and singles teams, using the value derived
                                // from "uid", "_doc" and "tennisteamid" above.
                                this.tennisTeamId = tennisTeamId
                            }
                        } else {
                            // One child, or an empty array, lands here. getOrNull leaves the
                            // player null when there are no children.
                            FishnetTennisSinglesTeam(config, modelResolver, environment).apply {
                                this.player = players.getOrNull(0)
                                this.tennisTeamId = tennisTeamId
                            }
                        }
                    } else {
                        // With no "children" the whole team object is parsed as the single player,
                        // under the team's own _id.
                        val player =
                            PlayerParser.mapToTeamPlayer<TeamPlayer<*>>(
                                obj,
                                sport,
                                environment,
                                modelResolver,
                                config,
                                id
                            ) as TennisPlayer?
                        FishnetTennisSinglesTeam(config, modelResolver, environment).apply {
                            this.player = player
                            this.tennisTeamId = tennisTeamId
                        }
                    }
                }
                else -> {
                    // Any sport not listed above fails at parse time with NotImplementedError, and
                    // no team is returned.
                    throw NotImplementedError("Unsupported sport: /")
                }
            }

        (team as? FishnetTeam<*>)?.apply {
            // The model id is the uid-derived value, not the raw "_id"; -1 marks a team whose
            // "uid" was absent and which is not a unique or national team.
            this.id = finalUid ?: -1L
            this.name = name
            this.sport = sport
            this.abbr = abbr
            this.representsCountry = isCountry
            this.representedCountry = representedCountry
            this.isVirtual = isVirtual
        }
        // The cast to T is unchecked because of erasure; a caller expecting the wrong subclass
        // only fails later, when it uses the result as that type.
        return team as T
    }

    /**
     * A "teamtypeid" equal to this value marks the team virtual, alongside the boolean "virtual"
     * field.
     */
    private const val IS_VIRTUAL_TYPE = 3
}
