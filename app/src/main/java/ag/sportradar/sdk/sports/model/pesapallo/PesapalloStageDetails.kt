package ag.sportradar.sdk.sports.model.pesapallo

import ag.sportradar.sdk.core.model.teammodels.TeamStageDetails

/**
 * Details of a stage of a pesapallo match
 */
interface PesapalloStageDetails : TeamStageDetails<PesapalloMatch, PesapalloTeam>
