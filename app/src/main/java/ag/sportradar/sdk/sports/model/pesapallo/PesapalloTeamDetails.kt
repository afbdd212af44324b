package ag.sportradar.sdk.sports.model.pesapallo

import ag.sportradar.sdk.core.model.teammodels.SquadTeamDetails

/**
 * Pesapallo team details.
 */
interface PesapalloTeamDetails : SquadTeamDetails<PesapalloTeam, PesapalloMatch, PesapalloStage, PesapalloPlayer>
