package biz.cylevik.winline.presentation.auth.registration.two

import android.view.View
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Job 6: an account the stand-in marks as to order its identification video call (state 10) signs in and the app
 * opens the call's ordering screen; its button orders the call (cupis.skype_set → 22), which the stand-in keeps.
 */
@RunWith(RobolectricTestRunner::class)
class OrderingCallTest : StandinTest() {

    @Test
    fun theCallOrderedAfterSignInIsKeptByTheStandin() {
        val main = openMain()
        AccountSteps.typeAndPress(AccountSteps.openSignIn(main), "1000010", "pass0100")
        val screen = await { AccountSteps.top(main, RegistrationStepTwoFragment::class.java) }!!
        val order = await { screen.view?.findViewById<View>(R.id.btnRequestCallState1)?.takeIf { it.isShown } }!!
        val before = ShadowDialog.getLatestDialog()
        tap(order)
        val dialog = AccountSteps.dialogAfter(before)!!
        // the stand-in keeps the call's time (the next minute, in the app's zone's wall-clock seconds) and the account waits for it
        assertEquals(12, server.identStateOf("1000010"))
        val at = LocalDateTime.ofEpochSecond(server.callOrderOf("1000010").toLong(), 0, ZoneOffset.UTC)
        val message = AccountSteps.dialogTexts(dialog)
        assertTrue(message.toString(), app.getString(R.string.registration_request_call_success_title) in message)
        assertTrue(message.toString(), message.any { it.endsWith(at.format(DateTimeFormatter.ofPattern(":mm"))) })
        // the screen now shows the ordered call instead of its button
        assertTrue(screen.requireView().findViewById<View>(R.id.vgIdentSecondState).isShown)
        assertFalse(order.isShown)
    }
}
