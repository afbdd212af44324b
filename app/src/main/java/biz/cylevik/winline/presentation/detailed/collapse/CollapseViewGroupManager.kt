/*
 * Turns app bar collapse offsets into a shared collapse fraction and uses it to move, scale, fade,
 * resize or recolour header views. After enable(), the offset listener updates curOffsetFraction
 * and the last-offset fields, then notifies the callback. The callback code is expected to call
 * the view helpers, which all read the stored fraction. In that fraction 1 means fully expanded
 * and 0 means fully collapsed. Each list helper stops at the first null view, so no views after it
 * change.
 */
package biz.cylevik.winline.presentation.detailed.collapse

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import biz.cylevik.base.extension.updateSize

import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs
import kotlin.math.roundToInt

class CollapseViewGroupManager private constructor(
    private val appBar: AppBarLayout,
    private val callback: Callback
) {
    // Tracks how far the app bar is collapsed and reports it to the callback
    private val listener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val diff = appBarLayout.totalScrollRange - abs(verticalOffset)

            // Repeated events with the same offset are ignored. lastVerticalOffset changes only
            // when the scroll range is non-zero, so with a zero range every event passes this
            // check.
            if (abs(verticalOffset) != lastVerticalOffset) {
                val offsetFromTop = appBarLayout.measuredHeight - abs(verticalOffset)
                var viewFraction = diff.toFloat()

                // A zero scroll range would divide by zero, so the fractions stay as they were. In
                // that case the callback gets the raw diff as its fraction.
                if (appBarLayout.totalScrollRange != 0) {
                    lastVerticalOffset = abs(verticalOffset)
                    lastOffsetFromTop = offsetFromTop
                    curOffsetFraction = 1 - abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
                    viewFraction = diff.toFloat() / appBarLayout.totalScrollRange
                }
                lastOffset = abs(verticalOffset)
                lastViewFraction = viewFraction

                callback.offsetChanged(abs(verticalOffset), offsetFromTop, lastViewFraction)
            }
        }

    private var lastVerticalOffset: Int = -1
    /**
     * Takes the app bar height measured when the object is built and is first replaced by the
     * first offset event.
     */
    var lastOffsetFromTop: Int = appBar.measuredHeight
    /**
     * Stays -1 until the first offset change, and scaleBackgroundAppBar treats -1 as "no offset
     * yet".
     */
    var lastOffset: Int = -1
    var lastViewFraction: Float = 1f
        private set
    var curOffsetFraction = 1f

    /**
     * The app bar counts as expanded while more than half of its scroll range is still visible.
     */
    val isExpanded: Boolean
        get() = lastViewFraction > 0.5

    /**
     * Without this call the fraction fields keep their first values and the helpers see no
     * collapse.
     */
    fun enable() {
        appBar.addOnOffsetChangedListener(listener)
    }

    fun disable() {
        appBar.removeOnOffsetChangedListener(listener)
    }

    /**
     * The minimum scales act as floors: at fraction 0.3 with minScaleX 0.6 the view gets scaleX
     * 0.6. With the default minimums it scales by the fraction itself.
     */
    fun scaleViews(scalableViews: List<View?>, minScaleX: Float = curOffsetFraction, minScaleY: Float = curOffsetFraction) {
        for (view in scalableViews) {
            if (view == null) {
                return
            }
            view.scaleX = maxOf(curOffsetFraction, minScaleX)
            view.scaleY = maxOf(curOffsetFraction, minScaleY)
        }
    }

    fun scrollViews(scrollableViews: List<View?>) {
        for (view in scrollableViews) {
            if (view == null) {
                return
            }
            val translationY = (view.top - lastVerticalOffset).toFloat()
            view.y = translationY
        }
    }

    fun scrollViewWithMaxScrollSize(scrollableViews: List<View?>, scrollSize: Int) {
        for (view in scrollableViews) {
            if (view == null) {
                return
            }
            // Movement is 0 above 0.88 and full below MIN_SCROLL_FRACTION. In between it is 1 -
            // fraction: at 0.5 with scrollSize 100, y becomes top - 50.
            val scaleValue = if (curOffsetFraction > 0.88) {
                0f
            } else if (curOffsetFraction < MIN_SCROLL_FRACTION) {
                1f
            } else {
                1 - curOffsetFraction
            }
            val translationY = view.top - scaleValue * scrollSize
            view.y = translationY
        }
    }

    fun leftToRightHorizontallScroll(scrollableViews: List<View?>, scrollSize: Int) {
        for (view in scrollableViews) {
            if (view == null) {
                return
            }
            // Not clamped, so the shift grows linearly from 0 when expanded to scrollSize when
            // collapsed.
            val scaleValue = 1 - curOffsetFraction
            val translationX = view.left + scaleValue * scrollSize
            view.x = translationX
        }
    }

    fun invertedScrollViews(scrollableViews: List<View?>, scrollSize: Int) {
        for (view in scrollableViews) {
            if (view == null) {
                return
            }
            // Same steps as scrollViewWithMaxScrollSize, but the view moves down instead of up.
            val scaleValue = if (curOffsetFraction > 0.88) {
                0f
            } else if (curOffsetFraction < MIN_SCROLL_FRACTION) {
                1f
            } else {
                1 - curOffsetFraction
            }
            val translationY = view.top + scaleValue * scrollSize
            view.y = translationY
        }
    }

    fun scaleBackgroundAppBar(view: View?) {
        if (view != null && lastOffset != -1) {
            // Bottom padding grows with how far the bar is collapsed, and is left unchanged until
            // an offset has been seen.
            view.setPadding(0, 0, 0, view.top + lastOffset)
        }
    }

    fun fadeViews(views: List<View?>) {
        for (view in views) {
            if (view == null) return
            // Opaque above 0.75. Between 0.4 and 0.75 the alpha is half the fraction (0.2 to
            // 0.375). Anything else, including exactly 0.4 or 0.75, becomes transparent.
            if (curOffsetFraction > .75) {
                view.alpha = 1f
                continue
            }
            if (curOffsetFraction > .4 && curOffsetFraction < .75) {
                view.alpha = curOffsetFraction / 2
                continue
            }
            view.alpha = 0f
        }
    }

    fun fadeViewsAnimate(views: List<View?>) {
        for (view in views) {
            if (view == null) return
            view.alpha = curOffsetFraction
        }
    }

    fun changeTextColor(textView: TextView?, expandedColor: Int, collapsedColor: Int) {
        if (textView != null) {
            // Both colour arguments are resource ids. blendARGB gives the collapsed colour at
            // fraction 0 and the expanded colour at 1.
            val color = ColorUtils.blendARGB(
                ContextCompat.getColor(textView.context, collapsedColor),
                ContextCompat.getColor(textView.context, expandedColor),
                curOffsetFraction
            )
            textView.setTextColor(color)
        }
    }

    fun invertedFadeViews(views: List<View?>) {
        // Uses the same thresholds as fadeViews on 1 - fraction, so these views appear as the bar
        // collapses.
        val invertFraction = 1 - curOffsetFraction
        for (view in views) {
            if (view == null) return
            if (invertFraction > .75) {
                view.alpha = 1f
                continue
            }
            if (invertFraction > .4 && invertFraction < .75) {
                view.alpha = invertFraction / 2
                continue
            }
            view.alpha = 0f
        }
    }

    fun changeDrawableBackgroundAlpha(drawable: Drawable) {
        // Fully opaque above 0.9 and clear below MIN_SCROLL_FRACTION. Otherwise the alpha scales
        // linearly, so fraction 0.4 gives 102.
        drawable.alpha = if (curOffsetFraction > .9) {
            255
        } else if (curOffsetFraction < MIN_SCROLL_FRACTION) {
            0
        } else {
            (255 * curOffsetFraction).roundToInt()
        }
    }

    fun changeHeightViews(views: List<View?>, maxHeight: Int, minHeight: Int) {
        for (view in views) {
            if (view == null) return
            when {
                curOffsetFraction > .9 -> view.updateSize(height = maxHeight)
                curOffsetFraction < MIN_SCROLL_FRACTION -> view.updateSize(height = minHeight)
                else -> {
                    // Example: maxHeight 200, minHeight 100 and fraction 0.5 give 200 - 0.5 * 100
                    // = 150.
                    val deltaHeight = maxHeight - minHeight
                    val height = maxHeight - (1 - curOffsetFraction) * deltaHeight
                    view.updateSize(height = height.roundToInt())
                }
            }
        }
    }

    fun scrollAndHideViews(views: List<View?>, maxHeight: Int) {
        for (view in views) {
            if (view == null) return
            // The height is truncated, so any fraction with fraction * maxHeight under 1 hides the
            // view. Its height is then set to 1, not 0.
            val height = (curOffsetFraction * maxHeight).toInt()
            view.visibility = if (height > 0) View.VISIBLE else View.GONE
            if (height > 0) view.updateSize(height = height)
            else view.updateSize(height = 1)
        }
    }

    class Builder {
        private var appBar: AppBarLayout? = null
        private var callback: Callback? = null

        fun setAppbar(appBar: AppBarLayout): Builder {
            this.appBar = appBar
            return this
        }

        fun setCallback(callback: Callback): Builder {
            this.callback = callback
            return this
        }

        fun build(): CollapseViewGroupManager {
            // Both setAppbar and setCallback must be called first, otherwise the non-null
            // assertion throws.
            return CollapseViewGroupManager(appBar!!, callback!!)
        }
    }

    interface Callback {
        /**
         * Receives the absolute offset, the visible height below the top and the visible share of
         * the scroll range.
         */
        fun offsetChanged(verticalOffset: Int, offsetFromTop: Int, scrollFraction: Float)
    }

    companion object {
        /**
         * Below this fraction the clamping helpers treat the bar as fully collapsed.
         */
        const val MIN_SCROLL_FRACTION = 0.1
    }
}
