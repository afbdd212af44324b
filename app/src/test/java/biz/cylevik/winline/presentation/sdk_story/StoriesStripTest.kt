package biz.cylevik.winline.presentation.sdk_story

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.BaseAdapter
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.custom.MainButton
import biz.cylevik.winline.host.GamesSteps
import biz.cylevik.winline.host.StandinTest
import com.galvevo.sdk.GalveVoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main screen's stories strip: the UI settings' story buttons, each a feed of the stories SDK; a tap shows its story. */
@RunWith(RobolectricTestRunner::class)
class StoriesStripTest : StandinTest() {

    @Test
    fun storyButtonsShowInTheStripAndATapShowsTheStoryThroughTheSdk() {
        val expected = objects("mainButtons").map { it.getString("text") }
        val main = openMain()
        val strip = main.findViewById<RecyclerView>(R.id.rvTopLevelChampionships)
        fun buttons() = (strip.adapter as BaseAdapter<*, *>).items.filterIsInstance<MainButton>()
        // both feeds loaded by the SDK: each card shows its stories' ring, none of them opened yet
        val shown = await {
            GamesSteps.layOut(strip)
            buttons().takeIf { b -> b.map { it.text } == expected && b.all { main.getStackData(it)?.stackFeedOpenedStatuses() == listOf(false) } }
        }
        assertTrue("strip: ${buttons().map { it.text }}", shown != null)
        fun ring(i: Int) = strip.run { scrollToPosition(i); GamesSteps.layOut(this); findViewHolderForAdapterPosition(i)?.itemView?.findViewById<View>(R.id.vStories) }
        assertTrue("the cards show their rings", await { expected.indices.map { ring(it)?.visibility }.takeIf { r -> r.all { it == View.VISIBLE } } } != null)

        GamesSteps.tapItem(strip) { it is MainButton && it.text == expected[0] }
        // the SDK's reader shows the feed's story and the feed reports it opened to the app's card
        assertEquals("news", GalveVoManager.getInstance().readerStory)
        val news = buttons().single { it.text == expected[0] }
        assertEquals(listOf(true), await { main.getStackData(news)?.stackFeedOpenedStatuses()?.takeIf { it == listOf(true) } })
        assertEquals(listOf(false), main.getStackData(buttons().single { it.text == expected[1] })?.stackFeedOpenedStatuses())
    }
}
