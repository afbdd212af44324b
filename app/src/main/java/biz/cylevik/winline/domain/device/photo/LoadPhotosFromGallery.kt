/*
 * Returns gallery photos from the photo data source as a list of strings; the nullable Void
 * parameter is ignored.
 */
package biz.cylevik.winline.domain.device.photo

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class LoadPhotosFromGallery(private val photoDataSource: PhotoDataSource) : SingleUseCase<List<String>, Void?>() {

    override fun execute(params: Void?): Single<List<String>> {
        return photoDataSource.loadPhotoFromGallery()
    }
}
