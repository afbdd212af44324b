/*
 * Marks the start banner as shown by saving the given current version name through AppDataSource.
 * The use case completes when that save completes.
 */
package biz.cylevik.winline.domain.freebet

import biz.cylevik.base.CompletableUseCase
import biz.cylevik.winline.domain.app.AppDataSource

import io.reactivex.Completable

class SetStartBannerShowed(
        private val appDataSource: AppDataSource
) : CompletableUseCase<SetStartBannerShowed.Params>() {
    override fun execute(params: Params): Completable {
        return appDataSource.saveVersionName(params.curVersionName)
    }
    class Params(
            val curVersionName: String
    )
}
