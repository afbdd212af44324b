/*
 * Runs matching enter and exit animations for a popup over a dimming overlay: both fade, and the
 * popup slides up by its own height into place or back down out of view. Both animations last 250
 * ms; showing decelerates and hiding accelerates.
 */
package biz.cylevik.base.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.animation.doOnEnd

class PopupAnimator(
    private val vOverlay: View,
    private val vPopup: View
) {
    private val animDuration = 250L

    fun show() {
        // Posting runs the block on the UI thread after pending work, so vPopup.height, used as
        // the slide distance, is read after layout rather than while the views may still measure
        // 0.
        vOverlay.post {
            val overlayAnim = ObjectAnimator.ofFloat(vOverlay, View.ALPHA, 0f, 1f)
            val popupAlphaAnim = ObjectAnimator.ofFloat(vPopup, View.ALPHA, 0f, 1f)
            val popupTransAnim = ObjectAnimator.ofFloat(vPopup, View.TRANSLATION_Y, vPopup.height.toFloat(), 0f)
            AnimatorSet().apply {
                duration = animDuration
                interpolator = DecelerateInterpolator()
                playTogether(overlayAnim, popupAlphaAnim, popupTransAnim)
                start()
            }
        }
    }

    /**
     * onEnd runs through doOnEnd after the exit animation finishes, so callers can remove or hide
     * the views once they are fully faded out.
     */
    fun hide(onEnd: () -> Unit) {
        vOverlay.post {
            val overlayAnim = ObjectAnimator.ofFloat(vOverlay, View.ALPHA, 1f, 0f)
            val popupAlphaAnim = ObjectAnimator.ofFloat(vPopup, View.ALPHA, 1f, 0f)
            val popupTransAnim = ObjectAnimator.ofFloat(vPopup, View.TRANSLATION_Y, 0f, vPopup.height.toFloat())
            AnimatorSet().apply {
                duration = animDuration
                interpolator = AccelerateInterpolator()
                doOnEnd {
                    onEnd()
                }
                playTogether(overlayAnim, popupAlphaAnim, popupTransAnim)
                start()
            }
        }
    }
}
