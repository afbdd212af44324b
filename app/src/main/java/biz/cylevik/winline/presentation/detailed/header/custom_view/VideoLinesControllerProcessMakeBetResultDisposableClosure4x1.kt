/*
 * Callback that, when invoked, asks the controller's callback to start its rotate helper.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

internal class VideoLinesControllerProcessMakeBetResultDisposableClosure4x1(private val controller: VideoLinesController) : () -> Unit {
    override fun invoke() {
        controller.callback.startRotateHelper()
    }
}
