package biz.cylevik.winline.presentation.tournaments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.R
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.presentation.tournaments.bottom_sheet.AvatarDelegate
import biz.cylevik.winline.data.ui_settings.LeftMenuResponse
import biz.cylevik.winline.host.GamesSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.tournaments.main.TournamentsMainFragment
import biz.cylevik.winline.presentation.tournaments.main.tabs.already_coming.TournamentsInGameFragment
import biz.cylevik.winline.presentation.tournaments.main.tabs.delegates.TournamentDelegate
import biz.cylevik.winline.presentation.tournaments.main.tabs.history.TournamentsHistoryFragment
import biz.cylevik.winline.presentation.tournaments.main.tabs.my.TournamentsMyFragment
import biz.cylevik.winline.presentation.tournaments.tournament.TournamentFragment
import biz.cylevik.winline.presentation.tournaments.tournament.tabs.rating.TournamentRatingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Custom tournaments: the list from the left menu, a tournament's rating, registering shows the account in it. */
@RunWith(RobolectricTestRunner::class)
class TournamentsTest : StandinTest() {

    private var main: MainActivity? = null

    @After
    fun leaveScreens() {
        main?.let { GamesSteps.leaveScreens(it) }
    }

    @Test
    fun registeringInATournamentShowsTheAccountInItsRating() {
        val main = openMain().also { this.main = it }
        signIn(main, "1000001", "pass1234")
        GamesSteps.tapLeftMenu(main) { it is LeftMenuResponse && it.deeplink == "br_main" }
        val list = await { main.supportFragmentManager.fragments.filterIsInstance<TournamentsMainFragment>().firstOrNull()?.view }!!
        GamesSteps.layOut(list)
        val inGame = await {
            main.supportFragmentManager.fragments.filterIsInstance<TournamentsMainFragment>().first()
                .childFragmentManager.fragments.filterIsInstance<TournamentsInGameFragment>().firstOrNull()?.view
        }!!
        GamesSteps.tapItem(inGame.findViewById<RecyclerView>(R.id.rvItems)) { it is TournamentDelegate.Item && it.tournamentData.id == 601 }

        val screen = await { main.supportFragmentManager.fragments.filterIsInstance<TournamentFragment>().firstOrNull()?.view }!!
        assertTrue("tournament shows: ${GamesSteps.allTexts(screen)}",
            await { GamesSteps.layOut(screen); GamesSteps.allTexts(screen).takeIf { "Autumn Cup" in it } } != null)
        val rating = await {
            main.supportFragmentManager.fragments.filterIsInstance<TournamentFragment>().first()
                .childFragmentManager.fragments.filterIsInstance<TournamentRatingFragment>().firstOrNull()?.view
        }!!
        GamesSteps.tap(rating.findViewById(R.id.btnJoin))
        // the account (its phone's last digits), with no place until it bets
        val phone = main.getString(R.string.rat_racing_item_phone_mask, "01")
        val mine = rating.findViewById<android.view.View>(R.id.vFloatingView)
        val panel = await { GamesSteps.allTexts(mine).takeIf { mine.isShown && phone in it } }
        assertTrue("rating shows: ${GamesSteps.allTexts(rating)}", panel != null && "-" in panel)
        assertEquals(listOf(601), server.tournamentsOf("1000001"))

        // the rules from the tournament's file, and its events: the championship its filter names
        GamesSteps.tap(screen.findViewById(R.id.vgRules))
        assertTrue("rules: ${GamesSteps.allTexts(screen)}", await { GamesSteps.layOut(screen); GamesSteps.allTexts(screen).takeIf { texts -> texts.any { "Singles only" in it } } } != null)
        GamesSteps.tap(screen.findViewById(R.id.vgEvents))
        assertTrue("events: ${GamesSteps.allTexts(screen)}", await { GamesSteps.layOut(screen); GamesSteps.allTexts(screen).takeIf { "Спартак" in it && "Арсенал" !in it } } != null)
    }

    /** Signs in as [login] and opens the custom tournaments from the left menu. */
    private fun openTournaments(login: String, password: String): TournamentsMainFragment {
        val main = openMain().also { this.main = it }
        signIn(main, login, password)
        GamesSteps.tapLeftMenu(main) { it is LeftMenuResponse && it.deeplink == "br_main" }
        return await { main.supportFragmentManager.fragments.filterIsInstance<TournamentsMainFragment>().firstOrNull()?.takeIf { it.view != null } }!!
    }

    @Test
    fun historyTabListsTheMonthsEndedTournamentWithThePlace() {
        val tournaments = openTournaments("1000001", "pass1234")
        GamesSteps.tap(tournaments.requireView().findViewById(R.id.vgHistoryTournaments))
        // the month's archive (ct/archive/<y>/<m>/<v>) and tour.cust.history: Summer Cup, 1000001 fourth
        val history = await {
            tournaments.childFragmentManager.fragments.filterIsInstance<TournamentsHistoryFragment>().firstOrNull()?.view
        }!!.findViewById<RecyclerView>(R.id.rvContent)
        val item = await { (history.adapter as DelegationAdapter).items.filterIsInstance<TournamentDelegate.Item>().firstOrNull { it.tournamentData.id == 600 } }!!
        assertEquals(4, item.historyData?.place)
        val row = GamesSteps.holderAt(history, (history.adapter as DelegationAdapter).items.indexOf(item))!!.itemView
        val texts = GamesSteps.allTexts(row)
        assertTrue("row shows: $texts", "Summer Cup" in texts && "#4" in texts)
    }

    @Test
    fun aTournamentRewardTakenToTheBalance() {
        // 1000260 won the ended Summer Cup: its prize (10000, balance) waits on the My tab
        val tournaments = openTournaments("1000260", "pass2600")
        GamesSteps.tap(tournaments.requireView().findViewById(R.id.vgMyTournaments))
        val my = await {
            tournaments.childFragmentManager.fragments.filterIsInstance<TournamentsMyFragment>().firstOrNull()?.view
        }!!.findViewById<RecyclerView>(R.id.rvItems)
        fun rewards() = (my.adapter as DelegationAdapter).items.filterIsInstance<UserTournamentsInfo.Reward>()
        val reward = await { rewards().firstOrNull { it.tournamentId == 600 } }!!
        val row = GamesSteps.holderAt(my, (my.adapter as DelegationAdapter).items.indexOf(reward))!!.itemView
        assertTrue("row shows: ${GamesSteps.allTexts(row)}", "Summer Cup" in GamesSteps.allTexts(row))
        // its take button: tour.cust.bonus → 1352, credited once, the balance pushed; the row leaves the tab
        GamesSteps.tap(row.findViewById(R.id.tvTakeReward))
        assertEquals(listOf(600), await { server.tournamentRewardsTakenOf("1000260").takeIf { it.isNotEmpty() } })
        assertEquals(11000.0, server.balanceOf("1000260"), 0.0)
        assertTrue(await { rewards().takeIf { it.isEmpty() } } != null)
        // back on the main screen, its toolbar shows the balance the push brought
        GamesSteps.leaveScreens(main!!)
        assertTrue(await { AccountSteps.toolbarBalance(main!!)?.filter(Char::isDigit)?.takeIf { it == "11000" } } != null)
    }

    /** Taps the avatar once the screen knows the account; answers its sheet's list and the avatars it holds (empty until the sheet sets them). */
    private fun openAvatars(tournaments: TournamentsMainFragment): Pair<RecyclerView, () -> List<AvatarDelegate.AvatarItem>> {
        // the user taps once the screen knows the account: its sign-in prompt goes with the data that brings the avatars
        await { tournaments.requireView().findViewById<View>(R.id.vgAuth).takeIf { !it.isShown } }
        GamesSteps.tap(tournaments.requireView().findViewById(R.id.vgAvatar))
        val avatars = tournaments.requireView().findViewById<RecyclerView>(R.id.rvAvatars)
        return avatars to { (avatars.adapter as? DelegationAdapter)?.items?.filterIsInstance<AvatarDelegate.AvatarItem>() ?: emptyList() }
    }

    /** Taps the avatar, picks [id] on its sheet (the list at the sheet's height) and confirms. */
    private fun chooseAvatar(tournaments: TournamentsMainFragment, id: Int) {
        val (avatars, items) = openAvatars(tournaments)
        val avatar = await { items().firstOrNull { it.avatarId == id } }!!
        val index = (avatars.adapter as DelegationAdapter).items.indexOf(avatar)
        avatars.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        avatars.layout(0, 0, 1080, 2000)
        avatars.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        GamesSteps.tap(tournaments.requireView().findViewById(R.id.btnAction))
    }

    @Test
    fun theAvatarChosenIsKeptAfterARestart() {
        val tournaments = openTournaments("1000001", "pass1234")
        // tour.ava: the stand-in keeps avatar 2 and when it was chosen
        chooseAvatar(tournaments, 2)
        assertEquals(2, await { server.tournamentAvatarOf("1000001").takeIf { it == 2 } })
        // a second change within the hour: the code's own message
        chooseAvatar(tournaments, 3)
        val refused = AccountSteps.dialogAfter(null)!!
        assertTrue(AccountSteps.dialogTexts(refused).contains(main!!.getString(R.string.tournament_change_avatar_error_dialog_description)))
        refused.dismiss()
        assertEquals(2, server.tournamentAvatarOf("1000001"))
        // the program started again: the next 1349 brings avatar 2, marked on the sheet
        val again = restart(main!!).also { main = it }
        GamesSteps.tapLeftMenu(again) { it is LeftMenuResponse && it.deeplink == "br_main" }
        val reopened = await { again.supportFragmentManager.fragments.filterIsInstance<TournamentsMainFragment>().firstOrNull()?.takeIf { it.view != null } }!!
        val items = openAvatars(reopened).second
        val selected = await { items().firstOrNull { it.isSelected } }
        assertEquals(2, selected?.avatarId)
    }
}
