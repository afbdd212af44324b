package biz.cylevik.winline.presentation.detailed.perform

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.GamesSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.dataObject
import biz.cylevik.winline.host.openEventDetails
import biz.cylevik.winline.host.settle
import biz.cylevik.winline.presentation.detailed.live.page_indicator.PageIndicatorImageDelegate.Item
import biz.cylevik.winline.presentation.detailed.prematch.PrematchEventDetailedFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Perform widgets: the stand-in's xds/event answer for ЦСКА - Локомотив (1002) gives its details' header the
 * xG, stats and insights pages; each, tapped in the header's indicator, loads its widget page for the data's key.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class PerformWidgetsTest : StandinTest() {

    @Test
    fun headerIndicatorOpensTheMatchPerformWidgets() {
        val main = openMain()
        openEventDetails(main, "ЦСКА")
        val details = checkNotNull(await { AccountSteps.top(main, PrematchEventDetailedFragment::class.java) })
        val indicator = details.requireView().findViewById<RecyclerView>(R.id.rvPageIndicator)
        val media = dataObject("widgets").getJSONObject("perform").getJSONArray("1002")
        val keys = (0 until media.length()).associate { media.getJSONObject(it).let { m -> m.getInt("source") to m.getString("key") } }
        listOf(
            Triple(Item.PerformXG::class.java, XGPerformFragment::class.java, "https://widget.stats.example/xg?eventId=${keys[26]}"),
            Triple(Item.PerformStat::class.java, StatsPerformFragment::class.java, "https://widget.stats.example/stats?eventId=${keys[25]}"),
            Triple(Item.PerformInsights::class.java, InsightPerformFragment::class.java,
                "https://widget.match-insights.example/insights?eventId=${keys[27]}"),
        ).forEach { (item, page, url) ->
            GamesSteps.tapItem(indicator) { item.isInstance(it) }
            settle()
            val shown = details.childFragmentManager.fragments.single { page.isInstance(it) }
            val loaded = await { shadowOf(shown.requireView().findViewById<WebView>(R.id.vWebView)).lastLoadedUrl }
            assertEquals("$url&lang=ru&outletkey=OUTLET_KEY_PLACEHOLDER&hideControls=true&noredirect=true&stage=published", loaded)
        }
    }
}
