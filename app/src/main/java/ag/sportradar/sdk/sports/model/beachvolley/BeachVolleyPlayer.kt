package ag.sportradar.sdk.sports.model.beachvolley

import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

/**
 * A model of a general information of a player in the beach volley sport.
 */
interface BeachVolleyPlayer : TeamPlayer<BeachVolleyPlayerDetails>
