/*
 * Marks the cashback banner as shown for the signed-in user. It first checks authorization, then
 * loads the balance to get the login, and passes that login to the cashback data source. When the
 * user is not authorized it completes without doing anything, so callers can run it whatever the
 * login state.
 */
package biz.cylevik.winline.domain.cashback

import biz.cylevik.base.CompletableUseCase
import biz.cylevik.winline.domain.auth.AuthDataSource
import biz.cylevik.winline.domain.profile.ProfileDataSource
import io.reactivex.Completable

class SetCashbackBannerIsShown(private val authDataSource: AuthDataSource,
                               private val profileDataSource: ProfileDataSource,
                               private val cashbackDataSource: CashbackDataSource) : CompletableUseCase<Void?>() {

    override fun execute(params: Void?): Completable {
        return authDataSource.isAuth()
                .flatMapCompletable {
                    if (it) {
                        // The login comes from the balance response, so if loading the balance
                        // fails, the whole Completable fails and nothing is marked.
                        profileDataSource.loadBalance()
                                .flatMapCompletable {
                                    cashbackDataSource.setCashbackBannerIsShown(it.login)
                                }
                    } else {
                        Completable.complete()
                    }
                }
    }
}
