/*
 * Wraps the list of loyalty history entries returned in one response.
 */
package biz.cylevik.winline.data.network.responses.loyalty

class LoyaltyHistoryResponse(
        val items: List<LoyaltyHistoryItemResponse>
)
