/*
 * Completable use case that only delegates to the profile data source's clearShortProfile; it
 * takes no parameters, so callers pass null.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.base.CompletableUseCase
import io.reactivex.Completable

/**
 * Удаляем краткий профиль пользователя
 */
class ClearShortProfile(private val profileDataSource: ProfileDataSource) :
    CompletableUseCase<Void?>() {
    override fun execute(params: Void?): Completable {
        return profileDataSource.clearShortProfile()
    }
}
