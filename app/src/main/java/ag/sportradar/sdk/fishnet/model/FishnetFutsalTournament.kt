/*
 * Specialises the team tournament base for futsal by fixing its match, team and details types;
 * open with no body, so subclasses inherit base behaviour unchanged.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.futsal.FutsalMatch
import ag.sportradar.sdk.sports.model.futsal.FutsalTeam
import ag.sportradar.sdk.sports.model.futsal.FutsalTournament
import ag.sportradar.sdk.sports.model.futsal.FutsalTournamentDetails

internal open class FishnetFutsalTournament(environment: LoadableEnvironment) :
    FishnetTeamTournamentBase<FutsalMatch, FutsalTeam, FutsalTournamentDetails>(environment),
    FutsalTournament
