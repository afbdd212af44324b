/*
 * Returns the short profile from the profile data source, wrapped in Optional, so callers must
 * handle an empty result.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.base.Optional
import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class GetShortProfile(
    private val profileDataSource: ProfileDataSource
) : SingleUseCase<Optional<Profile>, Void?>() {

    override fun execute(params: Void?): Single<Optional<Profile>> {
        return profileDataSource.getShortProfile()
    }
}
