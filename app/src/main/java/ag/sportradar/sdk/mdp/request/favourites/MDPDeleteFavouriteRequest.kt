/*
 * Builds an authorized DELETE for one favourite, identified by its tag and ID, and ignores the
 * response body.
 */
package ag.sportradar.sdk.mdp.request.favourites

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.http.response.EmptyResponse
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.MDPAuthorizedRequest

import okhttp3.OkHttpClient

/**
 * DELETE favourites/tag/{tag}/{tagId}
 * Deletes a favourite item
 *
 * @property urlPath Concrete path for tag and id
 */
open class MDPDeleteFavouriteRequest(
    favouriteId: Long,
    favouriteTag: FavouriteTag,
    tokenResolver: MDPTokenResolver?,
    httpClient: OkHttpClient
) :
    MDPAuthorizedRequest<Unit, EmptyResponse>(
        tokenResolver,
        AbstractHTTPRequest.RequestMethod.DELETE,
        Unit::class.java,
        httpClient
    ) {
    /**
     * Uses the server tag string, so FavouriteTag.Stage with ID 42 gives
     * favourites/tag/TOURNAMENT/42.
     */
    override val urlPath = "favourites/tag/${favouriteTag.toStringTag()}/$favouriteId"
    /**
     * Always returns a new EmptyResponse whatever was parsed, including null.
     */
    override fun handleParsedModel(parsedModel: Unit?) = EmptyResponse()
}
