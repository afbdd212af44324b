/*
 * Speedway tournament built on the shared team-tournament base with speedway races, teams and
 * tournament details as its type arguments; it forwards only the environment and stays open for
 * subclassing.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.speedway.SpeedwayRace
import ag.sportradar.sdk.sports.model.speedway.SpeedwayTeam
import ag.sportradar.sdk.sports.model.speedway.SpeedwayTournament
import ag.sportradar.sdk.sports.model.speedway.SpeedwayTournamentDetails

open class FishnetSpeedwayTournament(environment: LoadableEnvironment) :
    FishnetTeamTournamentBase<SpeedwayRace, SpeedwayTeam, SpeedwayTournamentDetails>(environment),
    SpeedwayTournament
