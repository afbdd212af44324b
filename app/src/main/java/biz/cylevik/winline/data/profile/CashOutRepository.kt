/*
 * Runs cash-out operations over the web socket. Each request method sends a command and waits for
 * the first event of a given class on the client's rxBus. The send Completable is merged into the
 * listening stream, so the send happens only once the listener is subscribed. Server payment
 * channels are matched against locally defined methods, with a local fallback list when the user
 * is not identified or the server reports failure. The chosen cash-out method is kept as Gson JSON
 * in SharedPreferences.
 */
package biz.cylevik.winline.data.profile

import android.content.SharedPreferences
import android.util.Base64

import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.ApiErrorsResponses
import biz.cylevik.winline.data.network.responses.ApiException
import biz.cylevik.winline.data.network.responses.profile.payment.CashOutPaymentMethodsResponse
import biz.cylevik.winline.data.network.responses.profile.payment.CashOutReadyStatusResponse
import biz.cylevik.winline.data.network.responses.profile.payment.PaymentMethodResponse
import biz.cylevik.winline.data.network.responses.profile.payment.PaymentResponse
import biz.cylevik.winline.domain.profile.PaymentMethod
import biz.cylevik.winline.domain.profile.PaymentResult
import biz.cylevik.winline.domain.profile.payments.CashOutReadyStatus
import biz.cylevik.winline.domain.profile.toModel
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import com.google.gson.Gson

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class CashOutRepository(
    private val socketClient: WebSocketClient,
    private val prefs: SharedPreferences,
    private val gson: Gson
) {
    /**
     * Shared with the socket client; every listener below observes events from it by class.
     */
    private val rxBus = socketClient.rxBus
    fun makeCashAction(
        summ: Double,
        techName: String,
        word: Short
    ): Single<PaymentResult> {
        // The response listener subscribes before the request is sent, so a quick reply is not
        // missed.
        return listeningCashOutResponse(sendCashOutRequest(word, summ, techName))
            .map {
                // The operation is prepended to the shared cache only when the cache already has
                // items, so an empty cache stays empty.
                val operation = it.operationCashOut?.toModel(techName)
                if (OperationsDataStore.operations.isNotEmpty() && operation != null) {
                    OperationsDataStore.addItemToStart(operation)
                }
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

    /**
     * Because fromCallable defers the work, the command is sent only on subscription, which is
     * inside listeningCashOutResponse after the listeners subscribe.
     */
    private fun sendCashOutRequest(
        word: Short,
        summ: Double,
        techName: String
    ): Completable {
        return Completable.fromCallable {
            val sendData = CashOutData(word, summ, techName)
            // Base64.DEFAULT inserts line breaks in long output and ends with a newline, unlike
            // the NO_WRAP encoding used for the payment methods request.
            val bytesSend = Base64.encodeToString(sendData.toByreArray(), Base64.DEFAULT)
            socketClient.sendCommandWithData("cash.out", bytesSend)
        }
    }

    private fun listeningCashOutResponse(request: Completable): Single<PaymentResponse> {
        // Error events become stream errors, so the Single fails with ApiException when an error
        // event arrives before a PaymentResponse; the cast only changes the static type. A failure
        // while sending also fails the Single, and the Completable contributes no items.
        return Observable.merge(listeningReceivedSuccessCashOutResponse(), listeningReceivedCashOutError())
            .cast(PaymentResponse::class.java)
            .mergeWith(request)
            .firstOrError()
    }

    private fun listeningReceivedSuccessCashOutResponse(): Observable<PaymentResponse> {
        return rxBus.observeEvents(PaymentResponse::class.java)
    }

    private fun listeningReceivedCashOutError(): Observable<ApiException> {
        return rxBus.observeEvents(ApiErrorsResponses::class.java)
            .flatMap {
                // Each ApiErrorsResponses event ends the stream with an ApiException carrying its
                // type.
                Observable.error(ApiException(it.type))
            }
    }


    /**
     * The fields are serialized in declaration order, and emptyString adds a trailing string
     * field.
     */
    data class CashOutData(
        val word: Short,
        val summ: Double,
        val techName: String,
        val emptyString: String = ""
    ) {
        fun toByreArray(): ByteArray {
            // The order of these calls fixes the byte layout the server reads: short, double,
            // techName, empty string.
            return ByteArraySerializer()
                .addShort(word)
                .addDouble(summ)
                .addString(techName)
                .addString(emptyString)
                .toByteArray()
        }
    }


    fun loadPaymentMethods(login: String, hasIdentified: Boolean, sberIsEnabled: Boolean, mirPayIsEnabled: Boolean, minDepositForStorage: Double?): Single<List<PaymentMethod>> {
        return if (hasIdentified) {
            // The listener subscribes before the request is sent, so a quick reply is not missed.
            listeningPaymentsMethods(sendLoadPaymentsMethodsRequest(login = login), hasIdentified, sberIsEnabled, mirPayIsEnabled, minDepositForStorage)
        } else {
            // No request is sent when the user is not identified; the local list is returned at
            // once.
            Single.just(getPaymentMethods(hasIdentified, minDepositForStorage))
        }
    }

    // Local fallback list, reported to analytics as a payment open error
    private fun getPaymentMethods(hasIdentified: Boolean, minDepositForStorage: Double?): List<PaymentMethod> {
        // Every fallback logs this analytics event with Error Name "-1".
        AnalyticsUtils.sendGlobalMyTrackerEvent("Payment_open_error", mapOf("Error Name" to "-1"))
        return localPaymentMethods.outMethodsWithoutAnyChannel(hasIdentified, minDepositForStorage).sortedBy { it.sort }
    }

    private fun sendLoadPaymentsMethodsRequest(login: String): Completable {
        return Completable.fromAction {
            val sendData = ByteArraySerializer().addString(login)
            val dataToSend = Base64.encodeToString(sendData.toByteArray(), Base64.NO_WRAP)
            socketClient.sendCommandWithData("cupis.cash.out.info", dataToSend)
        }
    }

    private fun listeningPaymentsMethods(request: Completable, hasIdentified: Boolean, sberIsEnabled: Boolean, mirPayIsEnabled: Boolean, minDepositForStorage: Double?): Single<List<PaymentMethod>> {
        return rxBus.observeEvents(CashOutPaymentMethodsResponse::class.java)
            .map {
                // On success, each server channel is matched to a local method by techName, and
                // server channels with no local match are dropped.
                if (it.isSuccess) {
                    val resultMethods = mutableListOf<PaymentMethod>()
                    val cashOutLocalMethods = localPaymentMethods.outMethods(hasIdentified, minDepositForStorage)
                    it.methods.forEach { paymentMethod ->
                        val pm = getPaymentMethod(paymentMethod, sberIsEnabled, mirPayIsEnabled, it.error ?: "", cashOutLocalMethods)
                        if (pm != null) {
                            resultMethods.add(pm)
                        }
                    }
                    // Sorted ascending by the server-supplied sort value.
                    if (resultMethods.size > 1) {
                        resultMethods.sortBy { paymentMethod -> paymentMethod.sort }
                    }
                    resultMethods
                } else {
                    // An unsuccessful response produces the local fallback list instead of an
                    // error.
                    getPaymentMethods(hasIdentified, minDepositForStorage)
                }
            }
            .mergeWith(request)
            .firstOrError()
    }

    private fun getPaymentMethod(serverMethod: PaymentMethodResponse, sberIsEnabled: Boolean, mirPayIsEnabled: Boolean, errorStatus: String, cashOutLocalMethods: List<PaymentMethod>): PaymentMethod? {
        // Example: a server channel "SBERPAY" matches the local method with that techName, so its
        // isAppEnable becomes sberIsEnabled. Any techName other than the two named ones gets true.
        // The limits, sort and enabled flag come from the server, and a null pinState becomes "".
        return cashOutLocalMethods.firstOrNull { it.techName == serverMethod.channel }?.let { method ->
            val isAvailable = when (method.techName) {
                "SBERPAY" -> sberIsEnabled
                "CARD_MIRPAY" -> mirPayIsEnabled
                else -> true
            }
            method.copy(
                minOutput = serverMethod.minAmount,
                maxOutput = serverMethod.maxAmount,
                sort = serverMethod.sort,
                enabled = serverMethod.enabled,
                errorStatus = errorStatus,
                isAppEnable = isAvailable,
                pinState = serverMethod.pinState ?: ""
            )
        }
    }

    /**
     * Emits the parsed status of the first ready-status event, and fails if sending the command
     * fails.
     */
    fun checkCashOutReadyStatus(): Single<CashOutReadyStatus> {
        // The listener subscribes before the request is sent, so a quick reply is not missed.
        return listeningCashOutReadyStatusRequest()
            .mergeWith(sendCashOutReadyStatusRequest())
            .map { CashOutReadyStatus.parse(it.status) }
            .firstOrError()
    }

    private fun sendCashOutReadyStatusRequest(): Completable {
        return Completable.fromAction {
            socketClient.sendOnlyCommand("cupis.is_ready_cashout")
        }
    }

    private fun listeningCashOutReadyStatusRequest(): Observable<CashOutReadyStatusResponse> {
        return rxBus.observeEvents(CashOutReadyStatusResponse::class.java)
    }

    companion object {
        /**
         * Preferences key under which the selected method's JSON is stored.
         */
        private const val PREFS_CASH_OUT_PAYEMENT_METHOD = "PREFS_CASH_OUT_PAYEMENT_METHOD"
        /**
         * A single instance shared by every repository instance, read by both the fallback and the
         * matching paths.
         */
        private val localPaymentMethods = LocalPaymentMethods()
    }

    fun saveCashOutPaymentMethod(paymentMethod: PaymentMethod) {
        // Overwrites any previously saved method; apply() writes to disk asynchronously.
        prefs.edit().putString(PREFS_CASH_OUT_PAYEMENT_METHOD, gson.toJson(paymentMethod)).apply()
    }

    fun getCashOutPaymentMethod(): PaymentMethod? {
        // When nothing is saved, getString returns null and Gson returns null for null input, so
        // the result is null.
        return gson.fromJson(prefs.getString(PREFS_CASH_OUT_PAYEMENT_METHOD, null), PaymentMethod::class.java)
    }

    fun clearCashOutPaymentMethod() {
        // After removal, getCashOutPaymentMethod returns null until a method is saved again.
        prefs.edit().remove(PREFS_CASH_OUT_PAYEMENT_METHOD).apply()
    }
}
