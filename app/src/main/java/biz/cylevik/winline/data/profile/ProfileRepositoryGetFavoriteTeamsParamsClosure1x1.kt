/*
 * Stores each FavoriteTeamParams it receives into the repository's favoriteTeamParams field after
 * logging a message, then re-emits that same value as a one-item Observable.
 */
package biz.cylevik.winline.data.profile

import biz.cylevik.base.Timber
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class ProfileRepositoryGetFavoriteTeamsParamsClosure1x1(private val repository: ProfileRepository) :
    Function<FavoriteTeamParams, ObservableSource<out FavoriteTeamParams>> {

    override fun apply(teamParams: FavoriteTeamParams): ObservableSource<out FavoriteTeamParams> {
        Timber.e("jojo :: getFavoriteTeamsParams :: after timer")
        // The field is written before the value is emitted, so downstream steps see it already
        // updated.
        repository.favoriteTeamParams = teamParams
        return Observable.just(teamParams)
    }

}
