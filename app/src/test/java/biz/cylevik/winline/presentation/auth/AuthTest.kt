package biz.cylevik.winline.presentation.auth

import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.GamesSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.presentation.auth.verification.VerificationFragment
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Sign-in through the toolbar's entry and AuthFragment, sign-out from the profile menu. */
@RunWith(RobolectricTestRunner::class)
class AuthTest : StandinTest() {

    private fun balanceText(login: String) =
        app.getString(R.string.balance_with_ruble, SumValueFormatter.format(server.balanceOf(login)))

    @Test
    fun signInShowsTheBalanceAndSignOutOffersSignInAgain() {
        val main = openMain()
        assertEquals(null, AccountSteps.toolbarBalance(main))
        signIn(main, "1000001", "pass1234")
        assertEquals(balanceText("1000001"), AccountSteps.toolbarBalance(main))
        assertEquals(listOf("1000001"), server.signedIn())

        AccountSteps.signOut(main)
        assertTrue(await { server.signedIn().isEmpty().takeIf { it } } == true)
        // back on the main tab, the toolbar offers sign-in again; another account shows its own balance
        main.findViewById<android.view.View>(R.id.vgMain).performClick()
        // the toolbar shows its entry before it drops the balance: wait until it shows no balance
        assertTrue(await { AccountSteps.toolbarEntry(main)?.takeIf { AccountSteps.toolbarBalance(main) == null } } != null)
        signIn(main, "1000002", "pass2345")
        assertEquals(balanceText("1000002"), AccountSteps.toolbarBalance(main))
    }

    @Test
    fun mistakesShowTheCodesMessagesAndSignNobodyIn() {
        val main = openMain()
        val auth = AccountSteps.openSignIn(main)
        val error = auth.requireView().findViewById<android.view.View>(R.id.tvError)
        // the first mistake on a tab shows the field's error line, the next ones the code's popups
        AccountSteps.typeAndPress(auth, "1000001", "wrong99")
        assertTrue(await { error.takeIf { it.isShown } } != null)
        val cases = listOf(
            Triple("1000001", "", R.string.auth_error_incorrect_data_dialog_message_password),   // empty field
            Triple("1000001", "wrong99", R.string.auth_error_incorrect_data_dialog_message),    // wrong password
            Triple("1000003", "pass3456", R.string.auth_error_self_block_account_message),      // self-blocked
            Triple("1000004", "pass4567", R.string.error_you_banned_message))                   // banned
        for ((login, password, message) in cases) {
            AccountSteps.pass()
            val before = ShadowDialog.getLatestDialog()
            AccountSteps.typeAndPress(auth, login, password)
            val dialog = AccountSteps.dialogAfter(before)!!
            assertTrue("$login: ${AccountSteps.dialogTexts(dialog)}", app.getString(message) in AccountSteps.dialogTexts(dialog))
            dialog.dismiss()
        }
        assertEquals(emptyList<String>(), server.signedIn())
        assertEquals(null, AccountSteps.toolbarBalance(main))
    }

    /** The verification: 1000167 is asked to verify (step 12 status 10); the verification screen's continue
     * sends verify_request with the id step 12 gave, the stand-in passes it and the screen waits for the call; the
     * next sign-in goes on. */
    @Test
    fun anAccountAskedToVerifyPassesItAndThenSignsIn() {
        val main = openMain()
        AccountSteps.typeAndPress(AccountSteps.openSignIn(main), "1000167", "pass1670")
        val verification = await { AccountSteps.pass(100); AccountSteps.top(main, VerificationFragment::class.java) }!!.requireView()
        val go = verification.findViewById<android.view.View>(R.id.btnContinue)
        assertFalse("1000167" in server.signedIn())
        assertTrue(go.isEnabled)
        // the user's pause on the screen passes on the wall clock too: 300 ms of it after the refusal, MainPresenter
        // opens the verification screen as well (a no-op while it is on top); back and signed in before that, it
        // opened over the signed-in main screen
        GamesSteps.tap(go)
        // accepted: the button stays off and the screen tells to wait for the call
        assertTrue(await { verification.findViewById<android.view.View>(R.id.tvWaitCall).takeIf { it.isShown } } != null)
        assertFalse(go.isEnabled)
        main.onBackPressedDispatcher.onBackPressed()
        signIn(main, "1000167", "pass1670")
        assertTrue("1000167" in server.signedIn())
    }
}
