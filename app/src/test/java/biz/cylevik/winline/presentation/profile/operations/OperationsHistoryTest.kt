package biz.cylevik.winline.presentation.profile.operations

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.balanceShown
import biz.cylevik.winline.host.clickRow
import biz.cylevik.winline.host.deposit
import biz.cylevik.winline.host.openPayment
import biz.cylevik.winline.host.openProfile
import biz.cylevik.winline.host.processorPage
import biz.cylevik.winline.host.submitProcessorPage
import biz.cylevik.winline.host.tap
import biz.cylevik.winline.host.withdraw
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The operation history the withdrawal opens: the operations just made, and cancelling the pending withdrawal; a
 * withdrawal waiting for the account's confirmation, confirmed on the processor's withdraw page.
 */
@RunWith(RobolectricTestRunner::class)
class OperationsHistoryTest : StandinTest() {

    @Test
    fun listsTheOperationsNewestFirstAndCancelsThePendingWithdrawal() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        val payment = openPayment(main)
        deposit(main, payment, "500")
        // the account's first deposit: the cash-out takes a withdrawal once the balance it reads counts a deposit
        assertTrue(balanceShown(main, "10,500"))
        withdraw(main, payment, "300")
        val list = checkNotNull(await {
            main.supportFragmentManager.findFragmentByTag("ProfileOperationsHistoryFragment")?.view
                ?.findViewById<RecyclerView>(R.id.rvOperationsHistory)?.takeIf { (it.adapter?.itemCount ?: 0) >= 2 }
        }) { "no history of two rows; screens: ${main.supportFragmentManager.fragments}" }
        val sums = texts(list).filter { it.startsWith(main.getString(R.string.profile_operation_cash, "")) }
        assertEquals(listOf(main.getString(R.string.profile_operation_cash, "-300"), main.getString(R.string.profile_operation_cash, "500")), sums)

        // the pending withdrawal's cancel, confirmed: the stand-in returns the sum
        tap(list.getChildAt(0).findViewById<View>(R.id.tvCancel))
        val confirm = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as? AlertDialog }!!
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals(10500.0, await { server.balanceOf("1000001").takeIf { it > 10200 } }!!, 0.001)
        assertTrue("screen: ${texts(main.window.decorView)}", balanceShown(main, "10,500"))
    }

    @Test
    fun confirmsTheWithdrawalOnTheProcessorsPage() {
        val main = openMain()
        signIn(main, "1000280", "pass2800")
        val menu = openProfile(main)
        // the router drops a tap within 250 ms of its last navigation, which the sign-in's follow-ups may still make
        // under load: the user taps the row again until the history opens
        val history = await {
            AccountSteps.pass(300)
            main.supportFragmentManager.findFragmentByTag("ProfileOperationsHistoryFragment")
                .also { if (it == null) clickRow(menu, main.getString(R.string.right_menu_items_operations_history)) }
        }
        val list = checkNotNull(await { history?.view?.findViewById<RecyclerView>(R.id.rvOperationsHistory)?.takeIf { it.childCount > 0 } }) {
            "no history rows; screens: ${main.supportFragmentManager.fragments}"
        }
        // the withdrawal of the data waits for its confirmation: confirm offered, no cancel
        val row = list.getChildAt(0)
        val confirm = row.findViewById<android.widget.TextView>(R.id.btnConfirm)
        assertEquals(main.getString(R.string.profile_operations_action_confirm, "-1,500"), confirm.text.toString())
        assertEquals(listOf(true, false), listOf(R.id.vContainerConfirm, R.id.vContainerCancel).map { row.findViewById<View>(it).isShown })
        tap(confirm)
        val web = processorPage(main)
        assertTrue(shadowOf(web).lastLoadedUrl, Regex("https://pay\\.1cupis\\.ru/withdraw\\?requestId=\\d+").matches(shadowOf(web).lastLoadedUrl))
        assertEquals(listOf("to confirm"), server.withdrawalsOf("1000280"))
        submitProcessorPage(web)
        assertEquals(listOf("done"), server.withdrawalsOf("1000280"))
        main.onBackPressedDispatcher.onBackPressed()
        // the row is now a done withdrawal: its sum, no confirm
        val sums = await { texts(list).filter { it.startsWith(main.getString(R.string.profile_operation_cash, "")) }.takeIf { it.isNotEmpty() } }!!
        assertEquals(listOf(main.getString(R.string.profile_operation_cash, "-1,500")), sums)
        assertEquals(null, list.findViewById<View>(R.id.vContainerConfirm)?.takeIf { it.isShown })
    }
}
