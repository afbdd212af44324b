package biz.cylevik.winline.presentation.mainscreen

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.ScreenCheck
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.settle
import biz.cylevik.winline.host.slideDrawer
import biz.cylevik.winline.presentation.auth.AuthFragment
import biz.cylevik.winline.presentation.profile.MenuProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The screens within a few taps of the start on a phone of 360 x 740 dp (the main screen, the left menu, the bottom tabs,
 * the sign-in screen and its wrong-password dialog, the profile), each reached by taps at the middle of its controls:
 * every control a screen shows has a size, lies in the window (or in a list that scrolls to it) and takes the tap at
 * its middle.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensOnAPhoneTest : StandinTest() {

    @Test
    fun theScreensNearTheStartShowEachControlWhereATapReachesIt() {
        val main = openMain()
        val root = main.window.decorView
        // the screen on top: the router adds some screens over others, which stay in the window under it
        fun top() = main.supportFragmentManager.fragments.lastOrNull { it.view?.isShown == true }!!.requireView()
        fun look(screen: String, front: View = top()) {
            settle(300)
            assertEquals(screen, emptyList<String>(), ScreenCheck.faults(front))
        }
        fun tap(id: Int) = ScreenCheck.tap(root, main.findViewById(id)).also { settle(800) }
        look("main screen", root)

        // the screen's toolbar's menu button opens the left menu, which takes the taps while it is open
        val toolbar = main.findViewById<View>(R.id.fragment_container).findViewById<Toolbar>(R.id.incToolbar)
        ScreenCheck.tap(root, (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton })
        slideDrawer(main, 600)
        val drawer = main.findViewById<DrawerLayout>(R.id.drawerLayout)
        check(drawer.isDrawerOpen(GravityCompat.START)) { "the menu button opened no menu" }
        look("left menu", main.findViewById(R.id.vgLeftMenuContainer))
        drawer.closeDrawers()
        slideDrawer(main, 600)

        for (tab in listOf(R.id.vgLive, R.id.vgPari, R.id.vgFavorites, R.id.vgMain)) {
            tap(tab)
            look(main.resources.getResourceEntryName(tab))
        }

        // the toolbar's entry opens the sign-in screen; its login tab, fields and button sign in
        ScreenCheck.tap(root, AccountSteps.toolbarEntry(main)!!)
        val auth = await { AccountSteps.top(main, AuthFragment::class.java) }!!
        look("sign-in")
        tap(R.id.tvAuthType3)
        AccountSteps.field(auth.requireView(), R.id.vgLoginField).text = "1000001"
        AccountSteps.field(auth.requireView(), R.id.vgPasswordField).text = "wrong99"
        look("sign-in by login")
        // a wrong password: the field's error line first, then, once the screen is back from its loading, the code's
        // dialog, whose cancel closes it
        tap(R.id.btnLogIn)
        await { main.findViewById<View>(R.id.tvError).takeIf { it.isShown } }!!
        AccountSteps.pass()
        val before = ShadowDialog.getLatestDialog()
        tap(R.id.btnLogIn)
        val dialog = AccountSteps.dialogAfter(before)!!
        val window = dialog.window!!.decorView
        assertEquals("wrong password dialog", emptyList<String>(), ScreenCheck.faults(window))
        ScreenCheck.tap(window, window.findViewById(R.id.tvCancel))
        settle()
        check(!dialog.isShowing) { "the dialog's cancel left it open" }
        AccountSteps.field(auth.requireView(), R.id.vgPasswordField).text = "pass1234"
        tap(R.id.btnLogIn)
        checkNotNull(await { AccountSteps.toolbarBalance(main) }) { "no balance after the sign-in" }

        tap(R.id.vgProfile)
        await { AccountSteps.top(main, MenuProfileFragment::class.java) }!!
        look("profile")
    }
}
