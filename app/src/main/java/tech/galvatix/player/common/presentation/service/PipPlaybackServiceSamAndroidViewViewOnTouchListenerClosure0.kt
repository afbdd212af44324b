/*
 * Adapts a Kotlin function that takes a view and a motion event into a View.OnTouchListener, and
 * returns the function's Boolean result as the result of onTouch.
 */
package tech.galvatix.player.common.presentation.service

import android.view.MotionEvent
import android.view.View

internal class PipPlaybackServiceSamAndroidViewViewOnTouchListenerClosure0(
    private val function: (View, MotionEvent) -> Boolean
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent) = function(view, event)
}
