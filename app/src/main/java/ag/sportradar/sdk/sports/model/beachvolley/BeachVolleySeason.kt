package ag.sportradar.sdk.sports.model.beachvolley

import ag.sportradar.sdk.core.model.teammodels.TeamSeason

/**
 * A model of a general information of a team season in the beach volley sport.
 */
interface BeachVolleySeason : TeamSeason<BeachVolleyMatch, BeachVolleySeasonDetails>
