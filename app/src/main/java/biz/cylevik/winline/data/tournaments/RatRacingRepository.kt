/*
 * Keeps client-side state for the rat racing tournament screens and exchanges data with the server
 * over the websocket client. Each request method encodes its arguments with ByteArraySerializer,
 * Base64-encodes them and sends a named command. It then waits on the socket client's rxBus for
 * the first event of the expected type. Main data, my scores, all my scores and history detail are
 * cached in nullable fields, so later calls answer without a round trip until clear resets them.
 * Score tables are kept per tournament type and re-requested only after a one-minute delay.
 * One-off UI flags for onboarding, the express toast and the bonus popup live in
 * SharedPreferences.
 */
package biz.cylevik.winline.data.tournaments

import android.content.SharedPreferences
import android.util.Base64

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.StepError
import biz.cylevik.winline.data.network.services.RatRacingService
import biz.cylevik.winline.domain.freebet.FreeBet

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class RatRacingRepository(
    private val socketClient: WebSocketClient,
    private val ratRacingService: RatRacingService,
    private val prefs: SharedPreferences,
    private val gson: Gson,
) {

    /**
     * Set only by getToursHistoryDetailCommand on success; clear does not reset it.
     */
    private var tournamentHistoryDetail: TournamentHistoryDetail? = null

    fun getToursHistoryDetailCommand(type: TournamentType, idTour: Int): Single<TournamentHistoryDetail> {
        // andThen subscribes to the bus only after the send completes, and firstOrError takes the
        // next TournamentHistoryDetail event, which is then stored in the cache.
        return sendGetToursHistoryDetailCommand(type, idTour)
            .andThen(socketClient.rxBus.observeEvents(TournamentHistoryDetail::class.java)
                .firstOrError()
                .doOnSuccess { this.tournamentHistoryDetail = it })
    }

    fun getCachedTournamentHistoryDetail(): Single<Optional<TournamentHistoryDetail>> {
        // Single.just captures the field's value when this method is called, null included, not
        // when the Single is subscribed.
        return Single.just(Optional(tournamentHistoryDetail))
    }

    private fun sendGetToursHistoryDetailCommand(type: TournamentType, idTour: Int): Completable {
        // fromAction defers encoding and sending until subscription, so every subscription sends
        // the command again.
        return Completable.fromAction {
            val encodeData = ByteArraySerializer()
                .addInt(type.type)
                .addInt(idTour)
            // The payload is two ints, the tournament type's code and then the tour id,
            // Base64-encoded.
            val encodedDataStr = Base64.encodeToString(encodeData.toByteArray(), Base64.DEFAULT)
            socketClient.sendCommandWithData("rr.tours", encodedDataStr)
        }
    }

    /**
     * Same request shape as the history detail request, but the result is not cached.
     */
    fun getToursHistoryCommand(numberPage: Int): Single<TournamentTourHistory> {
        return sendGetToursHistoryCommand(numberPage)
            .andThen(socketClient.rxBus.observeEvents(TournamentTourHistory::class.java)
                .firstOrError())
    }

    private fun sendGetToursHistoryCommand(numberPage: Int): Completable {
        return Completable.fromAction {
            val encodeData = ByteArraySerializer()
                .addInt(4) //Получить данные по площадке
                .addInt(numberPage)
            val encodedDataStr = Base64.encodeToString(encodeData.toByteArray(), Base64.DEFAULT)
            socketClient.sendCommandWithData("rr.tours", encodedDataStr)
        }
    }

    fun sendGetChangePhoneVisibleCommand(phoneIsVisible: Boolean): Completable {
        return Completable.fromAction {
            val encodeData = ByteArraySerializer()
                .addByte(if (phoneIsVisible) 0 else 1)
            val encodedDataStr = Base64.encodeToString(encodeData.toByteArray(), Base64.DEFAULT)
            socketClient.sendCommandWithData("rr.phone", encodedDataStr)
        }
    }

    /**
     * This stream never completes and does not touch ratRacingMainData;
     * changePhoneVisibleAndDateOfChange has to be called to update the cached main data.
     */
    fun listeningChangePhoneVisible(): Observable<ChangeVisiblePhone> {
        return socketClient.rxBus.observeEvents(ChangeVisiblePhone::class.java)
    }

    /**
     * Only patches cached main data; if getMainData has not stored anything yet, the ?. calls make
     * this do nothing.
     */
    fun changePhoneVisibleAndDateOfChange(phoneIsVisible: Boolean, date: Int) {
        ratRacingMainData?.phoneIsVisible = phoneIsVisible
        ratRacingMainData?.dateLastChangeVisibilityNumber = date
    }

    private var allMyScore: AllMyScore? = null
    private fun sendGetAllMyScoresDataCommand(): Completable {
        return Completable.fromAction {
            socketClient.sendOnlyCommand("rr.allmyscores")
        }
    }

    /**
     * doOnNext overwrites the cache for every AllMyScore event that passes while subscribed, not
     * only the first one.
     */
    private fun listeningAllMyScore(): Observable<AllMyScore> {
        return socketClient.rxBus.observeEvents(AllMyScore::class.java)
            .doOnNext { allMyScore = it }
    }

    /**
     * The null check runs when this method is called, not at subscription: a cached value is
     * returned without contacting the server, otherwise rr.allmyscores is sent and the first reply
     * is awaited.
     */
    fun getAllMyScores(): Single<AllMyScore> {
        return if (allMyScore != null) {
            Single.just(allMyScore!!)
        } else {
            sendGetAllMyScoresDataCommand()
                .andThen(listeningAllMyScore()
                    .firstOrError())
        }
    }

    private var myScore: MyScore? = null
    private fun sendGetMyScoresDataCommand(): Completable {
        return Completable.fromAction {
            socketClient.sendOnlyCommand("rr.myscores")
        }
    }

    /**
     * Unlike listeningAllMyScore, this stream does not write myScore; only getMyScores stores it.
     */
    fun listeningMyScores(): Observable<MyScore> {
        return socketClient.rxBus.observeEvents(MyScore::class.java)
    }

    /**
     * The Optional wraps the field's value at call time.
     */
    fun getLocalMyScores(): Single<Optional<MyScore>> = Single.just(Optional(myScore))

    fun getMyScores(): Single<MyScore> {
        return if (myScore != null) {
            Single.just(myScore!!)
        } else {
            sendGetMyScoresDataCommand()
                .andThen(listeningMyScores()
                    .firstOrError()
                    .doOnSuccess { myScore = it })
        }
    }

    private var dailyTournamentData: RatRacingScore? = null
    private var weekTournamentData: RatRacingScore? = null
    private var monthTournamentData: RatRacingScore? = null

    /**
     * Example: a score cached at time t and asked for again at t+30 s gives diffTime 30000, which
     * is not above 60000, so nothing is sent. At t+61 s, or with no cached score, rr.scores is
     * sent with the cached version, or 0.
     */
    fun sendGetScoresDataCommandIfNeed(typeTournament: TournamentType) : Completable {
        return Completable.fromAction {
            val scoreDataByType = getRatRacingScoreDataByType(typeTournament)
            val lastRequestTime = scoreDataByType?.lastRequestDate ?: 0L
            val diffTime = System.currentTimeMillis() - lastRequestTime
            val currentVersionData = scoreDataByType?.version ?: 0
            // The request carries only the version, not the tournament type.
            if (scoreDataByType == null || diffTime > DELAY_REQUEST_SCORES_DATA) {
                val encodeData = ByteArraySerializer()
                    .addInt(currentVersionData) //версия
                val encodedDataStr = Base64.encodeToString(encodeData.toByteArray(), Base64.DEFAULT)
                socketClient.sendCommandWithData("rr.scores", encodedDataStr)
            } else {
                sendTournamentType(typeTournament)
                // Replaying the cached object on socketClient.rxBus lets listeningRatRacingScore
                // subscribers receive it as if it came from the server. sendTournamentType runs
                // first, so local listeners learn which type the replay is for.
                socketClient.rxBus.send(scoreDataByType)
            }
        }
    }

    /**
     * With a cached score, merge subscribes to the live stream first and then emits the cached
     * value at once, so the subscriber gets the cached value immediately and live updates after
     * it.
     */
    fun getAndListeningRatRacingScore(typeTournament: TournamentType): Observable<Optional<RatRacingScore>> {
        val scoreDataByType = getRatRacingScoreDataByType(typeTournament)
        return if (scoreDataByType != null)
            Observable.merge(
                listeningRatRacingScore(typeTournament),
                Observable.just(Optional(scoreDataByType))
            )
        else listeningRatRacingScore(typeTournament)
    }

    /**
     * StepError events carry no score and map to the score cached for the requested type, so
     * subscribers still get a value on errors. Every RatRacingScore is stored in the slot for its
     * own type before the filter runs, even when it is for a type other than the one requested.
     */
    private fun listeningRatRacingScore(typeTournament: TournamentType): Observable<Optional<RatRacingScore>> {
        return Observable.merge(
            socketClient.rxBus.observeEvents(RatRacingScore::class.java),
            socketClient.rxBus.observeEvents(StepError::class.java)
        )
            .map {
                val ratRacingScore = if (it is RatRacingScore) {
                    when (it.typeTournament) {
                        TournamentType.DAY -> dailyTournamentData = it
                        TournamentType.WEEK -> weekTournamentData = it
                        TournamentType.MONTH -> monthTournamentData = it
                        else -> {}
                    }
                    it
                } else getRatRacingScoreDataByType(typeTournament)

                Optional(ratRacingScore)
            }
            .filter(RatRacingRepositoryListeningRatRacingScoreClosure2(typeTournament))
    }

    /**
     * Each table update records its tableNumber in lastNumberTable.
     */
    fun listeningRatRacingUpdateTable(): Observable<RatRacingUpdateTable> =
        socketClient.rxBus.observeEvents(RatRacingUpdateTable::class.java)
            .doOnNext { lastNumberTable = it.tableNumber }

    /**
     * fromCallable reads the slot at subscription time, unlike getCachedTournamentHistoryDetail,
     * which reads it at call time.
     */
    fun getRatRacingScoreData(typeTournament: TournamentType) : Single<Optional<RatRacingScore>> =
        Single.fromCallable { Optional(getRatRacingScoreDataByType(typeTournament)) }

    private fun getRatRacingScoreDataByType(typeTournament: TournamentType) : RatRacingScore? =
        when (typeTournament) {
            TournamentType.DAY -> dailyTournamentData
            TournamentType.WEEK -> weekTournamentData
            TournamentType.MONTH -> monthTournamentData
        }

    /**
     * Filled by getMainData and cleared on every clear call, whatever the flag.
     */
    private var ratRacingMainData: RatRacingMainData? = null
    private fun sendGetMainDataCommand(): Completable {
        return Completable.fromAction {
            socketClient.sendOnlyCommand("rr.main")
        }
    }

    /**
     * Same cache-first pattern as getMyScores, using the rr.main command.
     */
    fun getMainData(): Single<RatRacingMainData> {
        return if (ratRacingMainData != null) {
            Single.just(ratRacingMainData!!)
        } else {
            sendGetMainDataCommand()
                .andThen(socketClient.rxBus.observeEvents(RatRacingMainData::class.java)
                    .firstOrError()
                    .doOnSuccess { ratRacingMainData = it })
        }
    }

    private var wasShownOnboardingInCurrentSession: Boolean = false
    /**
     * Main data is always dropped, and the score caches only when the flag is set. Per-type score
     * tables and history detail are kept.
     */
    private fun internalClear(isNeedClearMyScoreData: Boolean) {
        ratRacingMainData = null
        if (isNeedClearMyScoreData) {
            myScore = null
            allMyScore = null
        }
    }

    /**
     * With the flag set, this also resets the session onboarding flag, so
     * checkWasShownOnboardingInCurrentSession returns false again.
     */
    fun clear(isNeedClearMyScoreData: Boolean): Completable {
        return Completable.fromAction {
            if (isNeedClearMyScoreData) {
                wasShownOnboardingInCurrentSession = false
            }
            internalClear(isNeedClearMyScoreData)
        }
    }

    fun sendOpenScreen(idSubScreen: Int): Completable {
        return Completable.fromAction {
            val encodeData = ByteArraySerializer()
                .addByte(4) //из рат-рейсинга
                .addByte(idSubScreen.toByte())
            val encodedDataStr = Base64.encodeToString(encodeData.toByteArray(), Base64.DEFAULT)
            socketClient.sendCommandWithData("site.screen", encodedDataStr)
        }
    }

    fun sendScreenClose(): Completable {
        return Completable.fromAction {
            // Sends two zero bytes with the same site.screen command used by sendOpenScreen.
            val encodeData = ByteArraySerializer()
                .addByte(0) //BetSlip = 0,
                .addByte(0)
            val encodedDataStr = Base64.encodeToString(encodeData.toByteArray(), Base64.DEFAULT)
            socketClient.sendCommandWithData("site.screen", encodedDataStr)
        }
    }

    /**
     * Separate from the socket bus; within this class, only the cached-score branch of
     * sendGetScoresDataCommandIfNeed posts to it, just before replaying the score.
     */
    private val localBus = RxBus<Any>()
    fun sendTournamentType(tournamentType: TournamentType) {
        localBus.send(tournamentType)
    }

    fun listeningTournamentType(): Observable<TournamentType> {
        return localBus.observeEvents(TournamentType::class.java)
    }

    fun setRatRaceBonusPopupIsShown(ratRaceBonus: FreeBet) {
        // Ids are checked in daily, weekly, monthly order, and the first match picks the key; a
        // bonus matching none falls back to the daily key. The whole bonus is stored as JSON for
        // the later comparison.
        val key = when {
            ratRaceBonus.isRatRaceTournamentAvailable(16368) -> PREFS_RAT_RACE_BONUS_DAILY_TOURNAMENT
            ratRaceBonus.isRatRaceTournamentAvailable(16369) -> PREFS_RAT_RACE_BONUS_WEEKLY_TOURNAMENT
            ratRaceBonus.isRatRaceTournamentAvailable(16370) -> PREFS_RAT_RACE_BONUS_MONTHLY_TOURNAMENT
            else -> PREFS_RAT_RACE_BONUS_DAILY_TOURNAMENT
        }
        prefs.edit().putString(key, gson.toJson(ratRaceBonus)).apply()
    }

    /**
     * The key must be chosen exactly as in setRatRaceBonusPopupIsShown. It returns false when
     * nothing is stored, and counts as shown only if the stored bonus has the same startedAt, so a
     * bonus with a new start time is shown again.
     */
    fun isRatRaceBonusPopupIsShown(ratRaceBonus: FreeBet): Boolean {
        val key = when {
            ratRaceBonus.isRatRaceTournamentAvailable(16368) -> PREFS_RAT_RACE_BONUS_DAILY_TOURNAMENT
            ratRaceBonus.isRatRaceTournamentAvailable(16369) -> PREFS_RAT_RACE_BONUS_WEEKLY_TOURNAMENT
            ratRaceBonus.isRatRaceTournamentAvailable(16370) -> PREFS_RAT_RACE_BONUS_MONTHLY_TOURNAMENT
            else -> PREFS_RAT_RACE_BONUS_DAILY_TOURNAMENT
        }
        val json = prefs.getString(key, null) ?: return false
        val ratRaceBonusFromPrefs = gson.fromJson<FreeBet>(json, object : TypeToken<FreeBet>() {}.type)
        return ratRaceBonusFromPrefs.startedAt == ratRaceBonus.startedAt
    }

    fun checkWasShownOnboardingInCurrentSession(): Boolean {
        return wasShownOnboardingInCurrentSession
    }

    private var needShowOnboarding: Boolean? = null
    /**
     * Reads prefs once, defaulting to true, then serves the in-memory copy.
     */
    fun checkNeedShowOnboarding(): Boolean {
        if (needShowOnboarding == null) {
            needShowOnboarding = prefs.getBoolean(NEED_SHOW_ONBOARDING, true)
        }
        return needShowOnboarding ?: prefs.getBoolean(NEED_SHOW_ONBOARDING, true)
    }

    private var needShowExpressToast: Boolean? = null
    fun checkNeedShowExpressToast(): Boolean {
        if (needShowExpressToast == null) {
            needShowExpressToast = prefs.getBoolean(NEED_SHOW_EXPRESS_TOAST, true)
        }
        return needShowExpressToast ?: prefs.getBoolean(NEED_SHOW_EXPRESS_TOAST, true)
    }

    /**
     * Prefs and the session flag change only on a true-to-false transition. If this is called
     * before checkNeedShowOnboarding, the field is still null, so prefs keep their value while
     * memory becomes false.
     */
    fun setOnboardingIsShown() {
        if (needShowOnboarding == true) {
            wasShownOnboardingInCurrentSession = true
            prefs.edit().putBoolean(NEED_SHOW_ONBOARDING, false).apply()
        }
        needShowOnboarding = false
    }

    /**
     * Same transition rule as setOnboardingIsShown, without a session flag.
     */
    fun setExpressToastIsShown() {
        if (needShowExpressToast == true) prefs.edit().putBoolean(NEED_SHOW_EXPRESS_TOAST, false).apply()
        needShowExpressToast = false
    }

    private var lastNumberTable = -1

    companion object {
        /**
         * 60 × 1000 = 60000 ms, compared against the cached score's lastRequestDate.
         */
        private const val DELAY_REQUEST_SCORES_DATA: Long = 60 * 1000

        private const val PREFS_RAT_RACE_BONUS_DAILY_TOURNAMENT = "PREFS_RAT_RACE_BONUS_DAILY_TOURNAMENT"
        private const val PREFS_RAT_RACE_BONUS_WEEKLY_TOURNAMENT = "PREFS_RAT_RACE_BONUS_WEEKLY_TOURNAMENT"
        private const val PREFS_RAT_RACE_BONUS_MONTHLY_TOURNAMENT = "PREFS_RAT_RACE_BONUS_MONTHLY_TOURNAMENT"

        private const val NEED_SHOW_ONBOARDING = "RatRacingRepository.NEED_SHOW_ONBOARDING"
        private const val NEED_SHOW_EXPRESS_TOAST = "RatRacingRepository.NEED_SHOW_EXPRESS_TOAST"
    }
}
