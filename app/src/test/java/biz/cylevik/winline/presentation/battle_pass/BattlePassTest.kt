package biz.cylevik.winline.presentation.battle_pass

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.BaseAdapter
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.BonusTest
import biz.cylevik.winline.host.GamesSteps
import biz.cylevik.winline.host.clickRow
import biz.cylevik.winline.host.openProfile
import biz.cylevik.winline.host.submitProcessorPage
import biz.cylevik.winline.host.shownFragment
import biz.cylevik.winline.host.startedActivity
import biz.cylevik.winline.host.viewWithTextStart
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassCompletedLevelDelegate
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassCurrentLevelDelegate
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassOverTimeDelegate
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassTypeOfRewardDelegate
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassLevelItem
import biz.cylevik.winline.presentation.battle_pass.drum_roll.DrumRollBattlePassFragment
import biz.cylevik.winline.presentation.battle_pass.inventory.BattlePassInventoryFragment
import biz.cylevik.winline.presentation.battle_pass.inventory.InventoryCountDelegate
import biz.cylevik.winline.presentation.battle_pass.inventory.InventoryItemDelegate
import biz.cylevik.winline.presentation.battle_pass.drum_roll.DrumRollBattlePassView
import biz.cylevik.winline.presentation.battle_pass.popup.BattlePassRewardReceivedPopupActivity
import biz.cylevik.winline.presentation.battle_pass.main.BattlePassMainFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.pincode.PinCodeActivity
import com.galvevo.sdk.GalveVoManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.widget.EditText
import android.widget.TextView
import biz.cylevik.winline.presentation.battle_pass.faq.BattlePassFaqFragment
import biz.cylevik.winline.presentation.battle_pass.popup.GetSkinPopupActivity
import biz.cylevik.winline.presentation.battle_pass.popup.LevelUpPopupActivity
import biz.cylevik.winline.presentation.battle_pass.profile.BattlePassProfileFragment
import biz.cylevik.winline.presentation.battle_pass.reward.BattlePassRewardFragment
import biz.cylevik.winline.presentation.battle_pass.web_view.AccountConnectionWebViewFragment
import android.webkit.WebView
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Battle pass: Profile → its row → the season's levels from the stand-in; joining the season registers the account,
 * the season's onboarding story shows once through the stories SDK, and the row then opens the member's season.
 */
// in name order (the first test the first to see the season's onboarding story): the stand-in keeps each account's state through the class (1000002's level-up popup before its box is
// opened, 1000240's inventory before its Dota item is sent)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class BattlePassTest : BonusTest() {

    private var main: MainActivity? = null

    @After
    fun leaveScreens() {
        main?.let { GamesSteps.leaveScreens(it) }
    }

    @Test
    fun aJoiningAccountSeesTheSeasonsLevelsAndIsRegistered() {
        val main = openMain().also { this.main = it }
        signInAs(main, "1000001", "pass1234")
        // a second after the first sign-in the app opens its PIN intro (MainPresenter.openPinIntroIfNeed), and the user goes on
        // once it was there: opening it drops a click still pending on the screen (Activity.startActivityForResult cancels the
        // window's pending input events), as the join's would be
        assertTrue(startedActivity(PinCodeActivity::class.java) != null)
        val menu = openProfile(main)
        val title = main.getString(R.string.battle_pass_menu_title)
        // the row comes once the app has the season (bp/Seasons/GetActiveSeasonStructure)
        await { GamesSteps.layOut(menu); viewWithTextStart(menu, title) }
        clickRow(menu, title)

        val screen = shownFragment<BattlePassMainFragment>(main).requireView()
        val list = screen.findViewById<RecyclerView>(R.id.rvItems)
        val levels = await { (list.adapter as BaseAdapter<*, *>).items.filterIsInstance<BattlePassLevelItem>().takeIf { it.isNotEmpty() } }!!
        // the data's four levels: the first one reached is the current one; the last, recurrent one is the over-time row
        assertEquals(listOf(1, 2, 3, 4), levels.map { it.order })
        assertEquals(1, levels.filterIsInstance<BattlePassCurrentLevelDelegate.CurrentLevelLootBox>().single().order)
        assertTrue("rows show: ${GamesSteps.allTexts(list)}", await { GamesSteps.layOut(list); GamesSteps.allTexts(list).takeIf { it.containsAll(listOf("1", "2", "3")) } } != null)
        // no member: the over-time row is not theirs, it offers no rewards, and the stand-in holds none for them
        val overTime = levels.filterIsInstance<BattlePassOverTimeDelegate.OverTimeItem>().single()
        assertEquals(4 to false, overTime.order to (overTime.isCurrent || overTime.userHaveRewards))
        val overTimeRow = await {
            GamesSteps.holderAt(list, items(screen).indexOfFirst { it is BattlePassOverTimeDelegate.OverTimeItem })?.itemView
        }!!
        assertEquals(View.GONE, overTimeRow.findViewById<View>(R.id.btnMyReward).visibility)
        assertEquals(emptyMap<Int, Int>(), server.battlePassRewardsOf("1000001"))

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

    private fun items(screen: View) = (screen.findViewById<RecyclerView>(R.id.rvItems).adapter as BaseAdapter<*, *>).items

    @Test
    fun tasksDoneInTheDataReachTheSecondLevel() {
        val main = openMain().also { this.main = it }
        // 1000002's data: the first level's task done (3 of 3), none of the second's
        val screen = openMemberSeason(main, "1000002", "pass2345")
        val current = await { items(screen).filterIsInstance<BattlePassCurrentLevelDelegate.CurrentLevelLootBox>().singleOrNull() }!!
        assertEquals(2 to 0, current.order to current.completedTasks)
        // the first level is passed (its loot box reward is the other test's)
        assertEquals(listOf(1), items(screen).filterIsInstance<BattlePassCompletedLevelDelegate.CompletedLevel>().map { it.order })
        // the header shows the member's level
        assertEquals("2", screen.findViewById<View>(R.id.vPlayerLevelTop).findViewById<TextView>(R.id.tvLevel).text.toString())
        // the current level's tasks button opens the sheet of its task (0 of 1 done); a tap on its background closes it
        tapInRow(screen, R.id.btnLookTasks) { it is BattlePassCurrentLevelDelegate.CurrentLevelLootBox }
        val sheet = screen.findViewById<View>(R.id.incBottomSheetTasks)
        assertTrue(texts(sheet).toString(), await {
            texts(sheet).takeIf { it.containsAll(listOf("Win an express", "0/1")) && BottomSheetBehavior.from(sheet).state == BottomSheetBehavior.STATE_EXPANDED }
        } != null)
        GamesSteps.tap(screen.findViewById(R.id.vBattlePassBottomSheet))
        assertTrue(await { sheet.takeIf { !it.isShown } } != null)
    }

    /**
     * Clicks the button [id] of the season's row whose item [match]es, after a user's pause (the screens take no taps
     * while one opens); the row is found and clicked at once, as the season reloads its rows meanwhile.
     */
    private fun tapInRow(screen: View, id: Int, match: (Any?) -> Boolean) {
        val list = screen.findViewById<RecyclerView>(R.id.rvItems)
        Thread.sleep(750)
        AccountSteps.pass(1000)
        val button = await {
            val at = items(screen).indexOfFirst(match).takeIf { it >= 0 } ?: return@await null
            GamesSteps.holderAt(list, at)?.takeIf { it.bindingAdapterPosition == at }?.itemView?.findViewById<View>(id)
        }!!
        button.performClick()
    }

    @Test
    fun theReachedLevelsLootBoxOpensToAFreebetThatIsTaken() {
        val main = openMain().also { this.main = it }
        val screen = openMemberSeason(main, "1000002", "pass2345")
        // the passed first level's loot box opens on its own screen
        tapInRow(screen, R.id.btnOpenLootbox) { it is BattlePassCompletedLevelDelegate.CompletedLevel.CompletedNotOpenLootBox }
        val drum = await { AccountSteps.pass(200); main.supportFragmentManager.fragments.filterIsInstance<DrumRollBattlePassFragment>().lastOrNull()?.view }!!
        val open = drum.findViewById<TextView>(R.id.tvBtnOpen)
        // no reward type chosen yet: the freebet is offered first (the button shows before the drum sets its text);
        // the stand-in opens the box to its freebet
        val freebet = main.getString(R.string.battle_pass_profile_open_with_type_of_reward_free_bets)
        await { open.takeIf { it.isShown && it.text.toString() == freebet } }
        assertEquals(freebet, open.text.toString())
        GamesSteps.tap(open)
        assertEquals(3, await { server.battlePassRewardsOf("1000002")[1101]?.takeIf { it == 3 } })
        // the drum rolls the box's items (the freebet and the pistol skin, by their prices)
        assertTrue(await { GamesSteps.allTexts(drum).takeIf { it.containsAll(listOf("500", "40")) } } != null)

        // the take button waits for the spin: the drum moves a step each frame it is drawn, stops on the freebet and
        // gives way to it (the looper's clock runs on, frame by frame, with the screen drawn as a window draws it)
        val take = drum.findViewById<TextView>(R.id.btnGetItem)
        val spun = drum.findViewById<DrumRollBattlePassView>(R.id.vDrumRoll)
        assertFalse(take.isEnabled)
        assertTrue(await { AccountSteps.passDrawing(drum, 480); take.takeIf { it.isEnabled && spun.wasScrolled && !spun.isShown } } != null)
        assertEquals(main.getString(R.string.battle_pass_drum_roll_btn_cancel), take.text.toString())
        assertEquals(listOf("500", main.getString(R.string.loot_box_free_bet_name), main.getString(R.string.loot_box_free_bet_item_price, "500")),
            listOf(R.id.tvSumFreebet, R.id.tvValue, R.id.tvPrice).map { drum.findViewById<TextView>(it).text.toString() })
        GamesSteps.tap(take)
        // the stand-in credits the freebet to the account, and the app shows that it was received
        assertEquals(listOf(500.0), await { server.freebetsOf("1000002").takeIf { it.isNotEmpty() } })
        assertEquals(8, server.battlePassRewardsOf("1000002")[1101])
        val received = startedActivity(BattlePassRewardReceivedPopupActivity::class.java)!!
        val popup = Robolectric.buildActivity(BattlePassRewardReceivedPopupActivity::class.java, received).setup().get()
        assertEquals(main.getString(R.string.battle_pass_popup_freebet_reward_received_title), popup.findViewById<TextView>(R.id.tvTitle).text.toString())
        // closed, it leaves the drum for the season, whose level shows the freebet sent
        GamesSteps.tap(popup.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertTrue(await { popup.takeIf { it.isFinishing } } != null)
        shadowOf(main).receiveResult(received, shadowOf(popup).resultCode, null)
        assertTrue(await { AccountSteps.pass(200); main.supportFragmentManager.fragments.none { it is DrumRollBattlePassFragment }.takeIf { it } } != null)
        val sent = await { items(screen).filterIsInstance<BattlePassCompletedLevelDelegate.CompletedLevel.CompletedItemFreebetIsSend>().singleOrNull() }!!
        assertEquals(1 to 500.0, sent.order to sent.freebetSum)

        // opened again, the season from the stand-in shows the level's freebet received, with nothing left to take
        main.onBackPressedDispatcher.onBackPressed()
        AccountSteps.pass(1000)
        clickRow(openProfile(main), main.getString(R.string.battle_pass_menu_title))
        val again = await { main.supportFragmentManager.fragments.filterIsInstance<BattlePassMainFragment>().lastOrNull()?.view?.takeIf { it !== screen } }!!
        val credited = await { items(again).filterIsInstance<BattlePassCompletedLevelDelegate.CompletedLevel.CompletedWithFreebet>().singleOrNull() }!!
        assertEquals(1 to 500.0, credited.order to credited.freebetSum)
        val list = again.findViewById<RecyclerView>(R.id.rvItems)
        val row = await { GamesSteps.holderAt(list, items(again).indexOf(credited))?.itemView }!!
        assertEquals(View.VISIBLE to View.GONE, row.findViewById<View>(R.id.tvCompleted).visibility to row.findViewById<View>(R.id.btnGetAgain).visibility)
        assertTrue(items(again).none { it is BattlePassCompletedLevelDelegate.CompletedLevel.CompletedNotReceivedItem })
    }

    @Test
    fun aLootBoxWithNoItemOfTheChosenGameIsNotOpened() {
        val main = openMain().also { this.main = it }
        // 1000210's data: the first level passed, its box (a freebet and a CS skin) not opened
        val screen = openMemberSeason(main, "1000210", "pass2100")
        tapInRow(screen, R.id.btnOpenLootbox) { it is BattlePassCompletedLevelDelegate.CompletedLevel.CompletedNotOpenLootBox }
        val drum = await { AccountSteps.pass(200); main.supportFragmentManager.fragments.filterIsInstance<DrumRollBattlePassFragment>().lastOrNull()?.view }!!
        val open = drum.findViewById<TextView>(R.id.tvBtnOpen)
        await { open.takeIf { it.isShown } }
        // Dota 2 chosen (the third reward type), then opened: the stand-in refuses, the box has no Dota item
        GamesSteps.tapItem(drum.findViewById(R.id.rvTypeOfRewards)) { (it as? BattlePassTypeOfRewardDelegate.Item)?.rewardType == WlRewardTypes.DOTA2 }
        val dota = main.getString(R.string.battle_pass_profile_open_with_type_of_reward_dota)
        await { open.takeIf { it.text.toString() == dota } }
        assertEquals(dota, open.text.toString())
        GamesSteps.tap(open)
        // the app leaves the drum for the season, whose level still offers its loot box; the stand-in kept it unopened
        assertTrue(await { AccountSteps.pass(200); main.supportFragmentManager.fragments.none { it is DrumRollBattlePassFragment }.takeIf { it } } != null)
        assertTrue(items(screen).any { it is BattlePassCompletedLevelDelegate.CompletedLevel.CompletedNotOpenLootBox })
        assertEquals(0, server.battlePassRewardsOf("1000210")[1101])
    }

    @Test
    fun theOverTimeRowsRewardsListTheMembersRewardsWhoseFreebetIsTakenThere() {
        val main = openMain().also { this.main = it }
        // 1000240's data: levels 1-3 passed, the over-time level's task at 2400 of 1000 (two boxes, 400 toward the next);
        // its boxes opened: level 1 to a freebet of 500 and level 2 to a rifle, both taken, level 3 to a freebet of 1000,
        // the first over-time box to a freebet of 300 and the second to a Dota item, none of these taken yet
        val screen = openMemberSeason(main, "1000240", "pass2400")
        val overTime = await { items(screen).filterIsInstance<BattlePassOverTimeDelegate.OverTimeItem>().singleOrNull() }!!
        // the member's over-time row: current, with rewards and none left to open (so it offers "my rewards"), 400 of 1000
        assertEquals(listOf(true, true, null, 1000.0, 400.0),
            listOf(overTime.isCurrent, overTime.userHaveRewards, overTime.userRewardId, overTime.count, overTime.currentCount))
        assertEquals(main.getString(R.string.battle_pass_overtime_inventory_title), screen.findViewById<View>(R.id.vPlayerLevelTop).findViewById<TextView>(R.id.tvLevel).text.toString())

        // level 3's row offers its opened freebet: taken there, the stand-in credits it and the level shows it sent
        tapInRow(screen, R.id.btnGetAgain) { (it as? BattlePassCompletedLevelDelegate.CompletedLevel.CompletedNotReceivedItem)?.freeBetAmount == 1000.0 }
        assertEquals(listOf(1000.0), await { server.freebetsOf("1000240").takeIf { it.isNotEmpty() } })
        assertEquals(8, server.battlePassRewardsOf("1000240")[1103])
        val sent = await { items(screen).filterIsInstance<BattlePassCompletedLevelDelegate.CompletedLevel.CompletedItemFreebetIsSend>().singleOrNull() }!!
        assertEquals(3 to 1000.0, sent.order to sent.freebetSum)

        // the row's "my rewards" opens the inventory: the member's five opened rewards (both over-time boxes) as the stand-in computed them
        tapInRow(screen, R.id.btnMyReward) { it is BattlePassOverTimeDelegate.OverTimeItem }
        val inventory = shownFragment<BattlePassInventoryFragment>(main).requireView()
        val shown = { items(inventory).drop(1).map {
            when (it) {
                is InventoryItemDelegate.CompletedLevel.CompletedWithFreebet -> "freebet ${it.freebetSum} taken"
                is InventoryItemDelegate.CompletedLevel.CompletedNotReceivedItem -> "${it.winItem?.openedItem?.name} to take"
                is InventoryItemDelegate.CompletedLevel.CompletedWithItem -> "${it.winItem?.openedItem?.name} taken"
                else -> it!!::class.simpleName
            }
        } }
        assertEquals(InventoryCountDelegate.Item(5), await { items(inventory).firstOrNull() })
        assertEquals(listOf("freebet 500.0 taken", "AK-47 | Safari Mesh taken", "freebet 1000.0 taken", "Freebet 300 to take", "Mask of Madness to take"), shown())
        val list = inventory.findViewById<RecyclerView>(R.id.rvItems)
        assertTrue("inventory shows: ${GamesSteps.allTexts(list)}", await { GamesSteps.layOut(list); GamesSteps.allTexts(list).takeIf { it.containsAll(listOf("5", "Battle pass title name Rifle AK-47 | Safari Mesh")) } } != null)

        // the over-time box's freebet taken there: the stand-in credits it, and the row shows it credited, with nothing more to take
        tapInRow(inventory, R.id.btnGetAgain) { it is InventoryItemDelegate.CompletedLevel.CompletedNotReceivedItem }
        assertEquals(listOf(1000.0, 300.0), await { server.freebetsOf("1000240").takeIf { it.size == 2 } })
        assertEquals(8, server.battlePassRewardsOf("1000240")[110401])
        assertEquals("freebet 300.0 taken", await { shown()[3].takeIf { it != "Freebet 300 to take" } })
        val row = GamesSteps.holderAt(list, 4)!!.itemView
        assertTrue(row.findViewById<View>(R.id.tvCompleted).isShown && !row.findViewById<View>(R.id.btnGetAgain).isShown)

        // the credited freebets are not offered again on the season either, and the stand-in credited each once
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(await { AccountSteps.pass(200); items(screen).takeIf { l -> l.none { it is BattlePassCompletedLevelDelegate.CompletedLevel.CompletedNotReceivedItem } } } != null)
        assertEquals(listOf(1000.0, 300.0), server.freebetsOf("1000240"))
    }

    /** The member's season header's settings button opens the battle pass profile; its view once the stand-in's profile is shown. */
    private fun openBattlePassProfile(main: MainActivity, screen: View): View {
        val settings = screen.findViewById<View>(R.id.vPlayerLevelTop).findViewById<View>(R.id.vgSettings)
        await { settings.takeIf { it.isShown } }
        pressAfterAPause(settings)
        return profileShown(main)
    }

    /** Clicks [view] after a user's pause (the screens take no taps while one opens). */
    private fun pressAfterAPause(view: View) {
        Thread.sleep(750)
        AccountSteps.pass(1000)
        view.performClick()
    }

    /** The profile screen once it showed the stand-in's profile (the reward types come after the fields). */
    private fun profileShown(main: MainActivity): View {
        val profile = shownFragment<BattlePassProfileFragment>(main).requireView()
        await { (profile.findViewById<RecyclerView>(R.id.rvTypeOfRewards).adapter as BaseAdapter<*, *>).items.takeIf { it.size == 3 } }
        return profile
    }

    /** Types [link] into the profile's trade link field and saves it with the accept button. */
    private fun saveTradeLink(profile: View, link: String) {
        profile.findViewById<EditText>(R.id.etChangeUrl).setText(link)
        GamesSteps.tap(profile.findViewById(R.id.tvBtnAcceptChanges))
    }

    @Test
    fun theProfilesTradeLinkAndRewardTypeAreSavedAndShownWhenOpenedAgain() {
        val main = openMain().also { this.main = it }
        val screen = openMemberSeason(main, "1000210", "pass2100")
        val profile = openBattlePassProfile(main, screen)
        assertEquals("", profile.findViewById<EditText>(R.id.etChangeUrl).text.toString())
        // a trade link and CS:GO chosen, saved: the stand-in holds both and the screen says the changes are saved
        val link = "https://steamcommunity.com/tradeoffer/new/?partner=210&token=wp210"
        GamesSteps.tapItem(profile.findViewById(R.id.rvTypeOfRewards)) { (it as? BattlePassTypeOfRewardDelegate.Item)?.rewardType == WlRewardTypes.CS_GO }
        saveTradeLink(profile, link)
        assertEquals(link to "2", await { server.battlePassProfileOf("1000210").takeIf { it.containsKey("tradeLink") } }!!.let { it["tradeLink"] to it["rewardType"] })
        assertTrue(await { profile.findViewById<View>(R.id.tvBtnAcceptChanges).takeIf { !it.isShown } } != null)

        // left and opened again: the profile from the stand-in shows the link and the chosen type
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(await { AccountSteps.pass(200); main.supportFragmentManager.fragments.none { it is BattlePassProfileFragment }.takeIf { it } } != null)
        val again = openBattlePassProfile(main, screen)
        assertEquals(link, await { again.findViewById<EditText>(R.id.etChangeUrl).text.toString().takeIf { it.isNotEmpty() } })
        assertEquals(listOf(WlRewardTypes.CS_GO), (again.findViewById<RecyclerView>(R.id.rvTypeOfRewards).adapter as BaseAdapter<*, *>).items
            .filterIsInstance<BattlePassTypeOfRewardDelegate.Item>().filter { it.isSelected }.map { it.rewardType })
    }

    @Test
    fun withATradeLinkTheOverTimeBoxsItemIsSentAndWithoutNone() {
        val main = openMain().also { this.main = it }
        // 1000240's second over-time box was opened to the Dota item, not taken; its profile has no trade link
        val screen = openMemberSeason(main, "1000240", "pass2400")
        tapInRow(screen, R.id.btnMyReward) { it is BattlePassOverTimeDelegate.OverTimeItem }
        val inventory = shownFragment<BattlePassInventoryFragment>(main).requireView()
        val isMask = { it: Any? -> (it as? InventoryItemDelegate.CompletedLevel.CompletedNotReceivedItem)?.winItem?.openedItem?.name == "Mask of Madness" }
        tapInRow(inventory, R.id.btnGetAgain, isMask)
        val reward = shownFragment<BattlePassRewardFragment>(main).requireView()
        // without a trade link: the code's conditions ask for one, and the take button opens nothing
        val prompt = await { reward.findViewById<View>(R.id.vgConditional).takeIf { it.isShown } }!!
        GamesSteps.tap(reward.findViewById(R.id.btnGetItem))
        assertEquals(null, generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == GetSkinPopupActivity::class.java.name })

        // the prompt opens the profile: the trade link saved there, the item's take from the inventory opens the popup
        GamesSteps.tap(prompt)
        val profile = profileShown(main)
        saveTradeLink(profile, "https://steamcommunity.com/tradeoffer/new/?partner=240&token=wp240")
        await { server.battlePassProfileOf("1000240")["tradeLink"] }
        // the screen says it saved once the app took the answer, and the app keeps the link then (the reward reads it)
        assertTrue(await { profile.findViewById<View>(R.id.tvBtnAcceptChanges).takeIf { !it.isShown } } != null)
        repeat(2) { main.onBackPressedDispatcher.onBackPressed(); AccountSteps.pass(500) }
        tapInRow(inventory, R.id.btnGetAgain, isMask)
        val taking = await { main.supportFragmentManager.fragments.filterIsInstance<BattlePassRewardFragment>().lastOrNull()?.view?.takeIf { it !== reward } }!!
        assertTrue(await { AccountSteps.pass(200); taking.findViewById<View>(R.id.vgConditional).takeIf { !it.isShown } } != null)
        GamesSteps.tap(taking.findViewById(R.id.btnGetItem))
        val intent = startedActivity(GetSkinPopupActivity::class.java)!!
        val popup = Robolectric.buildActivity(GetSkinPopupActivity::class.java, intent).setup().get()
        pressAfterAPause(popup.findViewById(R.id.btnConfirm))
        // the stand-in sends the item (status 4, being sent) and the popup closes
        assertEquals(4, await { server.battlePassRewardsOf("1000240")[110402]?.takeIf { it == 4 } })
        assertTrue(await { popup.takeIf { it.isFinishing } } != null)

        // the inventory, opened again, shows the item being sent
        main.onBackPressedDispatcher.onBackPressed()
        AccountSteps.pass(1000)
        main.onBackPressedDispatcher.onBackPressed()
        AccountSteps.pass(1000)
        tapInRow(screen, R.id.btnMyReward) { it is BattlePassOverTimeDelegate.OverTimeItem }
        val shown = await { main.supportFragmentManager.fragments.filterIsInstance<BattlePassInventoryFragment>().lastOrNull()?.view?.takeIf { it !== inventory } }!!
        assertEquals("Mask of Madness", await { items(shown).filterIsInstance<InventoryItemDelegate.CompletedLevel.CompletedItemIsSend>().singleOrNull() }!!.winItem?.openedItem?.name)
    }

    @Test
    fun theFaqListsTheDatasQuestions() {
        val main = openMain().also { this.main = it }
        val screen = openMemberSeason(main, "1000002", "pass2345")
        pressAfterAPause(screen.findViewById<View>(R.id.vPlayerLevelTop).findViewById(R.id.vgFaq))
        val faq = shownFragment<BattlePassFaqFragment>(main).requireView()
        assertTrue("faq shows: ${texts(faq)}", await { texts(faq).takeIf { "How do I reach the next level?" in it && "Where do my skins go?" in it } } != null)
    }

    @Test
    fun theLevelUpPopupsCloseIsMarkedNotified() {
        val main = openMain().also { this.main = it }
        // 1000002's first level passed, its box not opened: the season offers it in the level-up popup
        openMemberSeason(main, "1000002", "pass2345")
        val intent = startedActivity(LevelUpPopupActivity::class.java)!!
        val popup = Robolectric.buildActivity(LevelUpPopupActivity::class.java, intent).setup().get()
        GamesSteps.tap(popup.findViewById(R.id.ivClose))
        assertTrue(await { popup.takeIf { it.isFinishing } } != null)
        shadowOf(main).receiveResult(intent, shadowOf(popup).resultCode, null)
        // the stand-in keeps the level (2, id 1102) marked notified, and the popup is not shown again
        assertEquals(1102, await { server.battlePassNotifiedLevelOf("1000002") })
        AccountSteps.pass(1000)
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == LevelUpPopupActivity::class.java.name })
    }

    @Test
    fun steamIsBoundThroughTheStandinsPageAndTheTwitchErrorReset() {
        val main = openMain().also { this.main = it }
        // 1000240's data: a Twitch binding that failed (bound to another user), no Steam account
        val screen = openMemberSeason(main, "1000240", "pass2400")
        val profile = openBattlePassProfile(main, screen)
        assertEquals(main.getString(R.string.battle_pass_steam_label), profile.findViewById<TextView>(R.id.tvSteamUrl).text.toString())
        GamesSteps.tap(profile.findViewById(R.id.btnPlugSteam))
        // the binding page of the stand-in opens in the web view; its form sent, it leads to the return address the screen waits for
        val web = shownFragment<AccountConnectionWebViewFragment>(main).requireView().findViewById<WebView>(R.id.webView)
        await { shadowOf(web).lastLoadedUrl }
        val sent = submitProcessorPage(web)
        val back = Regex("url=([^\"]+)").find(URL(sent).readText())!!.groupValues[1]
        shadowOf(web).webViewClient.onPageFinished(web, back)
        // the web view closes; the profile shows the bound Steam account and the stand-in cleared Twitch's error
        assertTrue(await { AccountSteps.pass(200); main.supportFragmentManager.fragments.none { it is AccountConnectionWebViewFragment }.takeIf { it } } != null)
        assertEquals("Steam/steam_1000240", await { profile.findViewById<TextView>(R.id.tvSteamUrl).text.toString().takeIf { it.startsWith("Steam/") } })
        assertEquals("steam_1000240", await { server.battlePassProfileOf("1000240").takeIf { "platform 1" !in it } }!!["platform 0"])
    }
}
