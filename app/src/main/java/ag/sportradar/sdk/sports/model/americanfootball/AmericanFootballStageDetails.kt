package ag.sportradar.sdk.sports.model.americanfootball

import ag.sportradar.sdk.core.model.teammodels.TeamStageDetails

/**
 * American Football stage details.
 */
interface AmericanFootballStageDetails : TeamStageDetails<AmericanFootballMatch, AmericanFootballTeam>
