package ag.sportradar.sdk.sports.model.badminton

import ag.sportradar.sdk.core.model.teammodels.MatchDetails

/**
 * Badminton match details.
 */
interface BadmintonMatchDetails : MatchDetails<BadmintonMatchStatistics, BadmintonTeam>
