/*
 * Supplies a filtered-events screen with one sport's events that are scheduled for today, drawing
 * on both the prematch and the live repositories. The first load zips the two championship streams
 * and keeps only championships that still have events after the today filter drops non-today and
 * head-to-head events. listenNewDataReceived then starts two subscriptions, one for prematch
 * updates and one for live updates. Each applies the same today filter on the io scheduler, runs
 * the result through processNewData and hands it to the view on the main thread. Both
 * subscriptions are added to disposables, which is shared with the parent presenter.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.today

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.data.express.ExpressRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.multipliers.MultipliersRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.favourite.usecases.ChangeChampionshipFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsPresenter
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.utils.WinSchedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import org.koin.core.Koin

/**
 * Every dependency except koin, today, betsInCouponPresenter and view defaults to koin.get(), so
 * the caller only supplies those four; the rest are passed straight to FilteredEventsPresenter.
 */
class TodayEventsOfSportPresenter(
    koin: Koin,
    today: FilteredEventsFragment.Data.Today,
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived = koin.get(),
    private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived = koin.get(),
    private val liveRepository: LiveRepository = koin.get(),
    private val prematchRepository: PrematchRepository = koin.get(),
    loadFavoritedData: LoadFavoritedData = koin.get(),
    changeChampionshipFavouritedStatus: ChangeChampionshipFavouritedStatus = koin.get(),
    changeEventFavouritedStatus: ChangeEventFavouritedStatus = koin.get(),
    multipliersRepository: MultipliersRepository = koin.get(),
    expressRepository: ExpressRepository = koin.get(),
    menuRepository: MenuRepository = koin.get(),
    favouriteRepository: FavouriteRepository = koin.get(),
    specialRepository: SpecialRepository = koin.get(),
    videoRepository: VideoRepository = koin.get(),
    betsInCouponPresenter: BetsInCouponPresenter,
    profileRepository: ProfileRepository = koin.get(),
    uiSettingsRepository: UiSettingsRepository = koin.get(),
    appRepository: AppRepository = koin.get(),
    view: FilteredEventsPresenter.View
) : FilteredEventsPresenter(
    loadFavoritedData,
    changeChampionshipFavouritedStatus,
    changeEventFavouritedStatus,
    menuRepository,
    expressRepository,
    favouriteRepository,
    specialRepository,
    videoRepository,
    multipliersRepository,
    betsInCouponPresenter,
    profileRepository,
    uiSettingsRepository,
    appRepository,
    view
) {
    // Read once from the Today data and used to scope every championship load and every update
    // lookup below.
    private val sportId = today.sportId

    companion object {
        /**
         * Returned by getAnalyticsPrefix.
         */
        private const val ANALYTICS_PREFIX = "CHAMP"
    }

    override fun loadChampionships(): Observable<List<Championship>> {
        // zip emits only after both sources have emitted and pairs their emissions in order, so a
        // silent source holds back the result; prematch championships come first and no
        // deduplication is done.
        return Observable.zip(
            prematchRepository.loadChampionships(sportId),
            liveRepository.loadChampionships(sportId),
            { prematchChamps, liveChamps ->
                val res = mutableListOf<Championship>()
                res.addAll(prematchChamps)
                res.addAll(liveChamps)
                return@zip res
            }
        )
            .map { filterChampionships ->
                val filteredChampionships = mutableListOf<Championship>()
                // For example, a championship with three events, only one of them today and not
                // head-to-head, is copied with just that one event; a championship with none left
                // is dropped entirely.
                filterChampionships.forEach { currentChamp ->
                    val filtered = filterToday(currentChamp.events)
                    if (filtered.isNotEmpty()) {
                        filteredChampionships.add(currentChamp.copy(events = filtered.toSet()))
                    }
                }
                return@map filteredChampionships
            }
    }

    override fun setChampionshipForScreen() {
        // If additionalData has no entry for sportId, the header is simply not set up.
        additionalData.sports[sportId]?.let {
            view.setupHeaderOnMarket(it)
        }
    }

    // Keeps the iterable's order; the same predicate is used for the first load and for both
    // update streams.
    private fun filterToday(filterToday: Iterable<Event>) =
        filterToday.filter { it.isToday() && !it.isHeadToHead() }

    // Each call adds two new subscriptions to disposables, so calling it twice would subscribe
    // twice.
    override fun listenNewDataReceived() {
        listeningNewPrematchDataReceived()
        listeningNewLiveDataReceived()
    }

    // Head-to-head events are removed again here; toMutableSet collapses any view models that
    // compare equal.
    override fun fillEvents(championship: Championship): Set<SportEvent> {
        // Live outrights without any lines are skipped
        return championship.events
            .filter { !it.isHeadToHead() && !(it.outrightData.isLiveOutright && it.outrightData.lines.isEmpty()) }
            .map { event -> event.toViewModel() }
            .toMutableSet()
    }

    private fun listeningNewPrematchDataReceived() {
        // The mapping runs on the io scheduler. The result is wrapped in Optional because
        // processNewData's result can be null and RxJava 3 cannot emit null values.
        disposables += listeningNewPrematchDataReceived.execute()
            .subscribeOn(WinSchedulers.io)
            .map {
                // New championships are kept only if at least one of their events passes the today
                // filter, and only those events are passed on to the mapping.
                val championships = it.newChampionships(sportId)
                    .mapNotNull { champ -> filterToday(champ.events).takeIf { todayEvents -> todayEvents.isNotEmpty() }?.let { todayEvents -> champ.copy(events = todayEvents.toSet()) } }
                    .let { mapChampionshipsToViewModels(additionalData, it) }
                // Only new events go through the today filter; updatedEvents and removedEvents are
                // passed on as received.
                val events = filterToday(it.newEvents(sportId))
                    .map { it.toViewModel() }
                // Prematch lines are kept only when their type is in LineTypeAdapter.lineTypesSet,
                // and newLines is not scoped by sportId here.
                val lines = it.newLines
                    .filter { LineTypeAdapter.lineTypesSet.contains(it.type) }
                    .map { it.toViewModel() }
                // The first flag is false here and true in the live listener; the second flag is
                // false in both.
                return@map Optional(
                    processNewData(
                        championships,
                        it.updatedEvents,
                        events,
                        it.removedEvents,
                        it.removedLines,
                        lines,
                        false,
                        false
                    )
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A null result sends nothing; an error goes to processError, and under RxJava
                // rules it ends this subscription.
                it.data?.let { data -> sendDataToView(data) }
            }, this::processError)
    }

    private fun listeningNewLiveDataReceived() {
        disposables += listeningNewLiveDataReceived.execute()
            .subscribeOn(WinSchedulers.io)
            .map {
                // Same today filtering of new championships as in the prematch listener.
                val championships = it.newChampionships(sportId)
                    .mapNotNull { champ -> filterToday(champ.events).takeIf { todayEvents -> todayEvents.isNotEmpty() }?.let { todayEvents -> champ.copy(events = todayEvents.toSet()) } }
                    .let { mapChampionshipsToViewModels(additionalData, it) }
                val events = filterToday(it.eventsReceived(sportId))
                    .map { it.toViewModel() }
                // Live outright lines pass even when their type is not in lineTypesSet, which
                // matches fillEvents keeping live outrights that have lines.
                val lines = it.linesReceived(sportId)
                    .filter { LineTypeAdapter.lineTypesSet.contains(it.type) || it.isLiveOutright }
                    .map { it.toViewModel() }
                return@map Optional(
                    processNewData(
                        championships,
                        it.eventsUpdates(sportId),
                        events,
                        it.needRemovingEvents(),
                        it.needRemovingLines(),
                        lines,
                        true,
                        false
                    )
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // As in the prematch listener, only a non-null result reaches the view.
                it.data?.let { data -> sendDataToView(data) }
            }, this::processError)
    }

    override fun getAnalyticsPrefix(): String {
        return ANALYTICS_PREFIX
    }

}
