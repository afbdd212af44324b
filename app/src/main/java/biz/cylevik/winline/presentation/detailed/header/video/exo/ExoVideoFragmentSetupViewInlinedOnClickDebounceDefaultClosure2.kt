/*
 * Leaves full screen on click by hiding the black overlay, calling closeFullScreen on the fragment
 * and showing the lower control bar again, then ignores clicks until delayMs has passed.
 */
package biz.cylevik.winline.presentation.detailed.header.video.exo

import android.view.View

class ExoVideoFragmentSetupViewInlinedOnClickDebounceDefaultClosure2(
        private val delayMs: Long,
        private val fragment: ExoVideoFragment
) : View.OnClickListener {
    //todo проверить используется этот notClicked
    private var notClicked = true

    override fun onClick(view: View) {
        // A click while notClicked is false is skipped.
        notClicked.takeIf { it }?.apply {
            notClicked = false
            fragment.setVisibilityBlackOverlay(false)
            fragment.closeFullScreen()
            fragment.vgDownButtonController?.visibility = View.VISIBLE
            view.postDelayed({
                // отслеживание исполнения
                notClicked = true
            }, delayMs)
        }
    }
}
