/*
 * Carries one side's parsed lineup: the formation, the starting players, the substitutes and the
 * nullable officials. The manager is left as raw Gson JSON.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.Official
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import com.google.gson.JsonObject

internal data class FishnetLineup(
        val formation: String,
        val manager: JsonObject?,
        val startinglineup: List<TeamPlayer<*>>,
        val substitutes: List<TeamPlayer<*>>,
        val officials: List<Official>?
)
