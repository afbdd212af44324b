/*
 * Loads the balance and returns its bonus24RollOnSum, or 0.0 when that lookup yields null.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Single

class LoadRollOnSum (
    private val profileRepository: ProfileRepository
) {

    fun execute(): Single<Double> {
        return profileRepository.loadBalance().map { response ->
            response.data?.bonus24RollOnSum ?: 0.0
        }
    }
}
