package biz.cylevik.winline.presentation.battle_pass

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.BaseAdapter
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.BonusTest
import biz.cylevik.winline.host.GamesSteps
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassArea51Delegate
import biz.cylevik.winline.presentation.battle_pass.tournament_51.BattlePassTournamentFragment
import biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates.BattlePassTournamentTopPlayerDelegate
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The battle pass's Area 51: the season's rate race row opens tournament 1 with its racers and the account's place. */
@RunWith(RobolectricTestRunner::class)
class BattlePassArea51Test : BonusTest() {

    private var main: MainActivity? = null

    @After
    fun leaveScreens() {
        main?.let { GamesSteps.leaveScreens(it) }
    }

    @Test
    fun theRateRaceRowOpensTheTournamentWithTheAccountsPlace() {
        val main = openMain().also { this.main = it }
        // 1000241 races in Area 51 (the data's drop 40000, second of four racers)
        val screen = openMemberSeason(main, "1000241", "pass2410")
        val list = screen.findViewById<RecyclerView>(R.id.rvItems)
        // the season's rate race row, after its levels; its button once the screen takes taps (a user's pause)
        await { (list.adapter as BaseAdapter<*, *>).items.lastOrNull() as? BattlePassArea51Delegate.Area51Item }
        Thread.sleep(750)
        AccountSteps.pass(1000)
        val row = await {
            val at = (list.adapter as BaseAdapter<*, *>).items.indexOfFirst { it is BattlePassArea51Delegate.Area51Item }
            GamesSteps.holderAt(list, at)?.takeIf { it.bindingAdapterPosition == at }?.itemView
        }!!
        // the row shows the account's prize: the box's for its place
        assertEquals("M4A4 | Urban DDPAT", row.findViewById<TextView>(R.id.tvLootName).text.toString())
        row.findViewById<View>(R.id.btnAction).performClick()

        val tournament = await { main.supportFragmentManager.fragments.filterIsInstance<BattlePassTournamentFragment>().lastOrNull()?.view }!!
        val rows = tournament.findViewById<RecyclerView>(R.id.rvItems)
        // the racers of tournament 1's file, by drop, the account's row its own
        val top = await { (rows.adapter as BaseAdapter<*, *>).items.filterIsInstance<BattlePassTournamentTopPlayerDelegate.Item>().takeIf { it.size == 3 } }!!
        assertEquals(listOf("Neo", "Vera51", "Trinity"), top.map { it.nickName })
        assertEquals(listOf(false, true, false), top.map { it.myScore })
        // the header (its own tvPlace: each top row has one too): the account's place (step 1354) and drop
        val header = tournament.findViewById<View>(R.id.headerView)
        val place = main.getString(R.string.battle_pass_tournament_header_label_place, "2")
        assertEquals(place, await { header.findViewById<TextView>(R.id.tvPlace).text.toString().takeIf { it == place } })
        assertEquals("Vera51", header.findViewById<TextView>(R.id.tvNickName).text.toString())
        // the prize is still to be picked: the stand-in holds it so
        assertEquals(3, server.battlePassRateRaceRewardOf("1000241"))
    }
}
