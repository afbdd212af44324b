package ag.sportradar.sdk.sports.model.aussierules

import ag.sportradar.sdk.core.model.teammodels.SquadTeamDetails

/**
 * Aussie rules team details.
 */
interface AussieRulesTeamDetails : SquadTeamDetails<AussieRulesTeam, AussieRulesMatch, AussieRulesStage, AussieRulesPlayer>
