package biz.cylevik.winline.presentation.auth.registration2.password_recovery

import android.view.View
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Password restore from the sign-in screen's entry: phone, the SMS code, the new password. */
@RunWith(RobolectricTestRunner::class)
class RestorePasswordTest : StandinTest() {

    /** From the main screen to the restore screen's SMS step for [phone] (the stand-in makes a code for it). */
    private fun requestCode(main: MainActivity, phone: String): ChangePasswordInputDataFragment {
        AccountSteps.openSignIn(main).requireView().findViewById<View>(R.id.btnForgetPassword).performClick()
        val restore = await { AccountSteps.top(main, ChangePasswordInputDataFragment::class.java) }!!
        AccountSteps.type(restore.requireView(), R.id.inputPhone, R.id.etPhone, phone)
        restore.requireView().findViewById<View>(R.id.btnContinue).performClick()
        await { restore.requireView().findViewById<View>(R.id.inputSmsCodeView).takeIf { it.isShown } }!!
        return restore
    }

    @Test
    fun theSmsCodeAndANewPasswordSignInAndTheOldOneFails() {
        val main = openMain()
        val restore = requestCode(main, "9990000001")
        val code = server.smsCode("79990000001")!!
        AccountSteps.typeCode(restore.requireView(), code.toString())
        val change = await { AccountSteps.top(main, ChangePasswordFragment::class.java) }!!
        AccountSteps.type(change.requireView(), R.id.createPassword, R.id.etPassword, "newpass77")
        AccountSteps.type(change.requireView(), R.id.confirmPassword, R.id.etPassword, "newpass77")
        change.requireView().findViewById<View>(R.id.btnSave).performClick()
        // the code signs in with the new password and goes back to the main screen
        assertNotNull(await { AccountSteps.toolbarBalance(main) })
        assertEquals("newpass77", server.passwordOf("1000001"))
        assertEquals(listOf("1000001"), server.signedIn())

        AccountSteps.signOut(main)
        main.findViewById<View>(R.id.vgMain).performClick()
        val auth = AccountSteps.openSignIn(main)
        AccountSteps.typeAndPress(auth, "1000001", "pass1234")
        assertNotNull(await { auth.requireView().findViewById<View>(R.id.tvError).takeIf { it.isShown } })
        // the sign-out's client.logout goes out from another thread: the stand-in may read it after the refused sign-in
        assertNotNull(await { server.signedIn().takeIf { it.isEmpty() } })
        AccountSteps.pass()
        AccountSteps.typeAndPress(auth, "1000001", "newpass77")
        assertNotNull(await { AccountSteps.toolbarBalance(main) })
    }

    @Test
    fun aWrongCodeShowsTheCodesErrorAndChangesNothing() {
        val main = openMain()
        val restore = requestCode(main, "9990000002")
        val code = server.smsCode("79990000002")!!
        val before = ShadowDialog.getLatestDialog()
        AccountSteps.typeCode(restore.requireView(), ((code + 1) % 100000).coerceAtLeast(10000).toString())
        val dialog = AccountSteps.dialogAfter(before)!!
        assertTrue(AccountSteps.dialogTexts(dialog).toString(),
            app.getString(R.string.restorepass_error_wrong_sms_code_message) in AccountSteps.dialogTexts(dialog))
        assertEquals("pass2345", server.passwordOf("1000002"))
        assertEquals(restore, AccountSteps.top(main, ChangePasswordInputDataFragment::class.java))
    }
}
