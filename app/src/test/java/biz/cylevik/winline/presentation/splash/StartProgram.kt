package biz.cylevik.winline.presentation.splash

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import biz.cylevik.winline.backend.BackendStandin
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.splash.service.UpdateService
import java.nio.file.Paths
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: runs the program under Robolectric, its host here, against the backend stand-in
 * (MainApp, the launcher SplashActivity, then each activity it opens) and prints the texts each screen shows.
 * Not a test: surefire runs it only when named (-Dtest=StartProgram).
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {

    companion object {
        /** Runs the main looper until [get] answers or 30 s pass. */
        fun <T : Any> await(get: () -> T?): T? {
            val end = System.currentTimeMillis() + 30_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                get()?.let { return it }
                Thread.sleep(50)
            }
            return null
        }

        /** Binds the app's own services as Android would: the splash binds UpdateService. */
        fun bindOwnServices(app: MainApp) {
            val service = Robolectric.buildService(UpdateService::class.java).create().get()
            shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, UpdateService::class.java), service.onBind(Intent(app, UpdateService::class.java)))
        }

        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            else -> emptyList()
        }
    }

    @Test
    fun run() {
        // The host's last resort for exceptions no thread handles (Android's ends the app): print them, so that
        // Crashlytics, which hands them on, doesn't end the JVM.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        val server = BackendStandin.start(BackendStandin.options().workDir(Paths.get("target", "backend-standin")))
        try {
            val app = ApplicationProvider.getApplicationContext<MainApp>()
            bindOwnServices(app)
            var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            while (true) {
                Thread.sleep(2_000)
                shadowOf(Looper.getMainLooper()).idle()
                println("== ${activity.javaClass.simpleName} ==")
                texts(activity.window.decorView).forEach { println("  $it") }
                val next = await { shadowOf(app).nextStartedActivity } ?: break
                val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(type, next).setup().get()
            }
        } finally {
            server.stop()
        }
    }
}
