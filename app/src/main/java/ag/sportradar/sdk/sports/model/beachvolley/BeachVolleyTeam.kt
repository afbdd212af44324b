package ag.sportradar.sdk.sports.model.beachvolley

import ag.sportradar.sdk.core.model.teammodels.Team

/**
 * A model of a general information of a team in the beach volley sport.
 */
interface BeachVolleyTeam : Team<BeachVolleyTeamDetails>
