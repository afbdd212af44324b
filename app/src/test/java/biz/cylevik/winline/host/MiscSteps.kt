package biz.cylevik.winline.host

import android.app.Activity
import android.content.Intent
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
}
