package biz.cylevik.winline.presentation.chat_webim

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.MiscSteps.tapCompose
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.clickRowWith
import biz.cylevik.winline.host.openProfile
import biz.cylevik.winline.host.rowTexts
import biz.cylevik.winline.host.shownFragment
import biz.cylevik.winline.host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.webim.android.sdk.impl.LocalOperator

/** Profile -> Help -> the chat button: the support chat of the signed visitor, a message sent and the operator's reply. */
@RunWith(RobolectricTestRunner::class)
class SupportChatTest : StandinTest() {

    @Test
    fun signedVisitorSendsAndGetsTheReply() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        clickRowWith(openProfile(main), R.id.ivChatCount)
        await { main.getString(R.string.profile_support_button_to_chat).takeIf { tapCompose(main, it) } }
        val chat = shownFragment<WebimChatFragment>(main).requireView()
        val field = chat.findViewById<EditText>(R.id.editTextChatMessage)
        val list = chat.findViewById<RecyclerView>(R.id.chat_recycler_view)
        // the chat opens once its session runs (the spinner goes)
        await { chat.findViewById<View>(R.id.loading_spinner).takeIf { it.visibility == View.GONE } }!!
        // a blank message is refused (the field is cleared, nothing is sent); then a message goes
        for (text in listOf("   ", "Where is my payout?")) {
            field.setText(text)
            tap(chat.findViewById<View>(R.id.imageButtonSendMessage))
            assertEquals("", field.text.toString())
        }
        assertEquals(listOf("Where is my payout?"), await { rowTexts(list).filter { "payout" in it }.takeIf { it.isNotEmpty() } })
        // the chat service knows the visitor by the login the backend signed (step 1318)
        assertTrue(LocalOperator.reply("1000001", "It is on its way"))
        val shown = await { rowTexts(list).takeIf { "It is on its way" in it } }
        assertEquals(1, shown!!.count { it.isNotBlank() && it.trim() == "Where is my payout?" })
    }
}
