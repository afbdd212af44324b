/*
 * Implements the payment gateway on top of the web socket client: a cash-in sends a Base64-encoded
 * binary command and then waits on the client's event bus for the first payment response or API
 * error event. Payment methods come from a bundled JSON asset. When the user is identified, the
 * server is also asked for them, and its maximum amounts are laid over the matching local entries.
 * A five-second timer falls back to the local list if no server answer comes first. Either way,
 * the result is trimmed and capped before it is returned.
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
import biz.cylevik.winline.data.network.responses.profile.payment.CashInPaymentMethodsResponse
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

class CashInNetworkApi(private val socketClient: WinlineWebSocketClient) : PaymentGateway {

    /**
     * The application context is used only to open the bundled payment-methods asset.
     */
    val context = MainApp.instance.applicationContext
    val rxBus = socketClient.rxBus
    val gson = Gson()

    data class CashInData(
        private val word: Short,
        private val summ: Double,
        private val techName: String
    ) {
        // The fields are written in the fixed order word, summ, techName, so reordering these add
        // calls changes the bytes that are sent.
        fun toByreArray(): ByteArray {
            return ByteArraySerializer()
                .add(word)
                .add(summ)
                .add(techName)
                .toByteArray()
        }
    }

    /**
     * The Completable emits no items, so the first item comes from the listener: a payment
     * response becomes the result, and an ApiException or a send failure fails the Single.
     */
    override fun makeCashAction(
        summ: Double,
        techName: String,
        word: Short
    ): Single<PaymentResult> {
        // The response listener is subscribed before the command is sent, so a response
        // delivered right after sending is still received.
        return Observable.merge(
            listeningCashInResponse().toObservable(),
            sendCashInRequest(word, summ, techName).toObservable<PaymentResponse>()
        )
            .firstOrError()
            .map { PaymentResult(it.paymentSystemId, it.status, it.url, it.operationCashOut?.toModel()) }
    }

    private fun sendCashInRequest(
        word: Short,
        summ: Double,
        techName: String
    ) = Completable.fromCallable {
        val data = CashInData(word, summ, techName)
        // Base64.DEFAULT breaks long output with newlines, while the payment-methods request uses
        // NO_WRAP.
        val command = Base64.encodeToString(data.toByreArray(), Base64.DEFAULT)
        socketClient.sendCommandWithData("cash.in", command)
        Timber.i("makeCashAction: data = $data command = $command")
    }


    /**
     * Only the first event counts: a PaymentResponse succeeds the Single, and an API error event
     * turns it into a failure.
     */
    private fun listeningCashInResponse() = Observable
        .merge(
            listeningReceivedSuccessCashInResponse(),
            listeningReceivedCashInError()
        )
        .cast(PaymentResponse::class.java)
        .firstOrError()

    private fun listeningReceivedSuccessCashInResponse() = rxBus
        .observeEvents(PaymentResponse::class.java)
        .doOnNext { Timber.d("received cashInResponse") }

    private fun listeningReceivedCashInError() = rxBus
        .observeEvents(ApiErrorsResponses::class.java)
        .flatMap {
            Timber.i("received error type ${it.type} after tried cash out")
            // The error event's type is carried in the exception, so callers can tell failure
            // kinds apart.
            Observable.error(ApiException(it.type))
        }

    companion object {
        private const val MAX_SUM = 100000.0
        private const val LOCAL_PAYMENT_METHODS = "payment_methods.json"
    }

    override fun loadPaymentMethods(
        login: String,
        hasIdentified: Boolean
    ) = when {
        hasIdentified -> {
            // the local methods are used if the server doesn't answer within 5 seconds
            Single
                .merge(
                    sendLoadPaymentsMethodsRequest(login).andThen(listeningPaymentsMethods()),
                    Single.timer(5, TimeUnit.SECONDS).map {
                        // If this timer fires before the server answers, merge emits the local
                        // list first and first() takes it.
                        getPaymentMethods()
                    }
                )
                .first(getPaymentMethods())
        }
        else -> Single.just(getPaymentMethods())
    }.map { methods ->
        methods
            .filter { it.maxInput > 500 }
            .map { method ->
                when {
                    // Methods with maxInput of 500 or less were already dropped; a CARD method
                    // with maxInput 150000 is capped to 100000, while a non-CARD one keeps 150000.
                    method.maxInput > 100000 && method.techName == "CARD" -> method.copy(maxInput = MAX_SUM)
                    else -> method
                }
            }
    }

    /**
     * The asset is reread on every call; entries with maxInput of 0 or less are removed, and the
     * rest are ordered by sort.
     */
    private fun getPaymentMethods() = context
        .assets
        .open(LOCAL_PAYMENT_METHODS)
        .readText()
        .run { gson.fromJson<List<PaymentMethod>>(this, object : TypeToken<List<PaymentMethod>>() {}.type) }
        .filter { it.maxInput > 0 }
        .sortedBy { it.sort }

    private fun sendLoadPaymentsMethodsRequest(
        login: String
    ) = Completable.fromAction {
        // The login is the only payload, encoded with NO_WRAP so the command is a single line.
        val command = ByteArraySerializer()
            .add(login)
            .toByteArray()
            .run { Base64.encodeToString(this, Base64.NO_WRAP) }
        socketClient.sendCommandWithData("cupis.cash.in.info", command)
        Timber.i("sendLoadPaymentsMethodsRequest:: login = $login")
    }

    private fun listeningPaymentsMethods() = rxBus
        .observeEvents(CashInPaymentMethodsResponse::class.java)
        .map {
            Timber.i("listeningPaymentsMethods")
            mutableListOf<PaymentMethod>().apply {
                val localMethods = context
                    .assets
                    .open(LOCAL_PAYMENT_METHODS)
                    .readText()
                    .run {
                        gson.fromJson<List<PaymentMethod>>(
                            this,
                            object : TypeToken<List<PaymentMethod>>() {}.type
                        )
                    }

                // Each server channel is matched to a local method by techName, and maxAmount
                // replaces maxInput. Unmatched channels and local methods the server did not list
                // are left out, and a channel listed twice is added twice.
                it.methods.forEach { responseMethod ->
                    val filledMethod = localMethods.firstOrNull { it.techName == responseMethod.channel }
                    filledMethod?.let {
                        add(
                            it.copy(maxInput = responseMethod.maxAmount)
                        )
                    }
                }
            }.toList().sortedBy { it.sort }
        }.firstOrError()
}
