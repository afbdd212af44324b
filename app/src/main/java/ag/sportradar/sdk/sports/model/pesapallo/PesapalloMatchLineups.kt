package ag.sportradar.sdk.sports.model.pesapallo

import ag.sportradar.sdk.core.model.teammodels.MatchLineups

/**
 * Pesapallo match lineups.
 */
interface PesapalloMatchLineups : MatchLineups<PesapalloPlayer, PesapalloTeamLineup>
