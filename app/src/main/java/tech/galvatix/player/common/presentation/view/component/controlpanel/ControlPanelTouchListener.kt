/*
 * Forwards touch down and up to a callback and reports a single click when the press lasts less
 * than MAX_CLICK_DURATION milliseconds.
 */
package tech.galvatix.player.common.presentation.view.component.controlpanel

import android.view.MotionEvent
import android.view.View

internal class ControlPanelTouchListener(private val touchListener: TouchCallback) : View.OnTouchListener {
    companion object {
        private const val MAX_CLICK_DURATION = 200
    }

    private var touchTime: Long = 0

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchListener.onActionDown()
                touchTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_UP -> {
                touchListener.onActionUp()
                // Wall-clock times: a down at 1000 and an up at 1150 give 150, under 200, which
                // counts as a click. Other actions such as MOVE are ignored.
                if (System.currentTimeMillis() - touchTime < MAX_CLICK_DURATION) {
                    touchListener.onSingleClick()
                }
            }
        }
        // Returns true for every event, so the view consumes ACTION_DOWN and keeps receiving the
        // rest of the gesture.
        return true
    }

    interface TouchCallback {
        fun onActionDown()
        fun onActionUp()
        fun onSingleClick()
    }
}
