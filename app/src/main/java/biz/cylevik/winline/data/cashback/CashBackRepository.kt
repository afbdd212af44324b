/*
 * Keeps per-login cashback UI state in SharedPreferences and caches cashback history that arrives
 * over the web socket. Each prefs-backed method reads a JSON string under its key, turns it into a
 * map keyed by login with Gson, reads or replaces that login's entry, and writes the whole map
 * back with commit, all inside fromCallable or fromAction, so nothing runs until subscription.
 * Writes to the up-indication status and to the last shown accrual raise events on a local bus,
 * which the listening methods expose. History pages come from the socket client's bus after a
 * command is sent, are merged into an in-memory list that clear resets, and texts from app
 * settings are looked up once and then kept in fields.
 */
package biz.cylevik.winline.data.cashback

import android.content.Context
import android.content.SharedPreferences

import androidx.collection.ArrayMap

import biz.cylevik.base.Optional
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.network.responses.app.settings.cashback.CashbackRulesResponse
import biz.cylevik.winline.data.network.responses.cashback.CashBackHistoryListResponse
import biz.cylevik.winline.data.network.responses.menu.MenuResponse
import biz.cylevik.winline.domain.cashback.CashBackHistory
import biz.cylevik.winline.domain.cashback.CashBackHistoryResult
import biz.cylevik.winline.domain.cashback.CashbackAccrual
import biz.cylevik.winline.domain.cashback.HistoryNotVerifiedMessage
import biz.cylevik.winline.domain.cashback.LastShownAccrualDateChanged
import biz.cylevik.winline.domain.cashback.up.UpIndicationStatus
import biz.cylevik.winline.domain.cashback.up.UpIndicationStatusUpdate
import biz.cylevik.winline.presentation.utils.DateTimeController

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Locale

import com.google.gson.Gson

/**
 * Besides the prefs, an instance holds in-memory state: the history list, the last-page flag, the
 * banner flag and the memoized texts. It lasts only as long as the instance. The class is open so
 * that subclasses can override loadHistory.
 */
open class CashBackRepository(
        private val appContext: Context,
        private val socketClient: WebSocketClient,
        private val prefs: SharedPreferences,
        private val gson: Gson
) {

    companion object {

        /**
         * This is the id that listeningIsCashBackStatusOn looks for among the MenuResponse
         * channels.
         */
        private const val CASH_BACK_CHANNEL_ID = 500000

        /**
         * The channel title is upper-cased with the default locale before it is compared, so "yes"
         * and "Yes" match too.
         */
        private const val CASH_BACK_STATUS_ON = "YES"

        /**
         * Each key holds one JSON object that maps a login to its value, so every login keeps its
         * own entry under the same key.
         */
        private const val PREFS_BEFORE_DATE_SHOWN_KEY = "PREFS_BEFORE_DATE_SHOWN_KEY"
        private const val PREFS_LAST_ACCRUAL_KEY = "PREFS_LAST_ACCRUAL_KEY"
        private const val PREFS_LAST_SHOWN_ACCRUAL_KEY = "PREFS_LAST_SHOWN_ACCRUAL_KEY"

        private const val PREFS_CASH_BACK_LAST_TOAST_DATE = "CASH_BACK_LAST_TOAST_DATE"
        private const val PREFS_CASH_BACK_UP_LAST_TOAST_DATE = "CASH_BACK_UP_LAST_TOAST_DATE"
        private const val PREFS_CASH_BACK_UP_NEXT_INDICATION_TIME = "CASH_BACK_UP_NEXT_INDICATION_TIME"
    }

    /**
     * Returns the stored status for the login. If there is no JSON under the key, or the login has
     * no entry, it returns a fresh UpIndicationStatus.create().
     */
    fun getUpIndicationStatus(login: String): Single<UpIndicationStatus> {
        return Single.fromCallable {
            val gsonString = prefs.getString(PREFS_CASH_BACK_UP_NEXT_INDICATION_TIME, null)
            if (gsonString != null) {
                // The type object supplies the full generic map type, so Gson builds a map with
                // UpIndicationStatus values rather than raw objects.
                val map = gson.fromJson<ArrayMap<String, UpIndicationStatus>>(gsonString, CashBackRepositoryGetUpIndicationStatusLambdaInlinedFromJsonClosure0x1().type)
                if (map.containsKey(login)) {
                    map[login]!!
                } else {
                    UpIndicationStatus.create()
                }
            } else {
                UpIndicationStatus.create()
            }
        }
    }

    /**
     * Carries only the events this repository raises itself. It is kept apart from the socket
     * client's rxBus.
     */
    private val localBus = RxBus<Any>()
    fun listeningCashBackUpIndicationStatus(): Observable<UpIndicationStatusUpdate> {
        return localBus.observeEvents(UpIndicationStatusUpdate::class.java)
    }

    /**
     * Updates the login's existing status with the three flags, or creates one from them. It then
     * rewrites the whole map and notifies listeners.
     */
    fun updateNextTimeForUpIndication(login: String,
                                      firstConditionSuccess: Boolean, secondConditionSuccess: Boolean, thirdConditionSuccess: Boolean): Completable {
        return Completable.fromAction {
            val gsonString = prefs.getString(PREFS_CASH_BACK_UP_NEXT_INDICATION_TIME, null)
            val map = if (gsonString == null) ArrayMap() else gson.fromJson<ArrayMap<String, UpIndicationStatus>>(gsonString, CashBackRepositoryUpdateNextTimeForUpIndicationLambdaInlinedFromJsonClosure3x1().type)

            val currentStatus = map[login]
            currentStatus?.let {
                map[login] = it.update(firstConditionSuccess, secondConditionSuccess, thirdConditionSuccess)
            }

            // currentStatus holds the value read before the let block, so exactly one of the two
            // paths writes the entry.
            if (currentStatus == null) {
                map[login] = UpIndicationStatus.create(firstConditionSuccess, secondConditionSuccess, thirdConditionSuccess)
            }

            // commit writes synchronously, so the new status is already stored when the event
            // fires, and a listener that reads it back sees the update.
            prefs.edit()
                    .putString(PREFS_CASH_BACK_UP_NEXT_INDICATION_TIME, gson.toJson(map))
                    .commit()

            localBus.send(UpIndicationStatusUpdate())
        }
    }


    /**
     * Uses a 24-hour gap, against the 12 hours of the plain cashback toast.
     */
    fun isNeedShowCashBackUpToast(login: String): Single<Boolean> {
        return SingleFromCallable {
            isNeedShowToast(login, PREFS_CASH_BACK_UP_LAST_TOAST_DATE, 24)
        }
    }

    fun isNeedShowCashBackToast(login: String): Single<Boolean> {
        return SingleFromCallable {
            isNeedShowToast(login, PREFS_CASH_BACK_LAST_TOAST_DATE, 12)
        }
    }

    /**
     * Returns true when no map is stored or the login has no entry. Otherwise it returns true only
     * once at least the given number of whole hours separate now and the stored time. For example,
     * with a stored 10:00 and the 12-hour check, a call at 21:30 gives 11 hours and returns false,
     * while a call at 22:00 returns true.
     */
    private fun isNeedShowToast(login: String, prefsKey: String, hours: Int): Boolean {
        val gsonString = prefs.getString(prefsKey, null)
        gsonString ?: return true
        val lastToastMap =
                gson.fromJson<Map<String, String>>(gsonString, CashBackRepositoryIsNeedShowToastInlinedFromJsonClosure().type)
        val lastAccrualDateString = lastToastMap[login]
        lastAccrualDateString ?: return true

        val now = LocalDateTime.now()
        return isHoursBetweenDates(now, LocalDateTime.parse(lastAccrualDateString), hours)
    }

    fun setCashBackToastIsShown(login: String): Completable {
        return setToastIsShown(login, PREFS_CASH_BACK_LAST_TOAST_DATE)
    }

    fun setCashBackUpToastIsShown(login: String): Completable {
        return setToastIsShown(login, PREFS_CASH_BACK_UP_LAST_TOAST_DATE)
    }

    /**
     * Stores the current local time as LocalDateTime.toString(), which is the ISO form that
     * LocalDateTime.parse reads back in isNeedShowToast.
     */
    private fun setToastIsShown(login: String, prefsKey: String): Completable {
        return Completable.fromAction {
            val dateString = LocalDateTime.now().toString()
            val gsonString = prefs.getString(prefsKey, null)
            val lastToastMap = if (gsonString == null) ArrayMap() else
                gson.fromJson<ArrayMap<String, String>>(gsonString,
                        CashBackRepositorySetToastIsShownLambdaInlinedFromJsonClosure6x1().type)

            lastToastMap[login] = dateString
            prefs.edit()
                    .putString(prefsKey, gson.toJson(lastToastMap))
                    .commit()
        }
    }

    /**
     * Runs synchronously inside getHistory's map for the first page, then tells subscribers of
     * listeningLastShownCashbackAccrualDateChange.
     */
    private fun setLastShownCashbackAccrual(login: String, cashbackAccrual: CashbackAccrual) {
        val gsonString = prefs.getString(PREFS_LAST_SHOWN_ACCRUAL_KEY, null)
        val lastShownAccrualMap = if (gsonString == null) ArrayMap() else
            gson.fromJson<ArrayMap<String, CashbackAccrual>>(gsonString,
                    CashBackRepositorySetLastShownCashbackAccrualInlinedFromJsonClosure().type)

        lastShownAccrualMap[login] = cashbackAccrual
        prefs.edit()
                .putString(PREFS_LAST_SHOWN_ACCRUAL_KEY, gson.toJson(lastShownAccrualMap))
                .commit()

        localBus.send(LastShownAccrualDateChanged())
    }

    /**
     * Emits Optional(null) when nothing is stored under the key or the login has no entry.
     */
    fun getLastShownCashbackAccrual(login: String): Single<Optional<CashbackAccrual>> {
        return Single.fromCallable {
            val gsonString = prefs.getString(PREFS_LAST_SHOWN_ACCRUAL_KEY, null)
            gsonString ?: return@fromCallable Optional(null)

            val lastShownAccrualMap =
                    gson.fromJson<Map<String, CashbackAccrual>>(gsonString,
                            CashBackRepositoryGetLastShownCashbackAccrualLambdaInlinedFromJsonClosure7x1().type)

            val lastShownAccrual = lastShownAccrualMap[login]
            Optional(lastShownAccrual)
        }
    }

    fun listeningLastShownCashbackAccrualDateChange(): Observable<LastShownAccrualDateChanged> {
        return localBus.observeEvents(LastShownAccrualDateChanged::class.java)
    }

    /**
     * This is the socket client's bus, where server messages such as MenuResponse and
     * CashBackHistoryListResponse are observed.
     */
    private val rxBus: RxBus<Any> = socketClient.rxBus

    /**
     * Holds every page merged so far. Entries are unique by cashBackDate, and the list is
     * re-sorted with the descending comparator after each merge.
     */
    private val histories = arrayListOf<CashBackHistory>()
    private var historyNotVerifiedMessage: HistoryNotVerifiedMessage? = null
    private var isHistoriesLastPage: Boolean = false
    private var conditionsResponse: CashbackRulesResponse? = null

    /**
     * Kept in memory only, so a new instance starts at false.
     */
    private var isNeedShowBannerAgain: Boolean = false

    /**
     * Stays null until a MenuResponse has been seen by listeningIsCashBackStatusOn.
     */
    private var isCashBackStatusOn: Boolean? = null

    fun isCashBackStatusOn(): Single<Boolean> {
        return Single.just(true)
    }

    /**
     * For each MenuResponse it records the cashback channel state in the field and emits true.
     */
    fun listeningIsCashBackStatusOn(): Observable<Boolean> =
            rxBus.observeEvents(MenuResponse::class.java)
                    .map { response ->

                        val channel = response.channels.find { it.id == CASH_BACK_CHANNEL_ID }
                        // When the channel is missing or its title is null, the left side is
                        // compared with null and the field becomes false.
                        isCashBackStatusOn = CASH_BACK_STATUS_ON == channel?.title?.uppercase(Locale.getDefault())

                        true
                    }

    /**
     * Serves the cache without a request when the first page is asked for and the cache is not
     * empty, or when the last page has already been reached. Otherwise it loads one response and
     * appends only the entries whose cashBackDate is new. It returns just those new entries, not
     * the whole list. For example, with cached dates A and B and a response of A and C, only C is
     * appended and returned.
     */
    fun getHistory(login: String, isFirstPage: Boolean): Single<CashBackHistoryResult> {
        return if ((isFirstPage && histories.isNotEmpty()) || isHistoriesLastPage) {
            Single.just(CashBackHistoryResult(histories, isHistoriesLastPage, historyNotVerifiedMessage))
        } else {
            loadHistory()
                    .map { response ->
                        val existedDates = histories.map { it.cashBackDate }
                        val newValues = response.histories.filter { !existedDates.contains(it.cashBackDate) }
                        histories.addAll(newValues)
                        // A list of zero or one entries is already ordered, so the sort is
                        // skipped.
                        if (histories.size > 1) {
                            histories.sortWith(CashBackRepositoryGetHistoryApplyInlinedSortByDescendingClosure1x1())
                        }
                        isHistoriesLastPage = response.isLastPage

                        setLastShownCashBackAccrual(login, isFirstPage, newValues)

                        CashBackHistoryResult(newValues, response.isLastPage, historyNotVerifiedMessage)
                    }
        }
    }

    /**
     * Acts only for the first page. It takes the first accrued entry in response order, not in the
     * sorted cache order.
     */
    private fun setLastShownCashBackAccrual(login: String,
                                            isFirstPage: Boolean,
                                            newValues: List<CashBackHistory>
    ) {
        if (!isFirstPage) return
        val lastAccrual = newValues.find { it.isAccrued() }

        if (lastAccrual != null) {
            setLastShownCashbackAccrual(login, CashbackAccrual(lastAccrual.cashBackDate,
                    lastAccrual.cashBackPercent,
                    lastAccrual.cashBackSum))
        }
    }

    /**
     * Memoized: the first call's settings decide the message, and later calls ignore the argument.
     * Android texts win over general ones, and a blank or missing title or text falls back to its
     * string resource, each field on its own.
     */
    fun getHistoryNotVerifiedMessage(appSettings: AppSettingsResponse): Single<HistoryNotVerifiedMessage> {
        if (historyNotVerifiedMessage != null) {
            return Single.just(historyNotVerifiedMessage!!)
        }
        val cashBackData = appSettings.android?.texts?.cashbackHistory?.noCashback
                ?: appSettings.general?.texts?.cashbackHistory?.noCashback
        var title = cashBackData?.title ?: ""
        var text = cashBackData?.content ?: ""

        if (title.isBlank()) {
            title = appContext.getString(R.string.cash_back_history_no_cash_back_title)
        }

        if (text.isBlank()) {
            text = appContext.getString(R.string.cash_back_history_no_cash_back_text)
        }

        historyNotVerifiedMessage = HistoryNotVerifiedMessage(title, text)
        return Single.just(historyNotVerifiedMessage!!)
    }

    /**
     * The result is kept only when it is non-null. If both sources lack rules, every call looks
     * them up again and emits Optional(null).
     */
    fun getConditionsText(appSettings: AppSettingsResponse): Single<Optional<CashbackRulesResponse>> {
        if (conditionsResponse != null) {
            return Single.just(Optional(conditionsResponse))
        }
        conditionsResponse = appSettings.android?.texts?.cashbackRules
                ?: appSettings.general?.texts?.cashbackRules
        return Single.just(Optional(conditionsResponse))
    }

    /**
     * Subscribing both listens on the bus and sends the command. firstOrError then ends the stream
     * after the first history response.
     */
    protected open fun loadHistory(): Single<CashBackHistoryListResponse> {
        // The bus is subscribed to before the command is sent, so the reply cannot pass unseen.
        return rxBus.observeEvents(CashBackHistoryListResponse::class.java)
                .mergeWith(Completable.fromAction { socketClient.sendOnlyCommand("site.cash_back") })
                .firstOrError()
    }

    /**
     * Resets only the history cache and the last-page flag. The memoized texts, the banner flag
     * and all prefs entries stay as they are.
     */
    fun clear(): Completable {
        return Completable.fromAction {
            histories.clear()
            isHistoriesLastPage = false
        }
    }

    /**
     * Emits the same list instance that getHistory keeps appending to.
     */
    fun getHistoryFromCache(): Single<List<CashBackHistory>> {
        return Single.just(histories)
    }

    /**
     * Returns false for the epoch-zero date and true when nothing is stored for the login.
     * Otherwise it returns true only when beforeDate is strictly later than the stored one, so
     * passing the same date again gives false.
     */
    fun isNeedShowNewPercentPopupForBeforeDate(login: String, beforeDate: LocalDateTime): Single<Boolean> {
        return Single.fromCallable {
            if (!validateDate(beforeDate)) return@fromCallable false
            val gsonString = prefs.getString(PREFS_BEFORE_DATE_SHOWN_KEY, null)
            gsonString ?: return@fromCallable true

            val beforeDateMap = gson.fromJson<Map<String, String>>(gsonString,
                    CashBackRepositoryIsNeedShowNewPercentPopupForBeforeDateLambdaInlinedFromJsonClosure11x1().type)

            val lastBeforeDateString = beforeDateMap[login]
            lastBeforeDateString ?: return@fromCallable true

            val lastBeforeDate: LocalDateTime = LocalDateTime.parse(lastBeforeDateString)

            return@fromCallable beforeDate > lastBeforeDate
        }
    }

    /**
     * Stores the date as an ISO string for later comparison in
     * isNeedShowNewPercentPopupForBeforeDate, and ignores the epoch-zero date.
     */
    fun setNewPercentPopupForBeforeDateShown(login: String, beforeDate: LocalDateTime): Completable {
        return Completable.fromAction {
            if (!validateDate(beforeDate)) {
                return@fromAction
            }
            val gsonString = prefs.getString(PREFS_BEFORE_DATE_SHOWN_KEY, null)
            val beforeDateMap = if (gsonString == null) ArrayMap() else
                gson.fromJson<ArrayMap<String, String>>(gsonString,
                        CashBackRepositorySetNewPercentPopupForBeforeDateShownLambdaInlinedFromJsonClosure12x1().type)

            beforeDateMap[login] = beforeDate.toString()
            prefs.edit()
                    .putString(PREFS_BEFORE_DATE_SHOWN_KEY, gson.toJson(beforeDateMap))
                    .commit()
        }
    }

    /**
     * Writes under its own key, separate from the last shown accrual that getHistory records.
     */
    fun setLastCashBackAccrual(login: String, cashBackAccrual: CashbackAccrual): Completable {
        return Completable.fromAction {
            val gsonString = prefs.getString(PREFS_LAST_ACCRUAL_KEY, null)
            val lastAccrualMap = if (gsonString == null) ArrayMap() else
                gson.fromJson<ArrayMap<String, CashbackAccrual>>(gsonString,
                        CashBackRepositorySetLastCashBackAccrualLambdaInlinedFromJsonClosure13x1().type)

            lastAccrualMap[login] = cashBackAccrual
            prefs.edit()
                    .putString(PREFS_LAST_ACCRUAL_KEY, gson.toJson(lastAccrualMap))
                    .commit()
        }
    }

    /**
     * Emits Optional(null) when no map is stored or the login has no entry.
     */
    fun getLastCashBackAccrual(login: String): Single<Optional<CashbackAccrual>> {
        return Single.fromCallable {
            val gsonString = prefs.getString(PREFS_LAST_ACCRUAL_KEY, null)
            gsonString ?: return@fromCallable Optional(null)

            val lastAccrualMap =
                    gson.fromJson<Map<String, CashbackAccrual>>(gsonString,
                            CashBackRepositoryGetLastCashBackAccrualLambdaInlinedFromJsonClosure14x1().type)

            val lastAccrual = lastAccrualMap[login]
            Optional(lastAccrual)
        }
    }

    fun isNeedShowCashBackBannerAgain(): Single<Boolean> {
        return Single.just(isNeedShowBannerAgain)
    }

    fun setNeedShowCashBackBannerAgain(isNeedShowAgain: Boolean): Completable {
        return Completable.fromAction { isNeedShowBannerAgain = isNeedShowAgain }
    }

    /**
     * ChronoUnit.HOURS.between counts whole hours and drops any part hour. Math.abs makes the
     * order of the two arguments irrelevant.
     */
    private fun isHoursBetweenDates(start: LocalDateTime, end: LocalDateTime, hours: Int): Boolean {
        val diff = ChronoUnit.HOURS.between(start, end)
        return Math.abs(diff) >= hours
    }

    // A date equal to the epoch-zero value counts as "not set"
    private fun validateDate(date: LocalDateTime): Boolean {
        return date != DateTimeController.parseLocal(0)
    }
}
