package biz.cylevik.winline.host

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.backend.BackendStandin
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/** Steps of the event jobs: the tabs of the main screen, the event lists and an event's details. */

/** Taps the bottom bar's Live tab, as a user does, and returns the main activity's root view. */
fun openLiveTab(main: MainActivity): View {
    main.findViewById<View>(R.id.vgLive).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return main.window.decorView
}

/** Taps the row of the event whose home team is [home] in the list on screen, as a user opens its details. */
fun openEventDetails(main: MainActivity, home: String) {
    val team = StandinTest.await { find(main.window.decorView) { it is TextView && it.text.toString() == home && it.isShown } }
    var v: View? = checkNotNull(team) { "no event $home on screen" }
    while (v != null && v.parent !is RecyclerView) v = v.parent as? View
    // the rows listen on their content view (event lists) or on their root (main screen)
    val row = checkNotNull(v) { "$home is in no list row" }
    listOf(R.id.vgContent, R.id.vgRoot).mapNotNull { row.findViewById<View>(it) }.first { it.hasOnClickListeners() }
        .performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The first view under [view], in layout order, that [test] accepts. */
fun find(view: View, test: (View) -> Boolean): View? = when {
    test(view) -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
    else -> null
}

/** One object of the stand-in's data file (e.g. "liveUpdate"). */
fun dataObject(name: String): JSONObject =
    JSONObject(BackendStandin::class.java.getResource("/backend-data.json")!!.readText()).getJSONObject(name)
