package ag.sportradar.sdk.sports.model.pesapallo

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Pesapallo tournament details.
 */
interface PesapalloTournamentDetails : TeamTournamentDetails<PesapalloMatch, PesapalloTeam, PesapalloSeason>
