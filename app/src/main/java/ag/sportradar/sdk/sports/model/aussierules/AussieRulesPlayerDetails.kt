package ag.sportradar.sdk.sports.model.aussierules

import ag.sportradar.sdk.core.model.teammodels.TeamPlayerDetails

/**
 * Aussie rules player details.
 */
interface AussieRulesPlayerDetails : TeamPlayerDetails<AussieRulesMatch, AussieRulesTeam, AussieRulesSeason, AussieRulesTournament, AussieRulesPlayerStatistics>
