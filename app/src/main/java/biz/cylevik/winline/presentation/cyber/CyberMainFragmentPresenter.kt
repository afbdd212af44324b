package biz.cylevik.winline.presentation.cyber

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.R
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cyber.CyberRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.multipliers.MultipliersRepository
import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.daily_free_bet.DailyFreeBetInteractor
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.usecases.GetAllBetsOutrightItem
import biz.cylevik.winline.domain.events.usecases.GetChampionshipByChampId
import biz.cylevik.winline.domain.events.usecases.GetLiveOutrightsItems
import biz.cylevik.winline.domain.events.usecases.GetOutrightMainItem
import biz.cylevik.winline.domain.events.usecases.GetPrematchWithSpecial
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.events.usecases.LoadEventsByCountryIds
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.Koin

class CyberMainFragmentPresenter(
        di: Koin,
        private val getPrematchWithSpecial: GetPrematchWithSpecial = di.get(),
        private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived = di.get(),
        private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived = di.get(),
        private val authRepository: AuthRepository = di.get(),
        private val loadFavoritedData: LoadFavoritedData = di.get(),
        val changeEventFavouritedStatus: ChangeEventFavouritedStatus = di.get(),
        private val getOutrightMainItem: GetOutrightMainItem = di.get(),
        private val getAllBetsOutrightItem: GetAllBetsOutrightItem = di.get(),
        private val getLiveOutrightsItems: GetLiveOutrightsItems = di.get(),
        private val loadEventById: LoadEventById = di.get(),
        private val menuRepository: MenuRepository = di.get(),
        private val specialRepository: SpecialRepository = di.get(),
        private val videoRepository: VideoRepository = di.get(),
        private val multipliersRepository: MultipliersRepository = di.get(),
        private val profileRepository: ProfileRepository = di.get(),
        private val loadEventsByCountryIds: LoadEventsByCountryIds = di.get(),
        private val cyberRepository: CyberRepository = di.get(),
        val favoriteRepository: FavouriteRepository = di.get(),
        private val betsInCouponPresenter: BetsInCouponPresenter,
        private val getChampionshipByChampId: GetChampionshipByChampId = di.get(),
        private val x5Repository: X5Repository = di.get(),
        private val appRepository: AppRepository = di.get(),
        private val uiSettingsRepository: UiSettingsRepository = di.get(),
        private val myNationalTeamRepository: MyNationalTeamRepository = di.get(),
        private val dailyFreeBetIteractor: DailyFreeBetInteractor = di.get(),
        private val view: View
) : DisposablesPresenter(view) {

    // A set, so the same event id is held only once.
    private val eventIds = mutableSetOf<Int>()

    private val dataUpdatesBus = RxBus<Any>()
    internal val dataMapperStore = DataMapperStore()

    private val updateListenersDisposable = CompositeDisposable()
    private val eventsLoadDisposable = CompositeDisposable()
    private lateinit var additionalData: AdditionalData

    // Both video flags start enabled until something turns them off.
    internal var isBayesVideoOn = true
    internal var isGridVideoOn = true
    internal var profile: Profile? = null

    // Resets per-session state before the listeners and loads are started again, so counts and
    // mapped data from an earlier start/stop cycle don't leak into the new one.
    override fun start() {
        super.start()
        lastCountEvents = 0

        dataMapperStore.clear()
        startListeningBetsInCouponRemoved()
        listeningMatchDayUpdate()
        loadAdditionalData()
        listeningFiltersUpdates()
        loadBonuses()
    }

    private var filtersStartSize = 0
    private var isLiveFilter: Boolean = false
    private var isTopFilter: Boolean = false
    private var isLocalTopSelected: Boolean = false
    private var isLoggedIn: Boolean = false
    private var lastCountEvents = 0
    private var sportId: Nothing? = null

    private val updateBufferDisposable = CompositeDisposable()
    private val defaultCountryIds = mutableListOf<Int>()
    private val countryIds = mutableListOf<Int>()
    private val currentEvents = mutableListOf<SportEvent>()
    private var isFirstStart = true
    private var lastSelectedPosition = -1



    // With null the local top toggle flips, and with a value it is set directly. The event list is
    // rebuilt and scrolled before the analytics name is worked out.
    fun changeLocalTopEnabled(isLocalTop: Boolean? = null) {
        isLocalTopSelected = isLocalTop ?: !isLocalTopSelected

        updateEventsWithScroll()

        // Live wins over top, and a country name is used only when exactly one country is
        // selected. That name is looked up in additionalData, which is lateinit, so calling this
        // before it is assigned throws UninitializedPropertyAccessException.
        val nameFilter = when {
            isLiveFilter -> view.resources.getString(R.string.cyber_live)
            isTopFilter -> view.resources.getString(R.string.cyber_top)
            countryIds.size == 1 -> {
                countryIds.firstOrNull()?.let { _countryId ->
                    additionalData.cyberFilters.firstOrNull { _filter ->
                        _filter.countryId == _countryId
                    }?.name
                }
            }
            else -> ""
        }.orEmpty()
        // The event is sent only when the toggle ends up on. The name may be empty if no filter
        // name matched.
        if (isLocalTopSelected) AnalyticsUtils.sendGlobalMyTrackerEvent("Tap_topfilter", mapOf("filter_name" to nameFilter))
    }

    // Reads only filters.first(), so an empty list throws NoSuchElementException. For -3 or -2 any
    // further elements are ignored and the default country ids are used instead. Example: [-2, 5]
    // gives the live filter with the defaults, while [5, 7] filters by countries 5 and 7.
    fun setupFilter(filters: List<Int>) {
        countryIds.clear()
        // -3 selects the top filter, -2 the live filter, anything else is a list of country ids
        when (filters.first()) {
            -3 -> {
                countryIds.addAll(defaultCountryIds)
                isLiveFilter = false
                isTopFilter = true
            }
            -2 -> {
                countryIds.addAll(defaultCountryIds)
                isLiveFilter = true
                isTopFilter = false
            }
            else -> {
                countryIds.addAll(filters)
                isLiveFilter = false
                isTopFilter = false
            }
        }

        // A filter change always drops the local top toggle before the list is rebuilt.
        isLocalTopSelected = false
        updateEventsWithScroll()
    }

    // With no profile loaded the level falls back to 0.
    fun getVipBonusLevel() = profile?.vipLevel ?: 0

    // With no profile loaded this reports true, treating the user as a VIP client until a profile
    // arrives.
    fun isVipClient() = profile?.isVipClient ?: true

    // Hands updateEvents a copy of currentEvents, so changes made through that list don't alter
    // currentEvents while it is being rebuilt.
    private fun updateEventsWithScroll() {
        val newEvents = mutableListOf<SportEvent>()
        newEvents.addAll(currentEvents)
        updateEvents(newEvents, needScroll = true)
    }

    // Clears the composites rather than disposing them, so the same containers can take new
    // subscriptions on the next start(). The event ids and the mapper store are emptied too, so
    // stale data is not kept across a restart.
    override fun stop() {
        super.stop()
        eventIds.clear()
        dataMapperStore.clear()
        updateListenersDisposable.clear()
        eventsLoadDisposable.clear()
        updateBufferDisposable.clear()
    }
}
