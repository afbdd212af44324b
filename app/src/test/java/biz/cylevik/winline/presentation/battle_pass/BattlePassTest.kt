package biz.cylevik.winline.presentation.battle_pass

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.BaseAdapter
import biz.cylevik.winline.R
import biz.cylevik.winline.host.BonusTest
import biz.cylevik.winline.host.GamesSteps
import biz.cylevik.winline.host.clickRow
import biz.cylevik.winline.host.openProfile
import biz.cylevik.winline.host.shownFragment
import biz.cylevik.winline.host.viewWithTextStart
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassCompletedLevelDelegate
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassCurrentLevelDelegate
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassLevelItem
import biz.cylevik.winline.presentation.battle_pass.main.BattlePassMainFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import com.galvevo.sdk.GalveVoManager
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Battle pass: Profile → its row → the season's levels from the stand-in; joining the season registers the account,
 * the season's onboarding story shows once through the stories SDK, and the row then opens the member's season.
 */
@RunWith(RobolectricTestRunner::class)
class BattlePassTest : BonusTest() {

    private var main: MainActivity? = null

    @After
    fun leaveScreens() {
        main?.let { GamesSteps.leaveScreens(it) }
    }

    @Test
    fun seasonLevelsShowAndJoiningRegistersTheAccount() {
        val main = openMain().also { this.main = it }
        signInAs(main, "1000001", "pass1234")
        val menu = openProfile(main)
        val title = main.getString(R.string.battle_pass_menu_title)
        // the row comes once the app has the season (bp/Seasons/GetActiveSeasonStructure)
        await { GamesSteps.layOut(menu); viewWithTextStart(menu, title) }
        clickRow(menu, title)

        val screen = shownFragment<BattlePassMainFragment>(main).requireView()
        val list = screen.findViewById<RecyclerView>(R.id.rvItems)
        val levels = await { (list.adapter as BaseAdapter<*, *>).items.filterIsInstance<BattlePassLevelItem>().takeIf { it.isNotEmpty() } }!!
        // the data's three levels: the first one reached is the current one
        assertEquals(listOf(1, 2, 3), levels.map { it.order })
        assertEquals(1, levels.filterIsInstance<BattlePassCurrentLevelDelegate.CurrentLevelLootBox>().single().order)
        assertTrue("rows show: ${GamesSteps.allTexts(list)}", await { GamesSteps.layOut(list); GamesSteps.allTexts(list).takeIf { it.containsAll(listOf("1", "2", "3")) } } != null)

        val join = screen.findViewById<View>(R.id.tvJoinToSeason)
        await { join.takeIf { it.isShown } }
        GamesSteps.tap(join)
        // the stand-in holds the account on the season (the app then leaves for the season's onboarding story)
        assertEquals(11, await { server.battlePassSeasonOf("1000001") })
        // the season's onboarding story, shown once through the stories SDK, takes the place of the screen
        assertTrue(await { GalveVoManager.getInstance().getShownStories().takeIf { "49820" in it } } != null)
        assertTrue(await { main.supportFragmentManager.fragments.none { it is BattlePassMainFragment }.takeIf { it } } != null)

        // opened again: the story was shown, so the member's season opens: the stand-in's current level, its task not done yet, no join button
        clickRow(menu, title)
        val member = shownFragment<BattlePassMainFragment>(main).requireView()
        val current = await {
            (member.findViewById<RecyclerView>(R.id.rvItems).adapter as BaseAdapter<*, *>).items
                .filterIsInstance<BattlePassCurrentLevelDelegate.CurrentLevelLootBox>().singleOrNull()
                ?.takeIf { !member.findViewById<View>(R.id.tvJoinToSeason).isShown }
        }!!
        assertEquals(1 to 0, current.order to current.completedTasks)
        assertEquals(listOf("49820"), GalveVoManager.getInstance().getShownStories())
    }

    /** Signs in as [login], opens Profile → battle pass (past the season's onboarding story, shown once on the device) and waits for the member's season. */
    private fun openMemberSeason(main: MainActivity, login: String, password: String): View {
        signInAs(main, login, password)
        val menu = openProfile(main)
        val title = main.getString(R.string.battle_pass_menu_title)
        await { GamesSteps.layOut(menu); viewWithTextStart(menu, title) }
        val storyShown = "49820" in GalveVoManager.getInstance().getShownStories()
        // a user's taps are apart (the menu refuses taps closer than 700 ms of the wall clock)
        Thread.sleep(750)
        clickRow(menu, title)
        if (!storyShown) {
            await { GalveVoManager.getInstance().getShownStories().takeIf { "49820" in it } }
            Thread.sleep(750)
            clickRow(menu, title)
        }
        return shownFragment<BattlePassMainFragment>(main).requireView()
    }

    private fun items(screen: View) = (screen.findViewById<RecyclerView>(R.id.rvItems).adapter as BaseAdapter<*, *>).items

    @Test
    fun tasksDoneInTheDataReachTheSecondLevel() {
        val main = openMain().also { this.main = it }
        // 1000002's data: the first level's task done (3 of 3), none of the second's
        val screen = openMemberSeason(main, "1000002", "pass2345")
        val current = await { items(screen).filterIsInstance<BattlePassCurrentLevelDelegate.CurrentLevelLootBox>().singleOrNull() }!!
        assertEquals(2 to 0, current.order to current.completedTasks)
        // the first level is passed: its loot box waits to be opened
        val passed = items(screen).filterIsInstance<BattlePassCompletedLevelDelegate.CompletedLevel.CompletedNotOpenLootBox>().single()
        assertEquals(1 to 1101, passed.order to passed.userRewardId)
        // the header shows the member's level
        assertEquals("2", screen.findViewById<View>(R.id.vPlayerLevelTop).findViewById<TextView>(R.id.tvLevel).text.toString())
    }
}
