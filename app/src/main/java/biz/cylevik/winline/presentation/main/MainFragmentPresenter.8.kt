package biz.cylevik.winline.presentation.main

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.domain.toModel
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.usecases.GetLiveOutrightsItems
import biz.cylevik.winline.domain.favourite.EventFavouriteStatusChecker
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MainFragmentPresenter(
        private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived,
        private val getLiveOutrightsItems: GetLiveOutrightsItems,
        private val specialRepository: SpecialRepository,
        val favoriteRepository: FavouriteRepository,
        val uiSettingsRepository: UiSettingsRepository,
        val view: View,
        private val eventIds: Set<Int>,
        private val dataUpdatesBus: RxBus<Any>,
        val dataMapperStore: DataMapperStore
) : DisposablesPresenter() {

    companion object


    private class ReceivedUpdateData(val items: List<SportEvent>,
                                     val needSkipData: Boolean = false)

    @JvmField
    var filteredHours: Int? = null

    var profile : Profile? = null

    var isBayesVideoOn: Boolean = false
    var isGridVideoOn: Boolean = false


    lateinit var additionalData: AdditionalData

    private val updateListenersDisposable = CompositeDisposable()



        private fun listeningNewPrematchDataReceived() {

        // Runs on the io scheduler and delivers on the main thread; the subscription goes into
        // updateListenersDisposable, so it can be cleared apart from the general disposables.
        plusAssign(updateListenersDisposable,
                listeningNewPrematchDataReceived
                        .execute()
                        .subscribeOn(WinSchedulers.io)
                        .map {
                            // The order matters: events are updated and removed before lines are
                            // added, so findEventById below sees the current event set; removed
                            // lines are dropped only after new ones are added.
                            dataMapperStore
                                    .updateEvents(it.updatedEvents)
                            dataMapperStore
                                    .removeEvents(it.removedEvents, false)


                            // Only lines of a known market type that belong to an event in
                            // eventIds are kept; every other new line is discarded.
                            dataMapperStore
                                    .addLines(it.newLines.filter {it.type in  LineTypeAdapter.lineTypesSet }
                                            .filter { eventIds.contains<Int>(it.eventId) }
                                            .map { line ->

                                                val event = dataMapperStore.findEventById(line.eventId)

                                                // With no stored event, sportId falls back to -1, so
                                                // the sports lookup gets -1 and the player names
                                                // become empty strings.
                                                val sportId = event?.sport?.id ?: -1
                                                LineWithMarket.create(
                                                        line,
                                                        additionalData
                                                                .markets[line.type]!!.run {
                                                            // Throws NullPointerException when
                                                            // additionalData.markets has no entry for the line
                                                            // type, which fails the stream and routes the error
                                                            // to processError; lines already pass the
                                                            // LineTypeAdapter.lineTypesSet filter first.
                                                            toModel(this,
                                                                    additionalData.sports[sportId],
                                                                    line.param,
                                                                    event?.firstPlayer ?: "",
                                                                    event?.secondPlayer ?: "")
                                                        },
                                                        sportId)
                                            }
                                    )

                            dataMapperStore
                                    .removeLines(it.removedLines)

                            // The whole list is rebuilt from dataMapperStore on every update and
                            // sorted, so the view always receives the full state and never a
                            // delta.
                            dataMapperStore
                                    .toEventsList(additionalData
                                            .favoritedData,
                                            additionalData
                                                    .videoSources,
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
                        .subscribe({
                            sendDataToView(it)
                        }, {
                            processError(it)
                        })
        )
    }




    private fun listeningSpecialMainData() {
        plusAssign(updateListenersDisposable,
                specialRepository
                        .listeningSpecialMainData()
                        .subscribeOn(WinSchedulers.io)
                        .flatMap {
                            // filteredHours is read at each emission, so a change takes effect on
                            // the next special-data update; null is passed through as it stands.
                            val params = GetLiveOutrightsItems.Params(null, filteredHours)
                            getLiveOutrightsItems
                                    .execute(params)
                                    .map(LiveOutrightsMapper(this))
                                    .toObservable()
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            sendDataToView(it)
                        }, {
                            processError(it)
                        })
        )
    }






    /**
     * Results go through dataUpdatesBus rather than straight to the view, so every listener of the
     * bus gets them.
     */
    private fun sendDataToView(items: List<SportEvent>) {
       dataUpdatesBus.send(ReceivedUpdateData(items))
    }



    /**
     * Reads additionalData, so calling this before additionalData is assigned throws
     * UninitializedPropertyAccessException.
     */
    fun isFavorited(eventId: Int, champId: Int) =
            EventFavouriteStatusChecker
                    .isInFavourite(eventId, champId, additionalData.favoritedData)



    fun changeEventFavoriteStatus(event: SportEvent, isInFavorite: Boolean, adapterPosition: Int) {
        // This is sent before the favourite request starts, so listeners are flagged while the
        // favourite change is in progress.
        needSkipData()
        plusAssign(disposables,
                favoriteRepository
                        .getEventSubscriptionStatusById(event.id)
                        .flatMapCompletable(FavoriteStatusCompletable(event, isInFavorite, this))
                        .toSingle {
                            // The favourite flag is first written into the store, then the list is
                            // rebuilt from it, so the returned items already carry the new status.
                            dataMapperStore
                                    .updateEventFavStatus(additionalData!!.favoritedData,
                                            event.id, event.championshipId,
                                            isInFavorite)

                            dataMapperStore
                                    .toEventsList(additionalData!!
                                            .favoritedData,
                                            additionalData!!
                                                    .videoSources,
                                            DataMapperStore.DataMapperSourceScreen.MAIN,
                                            profile,
                                            additionalData!!.favoriteTeamParams,
                                            isBayesVideoOn = isBayesVideoOn,
                                            isGridVideoOn = isGridVideoOn,
                                            isMatchDayEuro = uiSettingsRepository.matchDayEuro
                                    )
                                            .sorted()
                        }
                        .subscribeOn(WinSchedulers.io)
                        .observeOn(AndroidSchedulers.mainThread())

                        .subscribe({ items ->
                            favoriteRepository
                                    .saveOrDeleteIconsIfNeed(event.id,
                                            event.startDate,
                                            event.sport.id,
                                            event.country.flagX.toInt(),
                                            event.country.flagY.toInt(),
                                            isInFavorite)

                            // Called only after the request succeeds; on failure neither the view
                            // nor the icons are updated.
                            view.setUpdatedFavouriteData(event, adapterPosition, isInFavorite)
                            updateEvents(items)
                        }, {
                            // Only the not-authorised error opens the auth screen, with the same
                            // event, position and flag so the action can be repeated; every error
                            // is logged.
                            if (it is ChangeEventFavouritedStatus.AddToFavouriteIsNotAuthException) {
                                view.openAuthScreenByAuthError(event, adapterPosition, isInFavorite)
                            }
                            Timber.e(it)
                        })
        )
    }

    /**
     * Changes only the store and does not notify the view or the bus.
     */
    fun updateEventFavStatusInDataMapperStore(event: SportEvent, isInFavorite: Boolean) {
        dataMapperStore.updateEventFavStatus(additionalData!!.favoritedData, event.id, event.championshipId, isInFavorite)
    }



    /**
     * Sends an empty list flagged needSkipData, so bus listeners can tell it apart from a real
     * update that happens to be empty.
     */
    private fun needSkipData() {
        dataUpdatesBus.send(ReceivedUpdateData(emptyList(), true))
    }


}
