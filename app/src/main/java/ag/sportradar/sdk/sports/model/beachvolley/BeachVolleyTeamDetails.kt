package ag.sportradar.sdk.sports.model.beachvolley

import ag.sportradar.sdk.core.model.teammodels.SquadTeamDetails

/**
 * Beach volley team details.
 */
interface BeachVolleyTeamDetails : SquadTeamDetails<BeachVolleyTeam, BeachVolleyMatch, BeachVolleyStage, BeachVolleyPlayer>
