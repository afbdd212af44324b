package ag.sportradar.sdk.sports.model.pesapallo

import ag.sportradar.sdk.core.model.teammodels.TeamLineup

/**
 * Pesapallo team lineup.
 */
interface PesapalloTeamLineup : TeamLineup<PesapalloPlayer>
