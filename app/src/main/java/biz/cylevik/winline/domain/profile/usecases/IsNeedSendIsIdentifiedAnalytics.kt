/*
 * Decides from the short profile's login whether identified-status analytics should be sent. It
 * emits true only after the shown flag for that login has been stored, and emits false when no
 * profile data exists.
 */
package biz.cylevik.winline.domain.profile.usecases

import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Single

class IsNeedSendIsIdentifiedAnalytics(private val profileRepository: ProfileRepository) {

    fun execute(): Single<Boolean> {
        return profileRepository.getShortProfile()
            .flatMap { shortProfile ->
                shortProfile.data?.let { profile ->
                    profileRepository.isNeedSendIsIdentifiedAnalytics(profile.digitsLogin)
                        .flatMap { isNeed ->
                            if (isNeed) {
                                // The flag is saved before true is emitted, so a failed save makes
                                // the Single fail instead of returning true.
                                profileRepository.setIsNeedSendIsIdentifiedAnalyticsShown(profile.digitsLogin)
                                    .toSingle { true }
                            } else {
                                Single.just(false)
                            }
                        }
                } ?: Single.just(false)
            }
    }

}
