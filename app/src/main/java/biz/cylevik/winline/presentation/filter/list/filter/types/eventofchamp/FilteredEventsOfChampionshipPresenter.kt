/*
 * Shows the events of one championship and keeps them current. loadChampionships fetches that
 * championship by its id and hands the base presenter a list of zero or one championship, and
 * fillEvents turns its events into view models. listenNewDataReceived subscribes to the live and
 * prematch update streams, keeps only the parts for this championship, merges them through
 * processNewData off the main thread and sends the result to the view on the main thread. The
 * mutable sportId is shared by these paths: the first load may fill it, and the update streams
 * read it each time a message arrives. Every subscription goes into the base presenter's
 * disposables.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.eventofchamp

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.express.ExpressRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.multipliers.MultipliersRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.data.ufc.UfcEventsRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.usecases.LoadEventsForChampionship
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
 * Most collaborators default to instances from the Koin container, but betsInCouponPresenter and
 * view have no default and must be passed in; only the use cases and the UFC repository are kept
 * here, the rest go straight to the base presenter.
 */
class FilteredEventsOfChampionshipPresenter(
    di: Koin,
    private val typeEventsOfChampionship: FilteredEventsFragment.Data.OfChamp,
    private val loadEventsForChampionship: LoadEventsForChampionship = di.get(),
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived = di.get(),
    private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived = di.get(),
    private val ufcEventsRepository: UfcEventsRepository = di.get(),
    loadFavoritedData: LoadFavoritedData = di.get(),
    changeChampionshipFavouritedStatus: ChangeChampionshipFavouritedStatus = di.get(),
    changeEventFavouritedStatus: ChangeEventFavouritedStatus = di.get(),
    multipliersRepository: MultipliersRepository = di.get(),
    expressRepository: ExpressRepository = di.get(),
    menuRepository: MenuRepository = di.get(),
    favouriteRepository: FavouriteRepository = di.get(),
    specialRepository: SpecialRepository = di.get(),
    videoRepository: VideoRepository = di.get(),
    betsInCouponPresenter: BetsInCouponPresenter,
    profileRepository: ProfileRepository = di.get(),
    uiSettingsRepository: UiSettingsRepository = di.get(),
    appRepository: AppRepository = di.get(),
    view: FilteredEventsPresenter.View,
) : FilteredEventsPresenter(
    loadFavoritedData = loadFavoritedData,
    changeChampionshipFavouritedStatus = changeChampionshipFavouritedStatus,
    changeEventFavouritedStatus = changeEventFavouritedStatus,
    menuRepository = menuRepository,
    expressRepository = expressRepository,
    favouriteRepository = favouriteRepository,
    specialRepository = specialRepository,
    videoRepository = videoRepository,
    multipliersRepository = multipliersRepository,
    betsInCouponPresenter = betsInCouponPresenter,
    profileRepository = profileRepository,
    uiSettingsRepository = uiSettingsRepository,
    appRepository = appRepository,
    view = view,
) {

    companion object {
        private const val ANALYTICS_PREFIX = "CHAMP"
    }

    // Starts as the sport id from the screen data, which may be null; it is passed to the load
    // request and to every sport-scoped query on incoming updates.
    private var sportId: Int? = typeEventsOfChampionship.sportId

    // Runs the refresh on the io scheduler without waiting for it: success is ignored and a
    // failure is only printed, so the screen never shows a UFC refresh error.
    private fun updateUfcData() {
        plusAssign(
            disposables,
            ufcEventsRepository.updateUfcData()
                .subscribeOn(WinSchedulers.io)
                .subscribe(
                    { },
                    Throwable::printStackTrace
                )
        )
    }

    // Emits a single list: empty when the load result has no championship, otherwise a one-item
    // list with that championship.
    override fun loadChampionships(): Observable<List<Championship>> {
        return loadEventsForChampionship.execute(
            LoadEventsForChampionship.Params(
                champId = typeEventsOfChampionship.champId,
                sportId = sportId
            )
        ).flatMapObservable {
            val championships = if (it.championship == null) {
                emptyList()
            } else {
                // A sport id already known is never replaced, so later loads and update filters
                // keep it; only when the screen started without one is it taken from the loaded
                // championship.
                if (sportId == null) {
                    sportId = it.championship.sportId
                }
                // UFC championships need their extra data refreshed
                if (it.championship.countryId == 1089) {
                    updateUfcData()
                }
                listOf(it.championship)
            }

            Observable.just(championships)
        }
    }

    override fun getAnalyticsPrefix(): String = ANALYTICS_PREFIX

    // The header is set only when sportId is known and additionalData.sports holds an entry for
    // it; otherwise nothing changes on screen.
    override fun setChampionshipForScreen() {
        sportId?.let {
            additionalData.sports[it]?.let(view::setupHeaderOnMarket)
        }
    }

    // Each call opens two new subscriptions, one for live updates and one for prematch updates.
    override fun listenNewDataReceived() {
        listeningNewLiveDataReceived()
        listeningNewPrematchDataReceived()
    }

    // Drops head-to-head events and live outrights that have no lines. For example, a live
    // outright with two lines is kept, a live outright with zero lines is dropped, and a non-live
    // outright with zero lines is kept.
    override fun fillEvents(championship: Championship): Set<SportEvent> {
        return championship.events
            .filter {
                !it.isHeadToHead() &&
                        !(it.outrightData.isLiveOutright && it.outrightData.lines.isEmpty())
            }
            .map { it.toViewModel() }
            .toMutableSet()
    }

    private fun listeningNewLiveDataReceived() {
        plusAssign(
            disposables,
            listeningNewLiveDataReceived.execute()
                .subscribeOn(WinSchedulers.io)
                .map {
                    // New championships are narrowed to this screen's championship id, so no other
                    // championship is ever added here.
                    val newChamps = mapChampionshipsToViewModels(
                        additionalData,
                        it.newChampionships(sportId)
                            .filter { championship -> championship.id == typeEventsOfChampionship.champId }
                    )

                    val newEvents = it.eventsReceived(sportId)
                        .filter { event -> event.championshipId == typeEventsOfChampionship.champId }
                        .map { it.toViewModel() }
                    // Live lines are kept when their type is in LineTypeAdapter.lineTypesSet or
                    // they are live outrights; they are filtered by type, not by championship.
                    val newLines = it.linesReceived(sportId)
                        .filter { line -> LineTypeAdapter.lineTypesSet.contains(line.type) || line.isLiveOutright }
                        .map { it.toViewModel() }

                    // The result is wrapped because an RxJava map step may not emit null; an empty
                    // wrapper reaches the subscriber and is skipped.
                    Optional(
                        processNewData(
                            newChampionships = newChamps,
                            eventsUpdated = it.eventsUpdates(sportId),
                            newEvents = newEvents,
                            eventsRemoved = it.needRemovingEvents(),
                            linesRemoved = it.needRemovingLines(),
                            newLines = newLines,
                            isLive = true,
                            isOnlyWithVideo = false,
                        )
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // This runs on the main thread because of observeOn; a null result sends
                    // nothing to the view.
                    it.data?.let { viewModels ->
                        sendDataToView(viewModels)
                    }
                }, {
                    // An error ends this subscription in RxJava, so no more live updates arrive
                    // after processError handles it.
                    processError(it)
                })
        )
    }

    // Mirrors the live listener with prematch data: events come from newEvents, updated and
    // removed items are read as plain properties, and the flag passed to processNewData is isLive
    // = false.
    private fun listeningNewPrematchDataReceived() {
        plusAssign(
            disposables,
            listeningNewPrematchDataReceived.execute()
                .subscribeOn(WinSchedulers.io)
                .map {
                    val newChamps = mapChampionshipsToViewModels(
                        additionalData,
                        it.newChampionships(sportId)
                            .filter { championship -> championship.id == typeEventsOfChampionship.champId }
                    )

                    val newEvents = it.newEvents(sportId)
                        .filter { event -> event.championshipId == typeEventsOfChampionship.champId }
                        .map { it.toViewModel() }
                    // Unlike the live branch, prematch lines are kept only by type, with no
                    // exception for outrights.
                    val newLines = it.newLines
                        .filter { line -> LineTypeAdapter.lineTypesSet.contains(line.type) }
                        .map { it.toViewModel() }

                    Optional(
                        processNewData(
                            newChampionships = newChamps,
                            eventsUpdated = it.updatedEvents,
                            newEvents = newEvents,
                            eventsRemoved = it.removedEvents,
                            linesRemoved = it.removedLines,
                            newLines = newLines,
                            isLive = false,
                            isOnlyWithVideo = false,
                        )
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.data?.let { viewModels ->
                        sendDataToView(viewModels)
                    }
                }, {
                    // As in the live listener, an error ends the prematch subscription after
                    // processError handles it.
                    processError(it)
                })
        )
    }

}
