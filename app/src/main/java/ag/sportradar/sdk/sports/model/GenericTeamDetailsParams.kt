/*
 * Describes a team-details request as property names flagged true, with optional key/value
 * attributes per property. Properties come from the constructor, from chained includePropertyParam
 * calls, or from withAll. withAll uses a lazily built union of every listed sport's all() params,
 * so those sport classes are created once, on first use.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.teammodels.TeamDetails
import ag.sportradar.sdk.core.util.KeyValue
import ag.sportradar.sdk.core.util.LinkedMultiValueMap
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballTeamDetailsParams
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTeamDetailsParams
import ag.sportradar.sdk.sports.model.badminton.BadmintonTeamDetailsParams
import ag.sportradar.sdk.sports.model.bandy.BandyTeamDetailsParams
import ag.sportradar.sdk.sports.model.baseball.BaseballTeamDetailsParams
import ag.sportradar.sdk.sports.model.basketball.BasketballTeamDetailsParams
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTeamDetailsParams
import ag.sportradar.sdk.sports.model.darts.DartsTeamDetailsParams
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTeamDetailsParams
import ag.sportradar.sdk.sports.model.floorball.FloorballTeamDetailsParams
import ag.sportradar.sdk.sports.model.futsal.FutsalTeamDetailsParams
import ag.sportradar.sdk.sports.model.handball.HandballTeamDetailsParams
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTeamDetailsParams
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTeamDetailsParams
import ag.sportradar.sdk.sports.model.rugby.RugbyTeamDetailsParams
import ag.sportradar.sdk.sports.model.snooker.SnookerTeamDetailsParams
import ag.sportradar.sdk.sports.model.soccer.SoccerTeamDetailsParams
import ag.sportradar.sdk.sports.model.squash.SquashTeamDetailsParams
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisTeamDetailsParams
import ag.sportradar.sdk.sports.model.tennis.TennisTeamDetailsParams
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTeamDetailsParams
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTeamDetailsParams

class GenericTeamDetailsParams(
        vararg properties: LoadingProperties
): DetailsParams<TeamDetails<*, *>> {

    /**
     * Each given property becomes its name mapped to true. A repeated property collapses into one
     * key, and passing no arguments gives an empty map.
     */
    override val params: MutableMap<String, Boolean> = properties.associate { it.name to true }.toMutableMap()
    /**
     * Holds extra attributes keyed by property name. One name can collect several KeyValue
     * entries; for example, two includePropertyParam calls for the same property leave two entries
     * under that key.
     */
    override val paramAttributes: LinkedMultiValueMap<String, KeyValue> = LinkedMultiValueMap()

    /**
     * Turns the property on and records one paramName/paramValue pair for it, then returns this
     * same instance through apply so calls can be chained.
     */
    fun includePropertyParam(property: LoadingProperties, paramName: String, paramValue: Any) =
            apply {
                params[property.name] = true
                paramAttributes.add(property.name, KeyValue(paramName, paramValue))
            }

    companion object {
        /**
         * The map plus operator keeps every key from every sport. A name shared by several sports
         * appears once, carrying the value from the last map that has it. Only the keys are read
         * later.
         */
        private val allProperties: Map<String, Any> by lazy {
            AmericanFootballTeamDetailsParams().all().params +
            AussieRulesTeamDetailsParams().all().params +
            BadmintonTeamDetailsParams().all().params +
            BandyTeamDetailsParams().all().params +
            BaseballTeamDetailsParams().all().params +
            BasketballTeamDetailsParams().all().params +
            BeachVolleyTeamDetailsParams().all().params +
            DartsTeamDetailsParams().all().params +
            FieldHockeyTeamDetailsParams().all().params +
            FloorballTeamDetailsParams().all().params +
            FutsalTeamDetailsParams().all().params +
            HandballTeamDetailsParams().all().params +
            IceHockeyTeamDetailsParams().all().params +
            PesapalloTeamDetailsParams().all().params +
            RugbyTeamDetailsParams().all().params +
            SnookerTeamDetailsParams().all().params +
            SoccerTeamDetailsParams().all().params +
            SquashTeamDetailsParams().all().params +
            TableTennisTeamDetailsParams().all().params +
            TennisTeamDetailsParams().all().params +
            VolleyballTeamDetailsParams().all().params +
            WaterPoloTeamDetailsParams().all().params
        }

        /**
         * Ignores the values and turns each key back into a LoadingProperties through valueOf, so
         * every key in the union must match a constant name. The first call triggers the lazy
         * union.
         */
        fun withAll() = GenericTeamDetailsParams(*allProperties.map { LoadingProperties.valueOf(it.key) }.toTypedArray())
    }
}
