package biz.cylevik.winline.host

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

/**
 * What a user of a phone sees of a window: the controls (views that take a tap) that are shown and what a tap on each
 * reaches. A control is at fault when it is 0 px, lies off the window (and no list or scroller it stands in can bring
 * it in), or a tap at its middle reaches another view drawn over it.
 */
object ScreenCheck {

    private fun scroller(v: View) = v is RecyclerView || v is ScrollView || v is NestedScrollView || v is HorizontalScrollView ||
        v is ViewPager || v is ViewPager2 || v is AbsListView

    fun rect(v: View): Rect = IntArray(2).let { v.getLocationInWindow(it); Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    /** The view a tap at ([x], [y]) of the window reaches from [v]: the topmost view there that takes a tap, as dispatch finds it. */
    fun target(v: View, x: Int, y: Int): View? {
        if (v.visibility != View.VISIBLE || !rect(v).contains(x, y)) return null
        if (v is ViewGroup) {
            val kids = (0 until v.childCount).map { v.getChildAt(it) }.withIndex()
                .sortedWith(compareBy({ it.value.z }, { it.index })).map { it.value }
            kids.asReversed().firstNotNullOfOrNull { target(it, x, y) }?.let { return it }
        }
        return v.takeIf { it.isClickable || it.isLongClickable }
    }

    private fun ancestors(v: View) = generateSequence(v.parent as? View) { it.parent as? View }

    /** Whether a tap at [v]'s middle reaches it (or a view in it) from [root]; and the view it reaches. */
    private fun reaches(root: View, v: View): Pair<Boolean, View?> {
        val r = rect(v)
        val hit = target(root, r.centerX(), r.centerY())
        return (hit === v || hit != null && v in ancestors(hit)) to hit
    }

    private fun name(v: View) = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("${v.id}") else v.javaClass.simpleName

    /** The shown controls of [front] (a window, or the screen on top in it) and, for each at fault, what is wrong with it. */
    fun faults(front: View): List<String> {
        val root = front.rootView
        val window = rect(root)
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if ((v.isClickable || v.hasOnClickListeners()) && v.isEnabled) {
                val r = rect(v)
                when {
                    v.width == 0 || v.height == 0 -> out += "${name(v)} is ${v.width}x${v.height} px"
                    !window.contains(r.centerX(), r.centerY()) ->
                        if (ancestors(v).none(::scroller)) out += "${name(v)} lies off the window at $r"
                    else -> {
                        val (reached, hit) = reaches(root, v)
                        val clipped = ancestors(v).any { !rect(it).contains(r.centerX(), r.centerY()) }
                        if (!reached && !clipped) out += "${name(v)}: a tap at its middle reaches ${hit?.let(::name)}"
                    }
                }
            }
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(front)
        return out
    }

    /** Taps [v] as a finger does, at its middle through [root]'s window, once the tap reaches it. */
    fun tap(root: View, v: View) {
        val r = rect(v)
        val (reached, hit) = reaches(root, v)
        check(reached) { "${name(v)} at $r: a tap reaches ${hit?.let(::name)}" }
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(t, t + 50, action, r.exactCenterX(), r.exactCenterY(), 0).also { root.dispatchTouchEvent(it) }.recycle()
        }
    }
}
