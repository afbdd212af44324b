/*
 * Keeps the favourites badge count on the main screen in step with repository change streams, and
 * keeps the shared favourited data in additionalData current. start subscribes three listeners,
 * each on the io scheduler, and adds them to the shared CompositeDisposable, so disposing that
 * container stops them all. Every write to favCount goes through its setter, which pushes the
 * value to the view's badge. Count events adjust or replace favCount and then reload the
 * favourited data, while championship status events edit the championship id set and recount from
 * the loaded championships.
 */
package biz.cylevik.winline.domain.favourite

import biz.cylevik.base.Timber
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.favourite.FavouritedEventEntity
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.favourite.usecases.LoadFavouritedChampionships
import biz.cylevik.winline.presentation.favorites.MatchResultsOfFavoritedEventViewModel
import biz.cylevik.winline.presentation.mainscreen.MainPresenter
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class FavouriteInteractor(
    private val view: MainPresenter.View,
    private val disposables: CompositeDisposable,
    private val loadFavoritedData: LoadFavoritedData,
    private val loadFavouritedChampionships: LoadFavouritedChampionships,
    private val additionalData: MainPresenter.AdditionalData,
    private val favouriteRepository: FavouriteRepository
) {
    internal var favCount: Int = 0
        /**
         * Every assignment, including the += in the count listener, runs this setter, so the badge
         * is redrawn even when the value does not change.
         */
        private set(value) {
            field = value
            view.updateFavBadge(value)
        }

    /**
     * Each call adds a new set of subscriptions to disposables, so calling it twice would handle
     * every event twice.
     */
    fun start(){
        listeningFavouriteEventsCountChanged()
        listeningFavoriteEventsCountUpdated()
        listeningChampionshipFavouritedStatisChangings()
    }

    private fun listeningChampionshipFavouritedStatisChangings(){
        disposables += favouriteRepository.listeningFavoritedChampionshipsChanging()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ favouritedChampChanged ->
                if (favouritedChampChanged.isInFavourited){
                    // The id set is updated before the view is told, so the shared data already
                    // matches when the view reacts.
                    additionalData.favoritedData.favChampsIds.add(favouritedChampChanged.champId)
                }else{
                    additionalData.favoritedData.favChampsIds.remove(favouritedChampChanged.champId)
                }
                view.updateFavouritedStatus(favouritedChampChanged.champId, favouritedChampChanged.isInFavourited)
                // Rather than adjusting favCount by a difference, the whole count is rebuilt from
                // the loaded championships.
                loadFavouritesCount()
            }, {
                Timber.e("listeningChampionshipFavouritedStatisChangings error: ${it.message}, $it")
            })
    }

    fun loadFavouritesCount(){
        // Passes null as the use case parameter, and overwrites favCount with the total from the
        // returned championships.
        disposables += loadFavouritedChampionships.execute(null)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                favCount = getEventsCounts(data)
            }, {
                Timber.e("loadFavouritesCount error: $it")
            })
    }

    /**
     * Grouping by sportId leaves the total unchanged: it is the sum of event counts over all
     * championships. For example, 2 and 3 events under one sport and 4 under another give 5 + 4 =
     * 9. An empty list gives 0.
     */
    private fun getEventsCounts(items: List<Championship>): Int{
        return items.groupBy { it.sportId }.entries
            .map { groupItem -> groupItem.value
                .map { champItem -> champItem.events.size }
                .sum()
            }
            .sum()
    }

    private fun reloadFavorites(){
        // Replaces favoritedData as a whole. With no observeOn, the assignment happens on the io
        // scheduler.
        disposables += loadFavoritedData.execute()
            .subscribeOn(WinSchedulers.io)
            .subscribe({ data ->
                additionalData.favoritedData = data
            }, {
                Timber.e("reloadFavorites error: $it")
            })
    }

    private fun listeningFavouriteEventsCountChanged(){
        disposables += favouriteRepository.listeningFavoriteEventsCountChanging()
            .flatMap { countChange ->
                if (countChange.countDifference > 0){
                    // An increase beyond the number of events without results is dropped
                    Single.zip(
                        favouriteRepository.getAllFavouritedEvents(),
                        favouriteRepository.getAllMatchResultsOfFavoritedEvents(),
                        { allEvents: List<FavouritedEventEntity>, allResults: List<MatchResultsOfFavoritedEventViewModel> ->
                            return@zip Pair(allEvents, allResults.map { it.eventId })
                        }
                    ).flatMapObservable {
                        // Counts the favourited events whose id has no match result.
                        val activeEventsCount: Int =
                            it.first
                                .filterNot { event -> it.second.contains(event.id) }
                                .size
                        when {
                            // With favCount 4, a difference of +2 and 5 active events, 6 > 5, so a
                            // change of 0 is emitted and the badge stays at 4.
                            favCount + countChange.countDifference > activeEventsCount -> Observable.just(
                                FavouriteCountChange(
                                    0
                                )
                            )
                            else -> Observable.just(countChange)
                        }
                    }
                }else {
                    // Decreases and zero changes pass through unchanged, without the repository
                    // lookups.
                    Observable.just(countChange)
                }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ countChange ->
                favCount += countChange.countDifference
                // Runs after every count change, including one reduced to 0.
                reloadFavorites()
            },{
                Timber.e("listeningFavouriteEventsCountChanged error: $it")
            })
    }

    private fun listeningFavoriteEventsCountUpdated(){
        // This stream carries an absolute total, so it replaces favCount instead of adding a
        // difference.
        disposables += favouriteRepository.listeningFavoriteEventsCountUpdate()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ countChange ->
                favCount = countChange.favoriteEventsCount
                reloadFavorites()
            },{
                Timber.e("listeningFavoriteEventsCountUpdated error: $it")
            })
    }

    /**
     * Lets each listener register its subscription with the shared container using +=.
     */
    private operator fun CompositeDisposable.plusAssign(subscription: Disposable) { add(subscription) }
}
