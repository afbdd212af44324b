/*
 * Builds a team-tournament details request that is not tied to one sport. The constructor turns
 * each chosen LoadingProperties value into a params entry set to true. includePropertyParam adds
 * one more property later, together with a named value for it. withAll collects, once and lazily,
 * the property names from each listed sport's all() parameter set and makes a new instance that
 * holds every one of them. Each instance owns its own params and paramAttributes maps, so chained
 * calls on one instance never touch the shared lazy map or another instance.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails
import ag.sportradar.sdk.core.util.KeyValue
import ag.sportradar.sdk.core.util.LinkedMultiValueMap
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballTournamentDetailsParams
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTournamentDetailsParams
import ag.sportradar.sdk.sports.model.badminton.BadmintonTournamentDetailsParams
import ag.sportradar.sdk.sports.model.bandy.BandyTournamentDetailsParams
import ag.sportradar.sdk.sports.model.baseball.BaseballTournamentDetailsParams
import ag.sportradar.sdk.sports.model.basketball.BasketballTournamentDetailsParams
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTournamentDetailsParams
import ag.sportradar.sdk.sports.model.darts.DartsTournamentDetailsParams
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTournamentDetailsParams
import ag.sportradar.sdk.sports.model.floorball.FloorballTournamentDetailsParams
import ag.sportradar.sdk.sports.model.futsal.FutsalTournamentDetailsParams
import ag.sportradar.sdk.sports.model.handball.HandballTournamentDetailsParams
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTournamentDetailsParams
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTournamentDetailsParams
import ag.sportradar.sdk.sports.model.rugby.RugbyTournamentDetailsParams
import ag.sportradar.sdk.sports.model.snooker.SnookerTournamentDetailsParams
import ag.sportradar.sdk.sports.model.soccer.SoccerTournamentDetailsParams
import ag.sportradar.sdk.sports.model.squash.SquashTournamentDetailsParams
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisTournamentDetailsParams
import ag.sportradar.sdk.sports.model.tennis.TennisTournamentDetailsParams
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTournamentDetailsParams
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTournamentDetailsParams

/**
 * Params are keyed by each property's name, so a property passed twice collapses into one entry:
 * passing (A, B, A) gives {A=true, B=true}.
 */
class GenericTeamTournamentDetailsParams(vararg properties : LoadingProperties) : DetailsParams<TeamTournamentDetails<out Match<*, *, *, *, *>, *, *>> {
    /**
     * Only includePropertyParam fills this map, and it keys each entry by the property's name.
     */
    override val paramAttributes: LinkedMultiValueMap<String, KeyValue> = LinkedMultiValueMap()
    /**
     * This is a mutable copy so that includePropertyParam can add entries after construction;
     * every value this class writes into it is true.
     */
    override val params = properties.map { it.name to true }.toMap().toMutableMap()

    /**
     * Marks the property as requested and records paramName and paramValue under the property's
     * name. It returns the same instance so calls can be chained.
     */
    fun includePropertyParam(property: LoadingProperties, paramName: String, paramValue: Any): GenericTeamTournamentDetailsParams {
        params[property.name] = true
        paramAttributes.add(property.name, KeyValue(paramName, paramValue))
        return this
    }

    companion object {
        // Union of the "all" parameter sets of every supported team sport
        private val allProperties: Map<String, Any> by lazy {
            // Each Map plus builds a new map. A key found in several sports stays once and takes
            // the later operand's value, but withAll uses only the keys. Building the map creates
            // one params object per sport, and the lazy delegate does this once, on first access.
            AmericanFootballTournamentDetailsParams().all().params +
                    AussieRulesTournamentDetailsParams().all().params +
                    BadmintonTournamentDetailsParams().all().params +
                    BandyTournamentDetailsParams().all().params +
                    BaseballTournamentDetailsParams().all().params +
                    BasketballTournamentDetailsParams().all().params +
                    BeachVolleyTournamentDetailsParams().all().params +
                    DartsTournamentDetailsParams().all().params +
                    FieldHockeyTournamentDetailsParams().all().params +
                    FloorballTournamentDetailsParams().all().params +
                    FutsalTournamentDetailsParams().all().params +
                    HandballTournamentDetailsParams().all().params +
                    IceHockeyTournamentDetailsParams().all().params +
                    PesapalloTournamentDetailsParams().all().params +
                    RugbyTournamentDetailsParams().all().params +
                    SnookerTournamentDetailsParams().all().params +
                    SoccerTournamentDetailsParams().all().params +
                    SquashTournamentDetailsParams().all().params +
                    TableTennisTournamentDetailsParams().all().params +
                    TennisTournamentDetailsParams().all().params +
                    VolleyballTournamentDetailsParams().all().params +
                    WaterPoloTournamentDetailsParams().all().params
        }

        fun withAll(): GenericTeamTournamentDetailsParams {
            // Each collected key is turned back into a constant with valueOf, which throws for a
            // key that matches no constant name. The spread operator passes the array as the
            // vararg.
            return GenericTeamTournamentDetailsParams(*allProperties.keys.map { LoadingProperties.valueOf(it) }.toTypedArray())
        }
    }
}
