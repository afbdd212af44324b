/*
 * Holds a motorsport season with its stages, drivers, teams and statistics keyed by team or by
 * driver; every field is nullable, and the season and stage types use wildcards so any motorsport
 * fits.
 */
package ag.sportradar.sdk.sports.model.motostport

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.response.Response

data class SeasonInfoResponse(
    val season: MotorsportSeason<*, *>?,
    val stages: List<MotorsportRaceStage<*, *>>?,
    val competitors: List<MotorsportDriver>?,
    val teams: List<Contester>?,
    val teamStats: Map<Contester, List<MotorsportStatistics>>?,
    val competitorStats: Map<MotorsportDriver, List<MotorsportStatistics>>?
) : Response()
