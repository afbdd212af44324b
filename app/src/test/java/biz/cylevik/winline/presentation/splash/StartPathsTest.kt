package biz.cylevik.winline.presentation.splash

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Environment
import android.widget.EditText
import androidx.core.view.isVisible
import biz.cylevik.winline.R
import biz.cylevik.winline.backend.BackendStandin
import biz.cylevik.winline.databinding.ActivityCaptchaBinding
import biz.cylevik.winline.host.MiscSteps.createSurfaces
import biz.cylevik.winline.host.MiscSteps.nextStarted
import biz.cylevik.winline.host.MiscSteps.startSplash
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.presentation.captcha.CaptchaActivity
import biz.cylevik.winline.presentation.failed_to_connect.FailedToConnectActivity
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import android.os.Looper
import java.io.File
import java.time.Duration
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowStatFs

/** The start's other paths: the update the stand-in names, the captcha and refused connections, no server. */
@RunWith(RobolectricTestRunner::class)
class StartPathsTest : StandinTest() {

    /** A forced update: the dialog, Update, the storage grant, UpdateService downloads the APK, the installer opens. */
    @Test
    fun forcedUpdateDownloadsTheApkOfTheNewVersion() {
        server.requireUpdate("1.1.1500", true)
        try {
            ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000)
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val splash = startSplash().get()
            val dialog = await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }!!
            assertEquals(app.getString(R.string.need_app_update_dialog_title), shadowOf(dialog).title)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            assertTrue(splash.findViewById<android.view.View>(R.id.pbUpdate).isVisible)
            val install = nextStarted()
            assertEquals(Intent.ACTION_VIEW, install.action)
            assertEquals("application/vnd.android.package-archive", install.type)
            val apk = File(splash.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "bookmaker1.1.1500.apk")
            ZipFile(apk).use { assertEquals("1.1.1500", it.getInputStream(it.getEntry("version.txt")).reader().readText()) }
        } finally {
            server.requireUpdate(null, false)
        }
    }

    /** Close code 4001: the captcha opens with the stand-in's figures; a wrong answer is refused, the right one lets the splash reconnect to MainActivity. */
    @Test
    fun captchaPassedReconnectsToTheMainScreen() {
        server.requireCaptcha(true)
        try {
            val splash = startSplash()
            val open = nextStarted()
            assertEquals(CaptchaActivity::class.java.name, open.component?.className)
            splash.pause().stop()
            val captcha = Robolectric.buildActivity(CaptchaActivity::class.java, open).setup()
            createSurfaces(captcha.get())
            val first = await { server.captchaAnswer() }!!
            val binding = ActivityCaptchaBinding.bind(captcha.get().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
            await { binding.ivFirstFigure.drawable }
            fun type(answer: String) {
                listOf(binding.etFirstFigure, binding.etSecondFigure, binding.etThirdFigure, binding.etFourthFigure)
                    .forEachIndexed { i, e: EditText -> e.setText(answer.substring(i, i + 1)) }
                binding.btnSendAnswer.performClick()
            }
            type(first.map { '0' + ('9' - it) }.joinToString(""))
            val refused = await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }!!
            assertEquals(app.getString(R.string.error_invalid_captcha_title), shadowOf(refused).title)
            refused.dismiss()
            val second = await { server.captchaAnswer()?.takeIf { it != first || binding.etFirstFigure.text.isEmpty() } }!!
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the send button takes one click per debounce window
            type(second)
            await { captcha.get().takeIf { it.isFinishing } }
            assertEquals(Activity.RESULT_OK, shadowOf(captcha.get()).resultCode)
            shadowOf(splash.get()).receiveResult(open, Activity.RESULT_OK, shadowOf(captcha.get()).resultIntent)
            splash.restart().resume()
            assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
        } finally {
            server.requireCaptcha(false)
        }
    }

    /** Close code 4003 "access_forbidden": FailedToConnectActivity with its code and text. */
    @Test
    fun accessForbiddenOpensFailedToConnect() {
        server.refuseConnections(4003, "access_forbidden")
        try {
            startSplash()
            // a splash of an earlier test may still hand its MainActivity on as this one starts: the refused one's is awaited
            val open = await { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == FailedToConnectActivity::class.java.name } }!!
            val screen = Robolectric.buildActivity(FailedToConnectActivity::class.java, open).setup().get()
            assertEquals(app.getString(R.string.failed_to_connect_title, 4003), screen.binding!!.tvTitle.text.toString())
            assertEquals(app.getString(R.string.failed_to_connect_access_forbidden_text), screen.binding!!.tvText.text.toString())
        } finally {
            server.refuseConnections(0, null)
        }
    }

    /** No server: the splash shows its error and Retry; once the stand-in runs again, Retry reaches MainActivity. */
    @Test
    fun retryAfterTheServerReturnsOpensTheMainScreen() {
        server.stop()
        val splash = try {
            startSplash().get().also { s -> await { s.findViewById<android.view.View>(R.id.btnRetry).takeIf { it.isShown } } }
        } finally {
            server = BackendStandin.start(BackendStandin.options())
        }
        assertTrue(splash.findViewById<android.view.View>(R.id.vgError).isVisible)
        splash.findViewById<android.view.View>(R.id.btnRetry).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
    }
}
