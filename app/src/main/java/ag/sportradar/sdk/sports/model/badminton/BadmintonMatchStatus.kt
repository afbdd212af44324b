package ag.sportradar.sdk.sports.model.badminton

import ag.sportradar.sdk.core.model.teammodels.MatchStatus

/**
 * Badminton match status.
 */
interface BadmintonMatchStatus : MatchStatus
