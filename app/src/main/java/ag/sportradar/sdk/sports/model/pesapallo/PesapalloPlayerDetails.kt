package ag.sportradar.sdk.sports.model.pesapallo

import ag.sportradar.sdk.core.model.teammodels.TeamPlayerDetails

/**
 * Pesapallo player details.
 */
interface PesapalloPlayerDetails : TeamPlayerDetails<PesapalloMatch, PesapalloTeam, PesapalloSeason, PesapalloTournament, PesapalloPlayerStatistics>
