package biz.cylevik.winline.host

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
import biz.cylevik.winline.R
import biz.cylevik.winline.backend.BackendStandin
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.pincode.PinCodeActivity
import biz.cylevik.winline.presentation.splash.SplashActivity
import biz.cylevik.winline.presentation.splash.service.UpdateService
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.util.ReflectionHelpers

/**
 * Base of the runs of the app against the backend stand-in: one stand-in per class, and the host around the
 * application Robolectric created for each test.
 */
abstract class StandinTest : AppTest() {

    protected lateinit var app: MainApp

    /** The controllers of the main screens opened here: a restart ends the old one's lifecycle as the system does. */
    private val mains = mutableMapOf<MainActivity, ActivityController<MainActivity>>()

    /**
     * Does what Android does around a started app and Robolectric leaves out: creates the manifest's androidx.startup
     * provider (it initializes WorkManager), binds the app's own services (the splash binds UpdateService), gives the
     * package a signer, and reports the network as available to the callbacks the app requested.
     */
    @Before
    fun startHost() {
        app = ApplicationProvider.getApplicationContext()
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

    /** The program's start as a user sees it: the launcher SplashActivity, then the MainActivity it opens. */
    protected fun openMain(): MainActivity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val next = await { shadowOf(app).nextStartedActivity }
        check(next?.component?.className == MainActivity::class.java.name) { "the splash opened $next" }
        // the main screen's left menu takes the UI settings' entries as it opens, and only later changes reload it:
        // the user looks once the settings the splash asked for are in (under load their answer can come later)
        await { get<UiSettingsRepository>(UiSettingsRepository::class.java).getLeftMenuButtons(true).blockingGet().takeIf { it.isNotEmpty() } }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().also { mains[it.get()] = it }.get()
    }

    /**
     * The program started again by a signed-in user: the splash offers a PIN (its intro), which the user leaves
     * with the back button; the splash then opens the main screen.
     */
    protected fun restart(old: MainActivity): MainActivity {
        old.finish()
        mains.getValue(old).pause().stop().destroy()
        settle()
        // what the old main screen opened (the favourite team's onboarding) is not the new start's
        while (shadowOf(app).nextStartedActivity != null) Unit
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val pin = checkNotNull(await { shadowOf(app).nextStartedActivity })
        check(pin.component?.className == PinCodeActivity::class.java.name) { "the splash opened $pin" }
        val intro = Robolectric.buildActivity(PinCodeActivity::class.java, pin).setup().get()
        intro.findViewById<View>(R.id.vgBack).performClick()
        settle()
        shadowOf(splash).receiveResult(pin, shadowOf(intro).resultCode, null)
        val next = checkNotNull(await { shadowOf(app).nextStartedActivity }) { "nothing after the PIN intro" }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().also { mains[it.get()] = it }.get()
    }

    /**
     * Signs in as [login] through the sign-in screen: the toolbar's entry of the main screen, the login and password
     * typed into AuthFragment's fields, its button pressed; waits until the toolbar shows the account's balance.
     */
    protected fun signIn(main: MainActivity, login: String, password: String) {
        AccountSteps.typeAndPress(AccountSteps.openSignIn(main), login, password)
        checkNotNull(await { AccountSteps.toolbarBalance(main) }) { "$login: no balance on the toolbar" }
        check(!main.isFinishing)
    }

    companion object {
        lateinit var server: BackendStandin

        private val data = JSONObject(BackendStandin::class.java.getResource("/backend-data.json")!!.readText())

        /** The objects of one array of the data file. */
        fun objects(name: String): List<JSONObject> =
            data.getJSONArray(name).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // the first free loopback address (other test runs on this machine may hold 127.0.0.1:443); the
            // stand-in writes the hosts file that points the app's hosts at it
            server = (1..60).firstNotNullOf { n ->
                runCatching { BackendStandin.start(BackendStandin.options().bindAddress("127.0.0.$n")) }.getOrNull()
            }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()

        /** Runs the main looper until [get] answers or 30 s pass. */
        fun <T : Any> await(get: () -> T?): T? {
            val end = System.currentTimeMillis() + 30_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                get()?.let { return it }
                // the main thread runs on as a device's does: what other threads hand it is not batched up
                repeat(10) { Thread.sleep(5); shadowOf(Looper.getMainLooper()).idle() }
            }
            return null
        }

        /** The texts a view shows, in layout order. */
        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            else -> emptyList()
        }
    }
}
