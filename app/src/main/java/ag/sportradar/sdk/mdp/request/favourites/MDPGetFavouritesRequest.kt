/*
 * Fetches the user's favourites with an authorized GET on the "favourites" path. The returned item
 * array becomes a FavouritesMappingResponse that maps each recognised FavouriteTag to the list of
 * its tag ids.
 */
package ag.sportradar.sdk.mdp.request.favourites

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.MDPAuthorizedRequest

import okhttp3.OkHttpClient

internal class MDPGetFavouritesRequest(tokenResolver: MDPTokenResolver?, httpClient: OkHttpClient) : MDPAuthorizedRequest<Array<MDPFavouriteItem>, FavouritesMappingResponse>(tokenResolver, AbstractHTTPRequest.RequestMethod.GET, Array<MDPFavouriteItem>::class.java, httpClient) {

    override val urlPath = "favourites"

    /**
     * Null keys are filtered out before key!! runs, so the assertion never meets null. A null
     * parsed model gives an empty map. Example: two items with the same recognised tag and ids 5
     * and 7 become one entry, that tag to [5, 7].
     */
    override fun handleParsedModel(parsedModel: Array<MDPFavouriteItem>?): FavouritesMappingResponse {
        // Groups the favourite ids by tag, dropping items whose tag is unknown
        val model = parsedModel?.groupBy { FavouriteTag.fromString(it.tag) }
                ?.filterKeys { it != null }
                ?.mapNotNull { it.key!! to it.value }
                ?.associate { it.first to it.second.map{ favouriteItem -> favouriteItem.tagId } }
                ?: emptyMap()
        return FavouritesMappingResponse(model)
    }
}
