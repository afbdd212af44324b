package biz.cylevik.winline.presentation.team_world_champ

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.data.ui_settings.LeftMenuResponse
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.GamesSteps
import biz.cylevik.winline.host.openLeftMenu
import biz.cylevik.winline.host.tapRow
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.startedActivity
import biz.cylevik.winline.presentation.cyber.CyberMainFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.team_world_champ.choice_national_team.ChoiceNationalTeamFragment
import biz.cylevik.winline.presentation.team_world_champ.choice_national_team.delegates.NationalTeamDelegate
import biz.cylevik.winline.presentation.team_world_champ.popup.ChoiceNationalTeamPopupActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** National team from the left menu's entry: chosen, then changed once (the settings allow one change). */
@RunWith(RobolectricTestRunner::class)
class NationalTeamTest : StandinTest() {

    private var main: MainActivity? = null

    @After
    fun leaveScreens() {
        main?.let { GamesSteps.leaveScreens(it) }
    }

    @Test
    fun nationalTeamChosenThenChangedOnce() {
        val main = openMain().also { this.main = it }
        signIn(main, "1000001", "pass1234")
        choose(main, openChoice(main), "Россия")
        assertEquals(7001, server.nationalTeamOf("1000001"))

        // the screen again: the chosen team marked, another one chosen in its place
        GamesSteps.leaveScreens(main)
        val list = openChoice(main)
        val selected = main.getString(R.string.euro_national_team_selected_title)
        assertTrue("teams: ${GamesSteps.allTexts(list)}", await { GamesSteps.layOut(list); GamesSteps.allTexts(list).takeIf { selected in it } } != null)
        choose(main, list, "Сербия")
        assertEquals(7002, server.nationalTeamOf("1000001"))

        // no change left: the entry shows the main screen, not the choice
        GamesSteps.leaveScreens(main)
        GamesSteps.tapLeftMenu(main) { it is LeftMenuResponse && it.deeplink == "ft_euro" }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertTrue(main.supportFragmentManager.fragments.none { it is ChoiceNationalTeamFragment })
    }

    /** The popup left (destroyed, as on a rotation) right after the team is confirmed: the stand-in's later reply does not reach it. */
    @Test
    fun popupLeftBeforeTheReplyIsLeftAlone() {
        val main = openMain().also { this.main = it }
        signIn(main, "1000002", "pass2345")
        val list = openChoice(main)
        GamesSteps.layOut(list)
        GamesSteps.tapItem(list.findViewById<RecyclerView>(R.id.rvTeams)) { it is NationalTeamDelegate.Item && it.name == "Россия" }
        val popup = Robolectric.buildActivity(ChoiceNationalTeamPopupActivity::class.java, startedActivity(ChoiceNationalTeamPopupActivity::class.java)!!).setup()
        Thread.sleep(750)
        popup.get().findViewById<View>(R.id.btnConfirm).performClick()
        popup.pause().stop().destroy()
        // the reply's time passes; it would close the destroyed popup with its result
        Thread.sleep(2000)
        AccountSteps.pass(1000)
        assertFalse(popup.get().isFinishing)
    }

    /**
     * An account in the national-team race (1000270, place 3 in the data): after its sign-in (step 1371) the
     * cyber screen's top filter shows the widget banner as the race with its place and reward. The main screen's list drops the
     * status it loads (MainFragmentPresenter.UpdateEventsFlatMap), so the cyber screen is where the banner shows.
     */
    @Test
    fun raceBannerShowsTheAccountsPlace() {
        val main = openMain().also { this.main = it }
        signIn(main, "1000270", "pass2700")
        openLeftMenu(main)
        tapRow(main, R.id.rvSportItems, objects("sports").single { it.getInt("id") == 205 }.getString("title"))
        tapRow(main, R.id.rvCountryItems, main.getString(R.string.nav_menu_sport_all_cyber))
        val screen = await { AccountSteps.top(main, CyberMainFragment::class.java) }!!
        // the top filter (the event of category 3) is where the screen puts its banners
        tapRow(main, R.id.rvTopLevelFilters, main.getString(R.string.cyber_top))
        val place = await {
            GamesSteps.layOut(screen.requireView())
            screen.requireView().findViewById<android.widget.TextView>(R.id.tvPlace)?.takeIf { it.isShown }
        }
        assertEquals("3", place?.text.toString())
        // and its reward
        assertEquals("5,000", place!!.rootView.findViewById<android.widget.TextView>(R.id.tvDrop).text.toString())
    }

    private fun openChoice(main: MainActivity): View {
        GamesSteps.tapLeftMenu(main) { it is LeftMenuResponse && it.deeplink == "ft_euro" }
        return await { main.supportFragmentManager.fragments.filterIsInstance<ChoiceNationalTeamFragment>().firstOrNull()?.view }!!
    }

    /** The team tapped in the list and confirmed in its popup. */
    private fun choose(main: MainActivity, list: View, name: String) {
        GamesSteps.layOut(list)
        GamesSteps.tapItem(list.findViewById<RecyclerView>(R.id.rvTeams)) { it is NationalTeamDelegate.Item && it.name == name }
        val intent = startedActivity(ChoiceNationalTeamPopupActivity::class.java)!!
        val popup = Robolectric.buildActivity(ChoiceNationalTeamPopupActivity::class.java, intent).setup().get()
        GamesSteps.tap(popup.findViewById<View>(R.id.btnConfirm))
        await { popup.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(popup).resultCode)
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(popup).resultIntent)
    }
}
