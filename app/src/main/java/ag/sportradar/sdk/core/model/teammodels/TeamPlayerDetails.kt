package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

/**
 * Player details in team sports, tying matches, teams, seasons, tournaments and statistics to one
 * team type T.
 */
interface TeamPlayerDetails<out C : Match<@UnsafeVariance T, *, *, *, *>, out T: Team<*>, out S: TeamSeason<out C, *>,
        out TR: TeamTournament<out C, out T, *>, out STAT: PlayerStatistics> : PlayerDetails {

    /**
     * List of teams the player currently has role in
     */
    val teams: List<T>?

    /**
     * List of player's roles in teams
     */
    val roles: List<TeamPlayerRole<T>>?

    /**
     * Player's seasons statistics mapped by team
     */
    val teamStatistics: Map<@UnsafeVariance T, Map<@UnsafeVariance S, List<@UnsafeVariance STAT>>>?

    /**
     * Total statistics of the player
     */
    val totalStats: List<@UnsafeVariance STAT>?

    /**
     * List of the player's tournaments
     */
    val tournaments: List<TR>?

    /**
     * List of the player's seasons
     */
    val seasons: List<S>?

}
