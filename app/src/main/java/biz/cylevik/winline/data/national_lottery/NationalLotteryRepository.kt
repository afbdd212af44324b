/*
 * Caches national lottery transaction and ticket histories from the web socket and serves them
 * page by page from an offset. Each getter slices its cache from the offset and asks the server
 * only when that slice is empty and the last response suggested more rows. Each fetch sends a
 * command, waits for the first matching response on the socket bus and adds the rows to the cache.
 * Status notifications patch or prepend transaction entries and announce the change on a private
 * bus, which listeningHistoryUpdate exposes. clearHistory resets both caches and flags, so the
 * next read fetches again.
 */
package biz.cylevik.winline.data.national_lottery

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.national_lottery.NationalLotteryTicketHistory
import biz.cylevik.winline.data.network.responses.national_lottery.NationalLotteryTicketHistoryResponse
import biz.cylevik.winline.data.network.responses.national_lottery.NationalLotteryTransactionHistory
import biz.cylevik.winline.data.network.responses.national_lottery.NationalLotteryTransactionHistoryResponse
import biz.cylevik.winline.data.network.responses.notification.NotificationChangeStatusResponse
import biz.cylevik.winline.presentation.utils.DateTimeController
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.CopyOnWriteArrayList

class NationalLotteryRepository(val socketClient: WebSocketClient) {

    /**
     * Order matters for offset slicing: server pages are appended at the end, while entries from
     * notifications are inserted at index 0.
     */
    private val transactionHistory: CopyOnWriteArrayList<NationalLotteryTransactionHistory> =
            CopyOnWriteArrayList()
    /**
     * Stays true until a response has a nonzero status or fewer than 20 rows; the getter contacts
     * the server only while it is true.
     */
    private var isNeedToRequestTransactionHistory = true

    /**
     * A LinkedHashSet keeps insertion order for offset slicing and stores rows that are equal by
     * equals only once.
     */
    private val ticketHistory: MutableSet<NationalLotteryTicketHistory> = mutableSetOf()
    private var isNeedToRequestTicketHistory = true

    private val localBus = RxBus<Any>()

    fun getTransactionHistory(offset: Int): Single<List<NationalLotteryTransactionHistory>> {
        return Single.fromCallable {
            transactionHistory.toList().let {
                // An offset past the end gives an empty list, and so does an offset equal to the
                // size, through subList(size, size): with 20 cached rows, offset 20 yields an
                // empty list and may trigger a fetch.
                if (it.size < offset)
                    listOf()
                else
                    it.subList(offset, it.size)
            }
        }.flatMap {
            // Nothing is cached beyond the offset and the server may still have more, so the next
            // page is requested.
            if (it.isEmpty() && isNeedToRequestTransactionHistory)
                getTransactionHistoryFromServer()
            else
                Single.just(it)
        }
    }

    /**
     * andThen subscribes to the bus only after the command call has completed, then takes the
     * first transaction history response.
     */
    private fun getTransactionHistoryFromServer(): Single<List<NationalLotteryTransactionHistory>> =
            Completable.fromCallable { socketClient.sendOnlyCommand("lot.hist_ops") }
                    .andThen(socketClient.rxBus.observeEvents(NationalLotteryTransactionHistoryResponse::class.java))
                    .firstOrError()
                    .map {
                        // Only rows whose id is not cached yet are appended, so re-fetching never
                        // duplicates them, but the full response list, including known rows, is
                        // returned.
                        it.histories.filter { history ->
                            !transactionHistory.map { transaction -> transaction.id }.contains(history.id)
                        }.let { newHistories -> transactionHistory.addAll(newHistories) }
                        // Only a full page of 20 with status 0 allows another fetch: 20 rows give
                        // true, and 13 rows give false.
                        isNeedToRequestTransactionHistory = it.status == 0 && it.histories.size == 20
                        it.histories
                    }

    fun getTicketHistory(offset: Int): Single<List<NationalLotteryTicketHistory>> {
        return Single.fromCallable {
            ticketHistory.toList().let {
                if (it.size < offset)
                    listOf()
                else
                    it.subList(offset, it.size)
            }
        }.flatMap {
            if (it.isEmpty() && isNeedToRequestTicketHistory)
                getTicketHistoryFromServer()
            else
                Single.just(it)
        }
    }

    private fun getTicketHistoryFromServer(): Single<List<NationalLotteryTicketHistory>> =
            Completable.fromCallable { socketClient.sendOnlyCommand("lot.hist_tickets") }
                    .andThen(socketClient.rxBus.observeEvents(NationalLotteryTicketHistoryResponse::class.java))
                    .firstOrError()
                    .map {
                        // The set drops rows equal to ones already cached, while the full response
                        // list is still returned.
                        ticketHistory.addAll(it.histories)
                        isNeedToRequestTicketHistory = it.status == 0 && it.histories.size == 20
                        it.histories
                    }

    /**
     * The reset runs only when the Completable is subscribed.
     */
    fun clearHistory(): Completable = Completable.fromCallable {
        isNeedToRequestTicketHistory = true
        isNeedToRequestTransactionHistory = true
        ticketHistory.clear()
        transactionHistory.clear()
    }

    /**
     * Emits only events sent by updateTransactionHistory after subscription.
     */
    fun listeningHistoryUpdate(): Observable<NationalLotteryTransactionHistoryUpdate> =
            localBus.observeEvents(NationalLotteryTransactionHistoryUpdate::class.java)

    /**
     * Applies notification changes to the cached transactions, then passes the same response
     * downstream.
     */
    fun updateTransactionHistory(response: NotificationChangeStatusResponse): Observable<NotificationChangeStatusResponse> =
            Completable.fromAction {
                // With an empty cache that still awaits a fetch the updates are ignored; the next
                // fetch brings the current state from the server.
                if ((transactionHistory.isNotEmpty() || !isNeedToRequestTransactionHistory)
                        && response.lotteryUpdates.isNotEmpty()) {
                    val newIds = mutableListOf<Int>()
                    var isRequiredEmmit = false
                    response.lotteryUpdates.forEach {
                        if (!it.isNew) {
                            // A known entry is replaced at the same index with the new status,
                            // refund and return time; updates for ids not in the cache are
                            // skipped.
                            val currentHistory = transactionHistory.firstOrNull { currence ->
                                it.id == currence.id
                            }
                            val index = transactionHistory.indexOf(currentHistory)
                            val newHistory = currentHistory?.copy(
                                    transactionStatus = it.transactionStatus,
                                    refundAmount = it.refundAmount,
                                    returnTime = DateTimeController.parseLocal(it.returnTime))

                            if (newHistory != null) {
                                transactionHistory.remove(currentHistory)
                                transactionHistory.add(index, newHistory)
                                isRequiredEmmit = true
                            }
                        }

                        // A new transaction goes to the front, with 0.0 used for a missing
                        // creation time or amount, and its id is collected for the event.
                        if (it.isNew) {
                            val history = NationalLotteryTransactionHistory(
                                    it.id,
                                    it.transactionStatus,
                                    DateTimeController.parseLocal(it.dateOfCreation ?: 0.0),
                                    it.transactionAmount ?: 0.0,
                                    it.refundAmount,
                                    DateTimeController.parseLocal(it.returnTime))
                            transactionHistory.add(0, history)
                            newIds.add(it.id)
                            isRequiredEmmit = true
                        }
                    }

                    // At most one event per response, sent only if something changed; newIds stays
                    // empty when only existing entries were patched.
                    if (isRequiredEmmit) {
                        localBus.send(NationalLotteryTransactionHistoryUpdate(newIds))
                    }
                }
            }.andThen(Observable.just(response))
}
