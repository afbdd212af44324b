/*
 * Lets callers stop and start rotation handling for header video.
 */
package biz.cylevik.winline.presentation.detailed.header.video

interface ChangeRotateStateVideoFromHeaderFragment {
    fun stopRotate()
    fun startRotate()
}
