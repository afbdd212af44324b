/*
 * Keeps only progress events whose downloadIdentifier equals the given file name, so one
 * download's progress is followed.
 */
package biz.cylevik.winline.data.app

import biz.cylevik.winline.domain.app.ProgressEvent
import io.reactivex.rxjava3.functions.Predicate

internal class AppRepositoryListeningProgressDownloadingClosure(private val fileName : String) : Predicate<ProgressEvent> {
    override fun test(event: ProgressEvent): Boolean = event.downloadIdentifier == fileName
}
