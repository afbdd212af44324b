package biz.cylevik.winline.data.external_partner

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.presentation.auth.AuthFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A partner's contest link opens the app: the contest's texts, sign-in, then the account joins it (pt.change). */
@RunWith(RobolectricTestRunner::class)
class PartnerContestTest : StandinTest() {

    /** The program started by a partner's link to the contest [cid], as the browser opens it. */
    private fun openLink(cid: String): MainActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://sportsbook.example/intent/join_contest?cid=$cid&uid=partner7"))
        Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        val next = await { shadowOf(app).nextStartedActivity }!!
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    @Test
    fun contestLinkAsksToSignInThenJoinsTheContest() {
        val main = openLink("spring-cup")

        // signed out: the contest's own "sign in" texts, and its button opens the sign-in screen
        val ask = AccountSteps.dialogAfter(null) as AlertDialog
        assertTrue(AccountSteps.dialogTexts(ask).toString(), "Sign in to join" in AccountSteps.dialogTexts(ask))
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val auth = await { AccountSteps.top(main, AuthFragment::class.java) }!!
        AccountSteps.typeAndPress(auth, "1000001", "pass1234")

        // signed in, the app sends the link's contest: the stand-in holds the account in it, the screen says so
        val joined = AccountSteps.dialogAfter(ask)!!
        assertTrue(AccountSteps.dialogTexts(joined).toString(), "You are in the Spring Cup" in AccountSteps.dialogTexts(joined))
        assertEquals(listOf("spring-cup"), server.contestsOf("1000001"))
    }

    @Test
    fun unknownContestShowsTheErrorAndJoinsNothing() {
        val main = openLink("no-such-cup")
        val error = AccountSteps.dialogAfter(null)!!
        assertTrue(AccountSteps.dialogTexts(error).toString(), main.getString(R.string.external_partner_title_error) in AccountSteps.dialogTexts(error))
        assertTrue("no-such-cup" !in server.contestsOf("1000001"))
    }
}
