package ag.sportradar.sdk.mdp.request.favourites

/**
 * A model containing the favourite item info
 *
 * @property tagId Id of the item as seen on the server
 */
data class MDPFavouriteItem(
    val id: Long,
    val tag: String,
    val tagId: Long = 0
)
