package biz.cylevik.winline.presentation.cyber

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.domain.custom.ScreenFrom
import biz.cylevik.winline.domain.custom.SportEventVisibilityData
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.usecases.LoadEventsByCountryIds
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import biz.cylevik.winline.presentation.utils.WinSchedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

class CyberMainFragmentPresenter(
    private val loadEventsByCountryIds: LoadEventsByCountryIds,
    private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived,
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived,
    private val profileRepository: ProfileRepository,
    private val uiSettingsRepository: UiSettingsRepository,
    private val view: View,
) : DisposablesPresenter() {
    private var sportId: Nothing? = null
    private val eventIds = mutableSetOf<Int>()
    private val defaultCountryIds = mutableListOf<Int>()
    private val countryIds = mutableListOf<Int>()
    private val currentEvents = mutableListOf<SportEvent>()
    /**
     * Must be set before toSportEvents runs, or access throws.
     */
    private lateinit var additionalData: AdditionalData
    private var isFirstStart = true
    private var isLiveFilter = false
    private var isTopFilter = false
    private var filtersStartSize = 0
    private var lastCountEvents = 0

    private var isLoggedIn = false
    var isGridVideoOn = false
    var isBayesVideoOn = false
    private var profile: Profile? = null

    private val dataMapperStore = DataMapperStore()
    private val updateListenersDisposable: CompositeDisposable
    private val eventsLoadDisposable: CompositeDisposable

    init {
        updateListenersDisposable = CompositeDisposable()
        eventsLoadDisposable = CompositeDisposable()
    }

    override fun processAuthStatusChanged(isAuth: Boolean) {
        disposables += profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A profile response with null data means the user is not logged in; the view
                // reloads either way.
                isLoggedIn = it.data != null
                profile = it.data

                view.reload()
            }, {
                processError(it)
            })
    }

    private fun loadEventsByCountryIds() {
        // Pending loads and update listeners are dropped before the mapper store and id set are
        // cleared, so a late result cannot write into the fresh state.
        eventsLoadDisposable.clear()
        updateListenersDisposable.clear()

        initBehaviourSubjectDataUpdates()

        dataMapperStore.clear()
        eventIds.clear()

        eventsLoadDisposable += loadEventsByCountryIds.execute(
            LoadEventsByCountryIds.Params(
                profile,
                defaultCountryIds,
                205,
            ),
        )
            .subscribeOn(WinSchedulers.io)
            .map { events ->
                addMissedCountryIds(events)

                toSportEvents(events)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ events ->
                if (lastCountEvents == 0) {
                    listeningNewLiveDataReceived()
                    listeningNewPrematchDataReceived()
                    listeningSpecialMainData()
                }
                lastCountEvents = events.size

                // An empty result leaves the view showing its previous data.
                if (events.isNotEmpty()) {
                    sendDataToView(events)
                }
            }, { it.printStackTrace() })
    }

    private fun addMissedCountryIds(events: List<Event>) {
        // Only sport 205 events from countries not yet listed add new country ids; duplicates
        // within one batch are not filtered and would be added twice.
        val newCountryIds = events.filter {
            !(defaultCountryIds.contains(it.countryId)) && it.sportId == 205
        }
            .map { it.countryId }
        if (newCountryIds.isNotEmpty()) {
            defaultCountryIds.addAll(newCountryIds)
            // filtersStartSize tracks the country list size after each growth.
            filtersStartSize = defaultCountryIds.size

            // countryIds is only resynced when it already holds more than one id, so a
            // single-country selection is kept as is.
            if (countryIds.size > 1) {
                countryIds.clear()
                countryIds.addAll(defaultCountryIds)
            }
        }
    }

    private fun toSportEvents(events: List<Event>): List<SportEvent> {
        for (event in events) {
            eventIds.add(event.id)
            // A missing sport makes the event skipped below, but its id is still recorded in
            // eventIds.
            val sport = additionalData.sports[event.sportId]
            val hasVideo = event.isHasVideo(additionalData.videoSources)
            val hasBayesVideo = isBayesVideoOn && event.isHasBayesVideo(additionalData.videoSources)
            val hasGridVideo = isGridVideoOn && event.isHasGridVideo(additionalData.videoSources)

            // Events of sports missing from the additional data are skipped
            if (sport != null) {
                val darlingTeam = DarlingTeamHelper.getDarlingTeam(
                    event.id,
                    event.sportId,
                    event.firstPlayer,
                    event.secondPlayer,
                    additionalData.profile?.favoriteTeam ?: "",
                    additionalData.profile?.favouriteTeamSportId ?: 0,
                    profile?.favoriteNationalTeamNames?.lastOrNull() ?: "",
                    profile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
                    event.isEuro2024
                )
                val matchDay = UiSettingsRepository.getMatchDay(event.id, false, isCyber = true)

                // Favourite-team visibility applies only with a profile, a darling team and a
                // match day; live outrights use sport and championship only; everything else uses
                // the full per-event key for the CYBER screen.
                val visibilityData: SportEventVisibilityData =
                    if (additionalData.profile != null &&
                        darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM &&
                        matchDay != null
                    ) {
                        uiSettingsRepository.getVisibilityDataForSportEvent(
                            additionalData.favoriteTeamParams,
                            event.sportId
                        )
                    } else if (event.outrightData.isLiveOutright) {
                        uiSettingsRepository.getVisibilityDataForSportEvent(event.sportId, event.championshipId)
                    } else {
                        uiSettingsRepository.getVisibilityDataForSportEvent(
                            event.sportId,
                            event.countryId,
                            event.championshipId,
                            event.id,
                            ScreenFrom.CYBER
                        )
                    }

                // The !! lookups assume the sport and the event's country are present in the
                // additional data; a missing country throws here.
                val sportEvent = SportEvent.create(
                    event,
                    additionalData.sports[event.sportId]!!,
                    additionalData.countries[event.countryId]!!,
                    additionalData.markets,
                    LineTypeAdapter.lineTypesSet,
                    hasVideo,
                    hasBayesVideo,
                    hasGridVideo,
                    isFavorited(event.id, event.championshipId),
                    event.champTitle,
                    event.championshipSort,
                    CouponHelper.getTourTitle(event, additionalData.countries),
                    matchDay,
                    visibilityData,
                    extendedData = event.extendedData,
                    channelIds = Event.parseChannelIds(event.channelIds),
                    isPartnerDarlingTeam = profile?.isPartner == true &&
                            darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM &&
                            !AppRepository.che2024ChampionshipId.contains(event.championshipId)
                )
                dataMapperStore.addEvent(sportEvent)
            }
        }

        // The store, not the loop, builds the returned list, so it reflects every event added
        // since the last clear, sorted.
        return dataMapperStore.toEventsList(
            additionalData.favoritedData,
            additionalData.videoSources,
            DataMapperStore.DataMapperSourceScreen.CYBER_MAIN,
            profile,
            additionalData.favoriteTeamParams,
            isBayesVideoOn = isBayesVideoOn,
            isGridVideoOn = isGridVideoOn,
        ).sorted()
    }

    private fun getFilters(countryId: Int): Single<List<Filter>> {
        return Single.fromCallable {
            // LIVE and TOP selections use their negative marker positions in place of a country
            // id, LIVE taking precedence.
            val selectedCountryId = when {
                isLiveFilter -> FILTER_LIVE_POSITION
                isTopFilter -> FILTER_TOP_POSITION
                else -> countryId
            }

            val liveEvents = currentEvents.filter { it.isLive }
            val prematchEvents = currentEvents.filter { !it.isLive }

            val result = mutableListOf<Filter>()

            defaultCountryIds.forEach { listCountryId ->
                val showInTop =
                    liveEvents.firstOrNull { it.categoryId != 0 && it.country.id == listCountryId } != null ||
                            prematchEvents.firstOrNull { it.categoryId != 0 && it.country.id == listCountryId } != null

                // At most one TOP filter is added, the first time any country has a categorised
                // event, live or prematch.
                if (result.none { it.position == FILTER_TOP_POSITION } && showInTop) {
                    result.add(
                        Filter(
                            null,
                            "",
                            FILTER_TOP_POSITION,
                            selectedCountryId == FILTER_TOP_POSITION,
                            false,
                            false,
                            false
                        )
                    )
                }

                val liveEvent =
                    liveEvents.firstOrNull { listCountryId == it.country.id }
                if (liveEvent != null) {
                    val filter =
                        getTopLevelFilterByCountryId(
                            liveEvent,
                            isLive = true,
                            isTop = showInTop,
                            selectedCountryId
                        )
                    // The LIVE filter is added once, when the first country with a live event is
                    // reached; its flag marks whether any live event in a listed country has a
                    // category.
                    if (result.none {
                            it.position == FILTER_LIVE_POSITION
                        }
                    ) {
                        result.add(
                            Filter(
                                null,
                                "",
                                FILTER_LIVE_POSITION,
                                selectedCountryId == FILTER_LIVE_POSITION,
                                false,
                                liveEvents.any { it.categoryId != 0 && defaultCountryIds.contains(it.country.id) },
                                false
                            )
                        )
                    }

                    // A negative position from getTopLevelFilterByCountryId means no country
                    // filter should be shown, so it is dropped.
                    if (filter.position >= 0) {
                        result.add(filter)
                    }
                } else {
                    val prematchEvent =
                        prematchEvents.firstOrNull { listCountryId == it.country.id }

                    if (prematchEvent != null) {
                        val filter = getTopLevelFilterByCountryId(
                            prematchEvent,
                            isLive = false,
                            isTop = showInTop,
                            selectedCountryId
                        )
                        if (filter.position >= 0) {
                            result.add(filter)
                        }
                    }
                }
            }

            // Sorting by position puts TOP (-3) before LIVE (-2) before country filters with
            // non-negative positions.
            if (result.size > 1) {
                result.sortBy { it.position }
            }

            // On the first build only, the first filter after sorting is forced selected and the
            // live/top flags follow it, so the initial selection is TOP if present, else LIVE.
            if (isFirstStart && result.isNotEmpty()) {
                result.forEachIndexed { index, filter ->
                    filter.selected = index == 0
                    if (index == 0) {
                        isLiveFilter = filter.position == FILTER_LIVE_POSITION
                        isTopFilter = filter.position == FILTER_TOP_POSITION
                    }
                }
                isFirstStart = false
            }

            return@fromCallable result
        }
    }

    companion object {
        /**
         * Negative so these markers never collide with country filter positions and sort ahead of
         * them.
         */
        private const val FILTER_LIVE_POSITION = -2
        private const val FILTER_TOP_POSITION = -3
    }
}
