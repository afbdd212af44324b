package biz.cylevik.winline.presentation.detailed.header.video

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import biz.cylevik.winline.R
import biz.cylevik.winline.host.GamesSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.openEventDetails
import biz.cylevik.winline.host.openLiveTab
import biz.cylevik.winline.presentation.detailed.header.video.exo.ExoVideoFragment
import biz.cylevik.winline.presentation.detailed.live.LiveEventDetailedFragment
import biz.cylevik.winline.presentation.detailed.live.page_indicator.PageIndicatorImageDelegate
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Video: a live event with a stream (step 111) → its details' video header plays the stand-in's stream. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class VideoTest : StandinTest() {

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun liveEventWithAStreamPlaysTheStandinsPlaylistInTheHeader() {
        val main = openMain()
        signIn(main, "1000001", "pass1234")
        openLiveTab(main)
        openEventDetails(main, "Динамо")
        // the event's betradar key (step 111) → getbetradartoken on the stand-in → the header's video page, tapped in its page indicator
        val exo = await { all(main.supportFragmentManager).filterIsInstance<ExoVideoFragment>().firstOrNull { it.view != null } }!!
        val details = all(main.supportFragmentManager).filterIsInstance<LiveEventDetailedFragment>().single()
        GamesSteps.tapItem(details.requireView().findViewById(R.id.rvPageIndicator)) { it is PageIndicatorImageDelegate.Item.Video }
        val player = await { exo.requireView().findViewById<PlayerView>(R.id.exoPlayer).player }
        assertEquals("https://sportsbook.example/video/2001/index.m3u8",
            player?.currentMediaItem?.localConfiguration?.uri.toString())
    }
}
