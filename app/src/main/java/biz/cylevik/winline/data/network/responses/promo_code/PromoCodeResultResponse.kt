/*
 * Wraps a promo-code activation reply and maps it to the popup's view state, taking the first free
 * bet from the nested free-bets response.
 */
package biz.cylevik.winline.data.network.responses.promo_code

import biz.cylevik.winline.data.network.responses.freebet.FreebetsResponse
import biz.cylevik.winline.domain.freebet.toModel
import biz.cylevik.winline.presentation.promotions.popups.PromoCodeResultViewState

class PromoCodeResultResponse(
    val state: PromoCodeResultState,
    val freeBetsResponse: FreebetsResponse,
    val balance: PromoCodeResultBalance?,
    val deposit: PromoCodeResultDeposit?,
    val errorType: Int
) {
    fun toModel(): PromoCodeResultViewState {
        // Only the first free bet of the mapped list is used, so an empty list gives a null
        // freeBetSum.
        val freeBet = freeBetsResponse
            .toModel()
            .list
            .firstOrNull()

        return PromoCodeResultViewState(
            state = state,
            freeBetSum = freeBet?.sum?.toInt(),
            deposit = deposit,
            errorStatus = errorType
        )
    }

    /**
     * Only FREE_BET and DEPOSIT count as success; DEBUG_PROMO and every error state count as
     * failure.
     */
    fun isSuccess(): Boolean = state == PromoCodeResultState.FREE_BET
            || state == PromoCodeResultState.DEPOSIT
}
