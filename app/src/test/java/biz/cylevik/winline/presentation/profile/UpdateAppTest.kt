package biz.cylevik.winline.presentation.profile

import android.app.Dialog
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.clickRow
import biz.cylevik.winline.host.openProfile
import biz.cylevik.winline.host.startedActivity
import biz.cylevik.winline.presentation.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** "Update app" in the profile menu, shown when the stand-in offers a newer version for the profile: its dialog restarts the splash to update. */
@RunWith(RobolectricTestRunner::class)
class UpdateAppTest : StandinTest() {

    @Test
    fun profileMenuOffersTheUpdateAndRestartsTheSplash() {
        server.requireUpdate("9.9.9999", "profile")
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        val before = ShadowDialog.getLatestDialog()
        clickRow(openProfile(main), main.getString(R.string.right_menu_items_update_app))
        val dialog = AccountSteps.dialogAfter(before)!!
        assertTrue(AccountSteps.dialogTexts(dialog).toString(), main.getString(R.string.need_app_update_dialog_title) in AccountSteps.dialogTexts(dialog))
        (dialog as android.app.AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        val splash = startedActivity(SplashActivity::class.java)!!
        assertEquals("ACTION_NEED_UPDATE_APP", splash.action)
        assertTrue(main.isFinishing)
    }
}
