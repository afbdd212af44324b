package ag.sportradar.sdk.sports.model.beachvolley

import ag.sportradar.sdk.core.model.teammodels.MatchLineups

/**
 * Beach volley match lineups.
 */
interface BeachVolleyMatchLineups : MatchLineups<BeachVolleyPlayer, BeachVolleyTeamLineup>
