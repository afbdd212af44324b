package ag.sportradar.sdk.sports.model.baseball

import ag.sportradar.sdk.core.model.teammodels.MatchLineups

/**
 * Baseball match lineups.
 */
interface BaseballMatchLineups : MatchLineups<BaseballPlayer, BaseballTeamLineup>
