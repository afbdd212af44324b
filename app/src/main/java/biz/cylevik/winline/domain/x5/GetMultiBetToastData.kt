/*
 * Reads the app settings, then passes them with the tour id to the repository, which builds the
 * toast result.
 */
package biz.cylevik.winline.domain.x5

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.x5.X5Repository
import io.reactivex.rxjava3.core.Single

class GetMultiBetToastData(
    private val x5Repository: X5Repository,
    private val appRepository: AppRepository
) {

    class Params(val tourId: Int)
    class Result(val isNeedShow: Boolean, val title: String, val content: String)

    /**
     * A settings failure ends the Single before the repository is asked.
     */
    fun execute(params: Params): Single<Result> =
        appRepository
            .getAppSettings()
            .flatMap { appSettings ->
                x5Repository.getMultiBetToastData(appSettings, params.tourId)
            }

}
