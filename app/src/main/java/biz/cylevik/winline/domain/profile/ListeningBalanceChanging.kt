/*
 * Forwards the profile data source's balance change event stream unchanged, taking no parameters,
 * for callers that react to balance updates.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.base.ObservableUseCase
import io.reactivex.Observable

class ListeningBalanceChanging(
    private val profileDataSource: ProfileDataSource
) : ObservableUseCase<BalanceChangedEvent, Void?>() {

    override fun execute(params: Void?): Observable<BalanceChangedEvent> {
        return profileDataSource.listeningChangingBalance()
    }
}
