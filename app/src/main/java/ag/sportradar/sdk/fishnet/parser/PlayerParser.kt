/*
 * Turns feed JSON objects into player, manager, official and referee models and keeps no state of
 * its own. A team player is built in two steps: a sport-specific subclass is created empty, then
 * shared fields are filled in, and runtime type checks add extras for positional, soccer, tennis
 * and esports players. The two mapToTeamPlayer variants run that parsing through a
 * CrossRequestModelResolver. One passes a lazily created initializer to getOrPutPlayer; the other
 * always parses first and hands the result to mergeOrPutPlayer. The manager, official and referee
 * mappers read the same name, nationality, birthdate and sex fields.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.teammodels.PlayerPosition

import ag.sportradar.sdk.core.model.teammodels.PlayerDetails

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.Gender
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetAmericanFootballPlayer
import ag.sportradar.sdk.fishnet.model.FishnetAussieRulesPlayer
import ag.sportradar.sdk.fishnet.model.FishnetBadmintonPlayer
import ag.sportradar.sdk.fishnet.model.FishnetBandyPlayer
import ag.sportradar.sdk.fishnet.model.FishnetBaseballPlayer
import ag.sportradar.sdk.fishnet.model.FishnetBasketballTeamPlayer
import ag.sportradar.sdk.fishnet.model.FishnetBeachVolleyPlayer
import ag.sportradar.sdk.fishnet.model.FishnetCounterStrikePlayer
import ag.sportradar.sdk.fishnet.model.FishnetCountry
import ag.sportradar.sdk.fishnet.model.FishnetDartsPlayer
import ag.sportradar.sdk.fishnet.model.FishnetDotaPlayer
import ag.sportradar.sdk.fishnet.model.FishnetESportsPlayer
import ag.sportradar.sdk.fishnet.model.FishnetFieldHockeyTeamPlayer
import ag.sportradar.sdk.fishnet.model.FishnetFloorballPlayer
import ag.sportradar.sdk.fishnet.model.FishnetFutsalPlayer
import ag.sportradar.sdk.fishnet.model.FishnetHandballTeamPlayer
import ag.sportradar.sdk.fishnet.model.FishnetIceHockeyTeamPlayer
import ag.sportradar.sdk.fishnet.model.FishnetLeagueOfLegendsPlayer
import ag.sportradar.sdk.fishnet.model.FishnetManager
import ag.sportradar.sdk.fishnet.model.FishnetOfficial
import ag.sportradar.sdk.fishnet.model.FishnetPesapalloTeamPlayer
import ag.sportradar.sdk.fishnet.model.FishnetPositionalTeamPlayer
import ag.sportradar.sdk.fishnet.model.FishnetReferee
import ag.sportradar.sdk.fishnet.model.FishnetRugbyPlayer
import ag.sportradar.sdk.fishnet.model.FishnetSnookerPlayer
import ag.sportradar.sdk.fishnet.model.FishnetSoccerTeamPlayer
import ag.sportradar.sdk.fishnet.model.FishnetSocialMediaUrls
import ag.sportradar.sdk.fishnet.model.FishnetSpeedwayDriver
import ag.sportradar.sdk.fishnet.model.FishnetSquashPlayer
import ag.sportradar.sdk.fishnet.model.FishnetTeamPlayer
import ag.sportradar.sdk.fishnet.model.FishnetTennisTeamPlayer
import ag.sportradar.sdk.fishnet.model.FishnetVolleyballPlayer
import ag.sportradar.sdk.fishnet.model.FishnetWaterPoloPlayer
import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.getString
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
import ag.sportradar.sdk.sports.model.soccer.PreferredFoot
import ag.sportradar.sdk.sports.model.soccer.Soccer
import ag.sportradar.sdk.sports.model.speedway.Speedway
import ag.sportradar.sdk.sports.model.squash.Squash
import ag.sportradar.sdk.sports.model.tennis.Tennis
import ag.sportradar.sdk.sports.model.volleyball.Volleyball
import ag.sportradar.sdk.sports.model.waterpolo.WaterPolo

import com.google.gson.JsonObject

object PlayerParser {
    /**
     * Matches the sport by equality against the sport objects and returns a new, empty instance
     * for the caller to fill. Any sport not listed, for example Cricket, falls back to a plain
     * FishnetTeamPlayer<PlayerDetails>, which gets no position, shirt number or sport-specific
     * fields below. Speedway is the one branch whose class is a driver rather than a player.
     */
    private fun instantiateTeamPlayer(
            sport: Sport<*, *, *, *, *>,
            environment: LoadableEnvironment,
            config: FishnetConfiguration
    ): FishnetTeamPlayer<*> = when (sport) {
        Soccer -> FishnetSoccerTeamPlayer(config, environment)
        Basketball -> FishnetBasketballTeamPlayer(config, environment)
        Handball -> FishnetHandballTeamPlayer(config, environment)
        IceHockey -> FishnetIceHockeyTeamPlayer(config, environment)
        FieldHockey -> FishnetFieldHockeyTeamPlayer(config, environment)
        Volleyball -> FishnetVolleyballPlayer(config, environment)
        Rugby -> FishnetRugbyPlayer(config, environment)
        AmericanFootball -> FishnetAmericanFootballPlayer(config, environment)
        Tennis -> FishnetTennisTeamPlayer(config, environment)
        Pesapallo -> FishnetPesapalloTeamPlayer(config, environment)
        CounterStrike -> FishnetCounterStrikePlayer(config, environment)
        LeagueOfLegends -> FishnetLeagueOfLegendsPlayer(config, environment)
        Dota -> FishnetDotaPlayer(config, environment)
        Darts -> FishnetDartsPlayer(config, environment)
        Baseball -> FishnetBaseballPlayer(config, environment)
        Badminton -> FishnetBadmintonPlayer(config, environment)
        Floorball -> FishnetFloorballPlayer(config, environment)
        Snooker -> FishnetSnookerPlayer(config, environment)
        Futsal -> FishnetFutsalPlayer(config, environment)
        BeachVolley -> FishnetBeachVolleyPlayer(config, environment)
        Bandy -> FishnetBandyPlayer(config, environment)
        AussieRules -> FishnetAussieRulesPlayer(config, environment)
        WaterPolo -> FishnetWaterPoloPlayer(config, environment)
        Squash -> FishnetSquashPlayer(config, environment)
        Speedway -> FishnetSpeedwayDriver(config, environment)
        else -> FishnetTeamPlayer<PlayerDetails>(config, environment)
    }

    /**
     * Uses the "nationality" object if present, otherwise "cc". If "nationality" exists but has no
     * "name", the result is null and "cc" is not tried. The country code prefers "as2" and falls
     * back to "a2".
     */
    private fun parseCountry(obj: JsonObject): Country? {
        return (obj.getAsJsonObject("nationality")
            ?: obj.getAsJsonObject("cc"))?.let { cc ->
                cc["name"]?.asString?.let { name ->
                    FishnetCountry(
                            id = cc.optLong("_id"),
                            continent = cc.getString("continent"),
                            name = name,
                            countryCodeStr = cc["as2"]?.asString ?: cc.getString("a2"),
                            countryAbbr = cc.getString("a3")
                    )
                }
            }
    }

    /**
     * Returns null when neither the id argument nor "_id" gives an id. The final cast to T is
     * unchecked because of erasure, so a wrong T fails where the caller uses the result, not here.
     */
    internal fun <T : TeamPlayer<*>> parseTeamPlayer(
        obj: JsonObject,
        sport: Sport<*, *, *, *, *>,
        environment: LoadableEnvironment,
        config: FishnetConfiguration,
        id: Long? = null
    ): T? {
        // An explicit id overrides the JSON "_id", so callers can parse objects that carry their
        // id elsewhere.
        val playerId = id
                ?: obj["_id"]?.asLong
        return playerId?.let {
            // Tries "uid", then "_uid", then the player id. The value is only used as the tennis
            // teamId.
            val uid = obj["uid"]?.asLong ?: obj["_uid"]?.asLong ?: playerId
            // A missing name becomes "n/a", while fullname and abbr are left as whatever the
            // optional readers return.
            val name = obj["name"]?.asString ?: "n/a"
            val fullName = obj.optString("fullname")
            val abbr = obj.getString("abbr")
            val country = parseCountry(obj)
            // The position is read here for every player but only stored below for positional
            // subclasses, after being combined with the sport and the primary position.
            val position = obj.getAsJsonObject("position")?.let(PositionParser::mapToFeedPosition)
            val primaryPosition = obj.optJsonObject("primaryposition")?.let(PositionParser::mapToFeedPrimaryPosition)
            // The Calendar is reduced to its Date via .time when assigned to birthDate.
            val birthDate = obj["birthdate"]?.asJsonObject()?.let(CalendarParser::mapToCalendar)
            val gender = toGender(obj.getString("sex"))
            // The shirt number arrives as a string: "10" gives 10, while "10a" or a missing field
            // gives null.
            val shirtNumber = obj.getString("shirtnumber")?.toIntOrNull()
            val nickname = obj.getString("nickname")
            val weight = obj["weight"]?.asInt
            val height = obj["height"]?.asInt
            val player = instantiateTeamPlayer(sport, environment, config).also { item ->
                item.id = playerId
                item.name = name
                item.sport = sport
                item.abbr = abbr
                item.gender = gender
                item.fullname = fullName
                item.nationality = country
                item.birthDate = birthDate?.time
                item.weight = weight
                item.height = height
                item.nickname = nickname

                // The generic arguments cannot be checked at runtime, so as? only tests the class.
                // Non-positional players skip this block and keep no position or shirt number.
                @Suppress("UNCHECKED_CAST")
                (item as? FishnetPositionalTeamPlayer<PlayerDetails, PlayerPosition>)?.let { positional ->
                    positional.position = position?.let { position -> PositionParser.mapToTeamPosition(position, sport, primaryPosition) }
                    positional.shirtNumber = shirtNumber
                }

                // The foot value is matched case-insensitively: "Left" gives Left, and "" or
                // "unknown" gives null.
                if (item is FishnetSoccerTeamPlayer) {
                    item.preferredFoot = obj.optString("_foot")
                        ?.lowercase()
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { foot ->
                            when (foot) {
                                "left" -> PreferredFoot.Left
                                "right" -> PreferredFoot.Right
                                "both" -> PreferredFoot.Both
                                else -> null
                            }
                        }
                }

                // Because uid falls back to the player id, a tennis entry without "uid" or "_uid"
                // gets its own id as teamId.
                if (item is FishnetTennisTeamPlayer) {
                    item.teamId = uid
                    item.surname = obj.getString("surname")
                }

                // The four social links are stored as read, and each one is independent of the
                // others.
                if (item is FishnetESportsPlayer) {
                    item.mediaUrls = FishnetSocialMediaUrls(
                        twitter = obj.getString("twitter"),
                        facebook = obj.getString("facebook"),
                        twitch = obj.getString("twitch"),
                        steam = obj.getString("steam")
                    )
                }
            }
            @Suppress("UNCHECKED_CAST")
            return@let player as T
        }
    }

    /**
     * Builds a placeholder of the sport's class with id -1, empty names and the sport set; no JSON
     * is read.
     */
    internal fun <T : TeamPlayer<*>> createDummyTeamPlayer(
            sport: Sport<*, *, *, *, *>,
            environment: LoadableEnvironment,
            config: FishnetConfiguration
    ): T? {
        return instantiateTeamPlayer(sport, environment, config)
                .also {
                    it.id = -1
                    it.name = ""
                    it.fullname = ""
                    it.sport = sport
                }
                .let {
                    @Suppress("UNCHECKED_CAST")
                    return@let it as? T
                }
    }

    /**
     * Fullname prefers "fullname" and falls back to "name". Nationality and gender follow the same
     * rules as for team players.
     */
    fun mapToManager(obj: JsonObject): FishnetManager {
        return FishnetManager().also {
            it.fullname = obj.getString("fullname") ?: obj.optString("name")
            it.nationality = parseCountry(obj)
            it.birthDate = obj["birthdate"]?.asJsonObject()?.let(CalendarParser::mapToCalendar)?.time
            it.gender = toGender(obj.getString("sex"))
        }
    }

    /**
     * Same fields as mapToManager plus the official type string.
     */
    fun mapToOfficial(obj: JsonObject): FishnetOfficial {
        return FishnetOfficial().also {
            it.fullname = obj.getString("fullname") ?: obj.optString("name")
            it.nationality = parseCountry(obj)
            it.birthDate = obj["birthdate"]?.asJsonObject()?.let(CalendarParser::mapToCalendar)?.time
            it.gender = toGender(obj.getString("sex"))
            it.officialType = obj.getString("officialtype")
        }
    }

    /**
     * Reads exactly the fields mapToManager reads, into a referee model.
     */
    fun mapToReferee(obj: JsonObject): FishnetReferee {
        return FishnetReferee().also {
            it.fullname = obj.getString("fullname") ?: obj.optString("name")
            it.nationality = parseCountry(obj)
            it.birthDate = obj["birthdate"]?.asJsonObject()?.let(CalendarParser::mapToCalendar)?.time
            it.gender = toGender(obj.getString("sex"))
        }
    }

    /**
     * Returns null without parsing when no id is available. Otherwise the resolver decides whether
     * the lazy initializer is used at all.
     */
    internal fun <T: TeamPlayer<*>> mapToTeamPlayer(
        obj: JsonObject,
        sport: Sport<*, *, *, *, *>,
        environment: LoadableEnvironment,
        modelResolver: CrossRequestModelResolver?,
        config: FishnetConfiguration,
        id: Long? = null
    ): T? {

        // lazily built factory that parses the player when the resolver has no cached instance
        val initializer by lazy(PlayerParserMapToTeamPlayerInitializerClosure2(obj, sport, environment, config, id))

        // This must use the same precedence as parseTeamPlayer, explicit id first and then "_id",
        // so the resolver key matches the parsed player's id.
        val playerId =  id
            ?: obj["_id"]?.asLong

        if (playerId == null) {
            return null
        }

        // With no resolver, or when the resolver's result does not pass the cast, the initializer
        // is invoked directly, so the player is still parsed, just not shared through the
        // resolver.
        @Suppress("UNCHECKED_CAST")
        return (modelResolver?.getOrPutPlayer(playerId, sport, initializer)
            as? T
            ?: initializer() as T)
    }

    /**
     * Unlike mapToTeamPlayer, this always does the full parse and then offers the fresh player to
     * the resolver for merging, even when an instance for that id may already exist.
     */
    internal fun <T: TeamPlayer<*>> mapToTeamPlayerForceCache(
        obj: JsonObject,
        sport: Sport<*, *, *, *, *>,
        environment: LoadableEnvironment,
        modelResolver: CrossRequestModelResolver?,
        config: FishnetConfiguration,
        id: Long? = null
    ): T? {

        // Parsing happens before the id check and uses the same id as the cache key: an explicit
        // id wins over "_id".
        val player = parseTeamPlayer<FishnetTeamPlayer<*>>(obj, sport, environment, config, id)

        // If this is null, parseTeamPlayer has already returned null for the same reason, so
        // nothing is sent to the resolver.
        val playerId = id
            ?: obj["_id"]?.asLong

        if (playerId == null) {
            return null
        }

        // With no resolver, the freshly parsed player is returned as is.
        @Suppress("UNCHECKED_CAST")
        return (modelResolver?.mergeOrPutPlayer(playerId, sport, player)
            as? T
            ?: player as T)
    }

    /**
     * Matching is case-insensitive: "M" or "Men" gives Male, "F" or "Women" gives Female, and null
     * or any other value such as "x" gives null.
     */
    fun toGender(gender: String?): Gender? {
        return when (gender?.lowercase()) {
            "m", "men" -> Gender.Male
            "f", "women" -> Gender.Female
            else -> null
        }
    }
}
