package biz.cylevik.winline.presentation.profile.operations

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.balanceShown
import biz.cylevik.winline.host.deposit
import biz.cylevik.winline.host.openPayment
import biz.cylevik.winline.host.tap
import biz.cylevik.winline.host.withdraw
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The operation history the withdrawal opens: the operations just made, and cancelling the pending withdrawal. */
@RunWith(RobolectricTestRunner::class)
class OperationsHistoryTest : StandinTest() {

    @Test
    fun listsTheOperationsNewestFirstAndCancelsThePendingWithdrawal() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        val payment = openPayment(main)
        deposit(main, payment, "500")
        withdraw(main, payment, "300")
        val list = await {
            main.supportFragmentManager.findFragmentByTag("ProfileOperationsHistoryFragment")?.view
                ?.findViewById<RecyclerView>(R.id.rvOperationsHistory)?.takeIf { (it.adapter?.itemCount ?: 0) >= 2 }
        }!!
        val sums = texts(list).filter { it.startsWith(main.getString(R.string.profile_operation_cash, "")) }
        assertEquals(listOf(main.getString(R.string.profile_operation_cash, "-300"), main.getString(R.string.profile_operation_cash, "500")), sums)

        // the pending withdrawal's cancel, confirmed: the stand-in returns the sum
        tap(list.getChildAt(0).findViewById<View>(R.id.tvCancel))
        val confirm = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as? AlertDialog }!!
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals(10500.0, await { server.balanceOf("1000001").takeIf { it > 10200 } }!!, 0.001)
        assertTrue("screen: ${texts(main.window.decorView)}", balanceShown(main, "10,500"))
    }
}
