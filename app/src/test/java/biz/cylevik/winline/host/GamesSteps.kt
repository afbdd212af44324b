package biz.cylevik.winline.host

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.mainscreen.MainActivity

/** Steps of the game screens: the left menu's entries, as a user taps them. */
object GamesSteps {

    /** Opens the left menu and taps the row of its first column whose texts hold [title]. */
    fun tapLeftMenu(main: MainActivity, title: String) {
        main.openDrawer()
        tapRow(main.findViewById(R.id.rvSportItems)) { title in it }
    }

    /** Taps the first row of the left menu's second column (e.g. the X5 tours of the tapped entry). */
    fun tapSecondColumn(main: MainActivity, match: (List<String>) -> Boolean = { true }) {
        tapRow(main.findViewById(R.id.rvCountryItems), match)
    }

    /** Waits until [list] holds a row whose texts [match], then taps it. */
    fun tapRow(list: RecyclerView, match: (List<String>) -> Boolean) {
        val row = StandinTest.await {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, list.measuredWidth, list.measuredHeight)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { match(allTexts(it)) }
        }
        checkNotNull(row) { "no such row in ${(0 until list.childCount).map { allTexts(list.getChildAt(it)) }}" }
        row.performClick()
    }

    /** The texts of a view and its children, shown or not. */
    fun allTexts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        is android.widget.TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        else -> emptyList()
    }
}
