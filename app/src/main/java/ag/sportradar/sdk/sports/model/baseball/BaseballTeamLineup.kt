package ag.sportradar.sdk.sports.model.baseball

import ag.sportradar.sdk.core.model.teammodels.TeamLineup

/**
 * Baseball team lineup.
 */
interface BaseballTeamLineup : TeamLineup<BaseballPlayer>
