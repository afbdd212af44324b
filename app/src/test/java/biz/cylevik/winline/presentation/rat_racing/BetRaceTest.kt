package biz.cylevik.winline.presentation.rat_racing

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.data.tournaments.TournamentType
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.BonusTest
import biz.cylevik.winline.host.ClubSteps
import biz.cylevik.winline.host.GamesSteps
import biz.cylevik.winline.host.clickRow
import biz.cylevik.winline.host.openProfile
import biz.cylevik.winline.host.shownFragment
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
}
