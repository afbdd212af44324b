package biz.cylevik.winline.presentation.pincode

import android.view.View
import android.widget.TextView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.MiscSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.startedActivity
import biz.cylevik.winline.host.tap
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.pincode.input.PinCodeCompleteState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The PIN the main screen offers after sign-in, asked for by the next start, which then signs in silently. */
@RunWith(RobolectricTestRunner::class)
class PinCodeTest : StandinTest() {

    private val keys = listOf(R.id.tvZero, R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour, R.id.tvFive,
        R.id.tvSix, R.id.tvSeven, R.id.tvEight, R.id.tvNine)

    /** Types [pin] on the PIN screen's keyboard; returns the message the screen shows right after it. */
    private fun type(screen: PinCodeActivity, pin: String): String {
        pin.forEach { screen.findViewById<View>(keys[it - '0']).performClick(); AccountSteps.pass(100) }
        return screen.findViewById<TextView>(R.id.tvMessage).text.toString()
    }

    @Test
    fun pinTypedTwiceLocksTheNextStartAndTheRightPinSignsInSilently() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        // after the sign-in the main screen offers the PIN: its intro, "turn on", the PIN typed twice
        val setUp = Robolectric.buildActivity(PinCodeActivity::class.java, startedActivity(PinCodeActivity::class.java)).setup().get()
        tap(setUp.findViewById(R.id.btnTurnOn))
        type(setUp, "2580")
        AccountSteps.pass(1500)
        type(setUp, "2580")
        AccountSteps.pass(1500)
        await { setUp.isFinishing.takeIf { it } }
        assertEquals(PinCodeCompleteState.SUCCESS.ordinal, shadowOf(setUp).resultCode)

        // the next start: the splash asks for the PIN; a wrong one shows the code's message and signs nobody in
        val splash = MiscSteps.startSplash().get()
        val request = startedActivity(PinCodeActivity::class.java)!!
        val lock = Robolectric.buildActivity(PinCodeActivity::class.java, request).setup().get()
        AccountSteps.pass(1500)
        // the host reports no biometrics: the screen offers no biometry key, only the PIN
        assertEquals(false, lock.findViewById<View>(R.id.ivBiometry).isShown)
        assertEquals(app.getString(R.string.pin_code_input_message_incorrect_password), type(lock, "1111"))
        AccountSteps.pass(1500)
        assertEquals(1, server.signInsOf("1000001"))
        // the right one signs in with the saved credentials and the splash opens the main screen
        type(lock, "2580")
        await { lock.isFinishing.takeIf { it } }
        assertEquals(2, server.signInsOf("1000001"))
        shadowOf(splash).receiveResult(request, shadowOf(lock).resultCode, null)
        assertEquals(MainActivity::class.java.name, startedActivity(MainActivity::class.java)?.component?.className)
    }
}
