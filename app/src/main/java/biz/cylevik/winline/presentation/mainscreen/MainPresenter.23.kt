package biz.cylevik.winline.presentation.mainscreen

import android.content.Context
import android.content.Intent
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.CheckIsUserRegisterOnSeason
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.network.responses.StepError
import biz.cylevik.winline.data.network.responses.freebet.FreebetBalanceUpdate
import biz.cylevik.winline.data.network.responses.freebet.FreebetMechanicResponse
import biz.cylevik.winline.data.network.responses.freebet.FreebetScoringResponse
import biz.cylevik.winline.data.profile.OperationHistoryNetworkApi
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.freebet.toModel
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.CouponStatusThrottler
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.BattlePassSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.CustomTournamentSourceScreen
import biz.cylevik.winline.presentation.utils.helper.BalanceUpdateHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class MainPresenter(
    private val getExtendedProfile: GetExtendedProfile,
    private val couponRepository: CouponRepository,
    private val freeBetRepository: FreeBetRepository,
    internal val profileRepository: ProfileRepository,
    internal val appRepository: AppRepository,
    private val battlePassRepository: BattlePassRepository,
    private val checkIsUserRegisterOnSeason: CheckIsUserRegisterOnSeason,
    private val specialRepository: SpecialRepository,
    private val deeplinkProcessor: DeeplinkProcessor,
    private val operationHistoryNetworkApi: OperationHistoryNetworkApi,
    internal val view: View,
    private val couponStatusThrottler: CouponStatusThrottler
) : DisposablesPresenter() {

    var betsInCouponPresenter: BetsInCouponPresenter? = null
    var profile: Profile? = null
    private var freeBetsCount: Int = 0
    private val freebets = LinkedList<FreeBet>()
    private lateinit var betsInCoupon: List<BetInCoupon>

    /**
     * Checks whether the user is registered on the battle pass season
     */
    internal fun checkUserRegisteredOnSeason(
        seasonId: Int,
        sourceScreen: BattlePassSourceScreen,
        deeplink: DeeplinkProcessor.Deeplink? = null,
        countTryGetProfile: Int = 0
    ) {
        // The check starts one second after subscription. Each call adds another subscription to
        // disposables, so repeated calls run in parallel.
        plusAssign(disposables, checkIsUserRegisterOnSeason.execute(seasonId)
            .delaySubscription(1, TimeUnit.SECONDS)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isUserRegisteredOnBP ->
                    updateMainBattlePassScreen(
                        sourceScreen,
                        isUserRegisteredOnBP,
                        needUseLocalProfile = false
                    )
                    // The four branches cover every combination of deeplink present and
                    // registration, so exactly one view action runs.
                    when {
                        deeplink == null && !isUserRegisteredOnBP -> {
                            view.showBattlePassWelcome(sourceScreen)
                        }
                        deeplink == null && isUserRegisteredOnBP -> {
                            view.showMainBattlePassScreen(sourceScreen)
                        }
                        deeplink != null && !isUserRegisteredOnBP -> {
                            // A deeplink with a null or blank action name for an unregistered user
                            // falls back to the welcome screen instead of registration.
                            if (!deeplink.actionName.isNullOrBlank()) {
                                view.showBattlePassRegistration(sourceScreen, true, deeplink)
                            } else {
                                view.showBattlePassWelcome(sourceScreen)
                            }
                        }
                        deeplink != null && isUserRegisteredOnBP -> {
                            view.showMainBattlePassScreen(sourceScreen)
                            // The main screen is opened first, so the deeplink is handled on top
                            // of it.
                            processDeeplink(deeplink)
                        }
                    }
                },
                {
                    // When the check fails, no screen is opened; only the main battle pass screen
                    // is refreshed, from the local profile.
                    Timber.e(it)
                    updateMainBattlePassScreen(
                        sourceScreen,
                        updateFromServer = false,
                        needUseLocalProfile = true
                    )
                }
            )
        )
    }

    private fun updateMainBattlePassScreen(
        sourceScreen: BattlePassSourceScreen,
        updateFromServer: Boolean,
        needUseLocalProfile: Boolean
    ) {
        // Only the MAIN source refreshes the battle pass main screen. This subscription is not
        // added to disposables, so it is not disposed with the presenter.
        if (sourceScreen == BattlePassSourceScreen.MAIN) {
            battlePassRepository.sendUpdateMainScreen(updateFromServer, needUseLocalProfile)
                .subscribeOn(WinSchedulers.io)
                .subscribe()
        }
    }

    /**
     * Количество ФБ, которые применимы для текущих событий в купоне
     *
     * Рассматривает только фрибеты с лимитом (limited)
     * @see FreeBet.isFreebetLimited
     */
    fun getFilteredFreebetsCount(betsInCoupon: List<BetInCoupon>? = null): Int {
        // A set, so a freebet id is counted once even if two limited freebets share it.
        val applicableFreeBetsIds = mutableSetOf<Int>()
        // Without an argument this reads the lateinit field, which throws if it has not been
        // assigned yet.
        val betsInCoupon: List<BetInCoupon> = betsInCoupon ?: this.betsInCoupon
        val limitedFreebets = freebets.filter { it.isFreebetLimited }

        // Limited freebets are counted inside freeBetsCount; each one that does not apply to the
        // coupon is subtracted. Example: freeBetsCount 7, limited 3, applicable 1 gives 7 + 1 - 3
        // = 5. From five bets in the coupon on, the limited ones are not checked and the full
        // count is returned.
        val result = if (limitedFreebets.isNotEmpty() && getBetsInCouponSize() < 5) {
            limitedFreebets.forEach { freebet ->
                val applicableFreeBetId = validateFreeBetForBet(freebet, betsInCoupon)

                if (applicableFreeBetId != null) applicableFreeBetsIds.add(applicableFreeBetId)
            }

            freeBetsCount + applicableFreeBetsIds.size - limitedFreebets.size
        } else {
            freeBetsCount
        }

        return result
    }

    private fun validateFreeBetForBet(
        freeBet: FreeBet,
        betsInCoupon: List<BetInCoupon>
    ): Int? {
        // The freebet must be available in this app and for the events in the coupon; otherwise it
        // is not counted.
        return if (freeBet.isFreeBetAvailableForThisApp && freeBet.isFreebetAvailableForEvents(betsInCoupon)) {
            freeBet.id
        } else {
            null
        }
    }

    private fun listeningSpecialBetsUpdate() {
        // Each special bets update recalculates coefficients; the view is asked to confirm changes
        // only when the update returns true.
        plusAssign(disposables, specialRepository.listeningSpecialBetsUpdate()
            .flatMapSingle { couponRepository.updateBetKoefForSpecialBets(it.events) }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it) {
                    setNeedShowConfirmChanges(true)
                    betsInCouponPresenter?.reloadBets()
                }
            }, {
                Timber.e("Error listeningSpecialBetsUpdate $it")
            })
        )
    }

    private fun startCouponStatusThrottler() {
        couponStatusThrottler.start(object : CouponStatusThrottler.Callback {
            override fun pushChanged() {
                pushChangedStatus()
            }

            override fun pushCleared() {
                pushClearedStatus()
            }
        })
    }

    fun parseDeeplink(intent: Intent, context: Context) {
        plusAssign(disposables, deeplinkProcessor.parse(intent, context)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { processDeeplink(it) },
                { Timber.e(it) }
            )
        )
    }

    fun checkOpenBetRace(
        isMain: Boolean,
        tournamentId: Int,
        source: CustomTournamentSourceScreen,
        tabId: Int? = null
    ) {
        plusAssign(disposables, appRepository.getAppSettings()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Both conditions are required: bet race enabled in settings and a profile
                    // marked VIP. A null profile opens nothing.
                    if (it.isBetRaceAvailable && profile?.isVipClient == true) {
                        if (isMain) {
                            view.openTournamentsMain(source, tabId)
                        } else {
                            view.openTournament(tournamentId)
                        }
                    }
                },
                { processError(it) }
            )
        )
    }

    /**
     * Opens the reactivation story game if there is one, otherwise requests a random freebet action
     */
    private fun loadStoryGameReactivation() {
        plusAssign(
            disposables,
            appRepository.getStoryGameReactivation()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Fallback values are used only to satisfy the types; openSdkStory is called
                    // only when data is non-null.
                    val storyId = it.data?.id ?: ""
                    val storyType = it.data?.isStoryGameType ?: false

                    // With no reactivation story, a random freebet action is requested instead.
                    if (it.data != null) {
                        view.openSdkStory(storyId, storyType, true, false, false, mapOf())
                    } else {
                        sendActionRandom(false)
                    }
                }, {
                    Timber.e("loadStoryGameReactivation $it")
                })
        )
    }

    /**
     * Loads the profiles and the story game, then shows the story
     * @param storyId Entry point story ID
     */
    fun showStoryGame(
        storyId: String,
        isFreeBetReactivation: Boolean,
        placeHolders: Map<String, String>
    ) {
        // All three requests must succeed. If any one fails, the story is closed and nothing is
        // shown.
        plusAssign(
            disposables,
            Single.zip(
                profileRepository.getShortProfile(),
                profileRepository.getExtendedProfile(),
                appRepository.getStoryGameById(storyId)
            ) { shortProfile, extendedProfile, story -> Triple(shortProfile, extendedProfile, story) }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (shortProfile, extendedProfile, story) ->
                    view.showStoryGame(
                        storyId,
                        isFreeBetReactivation,
                        story.data,
                        shortProfile.data,
                        extendedProfile.data,
                        placeHolders
                    )
                }, {
                    view.onCloseStory()
                    Timber.e("showStoryGame error: $it")
                })
        )
    }

    fun sendActionRandom(isFromSuccessGame: Boolean) {
        // The listener must be started before the request; swapping these two calls could drop the
        // response.
        listeningFreeBetScoring(isFromSuccessGame)
        plusAssign(
            disposables, freeBetRepository.sendActionRandom()
                .subscribeOn(WinSchedulers.io)
                .subscribe(
                    { },
                    { processError(it) }
                )
        )
    }

    private fun listeningFreeBetScoring(isFromSuccessGame: Boolean) {
        val scoringObservable = freeBetRepository.observeFreeBetScoring()
        val freebetObservable = freeBetRepository.observeFreebetMechanic()
        val errorObservable = freeBetRepository.observeFreeBetScoringError()

        // Subscribed before sendActionRandom sends the request, so a reply that comes back quickly
        // is not missed.
        plusAssign(
            disposables,
            Observable.merge(scoringObservable, errorObservable, freebetObservable)
                .firstOrError()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it) {
                        is FreebetMechanicResponse -> {
                            when (it) {
                                is FreebetMechanicResponse.Freebet -> {
                                    addFreeBet(it.freebetResponse.toModel())
                                }

                                is FreebetMechanicResponse.FreebetDepositOffer -> {
                                    updateDepositOffer(it.freebetDepositOffer)
                                }

                                is FreebetMechanicResponse.RealBonus -> {
                                    updateBalance(it.freebetBalanceUpdate)
                                    addCashInItem(it.sumBonus)
                                }
                            }
                            // Same profile change as after a scoring freebet. It runs for every
                            // mechanic outcome, the deposit offer and real bonus included.
                            changeScoringAndFreebet(6, 0)
                            // After a successful game the success dialog is not shown from here.
                            if (!isFromSuccessGame) view.showFreebetSuccess()
                        }

                        is FreebetScoringResponse -> {
                            // Only share statuses 3 and 6 with a positive sum give a freebet; any
                            // other status, or a null or zero sum, shows step error -1.
                            if (it.shareStatus == 3 || it.shareStatus == 6) {
                                val scoringSum = it.sum ?: 0.0
                                if (scoringSum > 0) {
                                    val freeBet = it.toModel()
                                    addFreeBet(freeBet)
                                    changeScoringAndFreebet(6, 0)
                                    if (!isFromSuccessGame) view.showFreebetSuccess()
                                } else {
                                    // The scoring reply had an acceptable status but no positive
                                    // sum.
                                    view.showStepError(-1)
                                }
                            } else {
                                view.showStepError(-1)
                            }
                        }

                        is StepError -> {
                            view.showStepError(it.status)
                        }
                    }
                }, {
                    Timber.e("listeningFreeBetScoring $it")
                })
        )
    }

    private fun updateDepositOffer(depositOffer: ExtendedProfile.FreebetDepositOffer) {
        plusAssign(disposables,
            Completable.fromAction { profileRepository.updateExtendedProfileCache(depositOffer, true) }
                .subscribeOn(WinSchedulers.io)
                .subscribe(
                    {},
                    { Timber.e(it) }
                )
        )
    }

    private fun updateBalance(response: FreebetBalanceUpdate) {

        // A new helper is made for each balance update.
        val updateProfileHelper = BalanceUpdateHelper()
        plusAssign(disposables,
            updateProfileHelper.updateBalance(profileRepository, response)
                .subscribeOn(WinSchedulers.io)
                .subscribe(
                    {},
                    { Timber.e(it) }
                )
        )
    }

    private fun addCashInItem(sumBonus: Int) {
        plusAssign(disposables,
            operationHistoryNetworkApi.addCashInItem(sumBonus)
                .subscribeOn(WinSchedulers.io)
                .subscribe(
                    {},
                    { Timber.e(it) }
                )
        )
    }
    private fun addFreeBet(freeBet: FreeBet) {
        plusAssign(disposables, freeBetRepository.addFreeBet(freeBet)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { processError(it) }
            )
        )
    }

    private fun changeScoringAndFreebet(scoring: Int, freebetLoginValue: Int) {
        plusAssign(disposables, profileRepository.changeScoringAndFreebetInShortProfile(
            scoring, freebetLoginValue
        )
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { processError(it) }
            )
        )
    }
}
