/*
 * Takes only the first map that the data source emits and looks up the event id as the key. It
 * fails with a RuntimeException when there is no entry for that id. Otherwise it delegates the
 * check for the found source to the data source.
 */
package biz.cylevik.winline.domain.video.usecases

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.video.VideoDataSource
import io.reactivex.Single

class IsDirectUrlVideo(private val videoDataSource: VideoDataSource): SingleUseCase<Boolean, IsDirectUrlVideo.Params>() {

    override fun execute(params: Params): Single<Boolean> {
        return videoDataSource.loadVideoSources().firstElement().toSingle()
            .flatMap {
                val videoSource = it[params.eventId]
                if (videoSource == null) {
                    Single.error<Boolean>(RuntimeException("no such videoSource"))
                } else {
                    videoDataSource.isDirectUrlVideo(videoSource)
                }
            }
    }

    class Params(val eventId: Int)
}
