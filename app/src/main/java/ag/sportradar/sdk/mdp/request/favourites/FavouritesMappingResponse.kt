/*
 * Response model mapping each favourite tag to its list of IDs.
 */
package ag.sportradar.sdk.mdp.request.favourites

import ag.sportradar.sdk.core.response.Response

data class FavouritesMappingResponse(val favorites: Map<FavouriteTag, List<Long>>) : Response()
