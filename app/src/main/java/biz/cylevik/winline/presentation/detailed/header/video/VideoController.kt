/*
 * Interface over a header video player that host screens use to manage playback, visibility, full
 * screen and rotation.
 */
package biz.cylevik.winline.presentation.detailed.header.video

interface VideoController {
    fun onHiddenChanged(hidden: Boolean)
    fun updateVideoUrl(videoUrl: String)
    fun stop()
    fun isErrorState(): Boolean
    fun reloadVideoUrl()
    fun isPlaying(): Boolean
    fun play()
    fun closeFullScreen()

    fun startRotate()
    fun stopRotate()
}
