/*
 * Loads the payment methods for a login, passing whether the user has identified, through the
 * injected PaymentDataSource; Params bundles both values because the use case takes one parameter.
 */
package biz.cylevik.winline.domain.profile.payments

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.profile.PaymentMethod
import io.reactivex.Single

class GetPaymentMethods(
    private val paymentDataSource: PaymentDataSource
) : SingleUseCase<List<PaymentMethod>, GetPaymentMethods.Params>() {

    class Params(
        val login: String,
        val hasIdentified: Boolean
    )

    override fun execute(params: Params): Single<List<PaymentMethod>> {
        return paymentDataSource.loadPaymentMethods(params.login, params.hasIdentified)
    }
}
