/*
 * Ice hockey tournament model: FishnetTeamTournamentBase typed with ice hockey match, team and
 * tournament-details types and exposed as IceHockeyTournament.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyMatch
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTeam
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTournament
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTournamentDetails

/**
 * Internal and open, so only code in this module can subclass it. The environment is its only
 * dependency and goes straight to the base.
 */
internal open class FishnetIceHockeyTournament(environment: LoadableEnvironment) :
    FishnetTeamTournamentBase<IceHockeyMatch, IceHockeyTeam, IceHockeyTournamentDetails>(environment),
    IceHockeyTournament
