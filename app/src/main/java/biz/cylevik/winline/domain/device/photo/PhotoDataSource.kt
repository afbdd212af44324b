/*
 * Device photo access used by the three photo use cases; every operation returns a Single.
 */
package biz.cylevik.winline.domain.device.photo

import io.reactivex.Single
import java.io.File

interface PhotoDataSource {

    fun pickPhotosFromGallery(isMultiplePhotoSelection: Boolean): Single<List<File>>

    fun loadPhotoFromGallery(): Single<List<String>>

    fun makePhotoByCamera(): Single<File>
}
