/*
 * Finds cashback accruals the user has not yet seen. Auth is checked first, then the short profile
 * is read. Its cashback data is compared with the last accrual stored as shown for the profile's
 * login, and only later accruals are returned. Unauthorized users and profiles without cashback
 * data get an empty list.
 */
package biz.cylevik.winline.domain.cashback

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Single

class GetUnviewedCashbackAccruals(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    internal val cashBackRepository: CashBackRepository,
) {
    fun execute(): Single<List<CashbackAccrual>> {
        return authRepository.isAuth()
            .flatMap { isAuth ->
                if (isAuth) {
                    profileRepository.getShortProfile().flatMap { profile ->
                        profile.data?.cashbackData?.let { cashbackData ->
                            cashBackRepository.getLastShownCashbackAccrual(profile.data!!.digitsLogin)
                                .flatMap {
                                    getUnviewedCashbackAccruals(it, cashbackData)
                                }
                        } ?: Single.just(listOf())
                    }
                } else {
                    Single.just(listOf())
                }
            }
    }

    /**
     * With no last-shown accrual every accrual counts as unviewed; otherwise only strictly later
     * ones are kept, so if the last shown one has date D, accruals dated D or earlier are dropped.
     */
    internal fun getUnviewedCashbackAccruals(
        it: Optional<CashbackAccrual>,
        cashbackData: CashbackData
    ): Single<List<CashbackAccrual>> {
        return if (it.data == null) {
            Single.just(cashbackData.cashbackAccurals)
        } else {
            Single.just(
                cashbackData.cashbackAccurals.filter { accrual ->
                    accrual.date > it.data!!.date
                }
            )
        }
    }
}
