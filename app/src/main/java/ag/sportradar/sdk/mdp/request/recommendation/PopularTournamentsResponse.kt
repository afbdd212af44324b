/*
 * Response carrying the popular tournament items in the order the server returned them.
 */
package ag.sportradar.sdk.mdp.request.recommendation

import ag.sportradar.sdk.core.response.Response

data class PopularTournamentsResponse(
    val popularTournaments: List<PopularItem>
) : Response()
