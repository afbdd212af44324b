package biz.cylevik.winline.presentation.profile.info

import biz.cylevik.winline.R
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.composeTexts
import biz.cylevik.winline.host.openProfileItem
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Profile tab's profile info item shows the signed-in account's data (steps 12/13 of the stand-in). */
@RunWith(RobolectricTestRunner::class)
class ProfileInfoTest : StandinTest() {

    @Test
    fun profileInfoShowsTheSignedInAccount() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        val account = objects("accounts").first { it.getString("login") == "1000001" }
        val shown = openProfileItem(main, R.string.right_menu_items_profile_info, listOf(account.getString("email")))
        assertTrue("profile info: ${composeTexts(main.window.decorView)}", shown != null)
    }
}
