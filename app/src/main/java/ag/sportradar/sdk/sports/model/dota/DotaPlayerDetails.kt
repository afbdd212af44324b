package ag.sportradar.sdk.sports.model.dota

import ag.sportradar.sdk.core.model.teammodels.TeamPlayerDetails
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

/**
 * Dota player details.
 */
interface DotaPlayerDetails : TeamPlayerDetails<DotaMatch, DotaTeam, DotaSeason, DotaTournament, PlayerStatistics>
