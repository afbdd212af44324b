package biz.cylevik.winline.presentation.main

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.favorite_team.FavouriteTeamOnBoardingHelper
import biz.cylevik.winline.data.favorite_team.FavouriteTeamOnBoardingRepository
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.domain.custom.ScreenFrom
import biz.cylevik.winline.domain.daily_free_bet.DailyFreeBetInteractor
import biz.cylevik.winline.domain.events.usecases.GetAllBetsOutrightItem
import biz.cylevik.winline.domain.events.usecases.GetOutrightMainItem
import biz.cylevik.winline.domain.events.usecases.GetPrematchWithSpecial
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.freebet.GetFreeBets
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function7
import kotlin.jvm.internal.Ref

class MainFragmentPresenter(
    private val getPrematchWithSpecial: GetPrematchWithSpecial,
    private val loadFavoritedData: LoadFavoritedData,
    private val loadFreebets: GetFreeBets,
    private val getExtendedProfile: GetExtendedProfile,
    private val getOutrightMainItem: GetOutrightMainItem,
    private val getAllBetsOutrightItem: GetAllBetsOutrightItem,
    private val freeBetRepository: FreeBetRepository,
    private val profileRepository: ProfileRepository,
    private val favouriteTeamOnBoardingRepository: FavouriteTeamOnBoardingRepository,
    private val appRepository: AppRepository,
    private val uiSettingsRepository: UiSettingsRepository,
    private val myNationalTeamRepository: MyNationalTeamRepository,
    private val dailyFreeBetInteractor: DailyFreeBetInteractor,
    private val betsInCouponPresenter: BetsInCouponPresenter,
    private val view: View,
    private val dataMapperStore: DataMapperStore,
) : DisposablesPresenter() {

    private var firstShowFavouriteTeamOnBoarding = false

    private lateinit var additionalData: AdditionalData
    private var profile: Profile? = null
    private var isBayesVideoOn = false
    private var isGridVideoOn = false

    private var filteredHours: Int? = null

    private fun updateEvents(events: List<SportEvent>) {
        // An empty list makes this method return without loading anything, so no view update
        // happens for an empty favourites result.
        val isCalledFromRloadFavorites = events.isNotEmpty()

        if (!isCalledFromRloadFavorites) return

        // Position in the loaded list where the given events are inserted
        val eventsPosition = Ref.IntRef()

        val allSportEvents = mutableListOf<SportEvent>().apply { addAll(events) }

        val prematchWithSpecialParams = GetPrematchWithSpecial.Params(
            countries = additionalData.countries,
            markets = additionalData.markets,
            sports = additionalData.sports,
            favoritedData = additionalData.favoritedData,
            videoSources = additionalData.videoSources,
            filterSports = null,
            filterLiveSports = null,
            filterHours = filteredHours,
            shouldShowMatchesNotInLive = false,
            loadedBets = betsInCouponPresenter.loadedBets,
            isLimitUsers = false,
            isBayesVideoOn = isBayesVideoOn,
            isGridVideoOn = isGridVideoOn,
            screenFrom = ScreenFrom.MAIN,
            false,
        )

        val outrightItemParams = GetOutrightMainItem.Params(
            markets = additionalData.markets,
            sports = additionalData.sports,
            countries = additionalData.countries,
            filterSportChampions = null,
            filterLiveSports = null,
            filterHours = filteredHours,
            loadedBets = betsInCouponPresenter.loadedBets,
            isLimitUsers = false,
        )

        val betsOutrightItemParams = GetAllBetsOutrightItem.Params(
            filterSports = null,
            filterLiveSports = null,
            filterHours = filteredHours,
            isLimitUsers = false,
        )

        plusAssign(
            disposables = disposables,
            disposable = Single.zip(
                uiSettingsRepository.getBanners(profile?.isVipClient ?: true),
                getPrematchWithSpecial.execute(prematchWithSpecialParams),
                getOutrightMainItem.execute(outrightItemParams),
                getAllBetsOutrightItem.execute(betsOutrightItemParams),
                appRepository.appSettings,
                myNationalTeamRepository.userStatus,
                dailyFreeBetInteractor.isDailyFreeBetAvailable,
                UpdateEventsZip
            )
                .subscribeOn(WinSchedulers.io)
                .flatMap(UpdateEventsFlatMap(eventsPosition))
                .map(UpdateEventsMap(allSportEvents, eventsPosition))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<List<Any>> {
                    override fun accept(result: List<Any>) {
                        view.updateEvents(result)
                    }
                }, UpdateEventsError)
        )
    }

    /**
     * Packs the seven zipped results into one holder, which lets the flatMap step read them by
     * name.
     */
    private object UpdateEventsZip : Function7<
        List<Any>,
        List<Any>,
        List<Any>,
        Any,
        Any,
        Any,
        Boolean,
        UpdateEventsZipResult
        > {
        @Throws(Exception::class)
        override fun apply(
            banners: List<Any>,
            events: List<Any>,
            outrightEvents: List<Any>,
            allBetsOutrightEvents: Any,
            appSettings: Any,
            userStatus: Any,
            isDailyFreeBetAvailable: Boolean,
        ): UpdateEventsZipResult {
            return UpdateEventsZipResult(
                banners = banners,
                events = events,
                outrightEvents = outrightEvents,
                allBetsOutrightEvent = allBetsOutrightEvents,
                appSettings = appSettings,
                userStatus = userStatus,
                isDailyFreeBetAvailable = isDailyFreeBetAvailable)
        }
    }

    private class UpdateEventsZipResult(
        val banners: List<Any>,
        val events: List<Any>,
        val outrightEvents: List<Any>,
        val allBetsOutrightEvent: Any,
        val appSettings: Any,
        val userStatus: Any,
        val isDailyFreeBetAvailable: Boolean,
    )

    private class UpdateEventsFlatMap(
        private val eventsPosition: Ref.IntRef
    ) : Function<UpdateEventsZipResult, SingleSource<List<Any>>> {
        override fun apply(
            result: UpdateEventsZipResult
        ): SingleSource<List<Any>> {
            val list = mutableListOf<Any>()
            list.addAll(result.banners)
            list.addAll(result.events)
            // Records where the events part ends, after banners and events and before outright
            // items; UpdateEventsMap inserts allSportEvents at this index, so it must be set
            // before the outright items are added. E.g. 2 banners and 5 events give position 7.
            eventsPosition.element = list.size
            list.addAll(result.outrightEvents)
            return Single.just(list)
        }
    }

    private class UpdateEventsMap(
        private val allEvents: List<SportEvent>,
        private val eventsPosition: Ref.IntRef
    ) : Function<List<Any>, List<Any>> {

        override fun apply(result: List<Any>): List<Any> {
            val list = result.toMutableList()
            // Inserts the caller's events between the prematch events and the outright items. It
            // relies on UpdateEventsFlatMap having run on the same chain first, because
            // eventsPosition is shared and starts at 0.
            list.addAll(eventsPosition.element, allEvents)
            return list
        }
    }

    private object UpdateEventsError : Consumer<Throwable> {
        override fun accept(t: Throwable) = Unit
    }

    private fun listeningIdentifyVisibility() {
        plusAssign(
            disposables,
            profileRepository
                .listeningExtendedProfileChanges()
                .flatMapSingle { profile -> loadFreebets.execute().map {
                    IdentifyVisibilityResult(profile)
                }}
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ processIdentifyVisibility(it) }, ListeningIdentifyVisibilityError))
    }

    private fun processIdentifyVisibility(result: IdentifyVisibilityResult) = view.run {
        // Both banners are hidden first so that at most one is visible after each profile change.
        // Missing FIO takes priority over identification.
        hideFillFioBanner()
        hideIdentifyBanner()

        if (result.profile.needRequestFio) {
            showFillFioBanner()
        } else if (!result.profile.isIdentified) {
            showIdentifyBanner()
        }
    }

    fun openIdentification() = plusAssign(
        disposables,
        getExtendedProfile.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { profile -> view.showIdentification(profile.state, profile.needRequestFio) },
                OpenIdentificationError
            )
    )

    private object OpenIdentificationError : Consumer<Throwable> {
        override fun accept(t: Throwable) = Unit
    }

    private object ListeningIdentifyVisibilityError : Consumer<Throwable> {
        override fun accept(t: Throwable) = Unit
    }

    private class IdentifyVisibilityResult(
        val profile: ExtendedProfile
    )

    private fun observeCanShowFavouriteTeamOnBoarding() = plusAssign(
        disposables,
        FavouriteTeamOnBoardingHelper.observeEvents()
            .subscribe(
                { isReady ->
                    if (isReady) {
                        showFavouriteTeamOnBoardingIfNeed()
                    } else {
                        view.showFavoritesOnBoardingIfNeed()
                    }
                },
                ObserveCanShowFavouriteTeamOnBoardingError
            )
    )

    private object ObserveCanShowFavouriteTeamOnBoardingError : Consumer<Throwable> {
        override fun accept(t: Throwable) = Unit
    }

    /**
     * The team onboarding is attempted only while the repository still needs it and
     * firstShowFavouriteTeamOnBoarding is set. In every other case the general favourites
     * onboarding is shown.
     */
    private fun showFavouriteTeamOnBoardingIfNeed() = if (
        favouriteTeamOnBoardingRepository
            .isNeedShowOnBoarding && firstShowFavouriteTeamOnBoarding
    ) {
        plusAssign(
            disposables,
            profileRepository
                .extendedProfile
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        it.data?.run {
                            // The team onboarding opens only for an identified user with no
                            // favourite team, where favoriteTeamId 0 means none. Otherwise the
                            // general favourites onboarding is shown.
                            if (isIdentified && favoriteTeamId == 0) {
                                view.openFavouriteTeamOnBoarding()
                            } else {
                                view.showFavoritesOnBoardingIfNeed()
                            }
                            // The flag is cleared only when extendedProfile has data. With null
                            // data nothing is shown, and a later ready event can try again.
                            firstShowFavouriteTeamOnBoarding = false
                        }
                    },
                    ShowFavouriteTeamOnBoardingIfNeedError
                )
        )
    } else {
        view.showFavoritesOnBoardingIfNeed()
    }

    private object ShowFavouriteTeamOnBoardingIfNeedError : Consumer<Throwable> {
        override fun accept(t: Throwable) = Unit
    }

    private object ReloadFavoritesError: Consumer<Throwable> {
        override fun accept(t: Throwable) = Unit
    }

    fun reloadFavorites() {
        // needSkipData is called both before loading and again when the result arrives.
        needSkipData()
        plusAssign(
            disposables,
            loadFavoritedData.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .map { favoritedData ->
                    if (::additionalData.isInitialized) {
                        additionalData.favoritedData = favoritedData
                    }
                    dataMapperStore.toEventsList(
                        favoritedData = favoritedData,
                        videoSources = additionalData.videoSources,
                        DataMapperStore.DataMapperSourceScreen.MAIN,
                        profile = profile,
                        favoriteTeamParams = additionalData.favoriteTeamParams,
                        isBayesVideoOn = isBayesVideoOn,
                        isGridVideoOn = isGridVideoOn,
                        matchDayEuro = uiSettingsRepository.matchDayEuro,
                    ).sorted()
                }
                .subscribe({ events ->
                    needSkipData()
                    updateEvents(events)
                }, ReloadFavoritesError)
        )
    }

    fun sendMyTrackerDayMatch(event: SportEvent) {

        val darlingTeam = DarlingTeamHelper.getDarlingTeam(
            event.id,
            event.sport.id,
            event.firstPlayer,
            event.secondPlayer,
            profile?.favoriteTeam.orEmpty(),
            profile?.favouriteTeamSportId ?: 0,
            profile?.favoriteNationalTeamNames?.lastOrNull().orEmpty(),
            profile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
            event.isEuro2024
        ) != SportEvent.DarlingTeam.NO_DARLING_TEAM

        // "FT" records whether the tapped match involves a darling team, sent as "true" or
        // "false".
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "Tap_daymatch",
            mapOf(
                "FT" to darlingTeam.toString(),
                "daymatch_place" to "main"
            )
        )
    }

    private fun loadBetsInCoupon() {
        // If the coupon bets are already loaded, they are added right away. Otherwise this waits
        // for a LoadedBetsToCoupon event on the rxBus, and it can fire for every such event.
        if (betsInCouponPresenter.isBetsLoaded) {
            addBetsToDataMapperStore()
        } else {
            plusAssign(
                disposables,
                betsInCouponPresenter
                    .rxBus
                    .observeEvents(BetsInCouponPresenter.LoadedBetsToCoupon::class.java)
                    .subscribeOn(WinSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        addBetsToDataMapperStore()
                    }
            )
        }
    }

    /**
     * Any change in the total free bet count triggers a reload of the total sum. There is no
     * observeOn, so the reload runs on the io scheduler.
     */
    private fun listeningFreebetActionUpdates() = plusAssign(
            disposables,
            freeBetRepository.listeningFreeBetsTotalCountChanges()
                .subscribeOn(WinSchedulers.io)
                .subscribe { loadFreebetsTotalSum() }
        )
}
