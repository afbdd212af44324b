package biz.cylevik.winline.presentation.chat_webim

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.FileProvider
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.MiscSteps.tapCompose
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.clickRowWith
import biz.cylevik.winline.host.find
import biz.cylevik.winline.host.settle
import biz.cylevik.winline.host.startedActivity
import biz.cylevik.winline.host.openProfile
import biz.cylevik.winline.host.rowTexts
import biz.cylevik.winline.host.shownFragment
import biz.cylevik.winline.host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.webim.android.sdk.impl.LocalOperator
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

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

    @Test
    fun imageSentInTheChatOpensInImageActivity() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        clickRowWith(openProfile(main), R.id.ivChatCount)
        await { main.getString(R.string.profile_support_button_to_chat).takeIf { tapCompose(main, it) } }
        val chat = shownFragment<WebimChatFragment>(main).requireView()
        await { chat.findViewById<View>(R.id.loading_spinner).takeIf { it.visibility == View.GONE } }!!
        // the attach button's file chooser answers with a photo (the app's own FileProvider, as Android runs it)
        val photo = File(app.cacheDir, "photo.png").also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }
        Robolectric.setupContentProvider(FileProvider::class.java)
        tap(chat.findViewById<View>(R.id.imageButtonChatMenu))
        val chooser = checkNotNull(shadowOf(main).nextStartedActivityForResult) { "no file chooser" }
        val uri = FileProvider.getUriForFile(app, "biz.cylevik.winline.provider", photo)
        // Robolectric's file descriptors fail on close: the resolver hands the file's stream over as Android would
        shadowOf(app.contentResolver).registerInputStream(uri, photo.inputStream())
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(uri))
        // the chat keeps the image (the Webim stand-in's copy) and shows it in the list; tapped, it opens full-screen
        val list = chat.findViewById<RecyclerView>(R.id.chat_recycler_view)
        val image = await { settle(100); find(list) { it.id == R.id.ivAttachedImage && it.isShown && it.hasOnClickListeners() } }!!
        image.performClick()
        val opened = startedActivity(ImageActivity::class.java)!!
        assertTrue("${opened.data}", opened.data.toString().startsWith("file:") && opened.data.toString().endsWith("-photo.png"))
        val viewer = Robolectric.buildActivity(ImageActivity::class.java, opened).setup().get()
        assertTrue(await { find(viewer.window.decorView) { it is ImageView && it.isShown && it.drawable is BitmapDrawable } } != null)
    }
}
