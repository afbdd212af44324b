/*
 * Holds three file and cloud-item calls that do no work. The upload and load complete at once, and
 * the listing emits an empty list.
 */
package biz.cylevik.winline.presentation.utils

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.File

class YandexDiskWrapper {

    fun uploadTimerLogs(file: File): Completable {
        return Completable.complete()
    }

    fun getTimerLogsForThisPhone(): Single<List<CloudItem>> {
        return Single.fromCallable { emptyList<CloudItem>() }
    }

    fun loadFile(path: String, file: File): Completable {
        return Completable.complete()
    }
}
