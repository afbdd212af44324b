package ag.sportradar.sdk.sports.model.beachvolley

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Beach volley tournament details.
 */
interface BeachVolleyTournamentDetails : TeamTournamentDetails<BeachVolleyMatch, BeachVolleyTeam, BeachVolleySeason>
