/*
 * Drives the VIP bonus club screen. On start it loads the level table and checks authorization,
 * then shows either a logged-out state or the player's main club data, level progress and daily
 * bonus block. Reload events, drop changes, level bonus events and bonus claims all feed back into
 * showMainData, and several of them also re-run showDailyBonusIfNeed, which restarts the
 * once-per-second daily bonus countdown. Network work runs on WinSchedulers.io and every View call
 * happens on the Android main thread. Most subscriptions go into the base presenter's disposables,
 * while the countdown has its own CompositeDisposable so it can be restarted alone. Main data can
 * only be rendered after the level table in vipBonusClubLevelsResponse has loaded, and the mock
 * helpers push fake progress or levels through the same pipeline.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.vip_bonus_club.DailyBonusData
import biz.cylevik.winline.data.vip_bonus_club.LevelBonus
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubLevelsResponse
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubMainData
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubRepository
import biz.cylevik.winline.data.vip_bonus_club.VipBonusLevel
import biz.cylevik.winline.data.vip_bonus_club.VipClubBonusState
import biz.cylevik.winline.data.vip_bonus_club.VipClubDailyBonusActualDay
import biz.cylevik.winline.data.vip_bonus_club.VipClubDailyBonusActualDayState
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.vip_bonus_club.VipBonusClubTakeBonus
import biz.cylevik.winline.domain.vip_bonus_club.VipBonusClubUpdateDataFromBalance
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.getVipLevelForAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit
import org.koin.core.Koin

/**
 * Every repository and use-case dependency defaults to an instance resolved from the given Koin
 * container, so callers normally pass only di and the view. An explicit argument replaces that
 * lookup.
 */
class VipBonusClubPresenter2(
    di: Koin,
    private val authRepository: AuthRepository = di.get(),
    internal val vipBonusClubRepository: VipBonusClubRepository = di.get(),
    private val vipBonusClubTakeBonus: VipBonusClubTakeBonus = di.get(),
    private val vipBonusClubUpdateDataFromBalance: VipBonusClubUpdateDataFromBalance = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val authNetworkApi: AuthNetworkApi = di.get(),
    private val appRepository: AppRepository = di.get(),
    private val couponRepository: CouponRepository = di.get(),
    private val view: View
) : DisposablesPresenter() {

    /**
     * Level entry from the loaded table that matches the player's level number. It is set only in
     * showMainData and stays null until the first successful render. The mock helpers read it with
     * !!, so they depend on that render having happened.
     */
    var currentLevel: VipBonusLevel? = null
        private set

    /**
     * Last known authorization state. processAuthStatusChanged compares each notification against
     * it so that a repeated status is ignored.
     */
    private var isAuth = false

    /**
     * True when the player has no daily bonus left to take. showDailyBonusIfNeed derives it as the
     * negation of hasDailyBonus, and takeDailyBonus sets it from the claim result. The timer reads
     * it on every tick to choose which DailyBonusData to show.
     */
    private var isDailyBonusReceived = false

    /**
     * Copy of the repository's isDailyBonusForToday flag, taken in showDailyBonusIfNeed. It moves
     * the countdown target between today's and tomorrow's 07:00 UTC. It also decides whether
     * hiding the bonus block forces a fresh data load.
     */
    private var isGotLastDataBeforeTen = false
    /**
     * Level table loaded in checkAuthState. While it is null, showMainData, the level-up popup and
     * the mock helpers do nothing or return early.
     */
    var vipBonusClubLevelsResponse: VipBonusClubLevelsResponse? = null
    /**
     * Holds only the countdown subscription, kept apart from the base presenter's disposables so
     * the timer can be cleared and restarted without touching the other streams.
     */
    private val timerDisposable = CompositeDisposable()
    /**
     * Ensures the vc_open analytics event is sent once per presenter, by whichever of the
     * logged-in or logged-out paths finishes first.
     */
    private var isFirstLoading = true

    /**
     * Marks the screen open in the repository, starts the initial load and then attaches the event
     * listeners. The listeners are subscribed as soon as the load begins, not when it finishes. An
     * event that arrives before the level table is loaded therefore reaches showMainData while
     * vipBonusClubLevelsResponse is still null, and no data is shown for it.
     */
    override fun start() {
        super.start()
        vipBonusClubRepository.isScreenOpen = true
        checkAuthState()
        listeningReloadMainDataEvent()
        listeningVipBonusClubDropChanged()
        listeningVipBonusClubLevelBonusTaken()
        listeningCouponResult()
    }

    /**
     * Loads the level table first and only then asks for the auth state, so
     * vipBonusClubLevelsResponse is stored before setDataDependingAuthState runs. If either
     * request fails, the error is logged and the loading indicator is removed, with no state
     * shown.
     */
    private fun checkAuthState() {
        view.showLoading()
        plusAssign(
            disposables = getDisposables(),
            disposable = vipBonusClubRepository.getVipBonusLevels()
                .flatMap { vipBonusClubLevelsResponse ->
                    this.vipBonusClubLevelsResponse = vipBonusClubLevelsResponse
                    authRepository.isAuth()
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        isAuth = it
                        setDataDependingAuthState(isAuth)
                    },
                    {
                        view.showContent()
                        Timber.e(it)
                    }
                )
        )
    }

    private fun setDataDependingAuthState(isAuth: Boolean) {
        if (isAuth) {
            loadStartData()
        } else {
            // If the level table could not be loaded, the logged-out view still receives a
            // response, built from an empty level list.
            view.showNotAuthState(vipBonusClubLevelsResponse ?: VipBonusClubLevelsResponse(emptyList()))
            view.showContent()
            sendAnayticsForNotAuthState()
        }
    }

    /**
     * Logged-in path: reports the screen opening, then waits for the short profile, main club data
     * and app settings together. Any failure in these requests is only logged. doAfterTerminate
     * removes the loading indicator on both success and error.
     */
    private fun loadStartData() {
        plusAssign(
            disposables = getDisposables(),
            disposable = vipBonusClubRepository.sendOpenScreen()
                .andThen(
                    Single.zip(
                        profileRepository.getShortProfile(),
                        vipBonusClubRepository.getMainData(),
                        appRepository.getAppSettings()
                    ) { profile, vipBonusData, settings ->
                        Triple(profile, vipBonusData, settings)
                    }
                )
                .map { data ->
                    val digitsLogin = data.first.data?.digitsLogin ?: ""
                    val vipBonusClubMainData = data.second
                    vipBonusClubRepository.isNeedShowLevelChangedPopup(
                        login = digitsLogin,
                        vipLevel = vipBonusClubMainData.level
                    )

                    // General settings may be absent; the resulting null makes the toast check
                    // below false.
                    val appSettingsResponse = data.third.general?.settings
                    Pair(vipBonusClubMainData, appSettingsResponse)
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    view.showContent()
                }
                .subscribe(
                    { (vipBonusClubMainData, appSettingsResponse) ->
                        showMainData(vipBonusClubMainData)
                        showDailyBonusIfNeed(vipBonusClubMainData)
                        // The toast appears only when the flag is exactly true. A missing title or
                        // text is passed as an empty string.
                        if (appSettingsResponse?.isVipToastAvailable == true) {
                            view.showToastVipBonusClub(appSettingsResponse.isVipToastTitle ?: "", appSettingsResponse.isVipToastText ?: "")
                        }
                        // Later reloads after an auth change do not repeat vc_open with
                        // auth_status true.
                        if (isFirstLoading) {
                            isFirstLoading = false
                            sendMyTrackerAnalytics(
                                "vc_open",
                                vipBonusClubMainData.level,
                                mapOf(
                                    "vc_source" to view.argSource,
                                    "auth_status" to "true"
                                )
                            )
                        }
                    },
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    /**
     * Each reload event fetches the profile and main data again and asks the repository whether
     * the level-changed popup is due for this login and level. The inner request logs its own
     * errors and completes empty via onErrorComplete. A failed reload therefore skips that event
     * but keeps the subscription alive for later ones.
     */
    private fun listeningReloadMainDataEvent() {
        plusAssign(
            disposables = getDisposables(),
            disposable = vipBonusClubRepository.listeningReloadMainDataEvent()
                .flatMapMaybe<Pair<VipBonusClubMainData, Boolean>> {
                    Single.zip(
                        profileRepository.getShortProfile(),
                        vipBonusClubRepository.getMainData(),
                        { profile, data -> profile to data }
                    ).map { (profile, vipBonusData) ->
                        val digitsLogin = profile.data?.digitsLogin ?: ""
                        val isNeedShowPopup = vipBonusClubRepository.isNeedShowLevelChangedPopup(
                            digitsLogin,
                            vipBonusData.level
                        )
                        Pair(vipBonusData, isNeedShowPopup)
                    }.doOnError { Timber.e(it) }.onErrorComplete()
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (vipBonusClubMainData, isNeedShowPopup) ->
                        showMainData(vipBonusClubMainData)
                        showDailyBonusIfNeed(vipBonusClubMainData)
                        // The popup needs the level table, so it is skipped if the table never
                        // loaded, even when the repository reports a level change.
                        if (isNeedShowPopup && vipBonusClubLevelsResponse != null) {
                             view.showVipLevelUpPopup(
                                  vipBonusClubMainData.level,
                                  vipBonusClubLevelsResponse!!
                             )
                        }
                    },
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    /**
     * Runs the progress calculation off the main thread. Back on the main thread it resolves
     * currentLevel from the table and passes the data, current level, progress-bar level, progress
     * value and table to the view. The calculation returns a pair: the first element is the level
     * used for the progress bar, the second is the player's progress.
     */
    private fun showMainData(vipBonusClubMainData: VipBonusClubMainData) {
        // Without the level table neither progress nor current level can be computed, so nothing
        // is rendered.
        if (vipBonusClubLevelsResponse == null) return

        plusAssign(
            disposables = getDisposables(),
            disposable = Single.fromCallable {
                vipBonusClubMainData.calculatePlayerProgressData(vipBonusClubLevelsResponse!!)
            }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        currentLevel =
                            vipBonusClubLevelsResponse!!.getLevelByNumber(vipBonusClubMainData.level)
                        val levelForProgress = it.first
                        val playerProgress = it.second
                        view.showMainData(
                            vipBonusClubMainData,
                            currentLevel!!,
                            levelForProgress,
                            playerProgress,
                            vipBonusClubLevelsResponse!!
                        )
                    },
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    /**
     * Drop change events refresh level and progress only; they do not re-run the daily bonus
     * logic. Events without main data are ignored.
     */
    private fun listeningVipBonusClubDropChanged() {
        plusAssign(
            disposables = getDisposables(),
            disposable = vipBonusClubRepository.listeningVipBonusClubDropChanged()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        it.vipBonusClubMainData?.let { vipBonusClubMainData ->
                            showMainData(vipBonusClubMainData)
                        }
                    },
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    /**
     * Handled like drop changes: an event carrying main data re-renders progress, and one without
     * it is ignored.
     */
    private fun listeningVipBonusClubLevelBonusTaken() {
        plusAssign(
            disposables = getDisposables(),
            disposable = vipBonusClubRepository.listeningVipBonusClubLevelBonusTaken()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        it.vipBonusClubMainData?.let { vipBonusClubMainData ->
                            showMainData(vipBonusClubMainData)
                        }
                    },
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    /**
     * Passes the new balance to the update use case. Nothing is done on completion, and failures
     * are only logged.
     */
    override fun processBalanceChanged(balance: Balance) {
        plusAssign(
            disposables = getDisposables(),
            disposable = vipBonusClubUpdateDataFromBalance.execute(balance)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { Timber.e(it) })
        )
    }

    /**
     * The countdown is cleared separately because it is not in the base disposables. The close
     * notification is subscribed without being stored, so stopping the presenter does not cancel
     * it and it can finish afterwards.
     */
    override fun stop() {
        super.stop()
        timerDisposable.clear()
        vipBonusClubRepository.isScreenOpen = false

        vipBonusClubRepository.sendScreenClose()
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { Timber.e(it) })
    }

    /**
     * Re-runs the logged-in or logged-out rendering only when the status actually changes; a
     * repeated status returns early.
     */
    override fun processAuthStatusChanged(isAuth: Boolean) {
        if (this.isAuth == isAuth) return
        this.isAuth = isAuth
        setDataDependingAuthState(isAuth)
    }

    fun isMockLevel(): Boolean {
        return vipBonusClubRepository.isMockVipLevel()
    }

    /**
     * Simulates progress by adding a tenth of the gap between the next level's and the current
     * level's amountToMoveToNextLevel to dropVip. The result goes through processBalanceChanged
     * with isVipBonusUpdate set. Example: current 1000 and next 2000 gives (2000 - 1000) / 10 =
     * 100 added; if dropVip then exceeds 2000, the balance also carries the next level's id. A
     * null balance or a missing level table does nothing.
     */
    fun nextProgressMock(curBalance: Balance?) {
        if (curBalance == null) return
        vipBonusClubLevelsResponse?.let { levelsResponse ->
            val nextLevelstats = levelsResponse.getLevelByNumber(currentLevel!!.id + 1)
            val vipStats = (nextLevelstats.amountToMoveToNextLevel -
                    currentLevel!!.amountToMoveToNextLevel) / 10
            val balance = curBalance.copy(dropVip = curBalance.dropVip + vipStats.toInt())
            val newBal =
                if (balance.dropVip > nextLevelstats.amountToMoveToNextLevel) {
                    balance.copy(vipBonusLevel = nextLevelstats.id)
                } else balance
            processBalanceChanged(newBal.copy(isVipBonusUpdate = true))
        }
    }

    /**
     * Simulates a level-up. It takes the repository's level plus one, resolves that entry in the
     * table and stores mock main data at that level. The mock drop equals the entry's
     * amountToMoveToNextLevel, with an untaken level bonus stamped with the current local time.
     * Returns early while the level table is missing.
     */
    fun nextLevelMock() {
        vipBonusClubLevelsResponse ?: return
        val level = vipBonusClubRepository.getVipBonusLevel() + 1
        val nextLevel = vipBonusClubLevelsResponse!!.getLevelByNumber(
            vipBonusClubLevelsResponse!!.getLevelByNumber(level).id
        )
        val mockLevelBonus = LevelBonus(
            level,
            nextLevel.levelBonus,
            LocalDateTime.now(),
            false
        )

        vipBonusClubRepository.setMockVipBonusClubMainData(
            lvl = level,
            drop = nextLevel.amountToMoveToNextLevel,
            levelsBonus = mockLevelBonus
        )
    }

    /**
     * Claims the bonus for the given level, sent as a Byte, and reloads main data only on a
     * successful response to re-render progress. An unsuccessful response and a request error both
     * show the take-bonus error, and the loading indicator is removed in each case.
     */
    fun takeLevelBonus(level: Int) {
        view.showLoading()
        plusAssign(
            disposables = getDisposables(),
            disposable = vipBonusClubTakeBonus.takeVipLevelBonus(level.toByte())
                .flatMap {
                    if (it.isSuccess) {
                        vipBonusClubRepository.getMainData().map { data -> Pair(true, data) }
                    } else {
                        Single.just(Pair(false, null))
                    }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        when (it.first) {
                            true -> {
                                val vipBonusClubMainData = it.second ?: return@subscribe
                                showMainData(vipBonusClubMainData)
                                sendMyTrackerAnalytics("vc_levelbonus_take", level = level)
                            }
                            false -> view.showTakeBonusError()
                        }
                        view.showContent()
                    },
                    {
                        view.showTakeBonusError()
                        view.showContent()
                        Timber.e(it)
                    }
                )
        )
    }

    /**
     * Builds two bonus descriptions from one main data snapshot. The current one uses
     * dailyBonusType and dailyBonusSum; the received one uses programType and nextDailyBonusSum.
     * The tick handler reads isDailyBonusReceived on every tick rather than once to choose between
     * them.
     */
    private fun startDailyBonusTimer(vipBonusClubMainData: VipBonusClubMainData) {
        // Any running countdown is cleared first so two timers never update the view at once.
        // needHide false keeps the block visible and skips the forced reload.
        stopDailyBonusTimer(needHide = false)
        // Day markers are flagged for display only when passedDaysInProgram is non-zero.
        val isStarted = vipBonusClubMainData.passedDaysInProgram != 0

        val dailyBonusDataCurrent = DailyBonusData(
            type = vipBonusClubMainData.dailyBonusType,
            sum = vipBonusClubMainData.dailyBonusSum,
            needShowDailyBonusActualDays = isStarted
        )
        val dailyBonusDataReceived = DailyBonusData(
            type = vipBonusClubMainData.programType,
            sum = vipBonusClubMainData.nextDailyBonusSum,
            needShowDailyBonusActualDays = isStarted
        )
        // interval(0, 1, SECONDS) ticks immediately and then every second, so the countdown
        // appears without a one-second delay.
        plusAssign(
            disposables = timerDisposable,
            disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .flatMap {
                    val now = DateTimeController.currentUTCDateTime()
                    val isBeforeTen = DateTimeController.checkDateBeforeTenHoursMSK(now)
                    // Seconds until 07:00 UTC. Tomorrow's 07:00 is the target when the
                    // before-cutoff check is false and either the repository flag was unset or a
                    // bonus is still pending; otherwise today's is used. Example: at 05:30 with
                    // the check true, the target is today 07:00, leaving 5400 seconds, formatted
                    // as hours, minutes and seconds. Both times are UTC LocalDateTimes converted
                    // with the same offset.
                    val targetTimeSeconds =
                        if (!isBeforeTen && (!isGotLastDataBeforeTen || vipBonusClubMainData.hasDailyBonus)) {
                            now.toLocalDate().plusDays(1).atTime(7, 0)
                        } else {
                            now.toLocalDate().atTime(7, 0)
                        }.toEpochSecond(ZoneOffset.UTC) - now.toEpochSecond(ZoneOffset.UTC)
                    // A negative result means today's target was chosen after 07:00 had passed;
                    // the block is then hidden and the timer text left empty. Example: at 09:00
                    // with the flag set and no pending bonus, 07:00 minus 09:00 gives -7200.
                    val isNeedHide = targetTimeSeconds < 0
                    val result = if (isNeedHide) {
                        ""
                    } else {
                        DateTimeController.formatSecondsToHms(targetTimeSeconds)
                    }
                    Observable.just(Pair(result, isNeedHide))
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // vipBonusClubMainData is the snapshot the timer was started with; only
                        // the two flags are read fresh each tick. The block is also hidden
                        // whenever that snapshot has no active daily bonus program.
                        val dailyBonusData =
                            if (isDailyBonusReceived) dailyBonusDataReceived else dailyBonusDataCurrent
                        // The five day markers are recomputed every second, so they follow the
                        // cutoff check without a restart.
                        val actualDays = getVipClubDailyBonusActualDays(vipBonusClubMainData)
                        view.updateDailyBonus(
                            timeForTimer = it.first,
                            needHide = it.second || !vipBonusClubMainData.hasActiveDailyBonusProgram,
                            dailyBonusData = dailyBonusData,
                            isDailyBonusReceived = isDailyBonusReceived,
                            actualDaysForDailyBonus = actualDays
                        )
                    },
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    /**
     * Returns no markers when the program has no start date. Otherwise the current day is the
     * calendar offset from the start, plus one once the before-cutoff check is false, and five
     * consecutive days from firstVisibleDay are shown.
     */
    private fun getVipClubDailyBonusActualDays(
        vipBonusClubMainData: VipBonusClubMainData
    ): List<VipClubDailyBonusActualDay>  = vipBonusClubMainData.programStartDate?.let { programStartDate ->
        val countDaysInProgram = vipBonusClubMainData.countDaysInProgram

        // Example: start on the 5th and today the 8th gives offset 3, so currentDay is 3 before
        // the cutoff and 4 after it.
        val currentDay = if (DateTimeController.checkDateBeforeTenHoursMSK(DateTimeController.currentUTCDateTime())) {
            getCurrentDay(programStartDate)
        } else {
            getCurrentDay(programStartDate) + 1
        }
        val successfulDaysList = getSuccessfulDailyBonusItems(vipBonusClubMainData)

        // The window starts at 1 while currentDay is 3 or less. Otherwise it ends two days after
        // the current day, capped at countDaysInProgram, and starts four days before that end.
        // With 30 days: currentDay 10 shows 8 to 12, currentDay 29 shows 26 to 30, and currentDay
        // 3 shows 1 to 5.
        val firstVisibleDay =
            if ((currentDay - 2) > 1) {
                val lastVisibleDay = (currentDay + 2).let { if (it < countDaysInProgram) it else countDaysInProgram }
                (lastVisibleDay - 5) + 1
            } else {
                1
            }

        createVipClubDailyBonusActualDays(
            firstVisibleDay = firstVisibleDay,
            currentDay = currentDay,
            successfulDaysList = successfulDaysList
        )
    } ?: emptyList()

    /**
     * This is the day offset from the program start by calendar fields only. If the month differs,
     * it adds the start month's length, so it covers at most one month boundary. Example:
     * start 28 Jan, now 2 Feb gives 2 + 31 - 28 = 5. LocalDateTime.now() uses the device zone, not
     * UTC.
     */
    private fun getCurrentDay(programStartDate: LocalDateTime): Int {
        val currentDate = LocalDateTime.now()
        val day = if (currentDate.monthValue == programStartDate.monthValue) {
            currentDate.dayOfMonth - programStartDate.dayOfMonth
        } else {
            (currentDate.dayOfMonth + programStartDate.toLocalDate().lengthOfMonth()) - programStartDate.dayOfMonth
        }
        return day
    }

    /**
     * Lists the 1-based day numbers on which a bonus was taken. History entries before the start
     * date are dropped and the rest are sorted by date. Each TAKEN entry becomes its day offset
     * plus one, so a bonus on the start date is day 1. Two taken entries on one day both appear.
     * Must only be called with a non-null programStartDate.
     */
    private fun getSuccessfulDailyBonusItems(vipBonusClubMainData: VipBonusClubMainData): List<Int> {
        return vipBonusClubMainData.history
            .filter { it.date >= vipBonusClubMainData.programStartDate!! }
            .sortedBy { it.date }
            .mapNotNull {
                if (it.state == VipClubBonusState.TAKEN) {
                    getNumberOfSuccessfulDay(it.date, vipBonusClubMainData.programStartDate) + 1
                } else {
                    null
                }
            }
    }

    /**
     * Same calendar-field offset as getCurrentDay, but for a given date; a missing start date
     * counts as offset 0.
     */
    private fun getNumberOfSuccessfulDay(
        successfulDay: LocalDateTime,
        programStartDate: LocalDateTime?
    ): Int {
        if (programStartDate == null) {
            return 0
        }
        val day = if (successfulDay.monthValue == programStartDate.monthValue) {
            successfulDay.dayOfMonth - programStartDate.dayOfMonth
        } else {
            (successfulDay.dayOfMonth + programStartDate.toLocalDate().lengthOfMonth()) - programStartDate.dayOfMonth
        }
        return day
    }

    /**
     * Builds exactly five markers from firstVisibleDay upward. A day before currentDay is SUCCESS
     * if it is in the taken list and FAILED otherwise. The current day is CURRENT even if taken,
     * and later days are NEXT. Example: currentDay 10, taken [8], window 8 to 12 gives SUCCESS,
     * FAILED, CURRENT, NEXT, NEXT.
     */
    private fun createVipClubDailyBonusActualDays(
        firstVisibleDay: Int,
        currentDay: Int,
        successfulDaysList: List<Int>
    ): List<VipClubDailyBonusActualDay> {
        val actualDays = mutableListOf<VipClubDailyBonusActualDay>()

        for (i in 0..4) {
            val day = firstVisibleDay + i
            val state = when {
                (day in successfulDaysList && day < currentDay) -> VipClubDailyBonusActualDayState.SUCCESS
                day == currentDay -> VipClubDailyBonusActualDayState.CURRENT
                day > currentDay -> VipClubDailyBonusActualDayState.NEXT
                else -> VipClubDailyBonusActualDayState.FAILED
            }
            actualDays.add(VipClubDailyBonusActualDay(day, state))
        }
        return actualDays
    }

    /**
     * Stops the countdown and, when needHide is true, hides the bonus block. If the repository
     * flag from the last data was set, hiding also forces a fresh main data load. That load runs
     * through showDailyBonusIfNeed again and may restart the timer.
     */
    fun stopDailyBonusTimer(needHide: Boolean) {
        // clear(), not dispose(), so the same container accepts the next timer.
        timerDisposable.clear()
        if (isGotLastDataBeforeTen && needHide) {
            forceUpdateVipBcMainData()
        }

        if (needHide) {
            view.hideDailyBonus()
        }
    }

    /**
     * Calls the repository's forceGetMainData instead of getMainData, then re-renders progress and
     * the daily bonus block from the result.
     */
    private fun forceUpdateVipBcMainData() {
        plusAssign(
            disposables = getDisposables(),
            disposable = vipBonusClubRepository.forceGetMainData()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        showMainData(it)
                        showDailyBonusIfNeed(it)
                    },
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    /**
     * A call while isDailyBonusReceived is true does nothing, so the bonus is claimed at most once
     * per received state.
     */
    fun takeDailyBonus() {
        if (isDailyBonusReceived) {
            return
        }
        plusAssign(
            disposables = getDisposables(),
            disposable = vipBonusClubTakeBonus.takeDailyBonus()
                .flatMap {
                    val isSuccess = it.isSuccess
                    val isDailyFreeBetBonus = it.isDailyFreeBetBonus
                    // A response saying the bonus was already taken is treated like success. The
                    // screen then reloads main data and switches to the received state instead of
                    // showing an error.
                    if (isSuccess || it.wasTaken) {
                        vipBonusClubRepository.getMainData()
                            .map { data -> Triple(true, data, isDailyFreeBetBonus) }
                    } else {
                        Single.just(Triple(false, null, false))
                    }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (isSuccess, vipBonusClubMainData, _) ->
                        isDailyBonusReceived = isSuccess
                        // showDailyBonusIfNeed runs after the flag is set and may overwrite it
                        // from the reloaded data's hasDailyBonus; it also restarts the timer
                        // before the toast and the progress update. A request error is only logged
                        // and shows nothing to the user.
                        if (isDailyBonusReceived) {
                            vipBonusClubMainData ?: return@subscribe

                            showDailyBonusIfNeed(vipBonusClubMainData)
                            view.showToastDailyBonusIsAccrued()
                            showMainData(vipBonusClubMainData)
                            sendMyTrackerAnalytics(
                                "vc_reloadbonus_take",
                                level = vipBonusClubMainData.level
                            )
                        } else {
                            view.showTakeBonusError()
                        }
                    },
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    /**
     * When the program is active, refreshes both flags from the new data and then starts or
     * restarts the countdown. Otherwise it stops the timer and hides the block, which may force a
     * reload as described in stopDailyBonusTimer.
     */
    private fun showDailyBonusIfNeed(vipBonusClubMainData: VipBonusClubMainData) {
        if (vipBonusClubMainData.hasActiveDailyBonusProgram) {
            isDailyBonusReceived = !vipBonusClubMainData.hasDailyBonus
            isGotLastDataBeforeTen = vipBonusClubRepository.isDailyBonusForToday

            startDailyBonusTimer(vipBonusClubMainData)
        } else {
            stopDailyBonusTimer(true)
        }
    }

    /**
     * Logged-out counterpart of vc_open. Level 0 is outside the range that adds vip_level, so only
     * vc_source and auth_status are sent.
     */
    private fun sendAnayticsForNotAuthState() {
        if (isFirstLoading) {
            isFirstLoading = false
            sendMyTrackerAnalytics(
                "vc_open",
                0,
                mapOf(
                    "vc_source" to view.argSource,
                    "auth_status" to "false"
                )
            )
        }
    }

    /**
     * Метод для отправки событий в myTracker
     *
     * @property event Имя события
     * @property level Номер уровня для передачи в event_params в качестве аттрибута
     * @property param Дополнительные параметры события, которые будут добавлены в event_params
     */
    private fun sendMyTrackerAnalytics(
        event: String,
        level: Int? = null,
        param: Map<String, String>? = null
    ) {
        // With no explicit level, the repository's stored level is used.
        val vipLevel = level ?: vipBonusClubRepository.getVipBonusLevel()
        val eventParams = mutableMapOf<String, String>().apply {
            // Only levels 1 to 254 get a vip_level attribute; 0 and 255 or above are left out.
            if ((vipLevel in 1 until 255)) {
                this["vip_level"] = vipLevel.getVipLevelForAnalytics()
            }
            // Extra parameters are added after vip_level, so a vip_level key in param replaces the
            // computed one.
            if (param != null) putAll(param)
        }
        AnalyticsUtils.sendGlobalMyTrackerEvent(event, eventParams)
    }

    fun setOnBoardingIsShown() {
        vipBonusClubRepository.setOnboardingIsShown()
    }

    fun isNeedShowOnboarding() = vipBonusClubRepository.checkNeedShowOnboarding()

    /**
     * Each coupon result triggers a balance request and is passed on once that request completes;
     * the subscriber does nothing with it. An error from the balance request ends this
     * subscription: it is logged and no later coupon results are handled.
     */
    private fun listeningCouponResult() {
        plusAssign(
            disposables = getDisposables(),
            disposable = couponRepository.listeningCouponResult()
                .flatMap { couponResultEvent ->
                    authNetworkApi.sendBalanceRequest().andThen(Observable.just(couponResultEvent))
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {},
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    /**
     * Rendering contract implemented by the screen; this presenter calls it only on the main
     * thread.
     */
    interface View {
        val argSource: String
        fun showLoading()
        fun showContent()
        fun showNotAuthState(vipBonusClubLevelsResponse: VipBonusClubLevelsResponse)
        fun closeWhenLoggedOut()
        fun showZeroLevelState()
        fun showMainData(
            data: VipBonusClubMainData,
            curLevel: VipBonusLevel,
            levelForProgress: VipBonusLevel,
            playerProgress: Float,
            vipBonusClubLevelsResponse: VipBonusClubLevelsResponse
        )
        /**
         * timeForTimer is empty when the target time has passed. needHide is true in that case and
         * also when the program is inactive.
         */
        fun updateDailyBonus(
            timeForTimer: String,
            needHide: Boolean,
            dailyBonusData: DailyBonusData,
            isDailyBonusReceived: Boolean,
            actualDaysForDailyBonus: List<VipClubDailyBonusActualDay>
        )
        fun hideDailyBonus()
        fun showToastDailyBonusIsAccrued()
        fun showToastVipBonusClub(title: String, text: String)
        fun showTakeBonusError()
        /**
         * levelId receives the level number taken from the reloaded main data.
         */
        fun showVipLevelUpPopup(levelId: Int, vipBonusClubLevelsResponse: VipBonusClubLevelsResponse)
    }
}
