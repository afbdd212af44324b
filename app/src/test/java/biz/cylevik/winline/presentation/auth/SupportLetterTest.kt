package biz.cylevik.winline.presentation.auth

import android.view.View
import android.widget.EditText
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.tap
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The support letter: an account of the .com site is refused at sign-in and offered the feedback form (cupis.sendletter). */
@RunWith(RobolectricTestRunner::class)
class SupportLetterTest : StandinTest() {

    @Test
    fun refusedAccountSendsItsAddressToSupport() {
        val main = openMain()
        val auth = AccountSteps.openSignIn(main)
        val before = ShadowDialog.getLatestDialog()
        AccountSteps.typeAndPress(auth, "1000005", "pass5678")
        val dialog = AccountSteps.dialogAfter(before)!!
        assertTrue(AccountSteps.dialogTexts(dialog).toString(), main.getString(R.string.auth_error_com_client_dialog_title) in AccountSteps.dialogTexts(dialog))
        dialog.dismiss()

        val root = auth.requireView()
        val email = root.findViewById<EditText>(R.id.etFeedbackEmail)
        val send = root.findViewById<View>(R.id.btnSendFeedbackEmail)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.vgEmailFeedBack).visibility)
        // a wrong address: the code's message on the field, nothing sent
        email.setText("petr@")
        tap(send)
        assertEquals(main.getString(R.string.auth_error_email_is_incorrect), root.findViewById<TextInputLayout>(R.id.tilFeedbackEmail).error)
        email.setText("petr@example.org")
        tap(send)
        assertEquals(listOf("petr@example.org"), await { server.letters().takeIf { it.isNotEmpty() } })
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.btnSendFeedbackEmailSuccess).visibility)
    }
}
