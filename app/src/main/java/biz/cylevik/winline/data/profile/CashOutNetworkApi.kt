/*
 * Implements the payment gateway over the websocket client. Requests are serialized,
 * Base64-encoded and sent as socket commands, and replies come back as typed events on the
 * client's RxBus. For a cash-out, a listener for a success response or an API error is merged with
 * the send, and whichever event comes first decides the result. A successful operation is added to
 * the front of the cached operation history. Payment methods come from the server for identified
 * users, and a bundled JSON asset serves both as the fallback and as the source of each method's
 * display data.
 */
package biz.cylevik.winline.data.profile

import android.content.Context
import android.util.Base64

import biz.cylevik.base.extension.readText
import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WinlineWebSocketClient
import biz.cylevik.winline.data.network.responses.ApiErrorsResponses
import biz.cylevik.winline.data.network.responses.ApiException
import biz.cylevik.winline.data.network.responses.profile.payment.CashOutPaymentMethodsResponse
import biz.cylevik.winline.data.network.responses.profile.payment.PaymentResponse
import biz.cylevik.winline.domain.profile.PaymentGateway
import biz.cylevik.winline.domain.profile.PaymentMethod
import biz.cylevik.winline.domain.profile.PaymentResult
import biz.cylevik.winline.domain.profile.toModel
import biz.cylevik.winline.presentation.app.MainApp

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import timber.log.Timber

class CashOutNetworkApi(private val socketClient: WinlineWebSocketClient) :
    PaymentGateway {

    val context: Context = MainApp.instance.applicationContext
    /**
     * All replies arrive as events on this bus, so each listener filters it by event class.
     */
    val rxBus: RxBus<Any> = socketClient.rxBus
    val gson = Gson()

    /**
     * The send Completable emits no items, so firstOrError resolves with the first PaymentResponse
     * or fails with the ApiException built from an error event.
     */
    override fun makeCashAction(summ: Double, techName: String, word: Short): Single<PaymentResult> {
        // The response listener is subscribed before the command is sent, so a response
        // delivered right after sending is still received.
        return Observable.merge(
            listeningCashOutResponse().toObservable(),
            sendCashOutRequest(word, summ, techName).toObservable<PaymentResponse>()
        )
            .firstOrError()
            .map {
                    // When the response has no operation, the history is left unchanged and the
                    // PaymentResult carries a null item.
                    val operationItem = it.operationCashOut?.toModel()
                    Timber.d("operationCashOut = $operationItem")
                    // only prepend to the cached history once it has been loaded
                    if (OperationsDataStore.operations.isNotEmpty() && operationItem != null) {
                        OperationsDataStore.addItemToStart(operationItem)
                    }
                    PaymentResult(it.paymentSystemId, it.status, it.url, operationItem)
                }
    }

    private fun sendCashOutRequest(word: Short, summ: Double, techName: String): Completable {
        return Completable
            .fromCallable {
                // The fields are serialized in the fixed order set by CashOutData.toByreArray,
                // then Base64-encoded with DEFAULT flags.
                val data = CashOutData(word, summ, techName)
                val command = Base64.encodeToString(data.toByreArray(), Base64.DEFAULT)
                socketClient.sendCommandWithData("cash.out", command)
                Timber.i("makeCashAction: data = $data command = $command")
            }
    }

    /**
     * The cast is needed because the merged streams have different element types. The error branch
     * never emits items, so it only takes effect by failing the Single.
     */
    private fun listeningCashOutResponse(): Single<PaymentResponse> {
        return Observable.merge(
            listeningReceivedSuccessCashOutResponse(),
            listeningReceivedCashOutError()
        )
            .cast(PaymentResponse::class.java)
            .firstOrError()
    }

    private fun listeningReceivedSuccessCashOutResponse(): Observable<PaymentResponse> {
        return rxBus.observeEvents(PaymentResponse::class.java)
            .doOnNext { Timber.d("received cashOutResponse") }
    }

    /**
     * Any ApiErrorsResponses event on the bus while this is subscribed fails the pending cash-out,
     * whatever request it answers.
     */
    private fun listeningReceivedCashOutError(): Observable<ApiException> {
        return rxBus.observeEvents(ApiErrorsResponses::class.java)
            .flatMap {
                Timber.i("received error type ${it.type} after tried cash out")
                Observable.error<ApiException>(ApiException(it.type))
            }
    }

    override fun loadPaymentMethods(login: String, hasIdentified: Boolean): Single<List<PaymentMethod>> {
        // The first Single to emit wins, either the server reply or the five-second timer. first()
        // returns the local list if the merged stream completes without a value.
        val paymentMethodsSingle = if (hasIdentified) {
            // fall back to the local methods if the server does not answer within 5 seconds
            Single.merge(
                sendLoadPaymentsMethodsRequest(login).andThen(listeningPaymentsMethods()),
                Single.timer(5, TimeUnit.SECONDS).map { getPaymentMethods() }
            ).first(getPaymentMethods())
        } else {
            Single.just(getPaymentMethods())
        }

        // Example: a server CARD limit of 150000 passes the 500 filter and is capped to 100000,
        // while a method limited to 400 is dropped.
        return paymentMethodsSingle.map { it.filter { it.maxOutput > 500.0 } }.map {
            it.map {
                // card payouts are capped at MAX_SUM
                if ((it.maxOutput) > MAX_SUM && it.techName == "CARD") {
                    it.copy(maxOutput = MAX_SUM)
                } else it
            }
        }
    }

    /**
     * The asset is read and parsed again on every call. Methods with a zero or negative limit are
     * dropped, and the rest are ordered by sort.
     */
    private fun getPaymentMethods(): List<PaymentMethod> {
        val type = object : TypeToken<List<PaymentMethod>>() {}.type
        return gson.fromJson<List<PaymentMethod>>(
            context.assets.open(LOCAL_PAYMENT_METHODS).readText(),
            type
        )
            .filter { it.maxOutput > 0.0 }
            .sortedBy { it.sort }
    }

    private fun sendLoadPaymentsMethodsRequest(login: String): Completable {
        return Completable
            .fromAction {
                val data = ByteArraySerializer()
                    .add(login)
                    .toByteArray()
                // Unlike the cash-out command, this payload is encoded with NO_WRAP, so it
                // contains no line breaks.
                val command = Base64.encodeToString(data, Base64.NO_WRAP)
                socketClient.sendCommandWithData("cupis.cash.out.info", command)
                Timber.i("sendLoadPaymentsMethodsRequest:: login = $login")
            }
    }

    private fun listeningPaymentsMethods(): Single<List<PaymentMethod>> {
        return rxBus.observeEvents(CashOutPaymentMethodsResponse::class.java)
            .map {
                val paymentMethodsList = arrayListOf<PaymentMethod>()
                // Server entries are matched to local methods by channel equal to techName.
                // Unmatched channels are dropped, and a match keeps every local field except
                // maxOutput.
                val localPaymentMethods = getPaymentMethods()
                it.methods.forEach { paymentMethodInfo ->
                    localPaymentMethods
                        .firstOrNull { it.techName == paymentMethodInfo.channel }
                        ?.let {
                            // Example: a server entry with channel "CARD" and maxAmount 30000
                            // yields the local CARD method with maxOutput 30000.
                            paymentMethodsList.add(it.copy(maxOutput = paymentMethodInfo.maxAmount))
                        }
                }
                paymentMethodsList.toList().sortedBy { it.sort }
            }
            .firstOrError()
    }

    data class CashOutData(
        val word: Short,
        val summ: Double,
        val techName: String,
        val emptyString: String = ""
    ) {
        /**
         * The serializer writes word, summ, techName and emptyString in that order, and this order
         * defines the payload layout.
         */
        fun toByreArray(): ByteArray {
            return ByteArraySerializer()
                .add(word)
                .add(summ)
                .add(techName)
                .add(emptyString)
                .toByteArray()
        }
    }

    companion object {
        private const val LOCAL_PAYMENT_METHODS = "payment_methods.json"
        /**
         * This cap applies only to methods whose techName is CARD, after the 500 minimum filter.
         */
        private const val MAX_SUM = 100_000.0
    }
}
