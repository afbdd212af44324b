package biz.cylevik.winline.presentation.rat_racing

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.R
import biz.cylevik.winline.data.tournaments.PrizePlace
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.rat_racing.history.RatRacingHistoryDelegate
import biz.cylevik.winline.presentation.rat_racing.history.RatRacingHistoryDetailedFragment
import biz.cylevik.winline.presentation.rat_racing.history.RatRacingHistoryFragment
import biz.cylevik.winline.data.tournaments.TournamentType
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.BonusTest
import biz.cylevik.winline.host.ClubSteps
import biz.cylevik.winline.host.GamesSteps
import biz.cylevik.winline.host.clickRow
import biz.cylevik.winline.host.openProfile
import biz.cylevik.winline.host.shownFragment
import biz.cylevik.winline.presentation.rat_racing.profile.RatRacingProfileFragment
import biz.cylevik.winline.presentation.rat_racing.profile.delegates.RatRacingProfileAchievementDelegate
import biz.cylevik.winline.presentation.rat_racing.profile.delegates.RatRacingProfileTournamentDelegate
import biz.cylevik.winline.presentation.rat_racing.progress.RatRacingPlayerProgressFragment
import biz.cylevik.winline.presentation.rat_racing.score.RatRacingScoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bet race (profile → tournaments → its landing): the day's table from the stand-in, the phone hidden in the tables. */
@RunWith(RobolectricTestRunner::class)
class BetRaceTest : BonusTest() {

    @Test
    fun dayTableAndThePhoneHiddenOnceAnHour() {
        val main = openMain()
        signInAs(main, "1000001", "pass1234")
        clickRow(openProfile(main), main.getString(R.string.right_menu_items_tournament))
        ClubSteps.passLanding(main)
        val race = shownFragment<RatRacingFragment>(main)
        // the day's table: the stand-in's racers by their drop, 1000001 (phone …01) second
        val day = await {
            race.childFragmentManager.fragments.filterIsInstance<RatRacingScoreFragment>()
                .firstOrNull { it.view != null && it.getCurrentTypeTournament() == TournamentType.DAY }
        }!!
        val list = day.requireView().findViewById<RecyclerView>(R.id.rvItems)
        fun column(id: Int) = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
        val drops = await { GamesSteps.layOut(list); column(R.id.tvDrop).map { d -> d.filter(Char::isDigit) }.takeIf { it.size == 5 } }
        assertEquals(listOf("2500", "1200", "800", "300", "150"), drops)
        assertTrue(column(R.id.tvPhone)[1].endsWith("01"))
        // the eye of the player's progress hides the phone (rr.phone), confirmed in a dialog
        val progress = await { race.childFragmentManager.findFragmentByTag("RatRacingPlayerProgressFragment")?.view }!!
        val eye = progress.findViewById<View>(R.id.ivEye)
        AccountSteps.pass(500)
        eye.performClick()
        val confirm = AccountSteps.dialogAfter(null) as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(await { server.racePhoneHiddenOf("1000001").takeIf { it } } != null)
        val phone = progress.findViewById<TextView>(R.id.tvPhoneNumber)
        assertTrue(await { phone.takeIf { it.text == main.getString(R.string.rat_racing_player_progress_my_phone_hidden) } } != null)
        // a second change within the hour: the code's refusal
        AccountSteps.pass(1000)
        eye.performClick()
        val refused = AccountSteps.dialogAfter(confirm)!!
        assertTrue(AccountSteps.dialogTexts(refused).contains(main.getString(R.string.rat_racing_player_progress_change_error_phone_number_text)))
    }

    /** Opens the bet race as 1000001 and returns its player progress panel. */
    private fun openProgress(): Pair<MainActivity, View> {
        val main = openMain()
        signInAs(main, "1000001", "pass1234")
        clickRow(openProfile(main), main.getString(R.string.right_menu_items_tournament))
        ClubSteps.passLanding(main)
        val race = shownFragment<RatRacingFragment>(main)
        val progress = await { race.childFragmentManager.findFragmentByTag("RatRacingPlayerProgressFragment")?.view }!!
        return main to progress
    }

    /** Taps [view] until the screen [T] it opens shows (the panel takes taps once its presenter knows the sign-in). */
    private inline fun <reified T : Fragment> tapOpening(main: MainActivity, view: View): T {
        repeat(5) {
            GamesSteps.tap(view)
            repeat(30) {
                main.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()?.takeIf { it.view != null }?.let { return it }
                AccountSteps.pass(100)
            }
        }
        error("${T::class.simpleName} did not open")
    }

    @Test
    fun historyListsThePastRacesAndOneRacesTable() {
        val (main, progress) = openProgress()
        // rr.tours → 1330: the data's four past races (two days, a week, a month)
        val history = tapOpening<RatRacingHistoryFragment>(main, await { progress.findViewById<View>(R.id.tvBtnHistory).takeIf { it.isShown } }!!).requireView().findViewById<RecyclerView>(R.id.rvHistory)
        val items = checkNotNull(await { (history.adapter as DelegationAdapter).items.filterIsInstance<RatRacingHistoryDelegate.Item>().takeIf { it.size == 4 } }) { "history: ${(history.adapter as DelegationAdapter).items}" }
        assertEquals(listOf(TournamentType.DAY, TournamentType.DAY, TournamentType.WEEK, TournamentType.MONTH).sorted(),
            items.map { it.tournamentType }.sorted())
        // yesterday's day race: its row → rr.tours (type, tour) → 1331: that race's table, 1000001 second with 1800
        GamesSteps.tapItem(history) { it === items.filter { i -> i.tournamentType == TournamentType.DAY }.maxBy { i -> i.startDate } }
        val table = shownFragment<RatRacingHistoryDetailedFragment>(main).requireView().findViewById<RecyclerView>(R.id.rvHistory)
        val places = checkNotNull(await { (table.adapter as DelegationAdapter).items.filterIsInstance<PrizePlace>().takeIf { it.size == 3 } }) { "table: ${(table.adapter as DelegationAdapter).items}" }
        assertEquals(listOf(1000711, 1000001, 1000712), places.map { it.login })
        assertTrue(places[1].isMyScore)
        GamesSteps.layOut(table)
        val drops = (0 until table.childCount).mapNotNull { table.getChildAt(it).findViewById<TextView>(R.id.tvDrop)?.text?.toString()?.filter(Char::isDigit) }
        assertEquals(listOf("3100", "1800", "900"), drops)
    }

    @Test
    fun profileListsTheRacesWonAndAllOfThemBehindTheArrow() {
        val (main, progress) = openProgress()
        // rr.myscores → 1328: the last three of 1000001's prize places, newest first, and its achievements
        val list = tapOpening<RatRacingProfileFragment>(main, progress.findViewById(R.id.vProgress)).requireView().findViewById<RecyclerView>(R.id.rvItems)
        fun rows() = (list.adapter as DelegationAdapter).items.filterIsInstance<RatRacingProfileTournamentDelegate.Item>()
        val recent = await { rows().takeIf { it.size == 3 } }!!
        assertEquals(listOf(2 to 500, 1 to 1000, 3 to 1000), recent.map { it.myBonus.playerPlace to it.myBonus.valueBonus })
        val achievements = (list.adapter as DelegationAdapter).items.filterIsInstance<RatRacingProfileAchievementDelegate.Item>().single()
        assertEquals(2, achievements.listAchievement.size)
        GamesSteps.layOut(list)
        val shown = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvPos)?.text?.toString() }
        assertEquals(listOf("2", "1", "3"), shown)
        // the last row's arrow → rr.allmyscores → 1329: all four, last month's second place too
        GamesSteps.tap(GamesSteps.holderAt(list, 2)!!.itemView.findViewById(R.id.btnCollapse))
        val all = await { rows().takeIf { it.size == 4 } }!!
        assertEquals(2 to 5000, all.last().myBonus.playerPlace to all.last().myBonus.valueBonus)
    }
}
