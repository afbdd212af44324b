package ag.sportradar.sdk.sports.model.squash

import ag.sportradar.sdk.core.model.teammodels.TeamDetails

/**
 * Squash team details.
 */
interface SquashTeamDetails : TeamDetails<SquashMatch, SquashStage>
