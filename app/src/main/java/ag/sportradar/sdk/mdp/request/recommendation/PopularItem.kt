/*
 * Holds one popular entry's id, source and count; the no-argument constructor fills in -1,
 * FAVOURITES and 0.
 */
package ag.sportradar.sdk.mdp.request.recommendation

data class PopularItem(
    val id: Long,
    val source: PopularItemSource,
    val count: Int
){
    @Suppress("unused")
    internal constructor() : this(-1L, PopularItemSource.FAVOURITES, 0)
}
