/*
 * Gives snooker a tournament type by fixing the generic team tournament base to snooker matches,
 * teams and details. It adds no members and is open so it can be subclassed.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.snooker.SnookerMatch
import ag.sportradar.sdk.sports.model.snooker.SnookerTeam
import ag.sportradar.sdk.sports.model.snooker.SnookerTournament
import ag.sportradar.sdk.sports.model.snooker.SnookerTournamentDetails

open class FishnetSnookerTournament(environment: LoadableEnvironment)
    : FishnetTeamTournamentBase<SnookerMatch, SnookerTeam, SnookerTournamentDetails>(environment), SnookerTournament {
}
