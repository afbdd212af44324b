package biz.cylevik.winline.host

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.StandinTest.Companion.await
import biz.cylevik.winline.host.StandinTest.Companion.texts
import biz.cylevik.winline.presentation.battle_pass.main.BattlePassMainFragment
import biz.cylevik.winline.presentation.loyalty_new.NewLoyaltyFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.profile.MenuProfileFragment
import com.galvevo.sdk.GalveVoManager
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Opens the Profile tab of the bottom bar and waits for its menu. */
fun openProfile(main: MainActivity): RecyclerView {
    main.findViewById<View>(R.id.vgProfile).performClick()
    return await {
        main.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? MenuProfileFragment }?.view
            ?.findViewById<RecyclerView>(R.id.rvItems)?.takeIf { it.childCount > 0 }
    }!!
}

/** The shown view whose text starts with [text], or null. */
fun viewWithTextStart(root: View, text: String): View? = when {
    !root.isShown -> null
    root is TextView && root.text.startsWith(text) -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithTextStart(root.getChildAt(it), text) }
    else -> null
}

/** Scrolls [list] to the first row that [matches] and clicks it. */
fun clickRow(list: RecyclerView, what: String, matches: (View) -> Boolean) {
    val row = (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { p ->
        list.scrollToPosition(p)
        await { list.findViewHolderForAdapterPosition(p)?.itemView }?.takeIf(matches)
    }
    checkNotNull(row) { "no row shows $what" }.performClick()
}

/** Clicks the row of [list] that shows [text]. */
fun clickRow(list: RecyclerView, text: String) = clickRow(list, text) { viewWithTextStart(it, text) != null }

/** Clicks the row of [list] that holds the view [id]. */
fun clickRowWith(list: RecyclerView, id: Int) = clickRow(list, "view $id") { it.findViewById<View>(id) != null }

/** The shown fragment of type [T] once its view exists. */
inline fun <reified T : Fragment> shownFragment(main: MainActivity): T =
    await { main.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()?.takeIf { it.view != null } }!!

/** Opens the bonus club from the profile menu (its row shows the level). */
fun openBonusClub(main: MainActivity): NewLoyaltyFragment {
    clickRow(openProfile(main), main.getString(R.string.right_menu_items_bonus_club))
    return shownFragment(main)
}

/** Waits until the app starts an activity of [type] (passing over the others it starts meanwhile). */
fun startedActivity(type: Class<*>): Intent? = await {
    generateSequence { shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
}

/** The base of the bonus programmes' tests: the first sign-in of a JVM may outlast the app's 15 s login timer (signIn's checks throw IllegalStateException), then it is tried once more. */
abstract class BonusTest : StandinTest() {
    protected fun signInAs(main: MainActivity, login: String, password: String) {
        try {
            signIn(main, login, password)
        } catch (first: IllegalStateException) {
            signIn(main, login, password)
        }
    }

    /** Signs in as [login], opens Profile → battle pass (past the season's onboarding story, shown once on the device) and waits for the member's season. */
    protected fun openMemberSeason(main: MainActivity, login: String, password: String): View {
        signInAs(main, login, password)
        val menu = openProfile(main)
        val title = main.getString(R.string.battle_pass_menu_title)
        await { GamesSteps.layOut(menu); viewWithTextStart(menu, title) }
        val storyShown = "49820" in GalveVoManager.getInstance().getShownStories()
        clickRow(menu, title)
        if (!storyShown) {
            // the row takes a tap again once its debounce delay has passed on the main looper's clock
            assertTrue(await { AccountSteps.pass(200); GalveVoManager.getInstance().getShownStories().takeIf { "49820" in it } } != null)
            AccountSteps.pass(1000)
            clickRow(menu, title)
        }
        return shownFragment<BattlePassMainFragment>(main).requireView()
    }
}
