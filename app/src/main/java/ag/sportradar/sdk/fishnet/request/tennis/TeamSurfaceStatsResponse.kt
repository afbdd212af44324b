/*
 * Carries singles, doubles and mixed tennis statistics and rankings as a Response; each of the six
 * maps may be null.
 */
package ag.sportradar.sdk.fishnet.request.tennis

import ag.sportradar.sdk.core.response.Response
import ag.sportradar.sdk.sports.model.tennis.TennisGround
import ag.sportradar.sdk.sports.model.tennis.TennisPlayerStatistics

/**
 * Each statistics map nests an integer key, then a surface, then a list of player statistics.
 */
data class TeamSurfaceStatsResponse(
    val singles: Map<Int, Map<TennisGround, List<TennisPlayerStatistics>>>?,
    val doubles: Map<Int, Map<TennisGround, List<TennisPlayerStatistics>>>?,
    val mixed: Map<Int, Map<TennisGround, List<TennisPlayerStatistics>>>?,

    val singlesRanking: Map<Int, Int>?,
    val doublesRanking: Map<Int, Int>?,
    val mixedRanking: Map<Int, Int>?
) : Response()
