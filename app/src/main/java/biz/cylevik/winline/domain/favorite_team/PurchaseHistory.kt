/*
 * One page of purchased products, plus a flag marking the final page.
 */
package biz.cylevik.winline.domain.favorite_team

import biz.cylevik.winline.data.network.responses.favourite_team.PurchasedProduct

data class PurchaseHistory(
        val purchase: List<PurchasedProduct>,
        val isLastPage: Boolean,
)
