/*
 * Adds one favourite with an authorized POST to the "favourites" path. The JSON body is built from
 * the tag and id when the request is constructed, and the id echoed back is reported in a
 * FavouritesResponse.
 */
package ag.sportradar.sdk.mdp.request.favourites

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.request.MDPAuthorizedRequest

import com.google.gson.JsonObject

import okhttp3.OkHttpClient

internal class MDPPutFavouriteRequest (val tag: FavouriteTag, val tagId: Long, tokenResolver: MDPTokenResolver?, httpClient: OkHttpClient) : MDPAuthorizedRequest<MDPFavouriteItem, FavouritesResponse>(tokenResolver, AbstractHTTPRequest.RequestMethod.POST, MDPFavouriteItem::class.java, httpClient) {

    override val urlPath = "favourites"

    /**
     * Because jsonBody is set during construction, every instance already carries its body before
     * anything sends it.
     */
    init {
        val body = JsonObject().apply {
            addProperty("tag", tag.toStringTag())
            addProperty("id", tagId)
        }
        jsonBody = body
    }

    override fun handleParsedModel(parsedModel: MDPFavouriteItem?): FavouritesResponse {
        // When no model is parsed, the result is a one-element list holding -1 rather than an
        // empty list.
        return FavouritesResponse(listOf(parsedModel?.tagId ?: -1L))
    }
}
