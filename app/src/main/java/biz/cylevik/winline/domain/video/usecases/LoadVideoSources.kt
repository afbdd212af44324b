/*
 * Turns the data source's observable into a Single of its first emitted map. If the observable
 * completes without emitting, toSingle signals a NoSuchElementException.
 */
package biz.cylevik.winline.domain.video.usecases

import android.util.SparseArray
import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.video.VideoDataSource
import biz.cylevik.winline.domain.video.VideoSource
import io.reactivex.Single

class LoadVideoSources(private val videoDataSource: VideoDataSource): SingleUseCase<SparseArray<VideoSource>, Void?>() {

    override fun execute(params: Void?): Single<SparseArray<VideoSource>> {
        return videoDataSource.loadVideoSources().firstElement().toSingle()
    }
}
