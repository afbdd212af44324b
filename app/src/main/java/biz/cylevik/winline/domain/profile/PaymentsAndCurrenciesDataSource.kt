/*
 * Declares the lookup of one payment system by its Short id; GetPayment forwards its parameter to
 * this method unchanged.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.winline.data.network.responses.profile.payment.PaymentSystem
import io.reactivex.Single

interface PaymentsAndCurrenciesDataSource {
    fun getPayments(paymentSystemId: Short): Single<PaymentSystem>

}
