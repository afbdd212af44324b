/*
 * Floorball tournament that fixes the match, team and details types of FishnetTeamTournamentBase;
 * its empty body adds no behavior.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.floorball.FloorballMatch
import ag.sportradar.sdk.sports.model.floorball.FloorballTeam
import ag.sportradar.sdk.sports.model.floorball.FloorballTournament
import ag.sportradar.sdk.sports.model.floorball.FloorballTournamentDetails

/**
 * Kept open so it can be subclassed.
 */
internal open class FishnetFloorballTournament(environment: LoadableEnvironment) : FishnetTeamTournamentBase<FloorballMatch, FloorballTeam, FloorballTournamentDetails>(environment), FloorballTournament{
}
