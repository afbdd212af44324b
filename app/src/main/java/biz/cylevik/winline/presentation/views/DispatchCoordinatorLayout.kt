/*
 * Extends CoordinatorLayout so that each touch dispatched to it is also fed to a GestureDetector
 * built on OnGestureStatisticsListener before normal dispatch runs.
 */
package biz.cylevik.winline.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import biz.cylevik.base.OnGestureStatisticsListener

class DispatchCoordinatorLayout: CoordinatorLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var gestureDetector: GestureDetector? = null

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The detector is created on the first event and reused for every later one.
        if (gestureDetector == null) {
            val listener: GestureDetector.OnGestureListener = OnGestureStatisticsListener()
            gestureDetector = GestureDetector(context, listener)
        }

        gestureDetector?.onTouchEvent(event)

        // Any exception from normal dispatch is caught here and the event is reported as not
        // handled (false).
        return try {
            super.dispatchTouchEvent(event)
        } catch (e: Exception) {
            false
        }
    }
}
