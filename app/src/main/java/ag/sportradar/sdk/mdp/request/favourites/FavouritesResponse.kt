package ag.sportradar.sdk.mdp.request.favourites

import ag.sportradar.sdk.core.response.Response

/**
 * @property favouriteIds list of IDs of favorite items
 */
data class FavouritesResponse(val favouriteIds: List<Long>) : Response()
