package biz.cylevik.winline.presentation.smart_id.kyc_flow

import android.view.View
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.openProfileTab
import biz.cylevik.winline.host.tap
import biz.cylevik.winline.presentation.smart_id.camera.CameraActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Up to the camera: an identified account the stand-in asks for a passport scan (call-now 90) sees the
 * profile's scan banner; its button opens the onboarding, then the scan screen, which takes the engine's settings
 * and bundle from the stand-in and offers the scan; the scan button starts the camera.
 */
@RunWith(RobolectricTestRunner::class)
class PassportScanTest : StandinTest() {

    @Test
    fun theProfileBannerLeadsToTheCameraWithTheStandinsEngineFiles() {
        val main = openMain()
        AccountSteps.typeAndPress(AccountSteps.openSignIn(main), "1000090", "pass0900")
        await { AccountSteps.toolbarBalance(main) }
        openProfileTab(main)
        val banner = await { AccountSteps.pass(100); main.findViewById<View>(R.id.registrationBanner)?.takeIf { it.isShown } }!!
        assertTrue(app.getString(R.string.verification_kyc_btn) in texts(banner))
        tap(banner.findViewById(R.id.button_1))
        val onboarding = await { AccountSteps.pass(100); AccountSteps.top(main, SmartOnboardingFirstFragment::class.java) }!!
        tap(onboarding.requireView().findViewById(R.id.tvBtn))
        val scan = await { AccountSteps.pass(100); AccountSteps.top(main, ScanPassportFragment::class.java) }!!
        // the scan is offered once the bundle is downloaded and the settings allow another try (doc_force 3)
        val scanButton = await { AccountSteps.pass(100); scan.view?.findViewById<View>(R.id.tvBtn)?.takeIf { it.isShown } }!!
        assertEquals("stand-in bundle of the passport engine",
            java.io.File(app.filesDir, "se_bundle.se").readText())
        tap(scanButton)
        assertEquals(CameraActivity::class.java.name, shadowOf(main).nextStartedActivityForResult?.intent?.component?.className)
    }
}
