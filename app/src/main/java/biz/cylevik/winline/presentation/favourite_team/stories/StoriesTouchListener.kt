/*
 * Turns raw touches on a view into story gestures for subclasses to override. A GestureDetector
 * reports each press through onDown and each single tap as LEFT or RIGHT, by comparing the touch x
 * with half the screen width. onTouch calls onUp on a release only when the detector did not
 * consume the event.
 */
package biz.cylevik.winline.presentation.favourite_team.stories

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import biz.cylevik.base.extension.DisplayUtils

open class StoriesTouchListener(private val ctx: Context) : View.OnTouchListener {

    enum class Side { RIGHT, LEFT }


    private val gestureDetector = GestureDetector(ctx, GestureListener())


    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (gestureDetector.onTouchEvent(event)) {
            return true
        } else if (event.action == MotionEvent.ACTION_UP) {
            onUp()
        }
        return false
    }


    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean {
            this@StoriesTouchListener.onDown()
            // Returning false here and in onSingleTapUp leaves these events unclaimed by the
            // detector, so a release still reaches the onUp branch in onTouch.
            return false
        }


        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val screenWidth = DisplayUtils.getScreenWidth(ctx)
            // A tap exactly at the midpoint counts as LEFT. The split uses the screen width, not
            // the width of the touched view.
            if (e.x > screenWidth / 2) {
                onSingleTap(Side.RIGHT)
            } else {
                onSingleTap(Side.LEFT)
            }
            return false
        }
    }


    open fun onSingleTap(side: Side) {}


    open fun onDown() {}


    open fun onUp() {}
}
