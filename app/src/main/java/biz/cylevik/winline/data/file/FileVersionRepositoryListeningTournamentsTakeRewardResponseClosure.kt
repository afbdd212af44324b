/*
 * Stateless RxJava function that ignores its Long input and maps it to an Observable of
 * TournamentsTakeRewardResponse.mock.
 */
package biz.cylevik.winline.data.file

import biz.cylevik.winline.data.custom_tournaments.TournamentsTakeRewardResponse

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object FileVersionRepositoryListeningTournamentsTakeRewardResponseClosure : Function<Long, ObservableSource<out TournamentsTakeRewardResponse>> {
    override fun apply(ignore: Long): ObservableSource<out TournamentsTakeRewardResponse> {
        // Each call builds a new Observable that emits the same shared value once and then
        // completes.
        return Observable.just(TournamentsTakeRewardResponse.mock)
    }
}
