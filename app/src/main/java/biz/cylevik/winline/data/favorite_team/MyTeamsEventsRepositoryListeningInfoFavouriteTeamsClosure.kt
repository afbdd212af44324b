package biz.cylevik.winline.data.favorite_team

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Ignores the tick value and re-reads the current local favourite teams on each emission.
 */
internal object MyTeamsEventsRepositoryListeningInfoFavouriteTeamsClosure :
    Function<Long, ObservableSource<out FavouriteTeamDataStore.ListFavTeam>> {
    /**
     * The value is read at call time, so every tick sees the latest stored list; while none is
     * stored nothing is emitted.
     */
    override fun apply(tick: Long): ObservableSource<out FavouriteTeamDataStore.ListFavTeam> =
        FavouriteTeamDataStore.localFavTeam?.let { Observable.just(it) } ?: Observable.empty()
}
