/*
 * Links numeric sport ids to the SDK's Sport objects and looks entries up in either direction.
 * Each constant pairs an id with one Sport. It may also carry a category-specific id that tells
 * apart entries sharing the same id. Both lookups scan values() in declaration order and return
 * the first match, or null when nothing matches. Entry order therefore decides which constant wins
 * when more than one fits.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootball
import ag.sportradar.sdk.sports.model.aussierules.AussieRules
import ag.sportradar.sdk.sports.model.badminton.Badminton
import ag.sportradar.sdk.sports.model.bandy.Bandy
import ag.sportradar.sdk.sports.model.baseball.Baseball
import ag.sportradar.sdk.sports.model.basketball.Basketball
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolley
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrike
import ag.sportradar.sdk.sports.model.cycling.Cycling
import ag.sportradar.sdk.sports.model.darts.Darts
import ag.sportradar.sdk.sports.model.dota.Dota
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockey
import ag.sportradar.sdk.sports.model.floorball.Floorball
import ag.sportradar.sdk.sports.model.futsal.Futsal
import ag.sportradar.sdk.sports.model.handball.Handball
import ag.sportradar.sdk.sports.model.icehockey.IceHockey
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegends
import ag.sportradar.sdk.sports.model.motorsport.Motorsport
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOne
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.Moto2
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.Moto3
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotoGP
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.Motorbikes
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.Superbike
import ag.sportradar.sdk.sports.model.motorsport.nascar.Nascar
import ag.sportradar.sdk.sports.model.motorsport.rally.Rally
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

internal enum class FishnetSportId constructor(
    val value: Long,
    val sport: Sport<*, *, *, *, *>,
    val categorySpecificId: Long? = null
) {
    FishnetSoccer(1, Soccer),
    FishnetVolleyball(23, Volleyball),
    FishnetBasketball(2, Basketball),
    FishnetIceHockey(4, IceHockey),
    FishnetFieldHockey(24, FieldHockey),
    FishnetTennis(5, Tennis),
    FishnetTableTennis(20, TableTennis),
    FishnetHandball(6, Handball),
    FishnetRugby(12, Rugby),
    FishnetAmericanFootball(16, AmericanFootball),
    FishnetPesapallo(61, Pesapallo),
    FishnetCounterStrike(109, CounterStrike),
    FishnetLeagueOfLegends(110, LeagueOfLegends),
    FishnetDota(111, Dota),
    FishnetFormula(40, FormulaOne),
    FishnetMotorbikes(50, Motorbikes),
    FishnetMotoGP(67, MotoGP),
    FishnetMoto2(68, Moto2),
    FishnetMoto3(69, Moto3),
    FishnetSuperbike(100, Superbike),
    FishnetRally(101, Rally),
    FishnetNascar(70, Nascar),
    /**
     * Both entries share id 11 and differ only in categorySpecificId. valueFor(11) with no
     * category returns FishnetMotorsport because it is declared first. valueFor(11, 156) rejects
     * it (11 != 156) and returns FishnetSpeedway.
     */
    FishnetMotorsport(11, Motorsport, 11),
    FishnetSpeedway(11, Speedway, 156),
    FishnetCycling(17, Cycling),
    FishnetDarts(22, Darts),
    FishnetBadminton(31, Badminton),
    FishnetFloorball(7, Floorball),
    FishnetSnooker(19, Snooker),
    FishnetFutsal(29, Futsal),
    FishnetBeachVolley(34, BeachVolley),
    FishnetBandy(15, Bandy),
    FishnetAussieRules(13, AussieRules),
    FishnetWaterPolo(26, WaterPolo),
    FishnetSquash(37, Squash),
    FishnetBaseball(3, Baseball);

    companion object {
        /**
         * Each Sport appears in only one entry, so a listed sport resolves to that entry and an
         * unlisted one yields null.
         */
        fun resolveFromSport(sport: Sport<*,*,*,*,*>): FishnetSportId? {
            return values().find { it.sport == sport }
        }

        // The category-specific id only has to match when both sides provide one
        fun valueFor(sportId: Long, categorySpecificId: Long? = null): FishnetSportId? {
            // A category id passed for a sport with a single entry is ignored, so valueFor(1, 5)
            // still returns FishnetSoccer.
            return values().find {
                // An entry with a matching id is rejected only when both category ids are non-null
                // and differ. For example, valueFor(11, 999) rejects both id-11 entries and
                // returns null.
                it.value == sportId && !(categorySpecificId != null && it.categorySpecificId != null && it.categorySpecificId != categorySpecificId)
            }
        }
    }
}
