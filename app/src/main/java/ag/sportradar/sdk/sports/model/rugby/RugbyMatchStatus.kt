package ag.sportradar.sdk.sports.model.rugby

import ag.sportradar.sdk.core.model.teammodels.MatchStatus

/**
 * Rugby match status
 */
interface RugbyMatchStatus : MatchStatus, RugbyStatus
