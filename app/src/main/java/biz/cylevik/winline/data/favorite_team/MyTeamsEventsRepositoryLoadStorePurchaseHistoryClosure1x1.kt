/*
 * Maps the first page of purchase history. It replaces the repository's purchaseList with a
 * mutable copy of this page and reports whether this page is the last one.
 */
package biz.cylevik.winline.data.favorite_team

import biz.cylevik.winline.data.network.responses.favourite_team.StorePurchaseHistoryResponse
import biz.cylevik.winline.domain.favorite_team.PurchaseHistory

import io.reactivex.rxjava3.functions.Function

/**
 * Maps the first page of the purchase history
 */
internal class MyTeamsEventsRepositoryLoadStorePurchaseHistoryClosure1x1(
    private val repository: MyTeamsEventsRepository
) : Function<StorePurchaseHistoryResponse, PurchaseHistory> {
    override fun apply(response: StorePurchaseHistoryResponse): PurchaseHistory {
        // A page shorter than onePageSize marks the end. For example, 7 items against a page size
        // of 20 is last, while exactly 20 items is not, so one more, possibly empty, page may be
        // fetched.
        val isEnd = response.purchasedProducts.size < repository.onePageSize
        if (isEnd) {
            repository.isNeedAllHistory = true
        }
        repository.purchaseList = response.purchasedProducts
            .toMutableList()
        return PurchaseHistory(
            purchase = repository.purchaseList ?: listOf(),
            isLastPage = isEnd
        )
    }
}
