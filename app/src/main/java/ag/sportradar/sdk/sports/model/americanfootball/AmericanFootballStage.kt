package ag.sportradar.sdk.sports.model.americanfootball

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * American football tournament stage.
 */
interface AmericanFootballStage : TournamentStage
