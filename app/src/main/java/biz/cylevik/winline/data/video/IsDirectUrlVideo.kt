package biz.cylevik.winline.data.video

import io.reactivex.rxjava3.core.Single

/**
 * Tells whether the video of an event plays from a direct stream URL.
 */
class IsDirectUrlVideo(
    private val videoRepository: VideoRepository
) {

    /**
     * An event without a video source fails the Single rather than emitting false.
     */
    fun execute(eventId: Int): Single<Boolean> =
        videoRepository.loadVideoSources()
            .flatMap { sources ->
                val videoSource = sources[eventId]
                if (videoSource == null) {
                    Single.error(RuntimeException("no such videoSource"))
                } else {
                    videoRepository.isDirectUrlVideo(videoSource)
                }
            }
}
