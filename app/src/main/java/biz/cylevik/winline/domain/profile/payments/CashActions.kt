/*
 * Performs a cash action for a sum and techName through the injected PaymentDataSource, which may
 * be the cash-in or cash-out variant.
 */
package biz.cylevik.winline.domain.profile.payments

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.profile.PaymentResult
import io.reactivex.Single

class CashActions(
    private val paymentDataSource: PaymentDataSource
) : SingleUseCase<PaymentResult, CashActions.Params>() {

    class Params(
        val summ: Double,
        val techName: String
    )

    override fun execute(params: Params): Single<PaymentResult> {
        /**
         * Omits word, so the data source's default applies.
         */
        return paymentDataSource.makeCashAction(
            params.summ,
            params.techName
        )
    }
}
