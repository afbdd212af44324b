package ag.sportradar.sdk.sports.model.beachvolley

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Sport

/**
 * A model of general information of the beach volley sport.
 */
open class BeachVolleySport(id: Long = -1, name: String = "Beach Volley") : Sport<BeachVolleyMatch, BeachVolleyStage, BeachVolleyTournament, BeachVolleyPlayer, VoidController>(
  id, name
)
