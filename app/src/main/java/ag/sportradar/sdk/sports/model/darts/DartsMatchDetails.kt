package ag.sportradar.sdk.sports.model.darts

import ag.sportradar.sdk.core.model.teammodels.RankingMatchDetails

/**
 * Darts match details.
 */
interface DartsMatchDetails : RankingMatchDetails<DartsMatchStatistics, DartsTeam>
