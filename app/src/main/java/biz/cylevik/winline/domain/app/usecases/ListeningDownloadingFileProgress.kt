/*
 * Use case that exposes download progress as an Observable of ProgressEvent, selected by the
 * latest version name in Params. DownloadFile takes the same version name alongside its URL.
 */
package biz.cylevik.winline.domain.app.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.app.AppDataSource
import biz.cylevik.winline.domain.app.ProgressEvent

import io.reactivex.Observable

class ListeningDownloadingFileProgress(private val appDataSource: AppDataSource) : ObservableUseCase<ProgressEvent, ListeningDownloadingFileProgress.Params>() {

    class Params(val latestVersionName: String)

    override fun execute(params: Params): Observable<ProgressEvent> {
        return appDataSource.listeningProgressDownloading(params.latestVersionName)
    }
}
