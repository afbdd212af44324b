/*
 * Builds the set of loading properties that a team season details request should include, stored
 * as a map from property name to true, along with extra named request parameters grouped by
 * property. The constructor seeds the flags from the given properties. includePropertyParam adds a
 * flag and a parameter together and returns the same object for chaining. The companion's withAll
 * gathers the property names that each sport-specific season details params reports from all() and
 * passes them back in through the internal constructor.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.TeamSeasonDetails
import ag.sportradar.sdk.core.util.KeyValue
import ag.sportradar.sdk.core.util.LinkedMultiValueMap
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballSeasonDetailsParams
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesSeasonDetailsParams
import ag.sportradar.sdk.sports.model.badminton.BadmintonSeasonDetailsParams
import ag.sportradar.sdk.sports.model.bandy.BandySeasonDetailsParams
import ag.sportradar.sdk.sports.model.baseball.BaseballSeasonDetailsParams
import ag.sportradar.sdk.sports.model.basketball.BasketballSeasonDetailsParams
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleySeasonDetailsParams
import ag.sportradar.sdk.sports.model.darts.DartsSeasonDetailsParams
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeySeasonDetailsParams
import ag.sportradar.sdk.sports.model.floorball.FloorballSeasonDetailsParams
import ag.sportradar.sdk.sports.model.futsal.FutsalSeasonDetailsParams
import ag.sportradar.sdk.sports.model.handball.HandballSeasonDetailsParams
import ag.sportradar.sdk.sports.model.icehockey.IceHockeySeasonDetailsParams
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloSeasonDetailsParams
import ag.sportradar.sdk.sports.model.rugby.RugbySeasonDetailsParams
import ag.sportradar.sdk.sports.model.snooker.SnookerSeasonDetailsParams
import ag.sportradar.sdk.sports.model.soccer.SoccerSeasonDetailsParams
import ag.sportradar.sdk.sports.model.squash.SquashSeasonDetailsParams
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisSeasonDetailsParams
import ag.sportradar.sdk.sports.model.tennis.TennisSeasonDetailsParams
import ag.sportradar.sdk.sports.model.volleyball.VolleyballSeasonDetailsParams
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloSeasonDetailsParams

/**
 * Used to filter what you want for [TeamSeasonDetails]
 */
class GenericTeamSeasonDetailsParams internal constructor(vararg properties: LoadingProperties)
    : DetailsParams<TeamSeasonDetails<out Match<*, *, *, *, *>>> {

    /**
     * Extra request parameters keyed by property name; it starts empty and only
     * includePropertyParam fills it.
     */
    override val paramAttributes = LinkedMultiValueMap<String, KeyValue>()

    /**
     * Each constructor property becomes its name mapped to true, so passing the same property
     * twice leaves a single entry; the map stays mutable so includePropertyParam can add names
     * later.
     */
    override val params: MutableMap<String, Boolean> = properties
        .map { it.name to true }.toMap().toMutableMap()

    /**
     * Includes the given property and adds a parameter for it to the request
     */
    fun includePropertyParam(property: LoadingProperties, paramName: String, paramValue: Any): GenericTeamSeasonDetailsParams {
        // The flag is set even for a property that was not passed to the constructor, so adding a
        // parameter also includes its property.
        params[property.name] = true
        // The pair is recorded under the property's name, linking the parameter to the property it
        // belongs to.
        paramAttributes.add(property.name, KeyValue(paramName, paramValue))

        // Returning this lets several calls be chained on one instance.
        return this
    }

    companion object {
        /**
         * Computed once on first access, this is the union of every sport's all().params; if two
         * sports list the same name, the key appears once, with the value from the map added
         * later.
         */
        private val allProperties: Map<String, Any> by lazy {
            AmericanFootballSeasonDetailsParams().all().params + AussieRulesSeasonDetailsParams().all().params +
                    BadmintonSeasonDetailsParams().all().params + BandySeasonDetailsParams().all().params + BaseballSeasonDetailsParams().all().params +
                    BasketballSeasonDetailsParams().all().params + BeachVolleySeasonDetailsParams().all().params + DartsSeasonDetailsParams().all().params +
                    FieldHockeySeasonDetailsParams().all().params + FloorballSeasonDetailsParams().all().params + FutsalSeasonDetailsParams().all().params +
                    HandballSeasonDetailsParams().all().params + IceHockeySeasonDetailsParams().all().params + PesapalloSeasonDetailsParams().all().params +
                    RugbySeasonDetailsParams().all().params + SnookerSeasonDetailsParams().all().params + SoccerSeasonDetailsParams().all().params +
                    SquashSeasonDetailsParams().all().params + TableTennisSeasonDetailsParams().all().params + TennisSeasonDetailsParams().all().params +
                    VolleyballSeasonDetailsParams().all().params + WaterPoloSeasonDetailsParams().all().params
        }

        /**
         * Creates params that include every property of all sports
         */
        fun withAll(): GenericTeamSeasonDetailsParams {
            // Each collected key is turned back into a LoadingProperties value by name, so a
            // property shared by, say, soccer and basketball is passed only once.
            return GenericTeamSeasonDetailsParams(
                *allProperties.keys.map { LoadingProperties.valueOf(it) }.toTypedArray()
            )
        }
    }
}
