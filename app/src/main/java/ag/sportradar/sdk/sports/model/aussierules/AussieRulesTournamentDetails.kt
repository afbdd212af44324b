package ag.sportradar.sdk.sports.model.aussierules

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Aussie rules tournament details.
 */
interface AussieRulesTournamentDetails : TeamTournamentDetails<AussieRulesMatch, AussieRulesTeam, AussieRulesSeason>
