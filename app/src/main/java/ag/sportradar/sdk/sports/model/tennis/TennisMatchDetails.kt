package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.core.model.PointFlow
import ag.sportradar.sdk.core.model.teammodels.MatchDetails

/**
 * Tennis match details with the flow of points; pointsFlow is null when not loaded.
 */
interface TennisMatchDetails : MatchDetails<TennisMatchStatistics, TennisTeam> {
    val pointsFlow: PointFlow<TennisTeam, TennisPointType>?
}
