package biz.cylevik.winline.presentation.detailed.statistics

import ag.sportradar.android.ui.widgets.WidgetView
import android.app.Application
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.provider.Settings
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.find
import biz.cylevik.winline.host.openChampionship
import biz.cylevik.winline.host.openEventDetails
import biz.cylevik.winline.host.settle
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.detailed.prematch.PrematchEventDetailedFragment
import biz.cylevik.winline.presentation.detailed.webView.WebViewEventDetailedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers
import java.net.InetAddress
import java.net.URL

/**
 * Match statistics: the details' statistics button opens the match's widget tabs (a prematch match: no timeline);
 * the sports-data SDK started against the stand-in, and each tab's widget page is handed the stand-in's widget loader.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp", shadows = [StatisticsTest.OnADevice::class])
class StatisticsTest : StandinTest() {

    @Test
    fun statisticsButtonOpensTheMatchWidgets() {
        val e = objects("events").single { it.getInt("id") == 1001 }
        val main = openMain()
        openEventDetails(main, e.getString("home"))
        val details = checkNotNull(await { AccountSteps.top(main, PrematchEventDetailedFragment::class.java) })
        val button = await { find(details.requireView()) { it.id == R.id.ivStatIcon && it.isShown } }
        assertTrue("no statistics button: ${texts(main.window.decorView)}", button != null)
        assertTrue("the sports-data SDK did not start", await { MainApp.instance.isWidgetSDKConfigured.takeIf { it } } != null)
        settle(600) // the router takes clicks again 250 ms (looper time) after it opened the details
        button!!.performClick()
        settle()
        val screen = await { AccountSteps.top(main, StatisticsFragment::class.java) }
        assertTrue("top: ${main.supportFragmentManager.fragments.lastOrNull()}", screen != null)
        val names = listOf(R.string.statistics_tab_general, R.string.statistics_tab_head_to_head, R.string.statistics_tab_lineups,
            R.string.statistics_tab_table).map { main.getString(it) }
        val tabs = await { texts(screen!!.requireView()).takeIf { it.containsAll(names) } }
        assertTrue("statistics tabs: ${texts(screen!!.requireView())}", tabs != null)
        assertEquals(listOf("100500 ${app.packageName}"), server.widgetLogins().distinct())
        val tabList = screen!!.requireView().findViewById<RecyclerView>(R.id.rvStatisticsTabs)
        listOf("match.generalStatistics", "match.headToHead", "match.lineups", "season.liveTable").forEachIndexed { i, widget ->
            tabList.getChildAt(i).performClick()
            settle()
            val page = await { screen.childFragmentManager.findFragmentByTag("f$i")?.view as? WidgetView }
            val loaded = await { shadowOf(page as WebView).lastLoadDataWithBaseURL }
            assertEquals("https://widget.stats.example/", loaded!!.baseUrl)
            val loader = Regex("\"(https://[^\"]+/widgetloader)\"").find(loaded.data)!!.groupValues[1]
            assertEquals("https://widgets.sir.sportradar.com/100500/widgetloader", loader)
            assertTrue(loaded.data, "data-sr-widget=\"$widget\"" in loaded.data && "data-sr-match-id=\"${e.getInt("radarId")}\"" in loaded.data)
            assertTrue(InetAddress.getByName(URL(loader).host).isLoopbackAddress)
        }
        // The pager asks again for a page that it destroyed off screen, and gets a new fragment each time.
        val pager = screen.requireView().findViewById<ViewPager2>(R.id.viewPager).adapter as TabsAdapter
        assertNotSame(pager.createFragment(0), pager.createFragment(0))
    }

    /**
     * A UFC fight (event 9001, country UFC 1089, its ids in the stand-in's `ufc-events.json`): from the left menu's sport →
     * country → championship, its details show the fight's statistics page in place of the header, given the fight's ids.
     */
    @Test
    fun ufcFightDetailsShowTheFightStatistics() {
        val (details, page) = openUfcFightStatistics()
        val ufc = objects("events").single { it.getInt("id") == 9001 }.getJSONObject("ufc")
        assertTrue("the header: ${texts(details.requireView())}", page != null)
        assertTrue(page!!.data, "${ufc.getLong("fightId")}" in page.data && "${ufc.getLong("eventId")}" in page.data)
    }

    /** Opens the UFC fight's details from the start; gives them and the fight's statistics page they loaded, if any. */
    private fun openUfcFightStatistics(): Pair<PrematchEventDetailedFragment, ShadowWebView.LoadDataWithBaseURL?> {
        val main = openMain()
        openChampionship(main, "ММА", "UFC", "UFC 300")
        openEventDetails(main, objects("events").single { it.getInt("id") == 9001 }.getString("home"))
        val details = checkNotNull(await { AccountSteps.top(main, PrematchEventDetailedFragment::class.java) })
        return details to await { details.childFragmentManager.fragments.filterIsInstance<WebViewEventDetailedFragment>().firstOrNull()
            ?.view?.findViewById<WebView>(R.id.vwStatistics)?.takeIf { it.isShown }?.let { shadowOf(it).lastLoadDataWithBaseURL } }
    }

    /**
     * The fights' map failing at both addresses at the start and again as the UFC list opens (2 + 2 requests) is asked
     * for anew when the fight's details open.
     */
    @Test
    fun ufcFightStatisticsAfterTheMapFailedAtTheStart() {
        server.failUfcEvents(4)
        val (details, page) = openUfcFightStatistics()
        assertTrue("the header: ${texts(details.requireView())}", page != null)
    }

    /**
     * Android gives an installed app its signer and the device its ANDROID_ID before the app starts; Robolectric gives
     * neither (the host signs the package only after MainApp.onCreate), and the sports-data SDK that MainApp starts logs
     * in with both.
     */
    @Implements(Application::class)
    class OnADevice : ShadowApplication() {
        @RealObject
        private lateinit var real: Application

        @Implementation
        protected fun onCreate() {
            shadowOf(real.packageManager).getInternalMutablePackageInfo(real.packageName).signingInfo =
                ReflectionHelpers.callConstructor(SigningInfo::class.java).also {
                    shadowOf(it).setSignatures(arrayOf(Signature(ByteArray(64) { i -> i.toByte() })))
                }
            Settings.Secure.putString(real.contentResolver, Settings.Secure.ANDROID_ID, "5a3c0ffee0d15ea5")
        }
    }
}
