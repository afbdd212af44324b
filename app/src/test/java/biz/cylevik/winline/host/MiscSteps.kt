package biz.cylevik.winline.host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import biz.cylevik.winline.R
import java.time.Duration
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import biz.cylevik.winline.presentation.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Steps of the start's other paths, chat, stories, settings, pushes and debug (StandinTest.await waits). */
object MiscSteps {

    /** The launcher SplashActivity, created and resumed as the launcher opens it. */
    fun startSplash(): ActivityController<SplashActivity> = Robolectric.buildActivity(SplashActivity::class.java).setup()

    /** The next activity the app started, waited for. */
    fun nextStarted(): Intent = StandinTest.await {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
    } ?: error("no activity was started")

    /**
     * Android creates a SurfaceView's surface once it is laid out and tells the holder's callbacks; Robolectric
     * keeps the callbacks and tells none: this does it for every SurfaceView of [activity].
     */
    fun createSurfaces(activity: Activity) {
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        all(activity.window.decorView).filterIsInstance<SurfaceView>().forEach { view ->
            val holder = shadowOf(view).fakeSurfaceHolder
            holder.callbacks.forEach { it.surfaceCreated(holder) }
        }
    }

    /** The views under [root], [root] first. */
    fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Runs the main looper, its clock 20 ms on a round (Compose draws on the frame clock), until [get] answers or 30 s pass. */
    fun <T : Any> awaitUi(get: () -> T?): T? {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            get()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** Taps the shown view row with [text]: the nearest clickable view around the TextView. */
    fun tapText(activity: Activity, text: String) {
        val label = awaitUi { views(activity.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == text } }
            ?: error("no view shows \"$text\"")
        var v: View? = label
        while (v != null && !v.isClickable) v = v.parent as? View
        (v ?: label).performClick()
    }

    /** The bottom bar's profile tab, as the user taps it. */
    fun openProfileTab(activity: Activity) {
        awaitUi { activity.findViewById<View>(R.id.vgProfile)?.takeIf { it.isShown } }!!.performClick()
    }

    /** The semantics nodes of the Compose screens shown in [activity] (merged as accessibility sees them). */
    fun composeNodes(activity: Activity): List<SemanticsNode> =
        views(activity.window.decorView).filter { it.isShown }.filterIsInstance<ViewRootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /** The texts a Compose node shows. */
    fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()

    /** Taps the Compose node that shows [text] (its click action, as a tap or an accessibility service runs it). */
    fun tapCompose(activity: Activity, text: String) {
        val node = awaitUi {
            composeNodes(activity).firstOrNull { text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
        } ?: error("no Compose node shows \"$text\" with a click")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The Compose switches shown, in layout order: their node (whose state is ToggleableState). */
    fun composeSwitches(activity: Activity): List<SemanticsNode> =
        composeNodes(activity).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
}
