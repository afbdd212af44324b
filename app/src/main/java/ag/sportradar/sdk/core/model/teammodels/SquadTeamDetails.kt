package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.Stadium
import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Team details for squad sports: home venue, the squad and each player's roles.
 */
interface SquadTeamDetails<out TM: Team<*>, C: Match<*,*,*,*,*>, S: TournamentStage, out P: TeamPlayer<*>>: TeamDetails<C, S> {

    /**
     * The team's home stadium
     */
    val homeVenue: Stadium?

    /**
     * Map of team's [TeamPlayerRole]s indexed by player
     */
    val roles: Map<@UnsafeVariance P, List<@UnsafeVariance TeamPlayerRole<TM>>>?

    /**
     * Team's squad
     */
    val squad: List<P>?
}
