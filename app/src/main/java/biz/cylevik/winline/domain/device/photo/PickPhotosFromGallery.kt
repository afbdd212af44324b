/*
 * Picks photos from the gallery as files through the photo data source.
 */
package biz.cylevik.winline.domain.device.photo

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single
import java.io.File

class PickPhotosFromGallery(private val photoDataSource: PhotoDataSource) :
    SingleUseCase<List<File>, PickPhotosFromGallery.Params?>() {

    class Params(val isMultiplePhotoSelection: Boolean)

    override fun execute(params: Params?): Single<List<File>> {
        /**
         * A null Params falls back to false, so multiple selection stays off unless it is
         * requested.
         */
        return photoDataSource.pickPhotosFromGallery(params?.isMultiplePhotoSelection ?: false)
    }
}
