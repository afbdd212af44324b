/*
 * Fixes the generic team tournament base to soccer matches, teams and tournament details to give
 * the soccer tournament type. It is open and adds no members.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.soccer.SoccerMatch
import ag.sportradar.sdk.sports.model.soccer.SoccerTeam
import ag.sportradar.sdk.sports.model.soccer.SoccerTournament
import ag.sportradar.sdk.sports.model.soccer.SoccerTournamentDetails

open class FishnetSoccerTournament(environment: LoadableEnvironment)
    : FishnetTeamTournamentBase<SoccerMatch, SoccerTeam, SoccerTournamentDetails>(environment), SoccerTournament {
}
