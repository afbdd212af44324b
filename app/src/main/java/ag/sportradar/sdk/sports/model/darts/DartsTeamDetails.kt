package ag.sportradar.sdk.sports.model.darts

import ag.sportradar.sdk.core.model.teammodels.TeamDetails

/**
 * Darts team details.
 */
interface DartsTeamDetails : TeamDetails<DartsMatch, DartsStage>
