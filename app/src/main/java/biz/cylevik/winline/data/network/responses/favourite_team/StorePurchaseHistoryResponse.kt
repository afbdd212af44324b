/*
 * Wraps the store purchase history as a list of PurchasedProduct entries.
 */
package biz.cylevik.winline.data.network.responses.favourite_team

data class StorePurchaseHistoryResponse(
    val purchasedProducts: List<PurchasedProduct>,
)
