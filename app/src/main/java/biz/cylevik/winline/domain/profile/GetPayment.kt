/*
 * Fetches one payment system by its Short id. The id goes directly to the payments-and-currencies
 * data source, which does the lookup, and the use case returns that source's Single unchanged.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.data.network.responses.profile.payment.PaymentSystem
import io.reactivex.Single

class GetPayment(
    private val paymentsAndCurrenciesRepository: PaymentsAndCurrenciesDataSource
) : SingleUseCase<PaymentSystem, Short>() {

    override fun execute(params: Short): Single<PaymentSystem> =
            paymentsAndCurrenciesRepository.getPayments(params)

}
