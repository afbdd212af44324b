/*
 * Delegates taking a photo with the camera to the photo data source and returns the resulting
 * File; params is ignored.
 */
package biz.cylevik.winline.domain.device.photo

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single
import java.io.File

class MakePhotoByCamera(private val photoDataSource: PhotoDataSource) : SingleUseCase<File, Void?>() {

    override fun execute(params: Void?): Single<File> {
        return photoDataSource.makePhotoByCamera()
    }
}
