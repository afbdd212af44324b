package biz.cylevik.winline.presentation.main

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.facts.EventFactsRepository
import biz.cylevik.winline.data.favorite_team.FavouriteTeamOnBoardingRepository
import biz.cylevik.winline.data.favorite_team.MyTeamsEventsRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.loyalty.LoyaltyRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.multipliers.MultipliersRepository
import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.cashback.GetUnviewedCashbackAccruals
import biz.cylevik.winline.domain.cashback.IsNeedShowCashBackBanner
import biz.cylevik.winline.domain.cashback.SetCashBackToastIsShown
import biz.cylevik.winline.domain.cashback.up.IsNeedShowCashBackUpToast
import biz.cylevik.winline.domain.daily_free_bet.DailyFreeBetInteractor
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.usecases.GetAllBetsOutrightItem
import biz.cylevik.winline.domain.events.usecases.GetChampionshipByChampId
import biz.cylevik.winline.domain.events.usecases.GetLiveOutrightsItems
import biz.cylevik.winline.domain.events.usecases.GetOutrightMainItem
import biz.cylevik.winline.domain.events.usecases.GetPrematchWithSpecial
import biz.cylevik.winline.domain.events.usecases.LoadAllEventsSingle
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.events.usecases.LoadFilteredEventsByHours
import biz.cylevik.winline.domain.events.usecases.LoadMainEvents
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.freebet.GetFreeBets
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.Koin

class MainFragmentPresenter (
    di: Koin,
    private val loadMainEvents: LoadMainEvents,
    private val getPrematchWithSpecial: GetPrematchWithSpecial,
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived,
    private val listeningNewPrematchDataReceived : ListeningNewPrematchDataReceived,
    private val authRepository: AuthRepository,
    private val loadFavoritedData: LoadFavoritedData,
    internal val changeEventFavouritedStatus: ChangeEventFavouritedStatus,
    private val loadFreebets: GetFreeBets,
    private val getExtendedProfile: GetExtendedProfile,
    private val getUnViewedCashBackAccruals: GetUnviewedCashbackAccruals,
    private val isNeedShowCashBackBanner: IsNeedShowCashBackBanner,
    private val isNeedShowCashBackUpToast: IsNeedShowCashBackUpToast,
    private val setCashBackToastIsShown: SetCashBackToastIsShown,
    private val loadFilteredEventsByHours: LoadFilteredEventsByHours,
    private val getOutrightMainItem: GetOutrightMainItem,
    private val getAllBetsOutrightItem: GetAllBetsOutrightItem,
    private val getLiveOutrightsItems: GetLiveOutrightsItems,
    private val loadEventById: LoadEventById,
    private val menuRepository: MenuRepository,
    private val freeBetRepository: FreeBetRepository,
    private val specialRepository: SpecialRepository,
    private val videoRepository: VideoRepository,
    private val x5Repository: X5Repository,
    private val multipliersRepository: MultipliersRepository,
    internal val profileRepository: ProfileRepository,
    private val cashBackRepository: CashBackRepository,
    private val favouriteTeamOnBoardingRepository: FavouriteTeamOnBoardingRepository,
    internal val myTeamsEventsRepository: MyTeamsEventsRepository,
    private val loadAllEvents: LoadAllEventsSingle,
    private val getChampionshipByChampId: GetChampionshipByChampId,
    internal val favoriteRepository: FavouriteRepository,
    internal val appRepository: AppRepository,
    private val fileVersionRepository: FileVersionRepository,
    internal val uiSettingsRepository: UiSettingsRepository,
    private val loyaltyRepository: LoyaltyRepository,
    private val myNationalTeamRepository: MyNationalTeamRepository,
    internal val dailyFreeBetInteractor: DailyFreeBetInteractor,
    internal val eventFactsRepository: EventFactsRepository,
    private val betsInCouponPresenter: BetsInCouponPresenter,
    internal val view: View
) : DisposablesPresenter(view) {

    // lateinit: reading this before it is assigned throws, so every reader must run after
    // assignment, including the match-day mapping above.
    internal lateinit var additionalData: AdditionalData

    private var lastCountEvents = 0

    internal var profile: Profile? = null

    private val eventIds = mutableSetOf<Int>()

    private val dataUpdatesBus = RxBus<Any>()

    internal val dataMapperStore = DataMapperStore()

    // These are kept apart from disposables so that listener, load and buffer subscriptions can
    // each be cleared on their own without ending the others.
    private val updateListenersDisposable = CompositeDisposable()
    private val eventsLoadDisposable = CompositeDisposable()
    private val updateBufferDisposable = CompositeDisposable()

    // Starts as true for each presenter instance. Nothing in this code sets it back to true on
    // start.
    private var firstShowFavouriteTeamOnBoarding = true

    internal var isBayesVideoOn = true
    internal var isGridVideoOn = true

    internal var lastEventIdForFact = -1

    // The counter and mapper cache are reset first, so data from an earlier start cannot mix into
    // the list built for this one. The listeners are subscribed before loadAdditionalData is
    // called.
    override fun start() {
        super.start()
        lastCountEvents = 0
        dataMapperStore.clear()

        startListeningBetsInCouponRemoved()
        listeningFreebetActionUpdates()
        listeningMatchDayUpdate()

        loadAdditionalData()

        loadBonuses()
        loadFreebetsTotalSum()
        getIdentifyVisibility()
        listeningIdentifyVisibility()

        showCashBackBannerIfNeed()
        showCashBackUpToastIfNeed()

        observeCanShowFavouriteTeamOnBoarding()
        listeningFavouriteTeamParamsUpdated()

        showTournamentPopup()

        showReloadDailyBonus()

        showFirstChoiceNationalTeamPopupIfNeeded()
    }

    // clear() disposes the current subscriptions but leaves each CompositeDisposable usable, so a
    // later start can add new subscriptions to the same containers. dispose() would make later
    // additions dispose at once.
    override fun stop() {
        super.stop()
        // Tracked event ids and cached mappings are dropped on stop, so the next start rebuilds
        // them from fresh data.
        eventIds.clear()
        dataMapperStore.clear()

        updateListenersDisposable.clear()
        eventsLoadDisposable.clear()
        updateBufferDisposable.clear()
    }

    private fun getIdentifyVisibility() {
        // The result is produced only after both the extended profile and the free bets load. If
        // either call fails, the error is printed and processIdentifyVisibility is not called for
        // this start.
        disposables += getExtendedProfile
                .execute()
                .flatMap { profile ->
                    loadFreebets
                            .execute()
                            .map { IdentifyVisibilityResult(profile) }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result ->
                            processIdentifyVisibility(result)
                        },
                        { it.printStackTrace() }
                )
    }

    // Only the extended profile is carried into processIdentifyVisibility. The free-bet response
    // only has to arrive before the result is emitted.
    class IdentifyVisibilityResult(
            val profile: ExtendedProfile
    )

    // Falls back to 0 while no profile has been set, so callers always get a number.
    fun getVipBonusLevel() = profile?.vipLevel ?: 0

    private fun listeningMatchDayUpdate() {
        disposables += uiSettingsRepository
                .listeningMatchDaysUpdate()
                .subscribeOn(WinSchedulers.io)
                .map {
                    // This mapping runs on the io scheduler chosen by subscribeOn, so it reads
                    // additionalData, profile and the video flags from a background thread, not
                    // the main thread. additionalData is lateinit, so it must be assigned before
                    // the first match-day update arrives; otherwise reading it throws, the error
                    // goes to printStackTrace and the subscription ends.
                    dataMapperStore
                            .toEventsList(
                                    additionalData.favoritedData,
                                    additionalData.videoSources,
                                    DataMapperStore.DataMapperSourceScreen.MAIN,
                                    profile,
                                    additionalData.favoriteTeamParams,
                                    isBayesVideoOn = isBayesVideoOn,
                                    isGridVideoOn = isGridVideoOn,
                                    isMatchDayEuro = uiSettingsRepository.matchDayEuro
                            )
                            .sorted()

                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // The events list is already built and sorted off the main thread, so
                            // this step only pushes the finished list to the screen on the main
                            // thread.
                            updateEvents(it)
                        },
                        { it.printStackTrace() }
                )
    }
}
