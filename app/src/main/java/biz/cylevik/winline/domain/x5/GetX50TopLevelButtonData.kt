/*
 * Maps the app settings to whether the top-level button is shown and the title it carries.
 */
package biz.cylevik.winline.domain.x5

import biz.cylevik.winline.data.app.AppRepository
import io.reactivex.rxjava3.core.Single

class GetX50TopLevelButtonData(private val appRepository: AppRepository) {

    class Result(val isNeedShow: Boolean, val title: String)

    /**
     * Both values come from one settings read, so they always agree.
     */
    fun execute(): Single<Result> =
        appRepository
            .getAppSettings()
            .map { appSettings ->
                Result(
                    isNeedShow = appSettings.isX50TopLevelButtonEnabled(),
                    title = appSettings.getX50TopLevelButtonTitle()
                )
            }

}
