/*
 * Movement method that lets LongClickableSpan text tell a tap from a long press and passes every
 * other touch to normal link handling. On ACTION_DOWN over such a span it selects the span's text
 * and records the time. On ACTION_UP it uses the elapsed time and the finger movement to pick
 * onClick or onLongClick. getInstance hands out one shared object, so the stored coordinates and
 * timestamp are shared by every TextView that uses it.
 */
package biz.cylevik.winline.presentation.chat_webim.util

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.MotionEvent
import android.widget.TextView

class LongClickSupportMovementMethod : LinkMovementMethod() {

    companion object {
        private var sInstance: LongClickSupportMovementMethod? = null

        /**
         * Creates the instance on the first call and returns that same object after that.
         */
        fun getInstance(): MovementMethod {
            if (sInstance == null) {
                sInstance = LongClickSupportMovementMethod()
            }
            return sInstance!!
        }
    }

    private var lastX = 0

    private var lastY = 0

    private var lastClickTime = 0L

    override fun onTouchEvent(widget: TextView,
                              buffer: Spannable,
                              event: MotionEvent): Boolean {
        val action = event.action

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            // Offsets are measured from the previous DOWN or UP event, so on UP they give the
            // distance moved since the press began.
            val offsetX = Math.abs(x - lastX)
            val offsetY = Math.abs(y - lastY)
            lastX = x
            lastY = y
            var xCordinate = x
            var yCordinate = y
            // Removing padding and adding scroll turns view coordinates into the text layout's
            // coordinates, which the line and offset lookups below expect.
            xCordinate -= widget.totalPaddingLeft
            yCordinate -= widget.totalPaddingTop
            xCordinate += widget.scrollX
            yCordinate += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(yCordinate)
            val off = layout.getOffsetForHorizontal(line, xCordinate.toFloat())

            // Only the first span found at the touched character offset is used.
            val tapSpans = buffer.getSpans(off, off, LongClickableSpan::class.java)
            if (!tapSpans.isEmpty()) {
                val tapSpan = tapSpans[0]
                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        Selection.setSelection(buffer,
                            buffer.getSpanStart(tapSpan), buffer.getSpanEnd(tapSpan))
                        lastClickTime = System.currentTimeMillis()
                    }
                    MotionEvent.ACTION_UP -> {
                        // A press shorter than a second is a click; a longer one without movement is a long click
                        val currentTimeMillis = System.currentTimeMillis()
                        if ((currentTimeMillis - lastClickTime) < 1000) {
                            tapSpan.onClick(widget)
                        } else if (offsetX < 10 && offsetY < 10) {
                            tapSpan.onLongClick(widget)
                        }
                    }
                }
                // Returning here skips LinkMovementMethod, so it does not also fire the span's
                // click.
                return true
            }
        }

        // MOVE and CANCEL events, and touches outside a LongClickableSpan, get the standard link
        // behaviour.
        return super.onTouchEvent(widget, buffer, event)
    }


}
