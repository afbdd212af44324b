package ag.sportradar.sdk.sports.model.americanfootball

import ag.sportradar.sdk.core.model.teammodels.TeamLineup

/**
 * American football team lineup.
 */
interface AmericanFootballTeamLineup : TeamLineup<AmericanFootballPlayer>
