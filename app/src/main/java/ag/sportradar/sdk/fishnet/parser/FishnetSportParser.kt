/*
 * Turns Fishnet sport ids into concrete Sport instances. parse reads the id and name from a JSON
 * object, and ensureProperId re-resolves an existing Sport. Both then call create. create first
 * combines the sport id with an optional category-specific id through FishnetSportId.valueFor,
 * then switches on that result to pick the matching Sport class. The object holds no state, so
 * calls need no order and can be made from anywhere in the parser package.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballSport
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesSport
import ag.sportradar.sdk.sports.model.badminton.BadmintonSport
import ag.sportradar.sdk.sports.model.bandy.BandySport
import ag.sportradar.sdk.sports.model.baseball.BaseballSport
import ag.sportradar.sdk.sports.model.basketball.BasketballSport
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleySport
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeSport
import ag.sportradar.sdk.sports.model.cycling.CyclingSport
import ag.sportradar.sdk.sports.model.darts.DartsSport
import ag.sportradar.sdk.sports.model.dota.DotaSport
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeySport
import ag.sportradar.sdk.sports.model.floorball.FloorballSport
import ag.sportradar.sdk.sports.model.futsal.FutsalSport
import ag.sportradar.sdk.sports.model.handball.HandballSport
import ag.sportradar.sdk.sports.model.icehockey.IceHockeySport
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsSport
import ag.sportradar.sdk.sports.model.motorsport.Motorsport
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneSport
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.Moto2Sport
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.Moto3Sport
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotoGPSport
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesSport
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.SuperbikeSport
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarSport
import ag.sportradar.sdk.sports.model.motorsport.rally.RallySport
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloSport
import ag.sportradar.sdk.sports.model.rugby.RugbySport
import ag.sportradar.sdk.sports.model.snooker.SnookerSport
import ag.sportradar.sdk.sports.model.soccer.SoccerSport
import ag.sportradar.sdk.sports.model.speedway.SpeedwaySport
import ag.sportradar.sdk.sports.model.squash.SquashSport
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisSport
import ag.sportradar.sdk.sports.model.tennis.TennisSport
import ag.sportradar.sdk.sports.model.volleyball.VolleyballSport
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloSport

import com.google.gson.JsonObject

/**
 * Internal class, used to parse Sport JSON.</br>
 * After parsing a sport, the proper Sport implementation will be returned.
 */
internal object FishnetSportParser {
    /**
     * Returns a new Sport built from the raw sportId, even when categorySpecificId decided which
     * class is used. When name is null, each branch calls the class's one-argument constructor
     * instead of passing a name. Any id that maps to none of the listed entries falls through to
     * UnknownFishnetSport, which receives neither the id nor the name.
     */
    fun create(sportId: Long, name: String? = null, categorySpecificId: Long? = null): Sport<*, *, *, *, *> {
        // The switch below tests this resolved entry, not sportId itself. This lets a
        // category-specific id steer the choice of class while the constructor still gets the
        // original sportId.
        val idToUse = FishnetSportId.valueFor(sportId, categorySpecificId)

        // Each branch follows the same pattern: it builds the class matching the entry and passes
        // sportId, and also name when one is given. Adding a sport needs both a FishnetSportId
        // entry and a branch here; otherwise it ends in the else branch.
        return when (idToUse) {
            // For example, sportId 1 with name "Soccer" yields SoccerSport(1, "Soccer"), while the
            // same id with a null name yields SoccerSport(1).
            FishnetSportId.FishnetSoccer -> if (name != null) SoccerSport(sportId, name) else SoccerSport(sportId)
            FishnetSportId.FishnetVolleyball -> if (name != null) VolleyballSport(
                sportId,
                name
            ) else VolleyballSport(sportId)

            FishnetSportId.FishnetRugby -> if (name != null) RugbySport(sportId, name) else RugbySport(sportId)
            FishnetSportId.FishnetAmericanFootball -> if (name != null) AmericanFootballSport(
                sportId,
                name
            ) else AmericanFootballSport(sportId)

            FishnetSportId.FishnetBasketball -> if (name != null) BasketballSport(
                sportId,
                name
            ) else BasketballSport(sportId)

            FishnetSportId.FishnetIceHockey -> if (name != null) IceHockeySport(
                sportId,
                name
            ) else IceHockeySport(sportId)

            FishnetSportId.FishnetFieldHockey -> if (name != null) FieldHockeySport(
                sportId,
                name
            ) else FieldHockeySport(sportId)

            FishnetSportId.FishnetTennis -> if (name != null) TennisSport(sportId, name) else TennisSport(sportId)
            FishnetSportId.FishnetTableTennis -> if (name != null) TableTennisSport(
                sportId,
                name
            ) else TableTennisSport(sportId)

            FishnetSportId.FishnetHandball -> if (name != null) HandballSport(sportId, name) else HandballSport(sportId)
            FishnetSportId.FishnetPesapallo -> if (name != null) PesapalloSport(sportId, name) else PesapalloSport(sportId)
            // Motorsport is returned without a constructor call. Unlike every other branch, it
            // gets neither sportId nor name, so the caller's values are dropped for this entry.
            FishnetSportId.FishnetMotorsport -> Motorsport
            FishnetSportId.FishnetSpeedway -> if (name != null) SpeedwaySport(sportId, name) else SpeedwaySport(sportId)
            // The one-argument fallback is wrapped over several lines, but it still passes only
            // sportId, as the other branches do.
            FishnetSportId.FishnetFormula -> if (name != null) FormulaOneSport(sportId, name) else FormulaOneSport(
                sportId
            )

            FishnetSportId.FishnetMotorbikes -> if (name != null) MotorbikesSport(
                sportId,
                name
            ) else MotorbikesSport(sportId)

            FishnetSportId.FishnetMotoGP -> if (name != null) MotoGPSport(sportId, name) else MotoGPSport(sportId)
            FishnetSportId.FishnetMoto2 -> if (name != null) Moto2Sport(sportId, name) else Moto2Sport(sportId)
            FishnetSportId.FishnetMoto3 -> if (name != null) Moto3Sport(sportId, name) else Moto3Sport(sportId)
            FishnetSportId.FishnetSuperbike -> if (name != null) SuperbikeSport(
                sportId,
                name
            ) else SuperbikeSport(sportId)

            FishnetSportId.FishnetRally -> if (name != null) RallySport(sportId, name) else RallySport(sportId)
            FishnetSportId.FishnetNascar -> if (name != null) NascarSport(sportId, name) else NascarSport(sportId)
            FishnetSportId.FishnetCycling -> if (name != null) CyclingSport(sportId, name) else CyclingSport(sportId)
            FishnetSportId.FishnetDarts -> if (name != null) DartsSport(sportId, name) else DartsSport(sportId)
            FishnetSportId.FishnetBaseball -> if (name != null) BaseballSport(sportId, name) else BaseballSport(sportId)
            FishnetSportId.FishnetBadminton -> if (name != null) BadmintonSport(
                sportId,
                name
            ) else BadmintonSport(sportId)

            FishnetSportId.FishnetFloorball -> if (name != null) FloorballSport(
                sportId,
                name
            ) else FloorballSport(sportId)

            FishnetSportId.FishnetSnooker -> if (name != null) SnookerSport(sportId, name) else SnookerSport(sportId)
            FishnetSportId.FishnetFutsal -> if (name != null) FutsalSport(sportId, name) else FutsalSport(sportId)
            FishnetSportId.FishnetBeachVolley -> if (name != null) BeachVolleySport(
                sportId,
                name
            ) else BeachVolleySport(sportId)

            FishnetSportId.FishnetBandy -> if (name != null) BandySport(sportId, name) else BandySport(sportId)
            FishnetSportId.FishnetAussieRules -> if (name != null) AussieRulesSport(
                sportId,
                name
            ) else AussieRulesSport(sportId)

            FishnetSportId.FishnetWaterPolo -> if (name != null) WaterPoloSport(
                sportId,
                name
            ) else WaterPoloSport(sportId)

            FishnetSportId.FishnetSquash -> if (name != null) SquashSport(sportId, name) else SquashSport(sportId)
            FishnetSportId.FishnetCounterStrike -> if (name != null) CounterStrikeSport(
                sportId,
                name
            ) else CounterStrikeSport(sportId)

            FishnetSportId.FishnetDota -> if (name != null) DotaSport(sportId, name) else DotaSport(sportId)
            FishnetSportId.FishnetLeagueOfLegends -> if (name != null) LeagueOfLegendsSport(
                sportId,
                name
            ) else LeagueOfLegendsSport(sportId)

            else -> UnknownFishnetSport()
        }
    }

    /**
     * Converts provided Sport to the one proper for the provider.
     * @param[inputSport] Sport to be checked
     * @throws[NullPointerException] when proper sport id can't be found
     * @return proper implementation of the Sport interface, proper for this provider
     */
    fun ensureProperId(inputSport: Sport<*, *, *, *, *>): Sport<*, *, *, *, *> {
        // The !! throws NullPointerException when the input sport has no Fishnet id, as the KDoc
        // states; the entry's category-specific id keeps sports that share a sport id apart.
        val sportId = FishnetSportId.resolveFromSport(inputSport)!!

        // The value and category-specific id come from the resolved entry rather than from
        // inputSport. This way the result carries the provider's id and class, while the name is
        // copied from the input sport. If the input name is null, the one-argument constructor is
        // used.
        return create(sportId.value, inputSport.name, sportId.categorySpecificId)
    }

    /**
     * Parse the given JSON object into a Sport.
     *
     * @param json The JSON object representing a sport.
     * @param categorySpecificId Some sport ids can be overwritten if category based id matches
     * @return The parsed Sport instance.
     */
    fun parse(json: JsonObject, categorySpecificId: Long? = null): Sport<*, *, *, *, *> {
        // A missing "_id" key falls back to -1, so create still runs. The resulting class then
        // depends on how valueFor treats -1 together with the category id. A JSON null or a
        // non-numeric value is not covered by the elvis and makes Gson's asLong throw.
        val sportId = json.get("_id")?.asLong ?: -1L
        // A missing name becomes an empty string, not null. Every sport parsed from JSON therefore
        // goes through the two-argument constructor branches, and the class's own default name is
        // never used here. A JSON null value is not covered and makes asString throw.
        val sportName = json.get("name")?.asString ?: ""

        // categorySpecificId is passed through unchanged. When it is null, the sport class is
        // chosen from the JSON "_id" alone via valueFor.
        return create(sportId, sportName, categorySpecificId)
    }
}
