/*
 * Use case that downloads the APK. Params carries the URL and the latest version name, which are
 * passed straight to loadAPK, whose Observable emits the File.
 */
package biz.cylevik.winline.domain.app.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.app.AppDataSource

import io.reactivex.Observable

import java.io.File

class DownloadFile(private val appDataSource: AppDataSource) : ObservableUseCase<File, DownloadFile.Params>() {

    class Params(val url: String, val latestVersionName: String)

    override fun execute(params: Params): Observable<File> {
        return appDataSource.loadAPK(params.url, params.latestVersionName)
    }

}
