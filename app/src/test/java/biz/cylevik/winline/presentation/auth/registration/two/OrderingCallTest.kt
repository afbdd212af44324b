package biz.cylevik.winline.presentation.auth.registration.two

import android.content.DialogInterface
import android.view.View
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.openProfileTab
import biz.cylevik.winline.host.viewWithText
import biz.cylevik.winline.presentation.profile.MenuProfileFragment
import biz.cylevik.winline.host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * An account the stand-in marks as to order its identification video call (state 10) signs in and the app
 * opens the call's ordering screen; its button orders the call (cupis.skype_set → 22), which the stand-in keeps. After
 * the call the operator identifies the account in the stand-in, which pushes the new state, and the profile shows it.
 */
@RunWith(RobolectricTestRunner::class)
class OrderingCallTest : StandinTest() {

    @Test
    fun theCallOrderedAfterSignInIsKeptAndTheIdentificationAfterItShowsInTheProfile() {
        val main = openMain()
        AccountSteps.typeAndPress(AccountSteps.openSignIn(main), "1000010", "pass0100")
        val screen = AccountSteps.identificationAfterSignIn(main, RegistrationStepTwoFragment::class.java)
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

        (dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // until the call the profile asks the account to go on with its identification
        val cont = app.getString(R.string.registration_banner_menu_continue_title)
        openProfileTab(main)
        assertNotNull(await { AccountSteps.top(main, MenuProfileFragment::class.java)?.let { viewWithText(it.requireView(), cont) } })
        // after the call the operator identifies the account: the stand-in pushes its new state (step 1300), and the
        // profile, opened again, shows it identified: no identification banner, its header with the account's name
        server.identifyAfterCall("1000010")
        assertEquals(5, server.identStateOf("1000010"))
        assertNotNull(await { main.presenter.extendedProfile?.state?.takeIf { it == 5 } })
        main.findViewById<View>(R.id.vgMain).performClick()
        AccountSteps.pass()
        openProfileTab(main)
        val profile = await { AccountSteps.top(main, MenuProfileFragment::class.java)?.view }
        assertNotNull(main.supportFragmentManager.fragments.toString(), profile)
        assertNotNull(await { viewWithText(main.window.decorView, "Павел") })
        assertNull(viewWithText(profile!!, cont))
        assertFalse(profile.findViewById<View>(R.id.registrationBanner).isShown)
    }
}
