/*
 * Marks both the cashback toast and the cashback-up toast as shown for the current profile's
 * login, and completes without doing anything when the user is not authorized. The cashback-up
 * flag is written only after the first write completes.
 */
package biz.cylevik.winline.domain.cashback

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Completable

class SetCashBackToastIsShown(private val authRepository: AuthRepository, private val profileRepository: ProfileRepository, private val cashBackRepository: CashBackRepository) {

    fun execute(): Completable {
        return authRepository.isAuth().flatMapCompletable { isAuth ->
            if (isAuth) {
                profileRepository.getShortProfile().flatMapCompletable { result ->
                    val shortProfile = result.data
                    // If the profile result carries no data, both flags are still written, keyed
                    // by an empty login string.
                    cashBackRepository.setCashBackToastIsShown(shortProfile?.digitsLogin ?: "")
                        .andThen(cashBackRepository.setCashBackUpToastIsShown(shortProfile?.digitsLogin ?: ""))
                }
            } else {
                Completable.complete()
            }
        }
    }
}
