package ru.vellanix.playersdk.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.TimeBar

/**
 * Time bar of [PlayerControls]: a [DefaultTimeBar] that shows the live edge of a live stream as
 * its buffered part and never reports a scrub position beyond the maximum seek position.
 */
class PlayerTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DefaultTimeBar(context, attrs, defStyleAttr) {

    private var maxSeekPositionMs = Long.MAX_VALUE
    private val wrappedListeners = HashMap<TimeBar.OnScrubListener, TimeBar.OnScrubListener>()

    /** Live edge position; 0 means there is none. */
    fun setLivePosition(positionMs: Long) {
        setBufferedPosition(positionMs)
    }

    /** Scrub positions reported to listeners are capped at [positionMs]. */
    fun setMaxSeekPosition(positionMs: Long) {
        maxSeekPositionMs = positionMs
    }

    override fun addListener(listener: TimeBar.OnScrubListener) {
        if (wrappedListeners.containsKey(listener)) return
        val wrapper = object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) =
                listener.onScrubStart(timeBar, position.coerceAtMost(maxSeekPositionMs))

            override fun onScrubMove(timeBar: TimeBar, position: Long) =
                listener.onScrubMove(timeBar, position.coerceAtMost(maxSeekPositionMs))

            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) =
                listener.onScrubStop(timeBar, position.coerceAtMost(maxSeekPositionMs), canceled)
        }
        wrappedListeners[listener] = wrapper
        super.addListener(wrapper)
    }

    override fun removeListener(listener: TimeBar.OnScrubListener) {
        wrappedListeners.remove(listener)?.let { super.removeListener(it) }
    }
}
