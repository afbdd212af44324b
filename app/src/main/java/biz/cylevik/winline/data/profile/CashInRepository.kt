/*
 * Handles cash-in over a WebSocket: each request is serialized to bytes, Base64-encoded and sent
 * as a named command, and replies come back as typed events on the socket client's RxBus. Each
 * public request method wraps the send in a Completable, merges it into a bus listener, and takes
 * the first matching event as a Single. Payment method lists combine server channel data with a
 * local catalogue. The chosen cash-in method is kept as JSON in SharedPreferences.
 */
package biz.cylevik.winline.data.profile

import android.content.SharedPreferences
import android.util.Base64
import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.ApiErrorsResponses
import biz.cylevik.winline.data.network.responses.ApiException
import biz.cylevik.winline.data.network.responses.profile.payment.CashInPaymentMethodsResponse
import biz.cylevik.winline.data.network.responses.profile.payment.PaymentMethodResponse
import biz.cylevik.winline.data.network.responses.profile.payment.PaymentResponse
import biz.cylevik.winline.domain.profile.PaymentMethod
import biz.cylevik.winline.domain.profile.PaymentResult
import biz.cylevik.winline.domain.profile.toModel
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class CashInRepository(
    private val socketClient: WebSocketClient,
    private val prefs: SharedPreferences,
    private val gson: Gson
) {

    /**
     * Same bus the socket client publishes decoded replies on; every listener here subscribes to
     * it.
     */
    private val rxBus: RxBus<Any> = socketClient.rxBus


    fun makeCashAction(summ: Double, techName: String, word: Short): Single<PaymentResult> {
        // The response listener is subscribed before the request is sent, so a quick reply is not
        // missed; the first PaymentResponse or error on the bus settles the result.
        return listeningCashInResponse(sendCashInRequest(word, summ, techName)).map {
            // A reply without operationCashOut gives a PaymentResult whose operation is null.
            val operation = it.operationCashOut?.toModel(techName)

            PaymentResult(
                it.paymentSystemId,
                it.status,
                it.url,
                operation,
                it.balanceVersion,
                it.inGameSum,
                it.balance,
                it.inputsCount
            )
        }
    }

    private fun sendCashInRequest(
        word: Short,
        summ: Double,
        techName: String
    ): Completable {
        // Deferred, so nothing is sent until mergeWith subscribes to this Completable; a throw
        // from the send fails the returned Single.
        return Completable.fromCallable {
            // Base64.DEFAULT inserts line breaks into long output, unlike the NO_WRAP used for the
            // payment-methods request.
            val data = Base64.encodeToString(CashInData(word, summ, techName).toByreArray(), Base64.DEFAULT)
            socketClient.sendCommandWithData("cash.in", data)
        }
    }

    private fun listeningCashInResponse(request: Completable): Single<PaymentResponse> {
        // The cast is needed because merging PaymentResponse with ApiException gives a common
        // supertype; an error event surfaces as an ApiException that fails the Single through
        // firstOrError.
        return Observable
            .merge(listeningReceivedSuccessCashInResponse(), listeningReceivedCashInError())
            .cast(PaymentResponse::class.java)
            .mergeWith(request)
            .firstOrError()
    }


    private fun listeningReceivedSuccessCashInResponse(): Observable<PaymentResponse> {
        return rxBus.observeEvents(PaymentResponse::class.java)
    }

    private fun listeningReceivedCashInError(): Observable<ApiException> {
        return rxBus.observeEvents(ApiErrorsResponses::class.java)
            .flatMap {
                // Any ApiErrorsResponses on the bus fails a pending cash-in, whichever command it
                // came from.
                Observable.error(ApiException(it.type))
            }
    }

    fun loadPaymentMethods(
        login: String,
        hasIdentified: Boolean,
        sberIsEnabled: Boolean,
        mirPayIsEnabled: Boolean
    ): Single<List<PaymentMethod>> {
        // Unidentified users never reach the server and get the fallback list at once.
        return if (hasIdentified) {
            // The listener subscribes before the request is sent, so a quick reply is not missed.
            listeningPaymentsMethods(sendLoadPaymentsMethodsRequest(login), sberIsEnabled, mirPayIsEnabled)
        } else {
            Single.just(getPaymentMethodsWithoutAnyChannel())
        }
    }

    private fun getPaymentMethodsWithoutAnyChannel(): List<PaymentMethod> {
        // Runs on every fallback, both for unidentified users and for unsuccessful server replies.
        AnalyticsUtils.sendGlobalMyTrackerEvent("Payment_open_error", mapOf("Error Name" to "-1"))
        // Sorted ascending by sort, the same order used for the server-built list.
        return localPaymentMethods.inMethodsWithoutAnyChannels().sortedBy { it.sort }
    }


    private fun sendLoadPaymentsMethodsRequest(
        login: String
    ): Completable {
        return Completable.fromAction {
            val data = Base64.encodeToString(ByteArraySerializer().addString(login).toByteArray(), Base64.NO_WRAP)
            socketClient.sendCommandWithData("cupis.cash.in.info", data)
        }
    }

    private fun listeningPaymentsMethods(
        request: Completable,
        sberIsEnabled: Boolean,
        mirPayIsEnabled: Boolean
    ): Single<List<PaymentMethod>> {
        return rxBus.observeEvents(CashInPaymentMethodsResponse::class.java).map {
            if (it.isSuccess) {
                val destination = mutableListOf<PaymentMethod>()
                val inMethods = localPaymentMethods.inMethods()
                // Server channels with no local method of the same techName are dropped, because
                // getPaymentMethod returns null for them.
                it.methods.forEach {
                    val method = getPaymentMethod(it, sberIsEnabled, mirPayIsEnabled, inMethods)
                    method?.let { destination.add(it) }
                }

                // CyberPlat and terminal entries are built from the full server list and appended
                // after the channel matches, before the final sort.
                localPaymentMethods.getCyberPlat(it.methods)?.let { destination.add(it) }
                localPaymentMethods.getTerminals(it.methods)?.let { destination.add(it) }

                destination.sortedBy { it.sort }
            } else {
                getPaymentMethodsWithoutAnyChannel()
            }
        }.mergeWith(request).firstOrError()
    }

    // Merges the server limits and order into the matching local method
    private fun getPaymentMethod(
        serverMethod: PaymentMethodResponse,
        sberIsEnabled: Boolean,
        mirPayIsEnabled: Boolean,
        cashInLocalMethods: List<PaymentMethod>
    ) = cashInLocalMethods.find { it.techName == serverMethod.channel }?.let { localMethod ->
        val isEnabled = when (localMethod.techName) {
            "SBERPAY" -> sberIsEnabled
            "CARD_MIRPAY" -> mirPayIsEnabled
            else -> true
        }

        // Local fields are kept and only limits, order and flags come from the server. For
        // example, a SBERPAY channel with sberIsEnabled false still appears, but with isAppEnable
        // false.
        localMethod.copy(
            minInput = serverMethod.minAmount,
            maxInput = serverMethod.maxAmount,
            sort = serverMethod.sort,
            enabled = serverMethod.enabled,
            isAppEnable = isEnabled
        )
    }


    fun saveCashInPaymentMethod(paymentMethod: PaymentMethod) {
        // Overwrites any earlier choice; apply writes to disk asynchronously.
        prefs.edit()
            .putString(PREFS_CASH_IN_PAYMENT_METHOD, gson.toJson(paymentMethod))
            .apply()
    }

    fun getCashInPaymentMethod(): PaymentMethod? {
        val json = prefs.getString(PREFS_CASH_IN_PAYMENT_METHOD, null)
        // With nothing saved, json is null and Gson returns null.
        return gson.fromJson(json, PaymentMethod::class.java)
    }

    fun clearCashInPaymentMethod() {
        prefs.edit()
            .remove(PREFS_CASH_IN_PAYMENT_METHOD)
            .apply()

    }

    /**
     * The field order word, summ, techName fixes the byte layout the server reads.
     */
    data class CashInData(private val word: Short, private val summ: Double, private val techName: String) {
        fun toByreArray(): ByteArray {
            return ByteArraySerializer()
                .addShort(word)
                .addDouble(summ)
                .addString(techName)
                .toByteArray()
        }
    }

    companion object {
        private const val PREFS_CASH_IN_PAYMENT_METHOD = "PREFS_CASH_IN_PAYMENT_METHOD"
        /**
         * One catalogue instance is shared by all repository instances.
         */
        private val localPaymentMethods = LocalPaymentMethods()
    }
}
