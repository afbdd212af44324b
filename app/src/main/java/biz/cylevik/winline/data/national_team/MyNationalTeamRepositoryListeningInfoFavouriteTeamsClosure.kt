/*
 * Maps each incoming Long to a one-item Observable holding NationalTeamDataStore.localFavTeam as
 * read at that moment, ignoring the Long itself.
 */
package biz.cylevik.winline.data.national_team

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object MyNationalTeamRepositoryListeningInfoFavouriteTeamsClosure : Function<Long, ObservableSource<out NationalTeamDataStore.ListNationalTeam>> {

    override fun apply(t: Long): ObservableSource<out NationalTeamDataStore.ListNationalTeam> =
        Observable.just(NationalTeamDataStore.localFavTeam)
}
