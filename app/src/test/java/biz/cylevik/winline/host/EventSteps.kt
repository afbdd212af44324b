package biz.cylevik.winline.host

import android.os.Looper
import android.view.View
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

/** One object of the stand-in's data file (e.g. "liveUpdate"). */
fun dataObject(name: String): JSONObject =
    JSONObject(BackendStandin::class.java.getResource("/backend-data.json")!!.readText()).getJSONObject(name)
