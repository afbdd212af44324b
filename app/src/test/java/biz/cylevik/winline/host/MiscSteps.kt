package biz.cylevik.winline.host

import android.app.Activity
import android.content.Intent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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

    /**
     * Taps the Compose control of the shown text [text]: the clickable element holding the text, else the first
     * clickable one after it (a row's switch). False when no such text shows. Each root is laid out first, as in
     * [composeTexts].
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun tapCompose(activity: Activity, text: String): Boolean {
        fun roots(v: View): List<RootForTest> = if (!v.isShown) emptyList() else if (v is RootForTest) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        for (root in roots(activity.window.decorView)) {
            root.measureAndLayoutForTest()
            val nodes = all(root.semanticsOwner.unmergedRootSemanticsNode)
            val at = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            if (at < 0) continue
            val target = generateSequence(nodes[at]) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
                ?: nodes.drop(at).first { SemanticsActions.OnClick in it.config }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            target.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            return true
        }
        return false
    }
}
