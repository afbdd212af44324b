/*
 * Describes team-sport tournament details: an optional defending champion and team list, typed by
 * season.
 */
package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.TournamentDetails

interface TeamTournamentDetails<T : Match<*, *, *, *, *>, C : Team<*>, S : TeamSeason<out T, *>> :
    TournamentDetails<S> {
    val defendingChampion: C?
    val teams: List<C>?
}
