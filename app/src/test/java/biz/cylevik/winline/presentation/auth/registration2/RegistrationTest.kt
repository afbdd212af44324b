package biz.cylevik.winline.presentation.auth.registration2

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.tap
import biz.cylevik.winline.presentation.auth.identification.cupis_sms.InputCupisSmsFragment
import biz.cylevik.winline.presentation.auth.identification.email.InputEmailFragment
import biz.cylevik.winline.presentation.auth.registration.passport.RegistrationInputPassportFragment
import biz.cylevik.winline.presentation.auth.registration2.main.RegistrationFragment
import biz.cylevik.winline.presentation.auth.registration2.sms.RegistrationSmsFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/**
 * Registration (the stand-in's type 1, the new flow) from the sign-in screen's entry: phone and password, the
 * SMS code, then the screens the new account's states ask for: personal data, the centre's SMS code, e-mail, birth date.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest : StandinTest() {

    /** From the main screen to the SMS step for [phone] (the stand-in makes a code for it). */
    private fun requestCode(main: MainActivity, phone: String): RegistrationSmsFragment {
        AccountSteps.openSignIn(main).requireView().findViewById<View>(R.id.btnRegister).performClick()
        val form = await { AccountSteps.top(main, RegistrationFragment::class.java) }!!.requireView()
        AccountSteps.type(form, R.id.inputPhone, R.id.etPhone, phone)
        AccountSteps.type(form, R.id.inputPassword, R.id.etPassword, "reg12345")
        AccountSteps.pass()
        form.findViewById<View>(R.id.btnRegister).performClick()
        return shown(main, RegistrationSmsFragment::class.java)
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
        val passport = shown(main, RegistrationInputPassportFragment::class.java).requireView()
        val login = server.signedIn().single()
        assertEquals("reg12345", server.passwordOf(login))
        assertEquals(0.0, server.balanceOf(login), 0.0)

        // a passport number left half typed shows its length error and hides its clear button once the field is left
        passport.findViewById<EditText>(R.id.etPassportId).apply { requestFocus(); setText("4510"); clearFocus() }
        assertEquals(app.getString(R.string.registration_input_passport_error_passport_id_incorrect_length),
            passport.findViewById<TextInputLayout>(R.id.tilPassportId).error?.toString())
        assertEquals(View.GONE, passport.findViewById<View>(R.id.ivClearPassportId).visibility)

        // the personal data: passport, its issue date from the picker, division, places, SNILS
        passport.findViewById<EditText>(R.id.etPassportId).setText("4510123456")
        passport.findViewById<EditText>(R.id.etDivisionCode).setText("770001")
        passport.findViewById<EditText>(R.id.etPassportIssuedBy).setText("ОВД Тверской")
        passport.findViewById<EditText>(R.id.etBirthPlace).setText("Москва")
        passport.findViewById<EditText>(R.id.etResidencePlace).setText("Москва, Тверская 1")
        passport.findViewById<EditText>(R.id.etSnils).setText("11223344595")
        pickDate(passport.findViewById(R.id.vgPassportIssuedDate), LocalDate.of(2015, 6, 20))
        tap(passport.findViewById(R.id.btnNext))
        assertNotNull(await { server.identStateOf(login).takeIf { it == 101 } })
        // the processing centre's SMS code (the stand-in's state 101), asked for by its own screen
        val cupis = shown(main, InputCupisSmsFragment::class.java).requireView()
        AccountSteps.typeCode(cupis, await { server.smsCode("79990000009") }!!.toString())
        // the e-mail (state 104)
        val email = shown(main, InputEmailFragment::class.java).requireView()
        email.findViewById<EditText>(R.id.etEmail).setText("new.player@example.org")
        tap(email.findViewById(R.id.btnContinue))
        // the birth date (state 117): an under-age date is the view's own mistake and sends nothing
        val birth = shown(main, OneStepFromGameFragment::class.java).requireView()
        pickDate(birth.findViewById(R.id.tvDateHint), LocalDate.now().minusYears(17))
        assertTrue(birth.findViewById<View>(R.id.tvDangerLabel).isShown)
        tap(birth.findViewById(R.id.btnContinue))
        AccountSteps.pass()
        assertEquals(117, server.identStateOf(login))
        pickDate(birth.findViewById(R.id.tvDateHint), LocalDate.of(1995, 3, 10))
        tap(birth.findViewById(R.id.btnContinue))
        assertNotNull(await { server.identStateOf(login).takeIf { it == 5 } })
        assertEquals("new.player@example.org; 1995-03-10; 4510 123456, issued 2015-06-20 by ОВД Тверской 770-001, " +
            "born in Москва, lives in Москва, Тверская 1", server.personOf(login))
        // the account stays signed in (by phone, once, after cl.reg) and the main screen shows its balance
        assertNotNull(await { AccountSteps.toolbarBalance(main) })
        assertEquals(listOf(login), server.signedIn().toList())
        assertEquals(1, server.signInsOf(login))
        // signed out from the profile menu, the main tab's toolbar offers sign-in; the phone tab signs the new account in
        AccountSteps.signOut(main)
        main.findViewById<View>(R.id.vgMain).performClick()
        val auth = AccountSteps.openSignIn(main).requireView()
        AccountSteps.field(auth, R.id.vgPhoneNumberField).text = "9990000009"
        AccountSteps.field(auth, R.id.vgPasswordField).text = "reg12345"
        auth.findViewById<View>(R.id.btnLogIn).performClick()
        assertNotNull(await { AccountSteps.toolbarBalance(main) })
        assertEquals(listOf(login), server.signedIn().toList())
        assertEquals(2, server.signInsOf(login))
    }

    /**
     * The fragment of [type] once it is on top, the main looper's clock running meanwhile (the router drops a
     * navigation that comes within 250 ms of the last one, as a user's second tap).
     */
    private fun <T : androidx.fragment.app.Fragment> shown(main: MainActivity, type: Class<T>): T =
        await { AccountSteps.pass(100); AccountSteps.top(main, type) } ?: error("no ${type.simpleName}: ${main.supportFragmentManager.fragments}")

    /** Taps [entry], which opens a date picker, and sets [date] in it. */
    private fun pickDate(entry: View, date: LocalDate) {
        AccountSteps.pass()
        val before = ShadowDialog.getLatestDialog()
        tap(entry)
        val picker = AccountSteps.dialogAfter(before) as DatePickerDialog
        picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AccountSteps.pass()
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
