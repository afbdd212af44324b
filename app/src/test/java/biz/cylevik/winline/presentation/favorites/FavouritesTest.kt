package biz.cylevik.winline.presentation.favorites

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.presentation.auth.AuthFragment
import biz.cylevik.winline.host.find
import biz.cylevik.winline.host.settle
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Favourites and match notifications: an event starred in a list, the Favourites tab, a restart, un-starring. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class FavouritesTest : StandinTest() {

    /** Long-presses the row of the event whose home team is [home] and taps the bottom sheet's favourite button. */
    private fun toggleFavourite(main: MainActivity, home: String) {
        val team = await { find(main.window.decorView) { it is TextView && it.text.toString() == home && it.isShown } }
        var row: View? = checkNotNull(team) { "no event $home on screen: ${texts(main.window.decorView)}" }
        while (row != null && row.parent !is RecyclerView) row = row.parent as? View
        listOf(R.id.vgContent, R.id.vgRoot).mapNotNull { row!!.findViewById<View>(it) }.first { it.isLongClickable }.performLongClick()
        settle()
        val sheet = checkNotNull(ShadowDialog.getLatestDialog()) { "no bottom sheet" }
        sheet.findViewById<View>(R.id.btnFavorite).performClick()
        settle()
    }

    private fun openFavouritesTab(main: MainActivity): View {
        main.findViewById<View>(R.id.vgFavorites).performClick()
        settle()
        return main.window.decorView
    }

    @Test
    fun eventStarredOnTheMainScreenIsInFavouritesAfterARestartUntilUnstarred() {
        val e = objects("events").single { it.getInt("id") == 1001 }
        val (home, away) = e.getString("home") to e.getString("away")
        var main = openMain()
        signIn(main, "1000001", "pass1234")
        toggleFavourite(main, home)
        // starring subscribes to the match's notifications on the push server
        assertTrue(await { server.matchSubscriptionsOf(1000001).takeIf { 1001 in it } } != null)

        // the program started again reads its favourites from its database
        main = restart(main)
        var root = openFavouritesTab(main)
        val listed = await { texts(root).takeIf { it.containsAll(listOf(home, away)) } }
        assertTrue("favourites show: ${texts(root)}", listed != null)

        toggleFavourite(main, home)
        val gone = await { texts(root).takeIf { home !in it } }
        assertTrue("after un-starring: ${texts(root)}", gone != null)
    }

    /** Starring needs an account: signed out, the star opens the sign-in screen and subscribes to nothing. */
    @Test
    fun starringWhileSignedOutOpensTheSignInScreen() {
        val main = openMain()
        toggleFavourite(main, objects("events").single { it.getInt("id") == 1002 }.getString("home"))
        val auth = await { AccountSteps.top(main, AuthFragment::class.java) }
        assertTrue("top: ${main.supportFragmentManager.fragments.lastOrNull()}", auth != null)
        assertTrue(server.matchSubscriptionsOf(1000001).isEmpty())
    }
}
