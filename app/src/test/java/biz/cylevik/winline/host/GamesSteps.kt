package biz.cylevik.winline.host

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.BaseAdapter
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Steps of the game screens: the left menu's entries and list rows, tapped as a user taps them. */
object GamesSteps {

    /** Opens the left menu and taps the entry of its first column whose item [match]es. */
    fun tapLeftMenu(main: MainActivity, match: (Any) -> Boolean) {
        openLeftMenu(main)
        tapItem(main.findViewById(R.id.rvSportItems), match)
        slideDrawer(main, 300)
    }

    /** Taps the row of the left menu's second column (e.g. the X5 tours of the tapped entry) whose item [match]es. */
    fun tapSecondColumn(main: MainActivity, match: (Any) -> Boolean) {
        tapItem(main.findViewById(R.id.rvCountryItems), match)
        slideDrawer(main, 300)
    }

    /** Waits until [list] shows a row whose adapter item [match]es, then taps that row. */
    fun tapItem(list: RecyclerView, match: (Any) -> Boolean) {
        val row = StandinTest.await {
            val index = (list.adapter as BaseAdapter<*, *>).items.indexOfFirst { it != null && match(it) }
            if (index < 0) return@await null
            holderAt(list, index)?.itemView
        }
        checkNotNull(row) { "no such row in ${(list.adapter as BaseAdapter<*, *>).items.map { it!!::class.simpleName }}" }
        // a user's taps are apart (the lists refuse taps closer than 700 ms of the wall clock)
        Thread.sleep(750)
        row.performClick()
        // the drawer closes first and the menu opens the screen a moment later (postDelayed)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** A finger's tap on [view] (down and up inside it), after a user's pause: a disabled view takes no click. */
    fun tap(view: View) {
        Thread.sleep(750)
        val now = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * A finger's swipe across [view] at mid-height, from [from] to [to] of its width (0..1), in ten moves over 200 ms,
     * after a user's pause; then the looper runs on while the view settles.
     */
    fun swipe(view: View, from: Float, to: Float) {
        Thread.sleep(750)
        val start = android.os.SystemClock.uptimeMillis()
        val y = view.height / 2f
        fun touch(action: Int, t: Long, x: Float) =
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + t, action, view.width * x, y, 0))
        touch(android.view.MotionEvent.ACTION_DOWN, 0, from)
        for (i in 1..10) touch(android.view.MotionEvent.ACTION_MOVE, i * 20L, from + (to - from) * i / 10)
        touch(android.view.MotionEvent.ACTION_UP, 200, to)
        settle(1000)
    }

    /**
     * Leaves the screens opened over the main screen with the back key, as a user does, so their presenters
     * stop before the next test's app starts.
     */
    fun leaveScreens(main: MainActivity) {
        repeat(main.supportFragmentManager.backStackEntryCount) {
            main.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Measures and lays out [list] at a phone's size, as the window would. */
    /** The view holder of [list]'s row [index], scrolled to and laid out; null while the list has not bound it. */
    fun holderAt(list: RecyclerView, index: Int): RecyclerView.ViewHolder? {
        list.scrollToPosition(index)
        layOut(list)
        return list.findViewHolderForAdapterPosition(index)
    }

    fun layOut(list: View) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
    }

    /** The texts of a view and its children, shown or not. */
    fun allTexts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        else -> emptyList()
    }
}
