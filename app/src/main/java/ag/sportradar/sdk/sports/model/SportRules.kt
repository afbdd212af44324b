/*
 * Groups sport values by the event features they support. The extension functions hasPenaltyCards,
 * hasGoals, hasAssists and hasSubstitutions answer by checking whether a sport is in the matching
 * array, and contains compares by the sport's equality.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.aussierules.AussieRules
import ag.sportradar.sdk.sports.model.badminton.Badminton
import ag.sportradar.sdk.sports.model.bandy.Bandy
import ag.sportradar.sdk.sports.model.basketball.Basketball
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolley
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrike
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockey
import ag.sportradar.sdk.sports.model.floorball.Floorball
import ag.sportradar.sdk.sports.model.futsal.Futsal
import ag.sportradar.sdk.sports.model.handball.Handball
import ag.sportradar.sdk.sports.model.icehockey.IceHockey
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegends
import ag.sportradar.sdk.sports.model.rugby.Rugby
import ag.sportradar.sdk.sports.model.soccer.Soccer
import ag.sportradar.sdk.sports.model.tabletennis.TableTennis
import ag.sportradar.sdk.sports.model.volleyball.Volleyball
import ag.sportradar.sdk.sports.model.waterpolo.WaterPolo

internal class SportRules {

    companion object {
        val penaltyCardsSports: Array<Sport<*, *, *, *, *>> = arrayOf(
            AussieRules,
            Badminton,
            Bandy,
            BeachVolley,
            FieldHockey,
            Floorball,
            Futsal,
            Handball,
            Rugby,
            Soccer,
            TableTennis,
            Volleyball,
            WaterPolo,
        )

        val goalSports: Array<Sport<*, *, *, *, *>> = arrayOf(
            AussieRules,
            Bandy,
            FieldHockey,
            Floorball,
            Futsal,
            Handball,
            IceHockey,
            Soccer,
            Rugby,
            WaterPolo,
        )

        /**
         * Built from goalSports when the companion initializes, and initializers run top to
         * bottom, so goalSports must stay declared above this line. The result is the ten goal
         * sports plus Basketball, eleven entries in all.
         */
        val assistSports: Array<Sport<*, *, *, *, *>> = goalSports + Basketball

        /**
         * Mixes team sports and e-sports; of these arrays, only this one lists LeagueOfLegends and
         * CounterStrike.
         */
        val playerSubstitutionSports: Array<Sport<*, *, *, *, *>> = arrayOf(
            Soccer,
            Handball,
            IceHockey,
            Basketball,
            LeagueOfLegends,
            CounterStrike,
        )
    }
}
