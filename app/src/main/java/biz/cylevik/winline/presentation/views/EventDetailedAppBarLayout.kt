/*
 * Watches drags that pass through this AppBarLayout and sets isManuallyScrolled once a move
 * changes the vertical position. It never consumes an event.
 */
package biz.cylevik.winline.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.appbar.AppBarLayout

class EventDetailedAppBarLayout: AppBarLayout {

    /**
     * This class only ever sets the flag to true, so resetting it is left to callers.
     */
    var isManuallyScrolled = false

    private var startY: Float? = null

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_CANCEL -> {
                startY = null
            }
            MotionEvent.ACTION_UP -> {
                startY = null
            }
            // Because DOWN is not tracked, the first MOVE after an UP or CANCEL only records
            // startY. A later MOVE at a different y sets the flag; for example, y 100 then 103
            // gives dy 3.
            MotionEvent.ACTION_MOVE -> {

                startY?.let {
                    val dy = Math.abs(event.y - it)
                    if(dy > 0) {
                        isManuallyScrolled = true
                    }
                }
                if(startY == null) {
                    startY = event.y
                }

            }
        }
        return super.onInterceptTouchEvent(event)
    }

}
