/*
 * Passes the amount and technical name straight to the payment gateway's cash action and returns
 * its result. No third argument is given, so the gateway's default word value applies.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class CashActions(
        private val paymentGateway: PaymentGateway
) : SingleUseCase<PaymentResult, CashActions.Params>() {

    override fun execute(params: Params): Single<PaymentResult> =
            paymentGateway
                    .makeCashAction(params.summ, params.techName)

    class Params(val summ: Double, val techName: String)

}
