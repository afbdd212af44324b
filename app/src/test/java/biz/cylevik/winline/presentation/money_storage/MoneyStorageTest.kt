package biz.cylevik.winline.presentation.money_storage

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.AccountSteps.pass
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.balanceShown
import biz.cylevik.winline.host.clickRow
import biz.cylevik.winline.host.clickText
import biz.cylevik.winline.host.openProfile
import biz.cylevik.winline.host.shownFragment
import biz.cylevik.winline.host.startedActivity
import biz.cylevik.winline.host.tap
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.money_storage.pincode.DropStoragePinCodeFragment
import biz.cylevik.winline.presentation.money_storage.pincode.StoragePinCodeFragment
import biz.cylevik.winline.presentation.money_storage.popups.MoneyStoragePopupActivity
import biz.cylevik.winline.presentation.money_storage.transactions.TransactionsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The money vault from the Profile tab: its PIN set, a wrong PIN, money moved in and out, its history. */
@RunWith(RobolectricTestRunner::class)
class MoneyStorageTest : StandinTest() {

    private val digits = listOf(R.id.tvZero, R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour, R.id.tvFive,
        R.id.tvSix, R.id.tvSeven, R.id.tvEight, R.id.tvNine)

    /** Types [pin] on the vault's PIN screen [screen]. */
    private fun typePin(screen: StoragePinCodeFragment, pin: String) =
        pin.forEach { tap(screen.requireView().findViewById<View>(digits[it - '0'])) }

    private fun message(screen: StoragePinCodeFragment) = screen.view?.findViewById<TextView>(R.id.tvMessage)?.text.toString()

    /** Moves [sum] with the vault header's button [button], then closes the "done" popup with its button. */
    private fun move(main: MainActivity, button: Int, sum: String) {
        tap(openedVault(main).findViewById(button))
        val transactions = shownFragment<TransactionsFragment>(main).requireView()
        transactions.findViewById<EditText>(R.id.etTransitionSum).setText(sum)
        tap(transactions.findViewById(R.id.btnTransition))
        val intent = startedActivity(MoneyStoragePopupActivity::class.java)!!
        val popup = Robolectric.buildActivity(MoneyStoragePopupActivity::class.java, intent).setup().get()
        assertTrue(main.getString(R.string.completed_transfer) in texts(popup.window.decorView))
        tap(popup.findViewById(R.id.tvMainActionBtn))
        shadowOf(main).receiveResult(intent, shadowOf(popup).resultCode, null)
    }

    /** The drawable the vault screen's lock shows (locked or not). */
    private fun lockIcon(storage: View) = shadowOf(storage.findViewById<ImageView>(R.id.ivLockStorage).drawable).createdFromResId

    /** The vault screen (not [other]) once it shows its sum unlocked. */
    private fun openedVault(main: MainActivity, other: MoneyStorageFragment? = null): View = await {
        pass()
        main.supportFragmentManager.fragments.filterIsInstance<MoneyStorageFragment>().lastOrNull { it !== other }?.view
            ?.takeIf { lockIcon(it) == R.drawable.ic_storage_unlock }
    }!!

    /** The Profile tab's vault item, once the vault screen (or its PIN screen) shows. */
    private fun openVault(main: MainActivity) = clickRow(openProfile(main), main.getString(R.string.storage_menu_item))

    /** From the Profile tab: the vault's PIN set to 1357 (cs.change_pin), then entering it switched to ask for it (cs.set_state). */
    private fun setEntryPin(main: MainActivity, login: String) {
        openVault(main)
        val first = shownFragment<MoneyStorageFragment>(main)
        checkNotNull(await { clickText(main, main.getString(R.string.storage_protect_by_pin)).takeIf { it } })
        val create = shownFragment<StoragePinCodeFragment>(main)
        typePin(create, "1357")
        typePin(create, "1357")
        val opened = openedVault(main, first)
        assertEquals("#1357", server.vaultPinOf(login))
        val switch = opened.findViewById<CompoundButton>(R.id.swStorage)
        tap(switch)
        assertEquals(R.drawable.ic_storage_lock, await { lockIcon(opened).takeIf { it == R.drawable.ic_storage_lock } })
        assertTrue(switch.isChecked)
        assertEquals("@1357", server.vaultPinOf(login))
        main.onBackPressedDispatcher.onBackPressed()
    }

    @Test
    fun pinThenMoneyInAndOutAndHistory() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        setEntryPin(main, "1000001")

        // entering the vault again asks for the PIN: a wrong one shows the code's message, then the right one
        openVault(main)
        val apply = shownFragment<StoragePinCodeFragment>(main)
        typePin(apply, "2468")
        val wrong = main.getString(R.string.storage_pin_wrong_pin)
        assertEquals(wrong, await { message(apply).takeIf { it == wrong } })
        typePin(apply, "1357")

        move(main, R.id.llStorageTopUp, "500")
        assertEquals(500.0, server.vaultOf("1000001"), 0.001)
        assertEquals(9500.0, server.balanceOf("1000001"), 0.001)
        move(main, R.id.llStorageBringOut, "200")
        assertEquals(300.0, server.vaultOf("1000001"), 0.001)
        assertEquals(9700.0, server.balanceOf("1000001"), 0.001)
        assertTrue("screen: ${texts(main.window.decorView)}", balanceShown(main, "9,700"))

        val storage = openedVault(main)
        assertEquals("300", storage.findViewById<TextView>(R.id.tvStorageBalance).text.toString())
        tap(storage.findViewById(R.id.vgHistory))
        val history = await { texts(storage).takeIf { "- 200 ₽" in it } }
        assertTrue("history: ${texts(storage)}", history != null && "+ 500 ₽" in history)

        // on the same screen, the "about" tab's item offers changing the PIN: the current PIN, then a new one twice (cs.change_pin)
        tap(storage.findViewById(R.id.vgAboutStorage))
        checkNotNull(await { clickText(main, main.getString(R.string.storage_change_pin)).takeIf { it } })
        val change = await { pass(); main.supportFragmentManager.fragments.filterIsInstance<StoragePinCodeFragment>().lastOrNull { it !== apply && it.view != null } }!!
        typePin(change, "1357")
        typePin(change, "2468")
        typePin(change, "2468")
        assertEquals("@2468", await { server.vaultPinOf("1000001")?.takeIf { it != "@1357" } })
    }

    @Test
    fun forgottenPinIsDroppedBySms() {
        val main = openMain()
        signIn(main, "1000002", "pass2345")
        setEntryPin(main, "1000002")
        openVault(main)
        // two wrong PINs offer "forgot PIN": an SMS code (cs.reqsms), typed in, drops the PIN (cs.checksms)
        val apply = shownFragment<StoragePinCodeFragment>(main)
        typePin(apply, "2468")
        typePin(apply, "2460")
        tap(await { pass(); apply.view?.findViewById<View>(R.id.tvForgotPin)?.takeIf { it.isShown } }!!)
        val drop = shownFragment<DropStoragePinCodeFragment>(main)
        val phone = objects("accounts").first { it.getString("login") == "1000002" }.getString("phone")
        val code = await { server.smsCode(phone) }!!
        AccountSteps.typeCode(drop.requireView(), code.toString())
        val intent = startedActivity(MoneyStoragePopupActivity::class.java)!!
        assertEquals(null, server.vaultPinOf("1000002"))
        val popup = Robolectric.buildActivity(MoneyStoragePopupActivity::class.java, intent).setup().get()
        assertTrue(main.getString(R.string.reset_storage_pin) in texts(popup.window.decorView))
        // its button offers a new PIN
        tap(popup.findViewById(R.id.tvMainActionBtn))
        shadowOf(main).receiveResult(intent, shadowOf(popup).resultCode, null)
        val create = await { pass(); main.supportFragmentManager.fragments.filterIsInstance<StoragePinCodeFragment>().lastOrNull { it !== apply && it.view != null } }!!
        assertEquals(main.getString(R.string.storage_pin_set_pin), message(create))
    }
}
