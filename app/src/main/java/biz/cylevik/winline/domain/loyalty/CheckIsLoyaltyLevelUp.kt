/*
 * Decides whether the loyalty level has risen by combining the short profile, the balance and the
 * extended profile with zip and, when allowed, asking the loyalty repository. Missing data
 * short-circuits to Pair(false, false) without calling the repository.
 */
package biz.cylevik.winline.domain.loyalty

import biz.cylevik.winline.data.loyalty.LoyaltyRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Single

class CheckIsLoyaltyLevelUp(
    private val profileRepository: ProfileRepository,
    private val loyaltyRepository: LoyaltyRepository
) {

    fun execute(): Single<Pair<Boolean,Boolean>> {
        // Zip waits for all three results, and an error from any of them fails the whole Single.
        return Single.zip(
            profileRepository.getShortProfile(),
            profileRepository.loadBalance(),
            profileRepository.getExtendedProfile()
        ) { profile, balance, extendedProfile -> Triple(profile, balance, extendedProfile) }
            .flatMap { answer ->
                val profile = answer.first
                // Null balance data counts as 0 bonuses. For example, with real money available, 0
                // passes the check below while 1000000 does not.
                val balance = answer.second.data?.bonuses ?: 0
                val extendedProfile = answer.third.data

                if (extendedProfile != null) {
                    val isRealMonetAvailable = extendedProfile.isRealMoneyForBetsAvailable()
                    // Level-up is only checked below the bonus cap
                    if (isRealMonetAvailable && balance < 1000000) {
                        loyaltyRepository.isLevelUp(
                            profile.data?.digitsLogin ?: "",
                            balance,
                            answer.second.data?.drop ?: 0
                        )
                    } else
                        Single.just(Pair(false,false))
                } else {
                    Single.just(Pair(false,false))
                }

            }
    }
}
