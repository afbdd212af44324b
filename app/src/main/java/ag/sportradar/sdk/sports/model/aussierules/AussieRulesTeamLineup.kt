package ag.sportradar.sdk.sports.model.aussierules

import ag.sportradar.sdk.core.model.teammodels.TeamLineup

/**
 * Aussie rules team lineup.
 */
interface AussieRulesTeamLineup : TeamLineup<AussieRulesPlayer>
