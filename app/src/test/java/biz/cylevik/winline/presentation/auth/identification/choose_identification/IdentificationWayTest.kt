package biz.cylevik.winline.presentation.auth.identification.choose_identification

import android.view.View
import android.webkit.WebView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.tap
import biz.cylevik.winline.presentation.auth.identification.choose_identification.webview.ChosenWayIdentificationFragment
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.identification.IdentificationBottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 6: an account the stand-in marks for a choice of identification way (state 124) signs in and the app offers
 * the ways; the state-services way asks the stand-in for its sign-in page (cupis.ident.esia → 1335), which the
 * identification WebView then loads.
 */
@RunWith(RobolectricTestRunner::class)
class IdentificationWayTest : StandinTest() {

    @Test
    fun theStateServicesWayLoadsThePageTheStandinGives() {
        val main = openMain()
        AccountSteps.typeAndPress(AccountSteps.openSignIn(main), "1000124", "pass1240")
        val choose = await { AccountSteps.pass(100); AccountSteps.top(main, ChooseIdentificationWayFragment::class.java) }!!
        val gosTitle = app.getString(R.string.identification_way_gos_title)
        val way = await {
            listOf(R.id.vFirstWay, R.id.vSecondWay, R.id.vThirdWay).map { choose.requireView().findViewById<View>(it) }
                .firstOrNull { gosTitle in texts(it) }
        }!!
        tap(way)
        val sheet = await { choose.childFragmentManager.fragments.filterIsInstance<IdentificationBottomSheetDialog>().firstOrNull()?.view }!!
        tap(sheet.findViewById(R.id.btn1))
        val page = await { AccountSteps.pass(100); AccountSteps.top(main, ChosenWayIdentificationFragment::class.java) }!!
        val webView = page.requireView().findViewById<WebView>(R.id.webView)
        assertEquals("https://esia.example/aas/oauth2/ac?client_id=sportsbook&state=1000124",
            await { shadowOf(webView).lastLoadedUrl })
    }
}
