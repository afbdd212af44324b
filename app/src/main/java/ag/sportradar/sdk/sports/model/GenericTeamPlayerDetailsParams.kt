/*
 * Describes a team-player-details request as a mutable map of property names set to true, plus a
 * multi-value map of attributes attached per property. includePropertyParam updates both
 * collections on the same instance. withAll builds an instance holding every property that the
 * listed sports' player params report from all(), using a union that is computed only once.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.teammodels.TeamPlayerDetails
import ag.sportradar.sdk.core.util.KeyValue
import ag.sportradar.sdk.core.util.LinkedMultiValueMap
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballPlayerDetailsParams
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesPlayerDetailsParams
import ag.sportradar.sdk.sports.model.badminton.BadmintonPlayerDetailsParams
import ag.sportradar.sdk.sports.model.bandy.BandyPlayerDetailsParams
import ag.sportradar.sdk.sports.model.baseball.BaseballPlayerDetailsParams
import ag.sportradar.sdk.sports.model.basketball.BasketballPlayerDetailsParams
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyPlayerDetailsParams
import ag.sportradar.sdk.sports.model.darts.DartsPlayerDetailsParams
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyPlayerDetailsParams
import ag.sportradar.sdk.sports.model.floorball.FloorballPlayerDetailsParams
import ag.sportradar.sdk.sports.model.futsal.FutsalPlayerDetailsParams
import ag.sportradar.sdk.sports.model.handball.HandballPlayerDetailsParams
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyPlayerDetailsParams
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloPlayerDetailsParams
import ag.sportradar.sdk.sports.model.rugby.RugbyPlayerDetailsParams
import ag.sportradar.sdk.sports.model.snooker.SnookerPlayerDetailsParams
import ag.sportradar.sdk.sports.model.soccer.SoccerPlayerDetailsParams
import ag.sportradar.sdk.sports.model.squash.SquashPlayerDetailsParams
import ag.sportradar.sdk.sports.model.volleyball.VolleyballPlayerDetailsParams
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloPlayerDetailsParams

class GenericTeamPlayerDetailsParams(
        vararg properties: LoadingProperties
): DetailsParams<TeamPlayerDetails<*, *, *, *, *>> {

    /**
     * Keys are the enum names of the given properties, each mapped to true. Duplicates merge into
     * one entry, and an empty vararg gives an empty map.
     */
    override val params: MutableMap<String, Boolean> = properties.associate { it.name to true }.toMutableMap()
    /**
     * Attributes grouped by property name. Adding twice for the same property keeps both KeyValue
     * pairs under that one name rather than replacing the first.
     */
    override val paramAttributes: LinkedMultiValueMap<String, KeyValue> = LinkedMultiValueMap()

    /**
     * Marks the property as requested even if the constructor did not include it, then appends the
     * attribute pair. Because apply returns the receiver, several calls can be chained.
     */
    fun includePropertyParam(property: LoadingProperties, paramName: String, paramValue: Any) =
            apply {
                params[property.name] = true
                paramAttributes.add(property.name, KeyValue(paramName, paramValue))
            }

    companion object {
        /**
         * Kotlin's lazy default evaluates this block once, under synchronization, on first access.
         * Combining the maps with plus gives one key per property name, with right-hand maps
         * overriding values for shared names.
         */
        private val allProperties: Map<String, Any> by lazy {
            AmericanFootballPlayerDetailsParams().all().params +
            AussieRulesPlayerDetailsParams().all().params +
            BadmintonPlayerDetailsParams().all().params +
            BandyPlayerDetailsParams().all().params +
            BaseballPlayerDetailsParams().all().params +
            BasketballPlayerDetailsParams().all().params +
            BeachVolleyPlayerDetailsParams().all().params +
            DartsPlayerDetailsParams().all().params +
            FieldHockeyPlayerDetailsParams().all().params +
            FloorballPlayerDetailsParams().all().params +
            FutsalPlayerDetailsParams().all().params +
            HandballPlayerDetailsParams().all().params +
            IceHockeyPlayerDetailsParams().all().params +
            PesapalloPlayerDetailsParams().all().params +
            RugbyPlayerDetailsParams().all().params +
            SnookerPlayerDetailsParams().all().params +
            SoccerPlayerDetailsParams().all().params +
            SquashPlayerDetailsParams().all().params +
            VolleyballPlayerDetailsParams().all().params +
            WaterPoloPlayerDetailsParams().all().params
        }

        /**
         * Each union key is passed to LoadingProperties.valueOf, so a key that names no constant
         * makes this call fail. The values, true or not, play no part.
         */
        fun withAll() = GenericTeamPlayerDetailsParams(*allProperties.map { LoadingProperties.valueOf(it.key) }.toTypedArray())
    }
}
