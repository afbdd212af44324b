/*
 * Handles a later page of purchase history. It appends the page to the repository's purchaseList
 * and returns only the new items, so the accumulated list lives only in the repository.
 */
package biz.cylevik.winline.data.favorite_team

import biz.cylevik.winline.data.network.responses.favourite_team.StorePurchaseHistoryResponse
import biz.cylevik.winline.domain.favorite_team.PurchaseHistory

import io.reactivex.rxjava3.functions.Function

/**
 * Maps a following page of the purchase history and appends it to the loaded list
 */
internal class MyTeamsEventsRepositoryLoadStorePurchaseHistoryClosure1x2(
    private val repository: MyTeamsEventsRepository
) : Function<StorePurchaseHistoryResponse, PurchaseHistory> {
    override fun apply(response: StorePurchaseHistoryResponse): PurchaseHistory {
        val isEnd = response.purchasedProducts.size < repository.onePageSize
        if (isEnd) {
            repository.isNeedAllHistory = true
        }
        // purchaseList must already be set by the first-page mapper; if it is null, this line
        // throws and the stream fails.
        repository.purchaseList!!.addAll(response.purchasedProducts)
        return PurchaseHistory(
            purchase = response.purchasedProducts,
            isLastPage = isEnd
        )
    }
}
