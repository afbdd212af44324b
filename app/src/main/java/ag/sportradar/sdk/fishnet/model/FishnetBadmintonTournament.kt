/*
 * Open badminton tournament that binds the team-tournament base to badminton match, team and
 * details types. It defines no members, so all its behaviour comes from FishnetTeamTournamentBase.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.badminton.BadmintonMatch
import ag.sportradar.sdk.sports.model.badminton.BadmintonTeam
import ag.sportradar.sdk.sports.model.badminton.BadmintonTournament
import ag.sportradar.sdk.sports.model.badminton.BadmintonTournamentDetails

internal open class FishnetBadmintonTournament(environment: LoadableEnvironment) :
    FishnetTeamTournamentBase<BadmintonMatch, BadmintonTeam, BadmintonTournamentDetails>(environment),
    BadmintonTournament
