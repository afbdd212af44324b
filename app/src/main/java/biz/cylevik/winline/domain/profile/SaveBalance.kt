/*
 * Writes the given balance through the profile data source and completes or fails as that write
 * does.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.base.CompletableUseCase
import io.reactivex.Completable

class SaveBalance(
    private val profileDataSource: ProfileDataSource
) : CompletableUseCase<Balance>() {

    override fun execute(params: Balance): Completable {
        return profileDataSource.saveBalance(params)
    }
}
