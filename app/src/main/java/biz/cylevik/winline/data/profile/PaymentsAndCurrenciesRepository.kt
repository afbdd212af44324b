/*
 * Serves payment-system lookups from the shared in-memory store as Singles.
 */
package biz.cylevik.winline.data.profile

import biz.cylevik.winline.data.network.responses.profile.payment.PaymentSystem
import biz.cylevik.winline.domain.profile.PaymentsAndCurrenciesDataSource

import io.reactivex.Single

class PaymentsAndCurrenciesRepository: PaymentsAndCurrenciesDataSource {
    override fun getPayments(paymentSystemId: Short): Single<PaymentSystem> {
        // The lookup runs on subscription. An id not yet stored yields a new default PaymentSystem
        // instead of null or an error.
        return Single.fromCallable { PaymentsAndCurrenciesDataStore.payments[paymentSystemId.toInt(), PaymentSystem()] }
    }
}
