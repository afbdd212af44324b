/*
 * Works out whether the daily free-bet promotion applies to the current user and fetches its state
 * as RxJava Singles, combining app settings, the short and extended profile, the balance and the
 * promotion. The promotion comes from the repository cache or is loaded through a URL from app
 * settings. The state is either served from the repository cache or loaded again from the network.
 * A reload happens when a reward was just taken, when the balance version has grown, or when the
 * game day has changed. The repository holds the shared bookkeeping: the last balance version, the
 * game-day start date, the force-request date, the screen request count and the reward-taken flag.
 * Token-authenticated calls go through refreshTokenIfNeed.
 */
package biz.cylevik.winline.domain.daily_free_bet

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.daily_free_bet.DailyFreeBetPromotion
import biz.cylevik.winline.data.daily_free_bet.DailyFreeBetRepository
import biz.cylevik.winline.data.daily_free_bet.DailyFreeBetRewardResponse
import biz.cylevik.winline.data.daily_free_bet.DailyFreeBetState
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.time.LocalDateTime
import java.util.concurrent.atomic.AtomicReference

/**
 * The two repositories are internal rather than private, so code in the same module, such as the
 * helper objects handed this interactor, can reach them.
 */
class DailyFreeBetInteractor(
    internal val profileRepository: ProfileRepository,
    internal val dailyFreeBetRepository: DailyFreeBetRepository,
    private val appRepository: AppRepository,
    private val getExtendedProfile: GetExtendedProfile
) {

    /**
     * Resolves false without touching the promotion when the settings flag is off; otherwise the
     * answer comes from mapping the promotion through the helper object.
     */
    fun isDailyFreeBetAvailable(): Single<Boolean> =
        appRepository.getAppSettings()
            .flatMap {
                if (!it.isFreeBetEveryDayActive()) {
                    Single.just(false)
                } else {
                    getDailyFreeBetPromotion().map(DailyFreeBetInteractorIsDailyFreeBetAvailableClosure1x1)
                }
            }

    fun isNeedShowGameNotification(): Single<Boolean> {
        return profileRepository.getShortProfile().flatMap {
            // Without profile data the user is treated as logged out and never notified; otherwise
            // the repository decides, with no state passed in.
            if (it.data == null) {
                Single.just(false)
            } else {
                dailyFreeBetRepository.isNeedShowGameNotification(null)
            }
        }
    }

    /**
     * A cached promotion whose data is non-null is returned as is; otherwise its URL is read from
     * app settings and the loading is done by the helper object given this interactor.
     */
    fun getDailyFreeBetPromotion(): Single<DailyFreeBetPromotion> =
        dailyFreeBetRepository.getDailyFreeBetPromotionCache()
            .flatMap { cache ->
                cache.data?.let { Single.just(it) } ?: appRepository.getUrlForDailyFreeBetPromotion()
                    .flatMap(DailyFreeBetInteractorGetDailyFreeBetPromotionClosure1x1(this))
            }

    /**
     * Each failed precondition throws DailyFreeBetStateException inside flatMap, and Rx delivers
     * it as the error of the returned Single. The checks run in order: bulb stress alone, or
     * everyday-active together with bulb; then a short profile exists; then it is identified; then
     * the current day is a game day. The blockingGet calls run one after another on the thread
     * where the settings emit.
     */
    fun getDailyFreeBetState(): Single<DailyFreeBetState> =
        appRepository.getAppSettings()
            .flatMap {
                if (it.getBulbStress() || (it.isFreeBetEveryDayActive() && it.getBulb())) {
                } else {
                    throwStateException()
                }
                val profile = profileRepository.getShortProfile().blockingGet().data
                if (profile == null) {
                    throwStateException()
                }
                val fullProfile = getExtendedProfile.execute().blockingGet()
                if (!fullProfile.isIdentified(profile!!)) {
                    throwStateException()
                }
                val dailyFreeBetPromotion = getDailyFreeBetPromotion().blockingGet()
                // A promotion with no current day passes this check; only a known non-game day is
                // rejected.
                if (dailyFreeBetPromotion.currentDay !== null &&
                    !dailyFreeBetPromotion.currentDay!!.isGameDay
                ) {
                    throwStateException()
                }

                // The reward flag is one-shot: it is cleared before reloading, so the next call
                // goes back to the balance and day rule.
                if (dailyFreeBetRepository.getWasRewardTaken()) {
                    dailyFreeBetRepository.setWasRewardTaken(false)
                    return@flatMap loadDailyFreeBetState(dailyFreeBetPromotion!!)
                }

                val balance = profileRepository.loadBalance().blockingGet().data
                if (balance == null) {
                    throwStateException()
                }
                val lastBalanceVersion = dailyFreeBetRepository.getDailyFreeBetStateLastBalanceVersion()

                // This is true when the stored start date differs from the current day's. For
                // example, stored "A" against current "B" gives true; a stored date with no
                // current day also gives true.
                val isTodayStartedDailyFreeBet = dailyFreeBetRepository.getGameDayStartDate() !=
                        dailyFreeBetPromotion.currentDay?.startDateStr

                // The cache is used only when the balance has not moved past the last saved
                // version on the same game day. For example, last saved 7 and balance 7 uses the
                // cache, while balance 8 reloads. A null version counts as 0.
                if ((balance?.version ?: 0) <= lastBalanceVersion && !isTodayStartedDailyFreeBet) {
                    getDailyFreeBetState(dailyFreeBetPromotion!!)
                } else {
                    loadDailyFreeBetState(dailyFreeBetPromotion!!)
                }
            }.doOnSuccess {
                dailyFreeBetRepository.isNeedShowGameNotification(it).blockingGet().let { isNeedShowGameNotification ->
                    dailyFreeBetRepository.sendDailyFreeBetAvailableNotification(isNeedShowGameNotification)
                }
                dailyFreeBetRepository.saveDailyFreeBetStateCache(it)
            }

    /**
     * Unlike the background path, only the everyday-active flag is required. A deeplink counts as
     * a new day, and the notification step is skipped.
     */
    fun getDailyFreeBetStateForScreen(isDeeplinkSource: Boolean): Single<DailyFreeBetState> =
        appRepository.getAppSettings()
            .flatMap {
                if (!it.isFreeBetEveryDayActive()) {
                    throwStateException()
                }
                val profile = profileRepository.getShortProfile().blockingGet().data
                if (profile == null) {
                    throwStateException()
                }
                val fullProfile = getExtendedProfile.execute().blockingGet()
                if (!fullProfile.isIdentified(profile!!)) {
                    throwStateException()
                }
                val dailyFreeBetPromotion = getDailyFreeBetPromotion().blockingGet()
                if (dailyFreeBetPromotion.currentDay !== null &&
                    !dailyFreeBetPromotion.currentDay!!.isGameDay
                ) {
                    throwStateException()
                }

                if (dailyFreeBetRepository.getWasRewardTaken()) {
                    dailyFreeBetRepository.setWasRewardTaken(false)
                    return@flatMap loadDailyFreeBetState(dailyFreeBetPromotion!!)
                }

                val isTodayStartedDailyFreeBet = dailyFreeBetRepository.getGameDayStartDate() !=
                        dailyFreeBetPromotion.currentDay?.startDateStr || isDeeplinkSource

                // Back-dating the force-request date makes its isBefore(now) check pass in
                // loadDailyFreeBetStateForScreen, so the request is sent at once.
                if (isTodayStartedDailyFreeBet) {
                    saveDailyFreeBetStateForceRequestDateInternal(true)
                }

                val balance = profileRepository.loadBalance().blockingGet().data
                if (balance == null) {
                    throwStateException()
                }
                val lastBalanceVersion = dailyFreeBetRepository.getDailyFreeBetStateLastBalanceVersion()
                if ((balance?.version ?: 0) <= lastBalanceVersion && !isTodayStartedDailyFreeBet) {
                    getDailyFreeBetState(dailyFreeBetPromotion!!)
                } else {
                    loadDailyFreeBetStateForScreen(dailyFreeBetPromotion!!)
                }
            }.doOnSuccess {
                dailyFreeBetRepository.saveDailyFreeBetStateCache(it)
            }

    /**
     * A missing result or id gives urlId 0. Error responses and failures mark the state as due
     * now. Success also records the balance version and the game day, so the next call can use the
     * cache.
     */
    private fun loadDailyFreeBetState(dailyFreeBetPromotion: DailyFreeBetPromotion): Single<DailyFreeBetState> {
        val urlId = dailyFreeBetPromotion.result?.id ?: 0

        // The token is read when the request is subscribed, so the retry after a refresh sends the new one.
        return profileRepository.getToken().flatMap { dailyFreeBetRepository.loadDailyFreeBetStateProxy(it, urlId) }
            .refreshTokenIfNeed()
            .doOnSuccess {
                if (it.isError()) {
                    saveDailyFreeBetStateForceRequestDateInternal(true)
                }
                updateBalanceVersion()
                dailyFreeBetPromotion.currentDay?.startDateStr?.also {
                    dailyFreeBetRepository.saveGameDayStartDate(it)
                }
            }
            .doOnError { saveDailyFreeBetStateForceRequestDateInternal(true) }

    }

    /**
     * The load is sent only when a force-request date exists, has passed, and fewer than
     * MAX_COUNT_REQUEST_FROM_SCREEN attempts have counted. Failures add to the count, so with
     * counts 0, 1 and 2 a request goes out. At 3 the count and date are cleared and the cached or
     * regular path is used.
     */
    private fun loadDailyFreeBetStateForScreen(dailyFreeBetPromotion: DailyFreeBetPromotion): Single<DailyFreeBetState> {
        val dailyFreeBetStateForceRequestDate = dailyFreeBetRepository.getDailyFreeBetStateForceRequestDate()

        if (dailyFreeBetStateForceRequestDate != null) {
            if (dailyFreeBetStateForceRequestDate.isBefore(LocalDateTime.now())) {
                if (dailyFreeBetRepository.dailyFreeBetStateRequestCount < Companion.MAX_COUNT_REQUEST_FROM_SCREEN) {

                    val urlId =
                        dailyFreeBetPromotion.result?.id ?: 0

                    return profileRepository.getToken().flatMap { dailyFreeBetRepository.loadDailyFreeBetStateProxy(it, urlId) }
                        .refreshTokenIfNeed()
                        .doOnSuccess {
                            // The repository cache still holds the previous state here, because
                            // the caller's doOnSuccess that saves the new one runs after this
                            // block.
                            val oldIssueProgress: Int =
                                dailyFreeBetRepository.getDailyFreeBetStateCache().data?.result?.progress
                                    ?: 0
                            val newIssueProgress: Int = it.result?.progress ?: 0

                            if (it.isError()) {
                                dailyFreeBetRepository.dailyFreeBetStateRequestCount++
                                saveDailyFreeBetStateForceRequestDateInternal(true)
                            } else if (oldIssueProgress == newIssueProgress) {
                                // Unchanged progress pushes the force-request date 150 seconds
                                // ahead, so the screen polls again later without counting an
                                // attempt.
                                saveDailyFreeBetStateForceRequestDateInternal(false)
                            } else if (oldIssueProgress != newIssueProgress) {
                                // Changed progress ends polling: the counter and date are cleared,
                                // and the balance version and game day are recorded as after a
                                // normal load.
                                dailyFreeBetRepository.dailyFreeBetStateRequestCount = 0
                                dailyFreeBetRepository.saveDailyFreeBetStateForceRequestDate(null)
                                updateBalanceVersion()
                                dailyFreeBetPromotion.currentDay?.startDateStr?.also {
                                    dailyFreeBetRepository.saveGameDayStartDate(it)
                                }
                            }
                        }
                        .doOnError {
                            dailyFreeBetRepository.dailyFreeBetStateRequestCount++
                            saveDailyFreeBetStateForceRequestDateInternal(true)
                        }
                } else {
                    dailyFreeBetRepository.dailyFreeBetStateRequestCount = 0
                    dailyFreeBetRepository.saveDailyFreeBetStateForceRequestDate(null)
                    return getDailyFreeBetState(dailyFreeBetPromotion)
                }
            } else {
                return getDailyFreeBetState(dailyFreeBetPromotion)
            }
        } else {
            return getDailyFreeBetState(dailyFreeBetPromotion)
        }
    }

    /**
     * Any cached state wins; with an empty cache this falls through to a network load.
     */
    private fun getDailyFreeBetState(dailyFreeBetPromotion: DailyFreeBetPromotion): Single<DailyFreeBetState> {
        return dailyFreeBetRepository.getDailyFreeBetStateCache().data
            ?.let { Single.just(it) }
                ?: loadDailyFreeBetState(dailyFreeBetPromotion)
    }

    /**
     * The token is read when the Single is subscribed, and authorization errors go through the
     * same refresh-and-retry handling as the state loads.
     */
    fun takeReward(userRewardId: Int): Single<DailyFreeBetRewardResponse> =
        profileRepository.getToken()
            .flatMap {
                dailyFreeBetRepository.takeReward(it, userRewardId)
            }
            .refreshTokenIfNeed()

    fun checkNeedShowDailyFreeBetOnboarding(): Single<Boolean> =
        dailyFreeBetRepository.checkNeedShowDailyFreeBetOnboarding()

    fun setDailyFreeBetOnboardingWasShown() =
        dailyFreeBetRepository.setDailyFreeBetOnboardingWasShown()

    fun setScreenIsVisited(): Completable = dailyFreeBetRepository.setScreenIsVisited()

    fun listeningDailyFreeBetAvailable(): Observable<Boolean> =
        dailyFreeBetRepository.listeningDailyFreeBetAvailable()

    private fun throwStateException(): Nothing {
        throw DailyFreeBetStateException()
    }

    /**
     * The isFirstAttempt flag is created inside the retryWhen handler, so each subscription gets
     * its own. For every error, the helper object receives that flag and this interactor and
     * decides whether to resubscribe.
     */
    private fun <T : Any> Single<T>.refreshTokenIfNeed(): Single<T> {
        return retryWhen {
            val isFirstAttempt = AtomicReference<Boolean?>(true)
            it.flatMapSingle(
                DailyFreeBetInteractorRefreshTokenIfNeedClosure1x1(isFirstAttempt, this@DailyFreeBetInteractor)
            )
        }
    }

    /**
     * Wrapping the call in fromAction delays the date change until the Completable is subscribed.
     */
    fun saveDailyFreeBetStateForceRequestDate(): Completable =
        Completable.fromAction {
            saveDailyFreeBetStateForceRequestDateInternal(false)
        }

    /**
     * true marks the state due now, false schedules it later. For example, at 12:00:00 true stores
     * 11:59:55 and false stores 12:02:30.
     */
    private fun saveDailyFreeBetStateForceRequestDateInternal(isRightNow: Boolean) {
        val forceRequestDate = if (isRightNow)
            LocalDateTime.now().minusSeconds(5)
        else
            LocalDateTime.now().plusSeconds(150)
        dailyFreeBetRepository.saveDailyFreeBetStateForceRequestDate(forceRequestDate)
    }

    /**
     * This blocks on a fresh balance load and does nothing when the balance data is null, so the
     * saved version stays as it was.
     */
    private fun updateBalanceVersion() {
        val newBalanceVersion = profileRepository.loadBalance().blockingGet().data
        if (newBalanceVersion == null) return

        dailyFreeBetRepository.saveDailyFreeBetStateLastBalanceVersion(
            newBalanceVersion.version
        )
    }

    companion object {
        /**
         * The screen path sends this many counted attempts before the throttle resets.
         */
        private const val MAX_COUNT_REQUEST_FROM_SCREEN = 3
    }
}
