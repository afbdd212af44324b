/*
 * Declares the payment operations used by the profile code: loading the payment methods for a
 * login, and performing a cash action.
 */
package biz.cylevik.winline.domain.profile

import io.reactivex.Single
import java.io.IOException

interface PaymentGateway {

    @Throws(IOException::class)
    fun loadPaymentMethods(login: String, hasIdentified: Boolean): Single<List<PaymentMethod>>

    /**
     * Callers that omit word get 77; CashActions relies on this default.
     */
    fun makeCashAction(summ: Double, techName: String, word: Short = 77): Single<PaymentResult>
}
