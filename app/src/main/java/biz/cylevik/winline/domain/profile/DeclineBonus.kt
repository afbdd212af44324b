/*
 * Completable use case that only calls the profile data source's declineBonus; callers pass null.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.base.CompletableUseCase
import io.reactivex.Completable

class DeclineBonus(private val profileDataSource: ProfileDataSource) :
    CompletableUseCase<Void?>() {
    override fun execute(params: Void?): Completable {
        return profileDataSource.declineBonus()
    }
}
