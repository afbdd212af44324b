package ag.sportradar.sdk.mdp.request.favourites

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.MDPAuthorizedRequest

import okhttp3.OkHttpClient

/**
 * GET favourites?tag={tag}
 * Obtain list of ids for a given tag
 *
 * @property urlPath Concrete path for the tag
 */
open class MDPGetFavouritesForTagRequest(
    tag: FavouriteTag,
    tokenResolver: MDPTokenResolver?,
    httpClient: OkHttpClient
) :
    MDPAuthorizedRequest<Array<MDPFavouriteItem>, FavouritesResponse>(
        tokenResolver,
        AbstractHTTPRequest.RequestMethod.GET,
        Array<MDPFavouriteItem>::class.java,
        httpClient
    ) {
    /**
     * The tag goes into the query string in its wire form, e.g. Tournament gives
     * "favourites?tag=UNIQUE_TOURNAMENT".
     */
    override val urlPath = "favourites?tag=${tag.toStringTag()}"
    /**
     * Returns tagId rather than id; a null body gives an empty list, and items lacking tagId map
     * to 0.
     */
    override fun handleParsedModel(parsedModel: Array<MDPFavouriteItem>?) =
        FavouritesResponse(parsedModel?.map { it.tagId } ?: emptyList())
}
