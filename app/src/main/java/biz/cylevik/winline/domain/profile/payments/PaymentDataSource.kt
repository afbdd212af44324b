/*
 * Shared payment-source contract: listing methods for a login and identification flag, and making
 * a cash action whose word argument has a default.
 */
package biz.cylevik.winline.domain.profile.payments

import biz.cylevik.winline.domain.profile.PaymentMethod
import biz.cylevik.winline.domain.profile.PaymentResult
import io.reactivex.Single

interface PaymentDataSource {

    fun loadPaymentMethods(login: String, hasIdentified: Boolean): Single<List<PaymentMethod>>
    fun makeCashAction(summ: Double, techName: String, word: Short = 77) : Single<PaymentResult>
}
