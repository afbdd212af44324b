/*
 * Builds sport-specific season models, either from values the caller already holds or from a
 * season JSON object. Both public functions go through instantiateSeason, which picks the concrete
 * Fishnet season class for the given sport singleton and binds it to the environment. They then
 * fill id, sport, name, start and end dates and the active flag inside apply. Any sport not in the
 * when list makes both paths throw NotImplementedError before any field is set. The object keeps
 * no state between calls, so each call yields a new season.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.TeamSeason
import ag.sportradar.sdk.fishnet.model.FishnetAmericanFootballSeason
import ag.sportradar.sdk.fishnet.model.FishnetAussieRulesSeason
import ag.sportradar.sdk.fishnet.model.FishnetBadmintonSeason
import ag.sportradar.sdk.fishnet.model.FishnetBandySeason
import ag.sportradar.sdk.fishnet.model.FishnetBaseballSeason
import ag.sportradar.sdk.fishnet.model.FishnetBasketballSeason
import ag.sportradar.sdk.fishnet.model.FishnetBeachVolleySeason
import ag.sportradar.sdk.fishnet.model.FishnetCounterStrikeSeason
import ag.sportradar.sdk.fishnet.model.FishnetDartsSeason
import ag.sportradar.sdk.fishnet.model.FishnetDotaSeason
import ag.sportradar.sdk.fishnet.model.FishnetFieldHockeySeason
import ag.sportradar.sdk.fishnet.model.FishnetFloorballSeason
import ag.sportradar.sdk.fishnet.model.FishnetFutsalSeason
import ag.sportradar.sdk.fishnet.model.FishnetHandballSeason
import ag.sportradar.sdk.fishnet.model.FishnetIceHockeySeason
import ag.sportradar.sdk.fishnet.model.FishnetLeagueOfLegendsSeason
import ag.sportradar.sdk.fishnet.model.FishnetPesapalloSeason
import ag.sportradar.sdk.fishnet.model.FishnetRugbySeason
import ag.sportradar.sdk.fishnet.model.FishnetSeason
import ag.sportradar.sdk.fishnet.model.FishnetSnookerSeason
import ag.sportradar.sdk.fishnet.model.FishnetSoccerSeason
import ag.sportradar.sdk.fishnet.model.FishnetSpeedwaySeason
import ag.sportradar.sdk.fishnet.model.FishnetSquashSeason
import ag.sportradar.sdk.fishnet.model.FishnetTableTennisSeason
import ag.sportradar.sdk.fishnet.model.FishnetTennisSeason
import ag.sportradar.sdk.fishnet.model.FishnetVolleyballSeason
import ag.sportradar.sdk.fishnet.model.FishnetWaterPoloSeason
import ag.sportradar.sdk.fishnet.request.optBool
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

import kotlin.NotImplementedError

object SeasonParser {

    /**
     * Compares the sport argument against each sport singleton by equality, so only those exact
     * objects match. A new sport needs its own branch here, or it falls to the else branch and
     * throws. Each branch constructs a fresh season that knows only the environment, and leaves
     * every other field for the caller to set.
     */
    private fun instantiateSeason(
        sport: Sport<*, *, *, *, *>,
        environment: LoadableEnvironment
    ): FishnetSeason<*, *> {
        return when (sport) {
            Soccer -> FishnetSoccerSeason(environment)
            Volleyball -> FishnetVolleyballSeason(environment)
            Rugby -> FishnetRugbySeason(environment)
            AmericanFootball -> FishnetAmericanFootballSeason(environment)
            Tennis -> FishnetTennisSeason(environment)
            TableTennis -> FishnetTableTennisSeason(environment)
            Handball -> FishnetHandballSeason(environment)
            IceHockey -> FishnetIceHockeySeason(environment)
            FieldHockey -> FishnetFieldHockeySeason(environment)
            Basketball -> FishnetBasketballSeason(environment)
            Pesapallo -> FishnetPesapalloSeason(environment)
            CounterStrike -> FishnetCounterStrikeSeason(environment)
            Dota -> FishnetDotaSeason(environment)
            LeagueOfLegends -> FishnetLeagueOfLegendsSeason(environment)
            Darts -> FishnetDartsSeason(environment)
            Baseball -> FishnetBaseballSeason(environment)
            Badminton -> FishnetBadmintonSeason(environment)
            Floorball -> FishnetFloorballSeason(environment)
            Snooker -> FishnetSnookerSeason(environment)
            Futsal -> FishnetFutsalSeason(environment)
            BeachVolley -> FishnetBeachVolleySeason(environment)
            Bandy -> FishnetBandySeason(environment)
            AussieRules -> FishnetAussieRulesSeason(environment)
            WaterPolo -> FishnetWaterPoloSeason(environment)
            Squash -> FishnetSquashSeason(environment)
            Speedway -> FishnetSpeedwaySeason(environment)
            else -> throw NotImplementedError("Unsupported sport: /")
        }
    }

    /**
     * Builds a season from values the caller has already parsed. startDate and endDate may be null
     * and are stored unchanged, and active is copied to isActive. The result is typed as
     * TeamSeason, so callers see only that interface.
     */
    fun createSeason(
        id: Long,
        sport: Sport<*, *, *, *, *>,
        name: String,
        startDate: Calendar?,
        endDate: Calendar?,
        active: Boolean,
        environment: LoadableEnvironment
    ): TeamSeason<*, *> {
        return instantiateSeason(sport, environment).apply {
            // The this. prefixes are required because each parameter has the same name as a season
            // property. Inside apply a bare name resolves to the parameter, which cannot be
            // assigned.
            this.id = id
            this.sport = sport
            this.name = name
            this.startDate = startDate
            this.endDate = endDate
            this.isActive = active
        }
    }

    /**
     * Reads the season from the keys _id, name, start, end and current. _id and name are read
     * directly with asLong and asString, so a missing key ends in an exception instead of a
     * default value. start and end are passed to CalendarParser as JSON objects. For example,
     * {"_id": 42, "name": "Spring", ...} with Soccer gives a FishnetSoccerSeason with id 42 and
     * name Spring.
     */
    fun mapToSeason(obj: JsonObject, sport: Sport<*, *, *, *, *>, environment: LoadableEnvironment): TeamSeason<*, *> {

        return instantiateSeason(sport, environment).apply {
            id = obj["_id"].asLong
            name = obj["name"].asString
            startDate = CalendarParser.mapToCalendar(obj.getAsJsonObject("start"))
            endDate = CalendarParser.mapToCalendar(obj.getAsJsonObject("end"))
            // Only sport needs this. here, because the sport parameter shadows the property. id,
            // name and the dates have no parameter of the same name, so bare names set the
            // season's own properties.
            this.sport = sport
            isActive = obj.optBool("current")
        }
    }

}
