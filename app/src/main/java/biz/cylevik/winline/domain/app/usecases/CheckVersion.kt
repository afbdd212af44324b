/*
 * Use case that takes no parameters, so execute accepts null, and returns the data source's
 * version-check Single unchanged.
 */
package biz.cylevik.winline.domain.app.usecases

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.app.AppDataSource
import biz.cylevik.winline.domain.app.VersionCompatibility

import io.reactivex.Single

class CheckVersion(private val appDataSource: AppDataSource) : SingleUseCase<VersionCompatibility, Void?>() {
    override fun execute(params: Void?): Single<VersionCompatibility> {
        return appDataSource.checkVersion()
    }

}
