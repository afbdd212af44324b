package biz.cylevik.winline.presentation.auth.registration2

import android.view.View
import android.widget.TextView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.presentation.auth.registration.passport.RegistrationInputPassportFragment
import biz.cylevik.winline.presentation.auth.registration2.main.RegistrationFragment
import biz.cylevik.winline.presentation.auth.registration2.sms.RegistrationSmsFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job 5: registration (the stand-in's type 1, the new flow) from the sign-in screen's entry: phone and password, the SMS code. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest : StandinTest() {

    /** From the main screen to the SMS step for [phone] (the stand-in makes a code for it). */
    private fun requestCode(main: MainActivity, phone: String): RegistrationSmsFragment {
        AccountSteps.openSignIn(main).requireView().findViewById<View>(R.id.btnRegister).performClick()
        val form = await { AccountSteps.top(main, RegistrationFragment::class.java) }!!.requireView()
        AccountSteps.type(form, R.id.inputPhone, R.id.etPhone, phone)
        AccountSteps.type(form, R.id.inputPassword, R.id.etPassword, "reg12345")
        form.findViewById<View>(R.id.btnRegister).performClick()
        return await { AccountSteps.top(main, RegistrationSmsFragment::class.java) }!!
    }

    @Test
    fun theSmsCodeRegistersANewAccountThatIsSignedIn() {
        val main = openMain()
        val sms = requestCode(main, "9990000009")
        val code = server.smsCode("79990000009")!!
        // a wrong code shows the screen's error and registers nothing
        AccountSteps.typeCode(sms.requireView(), ((code + 1) % 100000).coerceAtLeast(10000).toString())
        val error = await { sms.view?.findViewById<TextView>(R.id.tvWrongCode)?.takeIf { it.isShown } }
        assertEquals(app.getString(R.string.registration_wrong_sms_code), error?.text?.toString())
        assertTrue(server.signedIn().isEmpty())
        // the right one registers the phone and signs the new account in; the account is not identified yet, so the
        // app goes on to the screen that asks for the personal data
        AccountSteps.typeCode(sms.requireView(), code.toString())
        assertNotNull(await { AccountSteps.top(main, RegistrationInputPassportFragment::class.java) })
        val login = server.signedIn().single()
        assertEquals("reg12345", server.passwordOf(login))
        assertEquals(0.0, server.balanceOf(login), 0.0)
    }

    @Test
    fun aPhoneThatHasAnAccountShowsTheCodesMessage() {
        val main = openMain()
        val sms = requestCode(main, "9990000002")
        val before = ShadowDialog.getLatestDialog()
        AccountSteps.typeCode(sms.requireView(), server.smsCode("79990000002")!!.toString())
        val dialog = AccountSteps.dialogAfter(before)!!
        assertTrue(AccountSteps.dialogTexts(dialog).toString(),
            app.getString(R.string.registration_error_phone_already_exist_message) in AccountSteps.dialogTexts(dialog))
        assertTrue("1000002" !in server.signedIn())
        assertNotNull(AccountSteps.top(main, RegistrationFragment::class.java))
    }
}
