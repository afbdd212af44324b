/*
 * Wraps the store's product list with its version and superId values.
 */
package biz.cylevik.winline.data.network.responses.favourite_team

data class StoreItemsResponse(
    val version: Int,
    val superId: Int,
    val marketItems: List<StoreProduct>
)
