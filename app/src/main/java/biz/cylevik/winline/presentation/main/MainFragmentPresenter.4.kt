package biz.cylevik.winline.presentation.main

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.multipliers.MultipliersRepository
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.usecases.LoadFilteredEventsByHours
import biz.cylevik.winline.domain.events.usecases.LoadMainEvents
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class MainFragmentPresenter(
    private val loadMainEvents: LoadMainEvents,
    private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived,
    private val authRepository: AuthRepository,
    private val loadFavoritedData: LoadFavoritedData,
    private val loadFilteredEventsByHours: LoadFilteredEventsByHours,
    private val menuRepository: MenuRepository,
    private val videoRepository: VideoRepository,
    private val multipliersRepository: MultipliersRepository,
    private val profileRepository: ProfileRepository,
    private val uiSettingsRepository: UiSettingsRepository,

    private val betsInCouponPresenter: BetsInCouponPresenter,

    override val view: View,

    private val eventIds: MutableSet<Int>,

    private val dataUpdatesBus: RxBus<Any>,

    private val dataMapperStore: DataMapperStore,

    private val updateListenersDisposable: CompositeDisposable,

    private val eventsLoadDisposable: CompositeDisposable,

    private val updateBufferDisposable: CompositeDisposable
) : DisposablesPresenter() {

    private class ReceivedUpdateData(
            val items: List<SportEvent>,
            val needSkipData: Boolean = false
    )

    private lateinit var additionalData: AdditionalData
    private var filteredHours: Int? = null
    private var isLoggedIn: Boolean = false
    private var profile: Profile? = null

    private var wasEmptyFavouriteTeamParams: Boolean = false

    private var isBayesVideoOn: Boolean = false

    private var isGridVideoOn: Boolean = false

    private fun addBetsToDataMapperStore() {
        val betsInCouponPresenter = betsInCouponPresenter
        val disposables = disposables
        val presenter = this
        var disposable = Single.fromCallable {
            // Bets in the coupon are added to the store before mapping so that selected odds are
            // marked in the resulting list.
            presenter.dataMapperStore.addBets(betsInCouponPresenter.loadedBets)
            presenter.dataMapperStore.toEventsList(
                    presenter.additionalData.favoritedData,
                    presenter.additionalData.videoSources,
                    DataMapperStore.DataMapperSourceScreen.MAIN,
                    profile,
                    presenter.additionalData.favoriteTeamParams,
                    isBayesVideoOn = isBayesVideoOn,
                    isGridVideoOn = isGridVideoOn,
                    isMatchDayEuroSynthetic = uiSettingsRepository.matchDayEuro
                )
                .sorted()
        }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list: List<SportEvent> -> updateEvents(list) }, { it.printStackTrace() })
        disposables.plusAssign(disposable)
    }

    private fun startListeningBetsInCouponRemoved() {
        val betsInCouponPresenter = betsInCouponPresenter
        val disposables = disposables
        var disposable = betsInCouponPresenter.rxBus
            .observeEvents(BetsInCouponPresenter.Result::class.java)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it is BetsInCouponPresenter.Result.HasBeenRemoved) {
                    // The store and the view are updated together so the selection mark stays the
                    // same after the list is rebuilt.
                    dataMapperStore.setSelected(it.bet, false)
                    view.selectedLineOddChanged(it.bet, false)
                } else if (it is BetsInCouponPresenter.Result.HasBeenAdded) {
                    dataMapperStore.setSelected(it.bet, true)
                    view.selectedLineOddChanged(it.bet, true)
                }
            }, { processError(it) })
        disposables.plusAssign(disposable)
    }

    private fun initBehaviourSubjectDataUpdates() {
        // Clearing first keeps only one buffering subscription alive, so a filter reload does not
        // leave an older bus listener applying stale batches.
        updateBufferDisposable.clear()
        val updateBufferDisposable = updateBufferDisposable
        // Updates are collected in batches; a batch with a skip marker is dropped,
        // otherwise only its latest update is shown.
        val disposable = dataUpdatesBus.observeEvents(ReceivedUpdateData::class.java)
            .buffer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A batch counts as skipped if any single update in it carries the skip
                    // marker, even when later updates in the same batch do not.
                    val needSkip = it.any { it.needSkipData }
                    if (!needSkip)
                        // Only the newest item list in the window is applied, since each update
                        // carries a full list; the stopped check drops batches that arrive after
                        // the screen stops.
                        it.lastOrNull()?.items?.let { if (!isStopped) updateEvents(it) }
                },
                { it.printStackTrace() }
            )
        updateBufferDisposable.plusAssign(disposable)
    }

    private fun loadBonuses() {
        val disposables = disposables
        var disposable = multipliersRepository.loadMultipliers()
            .subscribeOn(WinSchedulers.io)
            .map {
                dataMapperStore.setMultipliers(it)
                // When the store holds no events, an empty list is sent instead of mapping, so the
                // view is cleared rather than filled from stale extra data.
                return@map if (dataMapperStore.isEmpty) emptyList() else {
                    dataMapperStore.toEventsList(
                        additionalData.favoritedData,
                        additionalData.videoSources,
                        DataMapperStore.DataMapperSourceScreen.MAIN,
                        profile,
                        additionalData.favoriteTeamParams,
                        isBayesVideoOn = isBayesVideoOn,
                        isGridVideoOn = isGridVideoOn,
                        isMatchDayEuroSynthetic = uiSettingsRepository.matchDayEuro
                    ).sorted()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateEvents(it) }, { it.printStackTrace() })
        disposables.plusAssign(disposable)
    }

    private fun listeningFavouriteTeamParamsUpdated() {
        val disposables = disposables
        var disposable = profileRepository
            .listeningFavouriteTeamParamsLoaded()
            .subscribeOn(WinSchedulers.io)
            .subscribe({
                // The top-level buttons are rebuilt only if the favourite team params were
                // previously empty; otherwise a params update changes nothing here.
                if (wasEmptyFavouriteTeamParams)
                    getTopLevelButtons()
            }, { it.printStackTrace() })
        disposables.plusAssign(disposable)
    }

    private fun loadAdditionalData() {
        val disposables = disposables
        var disposable = authRepository
            .isAuth()
            .subscribeOn(WinSchedulers.io)
            .flatMap {
                // The login flag is set before the zip so the favourite team params request below
                // uses the same auth state.
                isLoggedIn = it
                // All seven sources must succeed for the additional data to be built; one failure
                // goes to processError and nothing after it runs.
                Single.zip(
                    menuRepository.loadCountries(),
                    menuRepository.loadMarkets(),
                    menuRepository.loadSports(),
                    loadFavoritedData.execute(),
                    videoRepository.loadVideoSources(),
                    profileRepository.getShortProfile(),
                    profileRepository.getFavoriteTeamsParams(it)
                ) { countries, markets, sports, favoritedData, videoSources, profile, favoriteTeamParams ->
                    AdditionalData(favoritedData, videoSources, profile.data, favoriteTeamParams)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // additionalData is lateinit and is first set here; mapping calls that read it
                // before this point would throw.
                additionalData = it
                profile = it.profile
                getTopLevelButtons()
                listeningMainButtonsUpdate()
                // Events are reloaded with the current filter only after the extra data exists,
                // because mapping needs the favourites, video sources and team params.
                onFilterUpdate(filteredHours)
                updateRegBannerVisibility()

            }, { processError(it) })
        disposables.plusAssign(disposable)
    }

    private fun updateRegBannerVisibility() {
        // Only the logged-in case is handled here; a logged-out user keeps the banner as the view
        // has it.
        if (isLoggedIn) {
            view.hideRegistrationBanner()
        }
    }

    override fun processAuthStatusChanged(isAuth: Boolean) {
        val disposables = disposables
        var disposable = profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Login state comes from whether the short profile carries data, not from the
                // isAuth argument.
                isLoggedIn = it.data != null
                profile = it.data
                if (isLoggedIn) {
                    view.hideRegistrationBanner()
                    this.showCashBackBannerIfNeed()
                    this.showCashBackUpToastIfNeed()
                } else {
                    view.hideIdentifyBanner()
                    view.hideFillFioBanner()
                }
                // The view reloads after every auth change, whichever banners were toggled.
                view.reload()
            }, { processError(it) })
        disposables.plusAssign(disposable)
    }

    fun onFilterUpdate(hours: Int?) {
        view.showEventsFilterProgress()
        view.updateNoEventsFound(false)
        view.clearEvents()
        filteredHours = hours
        // A null hours value means no time filter, so the main events are loaded instead.
        if (hours == null) loadMainEvents()
        else loadEventsByFilter(hours)
    }

    private fun loadEventsByFilter(hours: Int) {
        // Pending loads and update listeners from the previous filter are cancelled before the
        // store is cleared, so late results cannot refill it with events from the old filter.
        eventsLoadDisposable.clear()
        updateListenersDisposable.clear()
        initBehaviourSubjectDataUpdates()
        // The mapper store and the event id set are reset together so the next load starts from an
        // empty state for both.
        dataMapperStore.clear()
        eventIds.clear()
        val params = LoadFilteredEventsByHours.Params(hours)
        val eventsLoadDisposable = eventsLoadDisposable
        var disposable = loadFilteredEventsByHours.execute(params)
            .subscribeOn(WinSchedulers.io)
            .map { toSportEvents(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Listening for new prematch data starts only when the filtered load returned
                // events; an empty result shows the no-events state instead.
                if (it.isNotEmpty()) {
                    sendDataToView(it)
                    listeningNewPrematchDataReceived()
                } else view.updateNoEventsFound(true)
                // The progress indicator is hidden on success whether or not events were found.
                view.hideEventsFilterProgress()
            }, { processError(it) })
        eventsLoadDisposable.plusAssign(disposable)
    }

}
