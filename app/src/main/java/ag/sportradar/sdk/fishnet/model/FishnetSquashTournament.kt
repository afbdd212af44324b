/*
 * Squash tournament built on the shared team-tournament base with squash matches, teams and
 * tournament details as type arguments; it forwards only the environment and is open.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.squash.SquashMatch
import ag.sportradar.sdk.sports.model.squash.SquashTeam
import ag.sportradar.sdk.sports.model.squash.SquashTournament
import ag.sportradar.sdk.sports.model.squash.SquashTournamentDetails

open class FishnetSquashTournament(environment: LoadableEnvironment) :
    FishnetTeamTournamentBase<SquashMatch, SquashTeam, SquashTournamentDetails>(environment),
    SquashTournament
