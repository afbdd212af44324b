package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.fields_state.PaymentScreenData
import biz.cylevik.winline.data.fields_state.ScreenStateRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.domain.x5.history.GetX5CompletedTour
import biz.cylevik.winline.presentation.profile.payment.PaymentWebViewFragment
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor.Deeplink
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

class MainPresenter(
    private val view: View,
    private val authNetworkApi: AuthNetworkApi,
    private val x5Repository: X5Repository,
    private val getX5CompletedTour: GetX5CompletedTour,
    private val screenStateRepository: ScreenStateRepository,
    private val appRepository: AppRepository
) : DisposablesPresenter() {

    private var needShowChatDeeplink = false

    private var extendedProfile: ExtendedProfile? = null

    private var profile: Profile? = null

    private var curBalance: Balance? = null

    private var isNeedToWaitStoryDeeplinkFinish = false

    fun processDeeplink(deeplink: Deeplink) {
        if (deeplink is Deeplink.Story) {
            isNeedToWaitStoryDeeplinkFinish = true
        }
        // The deeplink is handled only after both a one second delay and the app settings load
        // have completed. If the settings load fails, the error handler drops the deeplink and no
        // screen is shown.
        plusAssign(
            disposables,
            Single.zip(Single.timer(1000, TimeUnit.MILLISECONDS), appRepository.getAppSettings()) { _, appSettings -> appSettings }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ appSettings ->
                    processNeedShowChatDeeplink()
                    // The chat deeplink opens only while needShowChatDeeplink is true, and is
                    // consumed on use. processNeedShowChatDeeplink runs first, so a pending FIO
                    // request or free-bet status suppresses it for this delivery.
                    if (deeplink == Deeplink.Chat) {
                        if (needShowChatDeeplink) {
                            needShowChatDeeplink = false
                            clearChatSavedInputText()
                            view.showScreenForDeeplink(deeplink)
                        }
                    } else if (deeplink == Deeplink.VipBonusClubDailyTournament
                        || deeplink == Deeplink.VipBonusClubWeeklyTournament
                        || deeplink == Deeplink.VipBonusClubMonthlyTournament
                        || deeplink == Deeplink.VipBonusClub
                        || deeplink == Deeplink.CustomRatRace
                    ) {
                        // With no profile loaded, isVipClient defaults to true, so only the app
                        // setting gates these VIP deeplinks. A known non-VIP profile blocks them.
                        val isVipClient = getProfile()?.isVipClient ?: true
                        val isVipBcAvailable = appSettings.general?.settings?.isVipBcAvailable ?: false
                        if (isVipBcAvailable && isVipClient) {
                            view.showScreenForDeeplink(deeplink)
                        }
                    } else if (deeplink == Deeplink.WinPassMain
                        || deeplink == Deeplink.WinPassProfile
                        || deeplink == Deeplink.WinPassOpenLoot
                        || deeplink == Deeplink.WinPassSupport
                        || deeplink == Deeplink.WinPassQuests
                    ){
                        val isVipClient = getProfile()?.isVipClient ?: true
                        val isWinPassAvailable = appSettings.isWinPassAvailable
                        if (isWinPassAvailable && isVipClient) {
                            view.showScreenForDeeplink(deeplink)
                        }
                    } else if (deeplink is Deeplink.TournamentsMain) {
                        val isVipClient = getProfile()?.isVipClient ?: true
                        val isWinRaceAvailable = appSettings.isBetRaceAvailable
                        if (isWinRaceAvailable && isVipClient) {
                            view.showScreenForDeeplink(deeplink)
                        }
                    } else if (deeplink is Deeplink.WinPassRegistration) {
                        processBattlePassRegistrationDeeplink(deeplink)
                    } else if (deeplink is Deeplink.CyberDota2) {
                        view.showScreenForDeeplink(deeplink)
                    } else if (deeplink is Deeplink.CyberCS) {
                        view.showScreenForDeeplink(deeplink)
                    } else if (deeplink is Deeplink.CyberLive) {
                        view.showScreenForDeeplink(deeplink)
                    } else if (deeplink is Deeplink.Vault) {
                        view.showScreenForDeeplink(deeplink)
                    } else if (deeplink is Deeplink.FreeBetEveryday) {
                        view.showScreenForDeeplink(deeplink)
                    } else if (deeplink is Deeplink.Promotions) {
                        view.showScreenForDeeplink(deeplink)
                    } else if (deeplink is Deeplink.FtEuro) {
                        view.showScreenForDeeplink(deeplink)
                    } else {
                        // The push flag is kept only for EventDetailed. Any other deeplink clears
                        // it here, before its screen is opened.
                        if (AnalyticsUtils.isFromPush && deeplink !is Deeplink.EventDetailed) {
                            AnalyticsUtils.isFromPush = false
                        }
                        view.showScreenForDeeplink(deeplink)
                    }
                }, {
                    // ничего не делаем
                })
        )
    }

    private fun processNeedShowChatDeeplink() {
        // With no extended profile loaded, the flag is left as it is.
        val curExtendedProfile = extendedProfile
        if (curExtendedProfile != null) {
            // The || binds after each ?: fallback, so this reads as (hasFeeBetStatus ?: false) ||
            // (getFreeBetAfterIdentificationStatus ?: false). A null profile gives false.
            val hasFreeBetAfterDepositStatus = profile?.hasFeeBetStatus ?: false || profile?.getFreeBetAfterIdentificationStatus ?: false
            // The FIO check applies when the extended profile asks for it, or when its state is
            // one of the listed profile states.
            val requestedFIO = curExtendedProfile.needRequestFio || Consts.ProfileStatesForOpenAnotherScreen.states.contains(curExtendedProfile.state)
            if (hasFreeBetAfterDepositStatus || requestedFIO) {
                needShowChatDeeplink = false
            }
        }
    }

    fun showX5TourScreen(tourId: Int) {
        plusAssign(
            disposables,
            x5Repository.getX5Tours()
                .flatMap { t ->
                    val tourFromList = t.find { it.id == tourId }
                    // Tours absent from the current list are looked up through the completed-tour
                    // history by the same id.
                    val tourSingle: Single<X5Tour> = if (tourFromList == null) {
                        getX5CompletedTour.execute(GetX5CompletedTour.Params(tourId))
                    } else {
                        Single.just(tourFromList)
                    }
                    tourSingle
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tourForDeeplink ->
                    view.showScreenX5TourForId(tourForDeeplink.id, tourForDeeplink.state)
                }, {
                    // ничего не делаем
                })
        )
    }

    fun showX5TourScreen(tourType: X5Tour.Type, state: X5Tour.State) {
        plusAssign(
            disposables,
            x5Repository.getX5Tours()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    if (state == X5Tour.State.OPEN) {
                        // For OPEN the earliest rawStartDate wins, and a tour without a start date
                        // sorts last through LocalDateTime.MAX. No open tour of this type means no
                        // screen is shown.
                        getFirstOpenX5Tour(tourType, list)?.let { tour -> view.showScreenX5TourForId(tour.id, tour.state) }

                    } else {
                        // Any state other than OPEN is treated as a request for the completed tour
                        // with the latest rawStartDate. A null date sorts first through
                        // LocalDateTime.MIN.
                        getLastCompletedX5Tour(tourType, list)?.let { tour -> view.showScreenX5TourForId(tour.id, tour.state) }
                    }
                }, {
                    // ничего не делаем
                })
        )
    }

    fun showX5TourScreen() {
        plusAssign(
            disposables,
            x5Repository.getX5Tours()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    findX5TourForDeeplnk(list)?.let { tour -> view.showScreenX5TourForId(tour.id, tour.state) }
                }, {
                    // ничего не делаем
                })
        )
    }

    /**
     * Priority: the open tour starting soonest, then the in-game tour finishing soonest, then the
     * completed tour that finished last. An empty list or no matching states gives null.
     */
    private fun findX5TourForDeeplnk(tours: List<X5Tour>): X5Tour? {
        /**
         * ищем открытый турнир с ближайшей датой старта
         */
        val openTour = tours.filter { it.state == X5Tour.State.OPEN }.sortedBy { it.startDate }.firstOrNull()
        // An open tour takes precedence even when in-game tours exist.
        if (openTour != null) {
            return openTour
        }

        /**
         * ищем турнир, который находится в игре с ближайшей датой завершения
         */
        val inGameTour = tours.filter { it.state == X5Tour.State.IN_GAME }.sortedBy { it.finishDate }.firstOrNull()
        if (inGameTour != null) {
            return inGameTour
        }

        /**
         * ищем завершенный турнир с самой поздней датой завершения
         */
        return tours.filter { it.state == X5Tour.State.COMPLETED }.sortedByDescending { it.finishDate }.firstOrNull()
    }

    private fun getFirstOpenX5Tour(typeTour: X5Tour.Type, x5ToursList: List<X5Tour>): X5Tour? {
        // Unlike findX5TourForDeeplnk, this orders by rawStartDate rather than startDate, and also
        // filters by tour type.
        return x5ToursList.filter { it.state == X5Tour.State.OPEN && it.tourType == typeTour }.minByOrNull { it.rawStartDate ?: LocalDateTime.MAX }
    }

    private fun getLastCompletedX5Tour(typeTour: X5Tour.Type, x5ToursList: List<X5Tour>): X5Tour? {
        // Completed tours are ranked by start date, not finish date.
        return x5ToursList.filter { it.state == X5Tour.State.COMPLETED && it.tourType == typeTour }.maxByOrNull { it.rawStartDate ?: LocalDateTime.MIN }
    }

    fun restorePaymentWebViewScreen() {
        plusAssign(
            disposables,
            Observable.fromCallable {
                // The cached balance is used when present, otherwise the balance stream is
                // subscribed. Only the inner Observable is emitted, and the map below replaces it,
                // so the balance value itself is not passed on.
                curBalance?.let {
                    return@fromCallable Observable.just(it)
                } ?: return@fromCallable authNetworkApi.listeningBalance()
            }
                .subscribeOn(WinSchedulers.io)
                .map { Optional(screenStateRepository.restoreFields("PaymentWebViewFragment.PREFS_DATA") as? PaymentWebViewFragment.ScreenData) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ screenData ->
                    view.openPaymentScreen(screenData.data)
                }, {
                    // ничего не делаем
                })
        )
    }

    private fun restorePaymentScreen() {
        (screenStateRepository.restoreFields("PaymentFragment.Data") as? PaymentScreenData)?.let {
            view.restorePayment(it)
        }
    }

}
