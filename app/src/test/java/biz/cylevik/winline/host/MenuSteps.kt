package biz.cylevik.winline.host

import android.os.Looper
import android.view.View
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.StandinTest.Companion.await
import biz.cylevik.winline.host.StandinTest.Companion.texts
import biz.cylevik.winline.presentation.mainscreen.MainActivity

/** Steps through the main screen's left menu (the drawer's sport, country and championship columns). */

/**
 * Runs [ms] of the main looper, drawing the window frame by frame: the left menu's drawer slides only as the window is
 * drawn (ViewDragHelper settles in computeScroll), to open, and to close once an entry is chosen (the activity's back
 * closes an open drawer first).
 */
fun slideDrawer(main: MainActivity, ms: Long) = AccountSteps.passDrawing(main.window.decorView, ms)

/** Opens the left menu. */
fun openLeftMenu(main: MainActivity) {
    val drawer = main.findViewById<DrawerLayout>(R.id.drawerLayout)
    drawer.openDrawer(GravityCompat.START)
    await { slideDrawer(main, 100); drawer.takeIf { it.isDrawerOpen(GravityCompat.START) } }
    settle()
}

/** Lets the main looper run its posted frames (layout passes, animations) for [ms] of its clock. */
fun settle(ms: Long = 500) {
    repeat((ms / 50).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
}

/** The row of the list [list] that shows [text], scrolled into view (a placeholder row fills the list's height). */
fun findRow(main: MainActivity, list: Int, text: String): View? = await {
    settle(100)
    val rv = main.findViewById<RecyclerView>(list)
    (0 until (rv.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
        rv.scrollToPosition(position)
        settle(50)
        (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { text in texts(it) }
    }
}

/** The texts of every row of [rv], each row scrolled into view in turn. */
fun rowTexts(rv: RecyclerView): List<String> = (0 until (rv.adapter?.itemCount ?: 0)).flatMap { position ->
    rv.scrollToPosition(position)
    settle(50)
    rv.findViewHolderForAdapterPosition(position)?.itemView?.let { texts(it) } ?: emptyList()
}

/** Taps the row of [list] that shows [text] (after the menu's 400 ms click debounce). */
fun tapRow(main: MainActivity, list: Int, text: String) {
    val row = findRow(main, list, text)
    checkNotNull(row) { "no row '$text' in the list ${main.resources.getResourceEntryName(list)}" }
    Thread.sleep(450)
    row.performClick()
    slideDrawer(main, 500)
}

/** Left menu → sport → country → championship. */
fun openChampionship(main: MainActivity, sport: String, country: String, championship: String) {
    openLeftMenu(main)
    tapRow(main, R.id.rvSportItems, sport)
    tapRow(main, R.id.rvCountryItems, country)
    tapRow(main, R.id.rvChampionshipItems, championship)
}
