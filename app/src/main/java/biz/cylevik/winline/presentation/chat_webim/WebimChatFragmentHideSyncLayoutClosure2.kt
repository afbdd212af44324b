/*
 * Animator listener that sets the given sync layout to GONE once the attached animation finishes.
 */
package biz.cylevik.winline.presentation.chat_webim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class WebimChatFragmentHideSyncLayoutClosure2 internal constructor(val syncLayout: View) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        syncLayout.visibility = View.GONE
    }
}
