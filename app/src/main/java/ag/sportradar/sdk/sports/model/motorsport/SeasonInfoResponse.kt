/*
 * Bundles a season's data as a Response: its stages, competitors, teams and per-contester
 * statistics lists. Every field is nullable, so callers must handle missing parts.
 */
package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Season
import ag.sportradar.sdk.core.model.Statistics
import ag.sportradar.sdk.core.response.Response

data class SeasonInfoResponse(
    val season: Season?,
    val stages: List<Contest<*, *, *, *>>?,
    val competitors: List<Contester>?,
    val teams: List<Contester>?,
    val teamStats: Map<Contester, List<Statistics>>?,
    val competitorStats: Map<Contester, List<Statistics>>?
) : Response()
