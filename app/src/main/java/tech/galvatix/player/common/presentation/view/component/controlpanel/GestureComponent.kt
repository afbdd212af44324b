/*
 * Full-size overlay that turns touches into component events. Its touch listener feeds every event
 * to a GestureDetectorCompat. The detector's listener reports vertical scrolls, confirmed single
 * taps and double taps through the ComponentEventManager, each with the touch x position when
 * known. Fullscreen player events set a status bar height, and scrolls that start inside that top
 * band are ignored. Outside fullscreen the height is 0.
 */
package tech.galvatix.player.common.presentation.view.component.controlpanel

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import tech.galvatix.player.pub.component.ComponentEventManager
import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.component.PlayerEventListener
import tech.galvatix.player.pub.component.VisualComponent
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventBundleExtras
import tech.galvatix.player.pub.statistic.UmaPlayerEvents

internal class GestureComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    componentEventManager: ComponentEventManager
) : FrameLayout(context, attrs, defStyleAttr), VisualComponent, PlayerEventListener {

    /**
     * Height in pixels of the top band where scrolls are ignored. It is set on FULLSCREEN_ON and
     * reset to 0 on FULLSCREEN_OFF.
     */
    private var statusBarHeight = 0

    /**
     * Returns a new match-parent params object on every call, so the component reports full size
     * whatever params were set on it.
     */
    override fun getLayoutParams(): LayoutParams =
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

    // FULLSCREEN_ON: fullscreen entered, FULLSCREEN_OFF: fullscreen left
    override val playerEvents: IntArray = intArrayOf(UmaPlayerEvents.FULLSCREEN_ON, UmaPlayerEvents.FULLSCREEN_OFF)

    override fun onEvent(event: Int, data: EventBundle?) {
        when (event) {
            UmaPlayerEvents.FULLSCREEN_ON -> statusBarHeight = getStatusBarHeight()
            UmaPlayerEvents.FULLSCREEN_OFF -> statusBarHeight = 0
        }
    }

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // Scrolls starting in the status bar area are ignored
            if (e1 != null && e1.y > statusBarHeight) {
                // distanceY is the change since the previous onScroll call, not since the gesture
                // began. For example, a finger moving up 12 px between calls gives distanceY 12.
                val data = EventBundle()
                data.put(EventBundleExtras.DISTANCE_Y, distanceY)
                // X is left out when e2 is null, so receivers must handle a bundle without it.
                e2?.x?.let { data.put(EventBundleExtras.X, it) }

                componentEventManager.notify(ComponentEvents.ON_VERTICAL_SCROLL, data)
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        // Flings are consumed and raise no event.
        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean = true

        // Confirmed taps arrive only after the double-tap window passes, so a double tap never
        // also raises event ON_SINGLE_TAP_SCREEN.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            componentEventManager.notify(ComponentEvents.ON_SINGLE_TAP_SCREEN, getPositionBundle(e))
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            componentEventManager.notify(ComponentEvents.ON_DOUBLE_TAP_SCREEN, getPositionBundle(e))
            return true
        }

        private fun getPositionBundle(event: MotionEvent): EventBundle? {
            return EventBundle().also {
                it.put(EventBundleExtras.X, event.x)
            }
        }

        // The detector returns this value for ACTION_DOWN. Returning false would make the view
        // drop the rest of the gesture, so no scroll or tap would be detected.
        override fun onDown(event: MotionEvent): Boolean = true
    }

    init {
        val detectorCompat = GestureDetectorCompat(context, gestureListener)
        // The detector's result decides whether the view consumes each event.
        val onTouchListener = OnTouchListener { view, motionEvent ->
            return@OnTouchListener detectorCompat.onTouchEvent(motionEvent)
        }
        setOnTouchListener(onTouchListener)
    }

    private fun getStatusBarHeight(): Int {
        // Looks up the platform status_bar_height dimension by name. An id of 0 means it was not
        // found, and the height falls back to 0 px.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }
}
