package ag.sportradar.sdk.sports.model.pesapallo

import ag.sportradar.sdk.core.model.teammodels.LineupsRankingMatchDetails

/**
 * Pesapallo match details.
 */
interface PesapalloMatchDetails : LineupsRankingMatchDetails<PesapalloMatchStatistics, PesapalloTeam, PesapalloMatchLineups>
