/*
 * Serves the balance operation history from a shared in-memory cache and fetches it over the
 * WebSocket when the cache has nothing past the requested offset. Each request Completable is
 * merged into a listener on the socket's RxBus, so the command is sent only after the listener is
 * subscribed. The first matching reply or error ends the Single. Local changes such as new
 * pay-ins, deposits and state switches go into the same OperationsDataStore. Those changes reach
 * subscribers through the store's own bus rather than the socket bus.
 */
package biz.cylevik.winline.data.profile

import android.util.Base64
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.ApiErrorsResponses
import biz.cylevik.winline.data.network.responses.ApiException
import biz.cylevik.winline.data.network.responses.profile.operationhistory.OperationCashOutCancelResult
import biz.cylevik.winline.data.network.responses.profile.operationhistory.OperationsHistoryList
import biz.cylevik.winline.data.network.responses.promo_code.PromoCodeResultDeposit
import biz.cylevik.winline.domain.profile.HistoryOperationUpdateEvent
import biz.cylevik.winline.domain.profile.OperationHistory
import biz.cylevik.winline.domain.profile.toModel
import biz.cylevik.winline.presentation.utils.DateTimeController
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.math.abs

/**
 * Класс для работы с историей операций баланса
 */
class OperationHistoryNetworkApi(private val socketClient: WebSocketClient) {
    /**
     * Replies from the server come in on this bus and are picked out by their class.
     */
    val rxBus: RxBus<Any> = socketClient.rxBus

    /**
     * The store is a singleton, so every instance of this class reads and writes the same list and
     * flag.
     */
    private val operationsStore: OperationsDataStore = OperationsDataStore

    /**
     * Метод запроса истории и получения результата
     * Последовательность работы: 1. Получение между текущим меньшим значением и запошенным
     * 2. Если данных нет, получаем из сети.
     * 3. Если данные из сети получены - добавляем в storage и отравлем выше.
     */
    fun getHistory(offset: Int): Single<List<OperationHistory>> {
        return Single.fromCallable {
            val newItems = mutableListOf<OperationHistory>().apply {
                addAll(operationsStore.operations)
            }
            Timber.e("HISTORY :: getHistory(fromCallable) :: operations.size = ${newItems.size} offset = $offset")
            // Example: with 30 cached items, offset 20 gives the last 10 and offset 30 gives an
            // empty slice; any offset above 30 also gives an empty slice instead of letting
            // subList throw.
            if (newItems.size < offset) {
                emptyList()
            } else {
                newItems.subList(offset, newItems.size)
            }
        }.flatMap {
            Timber.e("HISTORY :: getHistory :: flatMap: it.size = ${it.size} hasLoadedData = ${operationsStore.hasLoadedData}")
            // The network is asked only when the slice is empty and no empty server reply has yet
            // been recorded; otherwise the cached slice is returned as is, even if it is shorter
            // than a page.
            if (it.isEmpty() && !operationsStore.hasLoadedData) {
                // The listener subscribes before the request is sent, so a quick reply is not missed.
                listeningOperationHistoryResponse(getHistoryRequest())
                    .map { operations ->
                        Timber.e("HISTORY :: received items from server: size = ${operations.list.size}, firstItem = ${operations.list.firstOrNull()}")
                        // Only an empty server list sets the flag, which stops later fetches; a
                        // non-empty reply leaves it false, so a later call past the end of the
                        // cache fetches again.
                        operationsStore.hasLoadedData = operations.list.isEmpty()
                        operations.list.map {
                            // Each converted item is also appended to the cache, so the next call
                            // with a larger offset can find it there.
                            it.toModel("").also { operation ->
                                operationsStore.addItemToEnd(operation)
                            }
                        }
                    }
            } else {
                Single.just(it)
            }
        }
    }

    /**
     * Запрос списка операций с сервера
     */
    private fun getHistoryRequest(): Completable {
        return Completable.fromCallable {
            socketClient.sendOnlyCommand("site.history_operations")
            Timber.d("getOperationHistory")
        }
    }

    /**
     * Метод для прослушивания ответа от сервера на запрос операций. Сразу провиряем на ошибку
     */
    private fun listeningOperationHistoryResponse(request: Completable): Single<OperationsHistoryList> {
        // The error stream is turned into an ApiException error, and the cast lets the two streams
        // share one type; the first reply or error ends the Single and disposes the listeners.
        return Observable.merge(
            listeningReceivedSuccessOperationHistoryResponse(),
            listeningReceivedOperationHistoryError()
        )
            .cast(OperationsHistoryList::class.java)
            .mergeWith(request)
            .firstOrError()
    }

    private fun listeningReceivedSuccessOperationHistoryResponse(): Observable<OperationsHistoryList> {
        return rxBus.observeEvents(OperationsHistoryList::class.java)
    }

    private fun listeningReceivedOperationHistoryError(): Observable<ApiException> {
        return rxBus.observeEvents(ApiErrorsResponses::class.java)
            .flatMap { Observable.error(ApiException(it.type)) }
    }

    fun cancelCashOutOperation(operationId: Int): Single<OperationCashOutCancelResult> {
        // The listener subscribes before the request is sent, so a quick reply is not missed.
        return listeningCancelOperationResult(sendCancelCashOutOperationRequest(operationId))
    }

    /**
     * The operation id is written as an int into a byte array and Base64-encoded without line
     * breaks before it is sent with the command.
     */
    private fun sendCancelCashOutOperationRequest(operationId: Int): Completable {
        return Completable.fromAction {
            val byteArraySerializer = ByteArraySerializer()
                .addInt(operationId)
                .toByteArray()
            val base64 = Base64.encodeToString(byteArraySerializer, Base64.NO_WRAP)
            socketClient.sendCommandWithData("cancelremoval", base64)
        }
    }

    private fun listeningCancelOperationResult(request: Completable): Single<OperationCashOutCancelResult> {
        return rxBus.observeEvents(OperationCashOutCancelResult::class.java)
            .mergeWith(request)
            .firstOrError()
    }


    fun addCashInItem(sum: Double): Completable {
        return Completable.fromAction {
            // Nothing is inserted into an empty cache, because a single cached item would make
            // getHistory return it and skip the network load.
            if (operationsStore.operations.isNotEmpty()) {
                operationsStore.addItemToStart(OperationHistory.createFromPayIn(sum))
            }
        }
    }

    fun addCashInDepositItem(deposit: PromoCodeResultDeposit?): Completable {
        return Completable.fromAction {
            if (operationsStore.operations.isNotEmpty() && deposit != null) {
                // The deposit date is parsed as local time and the sum is converted to Double; a
                // break tag is appended to the deposit text.
                val newItem = OperationHistory(
                    0,
                    29,
                    DateTimeController.parseLocal(deposit.date),
                    deposit.sum.toDouble(),
                    0.0,
                    "",
                    1,
                    0,
                    -1,
                    "${deposit.text} <br / >",
                    ""
                )
                operationsStore.addItemToStart(newItem)
            }
        }
    }

    fun switchWaitingItemToSuccessState(item: OperationHistory): Single<OperationHistory> {
        return Single.fromCallable {
            // The value is always made negative: 500.0 and -500.0 both become -500.0; replace then
            // moves the item to the top and signals an update.
            item.copy(value = (-1) * abs(item.value), state = 2, type = 0).also {
                operationsStore.replace(item, it)
            }
        }
    }

    fun listeningHistoryUpdates(): Observable<HistoryOperationUpdateEvent> {
        // These events come from the store, which sends them after addItemToStart, replace and
        // remove, not from the socket.
        return operationsStore.rxBus.observeEvents(HistoryOperationUpdateEvent::class.java)
    }

}
