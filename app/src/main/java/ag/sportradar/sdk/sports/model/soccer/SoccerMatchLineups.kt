package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.core.model.teammodels.MatchLineups

/**
 * Soccer match lineups.
 */
interface SoccerMatchLineups : MatchLineups<SoccerPlayer, SoccerTeamLineup>
