package ag.sportradar.sdk.core.response

import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.core.model.teammodels.TeamPlayerRole

/**
 * The response from a squad request
 * @property players The list of team players
 * @property roles The map of roles per player in the team
 */
data class SquadResponse<P : TeamPlayer<*>>(
        val players: List<P>?,
        val roles: Map<P, List<TeamPlayerRole<*>>>?
): Response()
