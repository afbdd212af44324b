/*
 * Drives the loyalty screen: it loads auth status, balance, short profile and app settings, and
 * turns them into an ordered list of loyalty levels, an optional VIP bonus club block and the
 * state of the daily reload bonus, all pushed to View. `start` shows the reload-bonus popup, fills
 * the levels, sends an open-screen analytics event and subscribes to daily-bonus events, each of
 * which refills the levels. `getBalanceAndShowLevel` must run before `updateProgress` or
 * `getAndShowLevels` can see real values, because it sets the shared flags `isVipBcAvailable`,
 * `isVipClient` and `reloadBonusActive`. Every Rx subscription is added to `disposables` and
 * delivers its result on the Android main thread.
 */
package biz.cylevik.winline.presentation.loyalty_new

import android.content.res.Resources
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.loyalty.LoyaltyRepository
import biz.cylevik.winline.data.loyalty.NotificationType
import biz.cylevik.winline.data.network.parser.reload.daily_bonus.ReloadDailyBonusResponse
import biz.cylevik.winline.data.network.parser.reload.utils.DailyReloadBonus
import biz.cylevik.winline.data.network.parser.reload.utils.SignBonusForCurrentDay
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubLevelsResponse
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubRepository
import biz.cylevik.winline.data.vip_bonus_club.VipBonusLevel
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.reload.CheckIsReloadBonusAvailable
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.loyalty_new.reload_bonus.ReloadBonusContent
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import org.koin.core.Koin

/**
 * Each repository and the reload-bonus use case defaults to an instance from the Koin container
 * passed as `di`, so callers usually supply only `di` and `view`.
 */
class NewLoyaltyPresenter(
    di: Koin,
    private val authRepository: AuthRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val appRepository: AppRepository = di.get(),
    private val vipBonusClubRepository: VipBonusClubRepository = di.get(),
    private val checkIsReloadBonusAvailable: CheckIsReloadBonusAvailable = di.get(),
    private val loyaltyRepository: LoyaltyRepository = di.get(),
    private val freeBetRepository: FreeBetRepository = di.get(),
    private val view: View

) : DisposablesPresenter() {

    /**
     * The screen's contract; the presenter calls it only from main-thread callbacks or from a
     * runnable posted to the Android view.
     */
    interface View {
        /**
         * Adds the card for the level the user is on now; the reload bonus arguments go with every
         * card so each can draw the bonus block.
         */
        fun addCurrentLevel(
            item: NewLoyaltyLevel,
            isLoggedIn: Boolean,
            reloadBonusActive: Boolean,
            reloadBonusContent: ReloadBonusContent?
        )

        fun addBannerVipBonusClubWillBeSoon(isLoggedIn: Boolean)
        fun updateProgress(item: NewLoyaltyLevel)
        /**
         * `isBigReloadBonusShowing` can be null: it is null for an unrecognized bonus type and
         * whenever the bonus club is not active. `isCurrentLevelLast` receives the `isVipClientAm`
         * flag worked out in `getAndShowLevels`.
         */
        fun addVipBonusClubView(
            curLevel: VipBonusLevel,
            progress: Float,
            vipBonusLevels: VipBonusClubLevelsResponse,
            isBigReloadBonusShowing: Boolean?,
            isCurrentLevelLast: Boolean
        )

        /**
         * Adds a card for a level other than the current one, either the level just before it or a
         * level after it.
         */
        fun addLevel(
            item: NewLoyaltyLevel,
            isLoggedIn: Boolean,
            reloadBonusActive: Boolean,
            reloadBonusContent: ReloadBonusContent?
        )

        /**
         * Doubles as a liveness check: a null result makes `getAndShowLevels` skip its work.
         */
        fun getView(): android.view.View?
        fun showLoading()
        fun hideLoading()
        fun getResources(): Resources
        fun setupTitle(title: String)
        fun reset()
        /**
         * Read only by `sendOpenScreenAnalytics`; when it is null the open event is not sent.
         */
        val balance: Balance?
        fun updateBadges()
        fun showTrySoonErrorDialog()
        fun showViewsForAuthStatus(isLoggedIn: Boolean)
        fun showGetBonusLoading()
        fun hideGetBonusLoading()
        fun showToastDailyBonusIsAccrued()
        /**
         * Called after the reload bonus has been taken, with the fresh bonus content.
         */
        fun updateLevelsAfterTakeReloadBonus(
            reloadBonusActive: Boolean,
            reloadBonusContent: ReloadBonusContent
        )

        /**
         * The popup shows the bonus club sum from app settings, or 0 if that sum is missing.
         */
        fun showReloadBonusPopup(
            freeBetBonus: Int
        )
    }

    /**
     * Last current level seen by a logged-in user; `isLevelUp` compares against it. This class
     * only ever assigns it and never sets it back to null.
     */
    private var currentLoyaltyLevel: NewLoyaltyLevel? = null
    /**
     * Comes from the app settings flag in `getBalanceAndShowLevel`; when false the "coming soon"
     * banner is shown in place of the VIP club block.
     */
    private var isVipBcAvailable = false
    /**
     * Comes from the short profile in `getBalanceAndShowLevel` and is reused by `updateProgress`.
     */
    private var isVipClient = false
    /**
     * Mirrors the bonus club `active` setting from the last settings load, and is false until the
     * first load finishes.
     */
    private var reloadBonusActive = false
    /**
     * The popup check and the level fill run in parallel and finish in no fixed order; the
     * daily-bonus listener is subscribed last.
     */
    override fun start() {
        super.start()
        showBonusReloadPopup()
        checkAuthAndFillLevels(isStart = true)
        sendOpenScreenAnalytics()
        listeningReloadDailyBonus()
    }

    /**
     * On later refills the auth check waits 300 ms before it runs; on the first fill at start it
     * runs with no delay.
     */
    private fun checkAuthAndFillLevels(isStart: Boolean) {
        plusAssign(
            disposables,
            authRepository.isAuth()
                .delay(if (isStart) 0 else 300, TimeUnit.MILLISECONDS)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isAuth ->
                    view.showViewsForAuthStatus(isAuth)
                    // The level list is rebuilt for guests as well; only the bonus requests below
                    // need a login.
                    getBalanceAndShowLevel(isAuth)
                    // The daily bonus request runs without waiting for a result, and the
                    // notifications are marked as seen right away, not after the request returns.
                    if (isAuth) getReloadDailyBonus().also {
                        setReloadDailyBonusChecked()
                    }

                }, { it.printStackTrace() })
        )
    }

    /**
     * Zips balance, short profile and app settings, so a failure in any one of them skips the
     * whole update and only prints the stack trace.
     */
    private fun getBalanceAndShowLevel(isAuth: Boolean) {
        plusAssign(
            disposables,
            Single.zip(
                getBalance(isAuth),
                profileRepository.getShortProfile(),
                appRepository.getAppSettings(),
                { balance, profile, appSettings -> Triple(balance, profile, appSettings) }
            )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (balance, profile, appSettings) ->

                    val balanceData = balance.data
                    // Bonus club settings can be missing at any step of the nested chain; every
                    // use below falls back to a default.
                    val bonusClubData = appSettings.general?.settings?.bonusClub
                    isVipBcAvailable = appSettings.general?.settings?.isVipBcAvailable == true
                    isVipClient = profile.data?.isVipClient() == true
                    // Stored daily-bonus data from the loyalty repository; it may be null, and
                    // then bonus sum 0, next date 0, time 0 and an UNAVAILABLE sign are used.
                    val reloadBonusData = loyaltyRepository.loadDailyBonusData()
                    val isReloadDailyBonusAvailable =
                        loyaltyRepository.isReloadDailyBonusAvailable()

                    // Updates the shared flag that later calls to `getAndShowLevels` and
                    // `getReloadBonus` read.
                    reloadBonusActive = bonusClubData?.active == true
                    view.setupTitle(bonusClubData?.title.orEmpty())
                    // The bonus counts as taken when the repository reports no daily bonus
                    // available. The free bet sum prefers a positive stored bonus sum and
                    // otherwise uses the settings sum.
                    val reloadBonusContent =
                        getReloadBonusContent(
                            getFreeBetBonuses(
                                fromReloadBonusData = reloadBonusData?.bonusSum,
                                fromSettings = bonusClubData?.sum
                            ),
                            !isReloadDailyBonusAvailable,
                            reloadBonusData?.dateNext ?: 0,
                            reloadBonusData?.signDailyBonus
                                ?: SignBonusForCurrentDay.UNAVAILABLE,
                            reloadBonusData?.timeMsk ?: 0,
                            storiesId = bonusClubData?.storiesId
                        )
                    // Builds with the freshly read flags; `currentLoyaltyLevel` is set inside only
                    // when the user is logged in.
                    getAndShowLevels(
                        isAuth,
                        balanceData,
                        isVipClient,
                        reloadBonusActive,
                        reloadBonusContent
                    )

                }, { it.printStackTrace() })
        )
    }

    // For a guest the loaded balance is not used
    private fun getBalance(isAuth: Boolean) =
        profileRepository.loadBalance()
            .flatMap { balance ->
                Single.just(if (isAuth) balance else Optional<Balance>(null))
            }

    /**
     * Works like the first fill, except that after login it also runs the popup check and marks
     * the notifications as seen. It does not request the daily bonus here.
     */
    override fun processAuthStatusChanged(isAuth: Boolean) {
        view.showViewsForAuthStatus(isAuth)
        getBalanceAndShowLevel(isAuth)
        if (isAuth) {
            showBonusReloadPopup()
            setReloadDailyBonusChecked()
        }
    }

    /**
     * The new balance passed in is not used; `updateProgress` loads the balance again from the
     * repository.
     */
    override fun processBalanceChanged(balance: Balance) {
        updateProgress()
    }

    /**
     * Refreshes only the progress bar unless the user has moved up a level. If the balance data is
     * null nothing happens. It reuses `isVipClient` and `reloadBonusActive` from the last full
     * load.
     */
    private fun updateProgress() {
        plusAssign(
            disposables,
            Single
                .zip(
                    authRepository.isAuth(),
                    profileRepository.loadBalance(),
                    appRepository.getAppSettings(),
                    { isAuth, balance, appSettings -> Triple(isAuth, balance, appSettings) }
                )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (isAuth, balance, appSettings) ->
                    val balanceData = balance.data ?: return@subscribe
                    // Unlike the full load, the bonus sum here is the stored value or 0, with no
                    // fallback to the settings sum.
                    val reloadBonusData = loyaltyRepository.loadDailyBonusData()
                    val isReloadDailyBonusAvailable =
                        loyaltyRepository.isReloadDailyBonusAvailable()
                    val bonusClubData = appSettings.general?.settings?.bonusClub
                    val reloadBonusContent = getReloadBonusContent(
                        reloadBonusData?.bonusSum ?: 0,
                        !isReloadDailyBonusAvailable,
                        reloadBonusData?.dateNext ?: 0,
                        reloadBonusData?.signDailyBonus
                            ?: SignBonusForCurrentDay.UNAVAILABLE,
                        reloadBonusData?.timeMsk ?: 0,
                        storiesId = bonusClubData?.storiesId
                    )
                    // Guests get no progress update.
                    if (isAuth) {
                        // Finds the current level among the levels built from the new bonuses and
                        // drop values; a null list or no current level gives null.
                        val currentLoyaltyLevel =
                            NewLoyaltyLevel.getListLevels(
                                balanceData.bonuses,
                                balanceData.drop,
                                MainApp.instance.resources
                            )
                                ?.find { it.isCurrent }
                        if (currentLoyaltyLevel != null) {
                            // A rise in level changes which cards appear, so the whole list is
                            // rebuilt instead of one bar being updated.
                            if (isLevelUp(currentLoyaltyLevel)) {
                                getAndShowLevels(
                                    isAuth,
                                    balance.data,
                                    isVipClient,
                                    reloadBonusActive,
                                    reloadBonusContent
                                )
                            } else {
                                // Same level as before: only that card's progress is redrawn.
                                view.updateProgress(currentLoyaltyLevel)
                            }
                        } else if (balanceData.bonuses == 1_000_000) {
                            // When no level is current and bonuses equal exactly 1_000_000, the
                            // list is rebuilt in full as well.
                            getAndShowLevels(
                                isAuth,
                                balance.data,
                                isVipClient,
                                reloadBonusActive,
                                reloadBonusContent
                            )
                        }
                    }

                }, { it.printStackTrace() })
        )
    }

    /**
     * Returns false until a current level has been recorded. For example, a new level 3 over a
     * stored level 2 gives true, and level 2 over level 2 gives false.
     */
    private fun isLevelUp(loyaltyLevel: NewLoyaltyLevel): Boolean {
        return currentLoyaltyLevel != null && loyaltyLevel.lvl > currentLoyaltyLevel!!.lvl
    }

    /**
     * Rebuilds every card on the view's thread. Non-VIP levels around the current one are added in
     * list order, then either the "coming soon" banner or the VIP club block.
     */
    private fun getAndShowLevels(
        isAuth: Boolean,
        balance: Balance?,
        isVipClient: Boolean,
        reloadBonusActive: Boolean,
        reloadBonusContent: ReloadBonusContent
    ) {
        // Posting to the view defers the work until it runs on the main thread; if the view is
        // already gone, nothing is posted.
        view.getView()?.post {
            // The view can be detached between posting and running, so it is checked a second
            // time.
            if (view.getView() == null) return@post
            // Clears the old cards before any cards are added, so a rebuild never leaves
            // duplicates.
            view.reset()
            view.showLoading()
            val resources = MainApp.instance.resources
            (balance?.let {
                // With no balance (a guest or a failed load) the default level list is shown.
                NewLoyaltyLevel.getListLevels(
                    it.bonuses, balance.drop, resources
                )
            } ?: NewLoyaltyLevel.getDefaultListLevels(
                resources
            ))
                .also { list ->
                    var lastAddedOrCurrentLvl: NewLoyaltyLevel? = null
                    // -1 means the current level has not been reached yet. Non-VIP levels after it
                    // are added only once this holds a real level number.
                    var curLvl: Int = -1
                    var isVipClientAm = false
                    // A current VIP level shows only the Level5New card as current and no
                    // neighbouring levels.
                    if (list.find { it.isCurrent && it.isVip } != null) {
                        list.find { it is NewLoyaltyLevel.Level5New }
                            ?.let {
                                lastAddedOrCurrentLvl = it
                                isVipClientAm = true
                                view.addCurrentLevel(
                                    it,
                                    isAuth,
                                    reloadBonusActive,
                                    reloadBonusContent
                                )

                            }

                    } else {
                        // Example: if level 2 is current, level 1 is added as its non-VIP previous
                        // level, then level 2 as current, then each later level that is neither
                        // VIP nor Level5New. Earlier levels are skipped unless bonuses equal
                        // 1_000_000.
                        list.forEach { level ->
                            if (level.isCurrent) {
                                curLvl = level.lvl
                                val prevLevel = NewLoyaltyLevel.getPrevLvl(level)
                                if (prevLevel != null) {
                                    if (!prevLevel.isVip) {
                                        view.addLevel(
                                            prevLevel,
                                            isAuth,
                                            reloadBonusActive,
                                            reloadBonusContent
                                        )
                                    }
                                }
                                // Only logged-in users record a baseline, so `isLevelUp` stays
                                // false for guests.
                                if (isAuth) currentLoyaltyLevel = level
                                view.addCurrentLevel(
                                    level,
                                    isAuth,
                                    reloadBonusActive,
                                    reloadBonusContent
                                )
                                lastAddedOrCurrentLvl = level
                                // Being on level 4 also sets the flag passed to the VIP club view
                                // as `isCurrentLevelLast`.
                                if (level.lvl == 4) {
                                    isVipClientAm = true
                                }

                            } else if (!level.isVip
                                && level !is NewLoyaltyLevel.Level5New
                                && (curLvl != -1 || (balance != null && balance.bonuses == 1_000_000))
                            ) {
                                view.addLevel(level, isAuth, reloadBonusActive, reloadBonusContent)
                                lastAddedOrCurrentLvl = level
                            }
                        }
                    }
                    // When the club is enabled but the user is not a VIP client, neither the
                    // banner nor the club block is added.
                    if (!isVipBcAvailable) {
                        view.addBannerVipBonusClubWillBeSoon(isAuth)
                    } else if (isVipClient == true) {
                        // The result is true only when the bonus is available, the club is active
                        // and the last added level is level 5 with `isCompletion` set. It is false
                        // when the club is active and one of the other rules does not give true,
                        // and null when the club is inactive or the type is unrecognized.
                        val isReloadBonusAvailable = when (
                            ReloadDailyBonusResponse.getTypeDailyReloadBonus(
                                reloadBonusContent.signDailyBonus,
                                reloadBonusContent.dateNext
                            )
                        ) {
                            // Not allowed: the result is false only if the last added level leads
                            // to level 5 and the club is active; otherwise it is null.
                            DailyReloadBonus.NOT_ALLOWED -> {
                                false.takeIf {
                                    lastAddedOrCurrentLvl?.nextLevelNew?.lvl == 5 && reloadBonusActive == true
                                }
                            }
                            DailyReloadBonus.AVAILABLE,
                            DailyReloadBonus.AVAILABLE_FOR_NEXT_DAY -> {
                                (
                                        ((lastAddedOrCurrentLvl?.isCompletion == true) &&
                                                (lastAddedOrCurrentLvl?.lvl == 5))
                                                ).takeIf { reloadBonusActive == true }
                            }
                            // An unrecognized bonus type passes null to the view whatever the club
                            // state.
                            DailyReloadBonus.UNRECOGNIZED -> {
                                null
                            }
                            else -> {
                                false.takeIf { reloadBonusActive == true }
                            }

                        }
                        // Loads the club data on its own; the call returns at once for guests.
                        showVipBonusClubView(
                            isAuth,
                            isReloadBonusAvailable,
                            isVipClientAm
                        )
                    }
                    // The loader is hidden inside the posted runnable, after all synchronous card
                    // calls. The VIP club block may still be loading at that point.
                    view.hideLoading()

                }

        }
    }

    /**
     * Does nothing for guests. Both club requests must succeed; otherwise the block is not added
     * and only the stack trace is printed.
     */
    private fun showVipBonusClubView(
        isAuth: Boolean,
        isReloadBonusAvailable: Boolean?,
        isVipClientAm: Boolean
    ) {
        if (!isAuth) return
        plusAssign(
            disposables,
            Single.zip(
                vipBonusClubRepository.getMainData(),
                vipBonusClubRepository.getVipBonusLevels(),
                { mainData, vipBonusLevels -> mainData to vipBonusLevels }
            )
                .flatMap { (mainData, vipBonusLevels) ->
                    // The progress within the current level comes from the club data and the
                    // levels list, as on the VIP club screen.
                    val progress = mainData.calculatePlayerProgressData(vipBonusLevels).second
                    // Looks up the level that matches the player's club level number and passes it
                    // on with the progress and the full levels response.
                    Single.just(Triple(vipBonusLevels.getLevelByNumber(mainData.level), progress, vipBonusLevels))
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (curLevel, baseRate, vipBonusData) ->
                    view.addVipBonusClubView(
                        curLevel,
                        baseRate,
                        vipBonusData,
                        isReloadBonusAvailable,
                        isVipClientAm
                    )
                }, { it.printStackTrace() })
        )
    }

    /**
     * The level label is the VIP description for a VIP level and the level number as text for any
     * other level; no matching level gives an empty string.
     */
    private fun sendOpenScreenAnalytics() {
        val balance = view.balance
        if (balance != null) {
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "Loyal open",
                mapOf("Bonus_level" to NewLoyaltyLevel.from(
                    balance.bonuses,
                    balance.drop,
                    view.getResources()
                )
                    ?.let { if (it is NewLoyaltyLevel.VIP) it.vipDescription else "" + it.lvl }
                    .orEmpty()
                )
            )
        }
    }

    /**
     * Shows the popup only for VIP clients who have not seen it yet, and only when the bonus club
     * is active.
     */
    private fun showBonusReloadPopup() {
        plusAssign(
            disposables,
            Single.zip(
                profileRepository.getShortProfile(),
                appRepository.isNeedShowReloadBonusPopup(),
                appRepository.getAppSettings(),
                { profile, isNeedShowPopup, appSettings -> Triple(profile, isNeedShowPopup, appSettings) }
            )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null profile counts as not VIP, and `isNeedShowPopup` must not be true.
                    if (it.first.data != null
                        && it.first.data?.isVipClient() == true
                        && it.second != true
                    ) {
                        val reloadBonusActive =
                            it.third.general?.settings?.bonusClub?.active == true
                        if (reloadBonusActive) {
                            // The popup is marked as shown before it is displayed, so the next
                            // check will not show it again.
                            appRepository.setReloadBonusPopupShowed()
                            val freeBetBonus =
                                it.third.general?.settings?.bonusClub?.sum ?: 0
                            view.showReloadBonusPopup(
                                freeBetBonus
                            )
                        }
                    }
                }, { it.printStackTrace() })
        )
    }

    /**
     * Only the request's side effects count: success is ignored and errors only print a stack
     * trace.
     */
    fun getReloadDailyBonus() {
        plusAssign(disposables, checkIsReloadBonusAvailable.getReloadDailyBonus(isFromBonusClub = true)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { it.printStackTrace() }))
    }

    /**
     * Takes the reload bonus and loads app settings; both must succeed, or the error dialog is
     * shown. On success the granted free bet is stored and the level cards get the new bonus
     * state.
     */
    fun getReloadBonus() {
        view.showGetBonusLoading()
        plusAssign(
            disposables,
            checkIsReloadBonusAvailable
                .getReloadBonus()
                .zipWith(appRepository.getAppSettings(), { reloadBonus, appSettings -> reloadBonus to appSettings })
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (reloadBonusData, appSettings) ->
                    val bonusClubData = appSettings.general?.settings?.bonusClub
                    val isReloadDailyBonusAvailable =
                        loyaltyRepository.isReloadDailyBonusAvailable()
                    // Missing fields fall back to defaults such as id 0, sum 0.0 and minimum
                    // coefficient 1.01, and the type is parsed from 0.
                    reloadBonusData.data?.reloadBonus?.let {
                        addFreeBet(
                            FreeBet(
                                it.idFreeBet ?: 0,
                                it.sumBonus ?: 0.0,
                                it.minKoef ?: 1.01,
                                it.source.orEmpty(),
                                it.freeBetStart ?: System.currentTimeMillis().toInt(),
                                it.freeBetEnd ?: System.currentTimeMillis().toInt(),
                                FreeBet.Type.parse(it.freeBetType ?: 0)
                            )
                        )
                    }
                    // The free bet sum prefers the sum just granted, truncated to Int; if that is
                    // missing or not positive, the settings sum is used.
                    val reloadBonusContent = getReloadBonusContent(
                        getFreeBetBonuses(
                            fromReloadBonusData = reloadBonusData.data?.reloadBonus?.sumBonus?.toInt(),
                            fromSettings = bonusClubData?.sum
                        ),
                        !isReloadDailyBonusAvailable,
                        reloadBonusData.data?.dateNext ?: 0,
                        reloadBonusData.data?.signBonusForCurrentDay
                            ?: SignBonusForCurrentDay.UNAVAILABLE,
                        reloadBonusData.data?.time ?: 0,
                        storiesId = bonusClubData?.storiesId
                    )
                    view.hideGetBonusLoading()
                    // Passes the `reloadBonusActive` flag from the last full load, not the
                    // settings fetched in this call.
                    view.updateLevelsAfterTakeReloadBonus(reloadBonusActive, reloadBonusContent)
                    view.showToastDailyBonusIsAccrued()
                    // Writes the whole response as JSON to the error-level log.
                    Timber.e("ASO :: " + Gson().toJson(reloadBonusData))

                }, {
                    // Any failure in taking the bonus or loading settings hides the loading
                    // indicator and shows the retry-later dialog.
                    view.hideGetBonusLoading()
                    // The same dialog is shown whatever the error was.
                    view.showTrySoonErrorDialog()
                    Timber.e("ASO :: error -> $it")
                })
        )
    }

    /**
     * Packs the bonus state for the cards without changing any field.
     */
    private fun getReloadBonusContent(
        freeBetBonus: Int,
        isBonusTaken: Boolean,
        dateNext: Int,
        signBonusForCurrentDay: SignBonusForCurrentDay,
        time: Int,
        storiesId: String?
    ): ReloadBonusContent {
        return ReloadBonusContent(
            freeBetBonus = freeBetBonus,
            isBonusTaken = isBonusTaken,
            dateNext = dateNext,
            signDailyBonus = signBonusForCurrentDay,
            time = time,
            storiesId = storiesId
        )
    }

    /**
     * Example: (300, 500) gives 300, (0, 500) gives 500, (null, null) gives 0. A negative first
     * value also falls back to the settings sum.
     */
    private fun getFreeBetBonuses(
        fromReloadBonusData: Int?,
        fromSettings: Int?
    ): Int {
        return if (fromReloadBonusData != null && fromReloadBonusData > 0) {
            fromReloadBonusData
        } else if (fromSettings != null) {
            fromSettings
        } else 0
    }

    /**
     * Marks the daily bonus toast and badge as seen, then asks the view to redraw its badges so
     * they match the saved state.
     */
    private fun setReloadDailyBonusChecked() =
        loyaltyRepository.run {
            saveDailyBonusNotificationShowState(
                wasShown = true,
                notificationType = NotificationType.TOAST
            )
            saveDailyBonusNotificationShowState(
                wasShown = true,
                notificationType = NotificationType.BADGE
            )
            view.updateBadges()
        }

    /**
     * Saves the free bet in the background; failures are only printed.
     */
    private fun addFreeBet(freeBet: FreeBet) {
        plusAssign(
            disposables,
            freeBetRepository.addFreeBet(freeBet)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { it.printStackTrace() })
        )
    }

    /**
     * Every daily-bonus event refills the levels after the 300 ms delay and marks the
     * notifications as seen again; the event's content is not read.
     */
    private fun listeningReloadDailyBonus() {
        plusAssign(
            disposables,
            loyaltyRepository.listeningReloadDailyBonus()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    checkAuthAndFillLevels(isStart = false)
                    setReloadDailyBonusChecked()
                }, { it.printStackTrace() })
        )
    }
}
