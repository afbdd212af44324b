package biz.cylevik.winline.presentation.splash

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.splash.service.UpdateService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.util.ReflectionHelpers

/**
 * The README's start command: runs the program under Robolectric, its host here, against the backend stand-in
 * (MainApp, the launcher SplashActivity, then each activity it opens) and prints the texts each screen shows.
 * Not a test: surefire runs it only when named (-Dtest=StartProgram).
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram : StandinTest() {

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

        /**
         * Does what Android does around a started app and Robolectric leaves out: creates the manifest's androidx.startup
         * provider (it initializes WorkManager), binds the app's own services (the splash binds UpdateService), gives the
         * package a signer, reports the network as available to the callbacks the app requested, and is the last resort
         * for exceptions no thread handles (Android's ends the app; here they are printed, so that Crashlytics, which
         * hands them on, doesn't end the JVM).
         */
        fun startHost(app: MainApp) {
            Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
            Robolectric.setupContentProvider(InitializationProvider::class.java)
            val service = Robolectric.buildService(UpdateService::class.java).create().get()
            shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, UpdateService::class.java), service.onBind(Intent(app, UpdateService::class.java)))
            // an installed app is signed: the host's package carries one signer, as a debug build would
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo =
                ReflectionHelpers.callConstructor(SigningInfo::class.java).also {
                    shadowOf(it).setSignatures(arrayOf(Signature(ByteArray(64) { i -> i.toByte() })))
                }
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            val network = ShadowNetwork.newInstance(1)
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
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
        val app = ApplicationProvider.getApplicationContext<MainApp>()
        startHost(app)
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
    }
}
