/*
 * Specialises the team tournament base for pesapallo matches, teams and tournament details so it
 * can be used as a pesapallo tournament; it adds no members and stays open for subclassing.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloMatch
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTeam
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTournament
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTournamentDetails

internal open class FishnetPesapalloTournament(
    environment: LoadableEnvironment
) : FishnetTeamTournamentBase<PesapalloMatch, PesapalloTeam, PesapalloTournamentDetails>(environment),
    PesapalloTournament
