package biz.cylevik.base

import android.view.GestureDetector
import android.view.MotionEvent
import biz.cylevik.winline.data.user_statistics.UserGesturesStat
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper

/**
 * Counts the user's gestures for the gesture statistics: a scroll counts once per touch as a
 * drag, a fling as a swipe.
 */
class OnGestureStatisticsListener : GestureDetector.SimpleOnGestureListener() {

    private var dragCounted = false

    override fun onDown(e: MotionEvent): Boolean {
        dragCounted = false
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (!dragCounted) {
            dragCounted = true
            GestureBusinessStatisticsHelper.updateProperty(UserGesturesStat.DRAG)
        }
        return false
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        GestureBusinessStatisticsHelper.updateProperty(UserGesturesStat.SWIPE)
        return false
    }
}
