package ag.sportradar.sdk.sports.model.beachvolley

import ag.sportradar.sdk.core.model.teammodels.TeamLineup

/**
 * Beach volley team lineup.
 */
interface BeachVolleyTeamLineup : TeamLineup<BeachVolleyPlayer>
