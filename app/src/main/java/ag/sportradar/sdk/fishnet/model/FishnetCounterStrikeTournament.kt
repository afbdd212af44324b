/*
 * Specialises the team-tournament base to Counter-Strike by fixing its match, team and details
 * types, so its generic members are typed for Counter-Strike.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeMatch
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeTeam
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeTournament
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeTournamentDetails

/**
 * Open for subclassing within the module, it takes only the loadable environment and passes it to
 * FishnetTeamTournamentBase without adding members.
 */
internal open class FishnetCounterStrikeTournament internal constructor(environment: LoadableEnvironment) :
    FishnetTeamTournamentBase<CounterStrikeMatch, CounterStrikeTeam, CounterStrikeTournamentDetails>(environment),
    CounterStrikeTournament
