package ag.sportradar.sdk.sports.model.aussierules

import ag.sportradar.sdk.core.model.teammodels.LineupsRankingMatchDetails

/**
 * Aussie rules match details.
 */
interface AussieRulesMatchDetails : LineupsRankingMatchDetails<AussieRulesMatchStatistics, AussieRulesTeam, AussieRulesMatchLineups>
