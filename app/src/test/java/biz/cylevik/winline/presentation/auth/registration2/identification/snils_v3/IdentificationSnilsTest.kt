package biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3

import android.view.View
import android.widget.EditText
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.tap
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data_verification.DataVerificationBottomSheetDialog
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.error.ErrorBottomSheetDialog
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An account the stand-in marks as waiting for its SNILS (state 136) signs in and the app asks for it;
 * a SNILS whose control number doesn't fit shows the screen's error, the right one goes to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class IdentificationSnilsTest : StandinTest() {

    @Test
    fun theSnilsAskedForAfterSignInGoesToTheStandin() {
        val main = openMain()
        AccountSteps.typeAndPress(AccountSteps.openSignIn(main), "1000006", "pass6789")
        val root = AccountSteps.identificationAfterSignIn(main, InputSnilsV3Fragment::class.java).requireView()
        val snils = root.findViewById<EditText>(R.id.etSnils)
        val error = root.findViewById<View>(R.id.tvError)
        snils.setText("11223344596")
        assertTrue(error.isShown)
        tap(root.findViewById(R.id.btnAction))
        assertEquals(136, server.identStateOf("1000006"))

        snils.setText("")
        snils.setText("11223344595")
        assertFalse(error.isShown)
        tap(root.findViewById(R.id.btnAction))
        // the stand-in takes it (the account now waits for the check) and the app goes back to the main screen
        assertNotNull(await { server.identStateOf("1000006").takeIf { it == 13 } })
        assertNotNull(main.supportFragmentManager.fragments.toString(),
            await { main.supportFragmentManager.fragments.none { it is InputSnilsV3Fragment && it.isVisible }.takeIf { it } })
    }

    /** The sheet of [type] on top of MainActivity or of one of its screens, once its view exists. */
    private fun sheet(main: MainActivity, type: Class<*>): View? = main.supportFragmentManager.fragments
        .flatMap { listOf(it) + it.childFragmentManager.fragments }.firstOrNull { type.isInstance(it) }?.view

    /** The INN: 1000133 (state 133) signs in and the app asks to confirm the INN its profile holds; the sheet's
     * button sends cupis.button_press (12 → 22), the stand-in takes the confirmation (the account waits for the check,
     * 13) and the app shows its data-check sheet. */
    @Test
    fun theInnConfirmedAfterSignInGoesToTheStandin() {
        val main = openMain()
        AccountSteps.typeAndPress(AccountSteps.openSignIn(main), "1000133", "pass1330")
        val inn = await { AccountSteps.pass(100); sheet(main, ErrorBottomSheetDialog::class.java) }!!
        assertTrue(texts(inn).toString(), texts(inn).any { "771234567897" in it })
        tap(inn.findViewById(R.id.btn1))
        val check = await { AccountSteps.pass(100); sheet(main, DataVerificationBottomSheetDialog::class.java) }!!
        assertTrue(texts(check).toString(), app.getString(R.string.data_completing_verification) in texts(check))
        assertEquals(13, server.identStateOf("1000133"))
    }
}
