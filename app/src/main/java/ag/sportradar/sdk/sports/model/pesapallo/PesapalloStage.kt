package ag.sportradar.sdk.sports.model.pesapallo

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Pesapallo tournament stage.
 */
interface PesapalloStage : TournamentStage
