package ag.sportradar.sdk.sports.model.bandy

import ag.sportradar.sdk.core.model.teammodels.SquadTeamDetails

/**
 * Bandy team details.
 */
interface BandyTeamDetails : SquadTeamDetails<BandyTeam, BandyMatch, BandyStage, BandyPlayer>
