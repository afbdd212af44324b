/*
 * Declares the app-level data contract behind the use cases as RxJava types: version check and
 * saved version name, APK download with progress keyed by version name, documents and PPS cities.
 */
package biz.cylevik.winline.domain.app

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.File

interface AppDataSource {
    fun checkVersion(): Single<VersionCompatibility>

    fun saveVersionName(versionName: String): Completable

    fun getSavedVersionName(): Single<String>

    fun listeningProgressDownloading(latestVersionName: String): Observable<ProgressEvent>

    fun loadAPK(url:String, latestVersionName: String): Observable<File>

    fun loadDocuments(): Single<List<DocumentItem>>

    fun loadPpsList(): Single<List<PpsCity>>
}
