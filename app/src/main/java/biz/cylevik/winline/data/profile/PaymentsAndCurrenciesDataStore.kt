/*
 * Keeps in-memory tables of currencies and payment systems keyed by id, filled from list responses
 * that arrive on the socket event bus. init subscribes both listeners and returns the object, so
 * it can be chained; until a matching list response arrives, the tables stay empty. A later list
 * replaces entries that have the same id but never removes entries that are missing from it.
 */
package biz.cylevik.winline.data.profile

import android.util.SparseArray

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.profile.payment.CurrencyResponse
import biz.cylevik.winline.data.network.responses.profile.payment.ListCurrencyResponse
import biz.cylevik.winline.data.network.responses.profile.payment.ListPaymentSystemsResponse
import biz.cylevik.winline.data.network.responses.profile.payment.PaymentSystem

import io.reactivex.rxjava3.schedulers.Schedulers

object PaymentsAndCurrenciesDataStore {
    /**
     * Currency entries are keyed by the response's own id, as delivered in the latest list.
     */
    val currencies = SparseArray<CurrencyResponse>()
    val payments = SparseArray<PaymentSystem>()

    fun init(socketRxBus: RxBus<Any>): PaymentsAndCurrenciesDataStore {
        startListeningCurrencies(socketRxBus)
        startListeningPayments(socketRxBus)
        return this
    }

    private fun startListeningCurrencies(socketRxBus: RxBus<Any>) {
        // Only events of exactly this response class reach the handler. The subscription is not
        // kept, so it lives as long as the bus emits.
        socketRxBus.observeEvents(ListCurrencyResponse::class.java)
            .subscribeOn(Schedulers.io())
            .subscribe {
                it.list.forEach {
                    currencies.put(it.id, it)
                }
            }
    }

    private fun startListeningPayments(socketRxBus: RxBus<Any>) {
        socketRxBus.observeEvents(ListPaymentSystemsResponse::class.java)
            .subscribeOn(Schedulers.io())
            .subscribe {
                it.list.forEach {
                    // SparseArray keys are Int, so the payment id is widened. The repository
                    // widens its Short lookup key the same way, so both sides address the same
                    // entry.
                    payments.put(it.id.toInt(), it)
                }
            }
    }
}
