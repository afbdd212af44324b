package biz.cylevik.winline.presentation.auth.identification.choose_identification

import android.Manifest
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.content.FileProvider
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.MiscSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.composeTexts
import biz.cylevik.winline.host.openProfileItem
import biz.cylevik.winline.host.tap
import biz.cylevik.winline.presentation.auth.identification.choose_identification.webview.ChosenWayIdentificationFragment
import biz.cylevik.winline.presentation.auth.identification.fio.IdentifyFioFragment
import biz.cylevik.winline.presentation.auth.identification.passport_photo.PassportPhotoIdentificationFragment
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data_verification.DataVerificationBottomSheetDialog
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.error.ErrorBottomSheetDialog
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.identification.IdentificationBottomSheetDialog
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * An account the stand-in marks for a choice of identification way (state 124) signs in and the app offers
 * the ways; the state-services way asks the stand-in for its sign-in page (cupis.ident.esia → 1335), the bank way
 * for the bank's (cupis.ident.tinkoff → 1334), which the identification WebView then loads. When the page returns
 * to the address the stand-in gave, the app leaves the page for the main screen and its data-check sheet. An account
 * asked to re-check its data (state 102) is offered the re-check sheet, whose button sends cupis.req.reinit (→ 1355).
 */
@RunWith(RobolectricTestRunner::class)
class IdentificationWayTest : StandinTest() {

    /** Signs in as 1000124, taps the way titled [title] and its sheet's first button. */
    private fun chooseWay(main: MainActivity, title: Int) {
        AccountSteps.typeAndPress(AccountSteps.openSignIn(main), "1000124", "pass1240")
        val choose = AccountSteps.identificationAfterSignIn(main, ChooseIdentificationWayFragment::class.java)
        val way = await {
            listOf(R.id.vFirstWay, R.id.vSecondWay, R.id.vThirdWay).map { choose.requireView().findViewById<View>(it) }
                .firstOrNull { app.getString(title) in texts(it) }
        }!!
        tap(way)
        val sheet = await { choose.childFragmentManager.fragments.filterIsInstance<IdentificationBottomSheetDialog>().firstOrNull()?.view }!!
        tap(sheet.findViewById(R.id.btn1))
    }

    /** [chooseWay]; the WebView of the page it opens. */
    private fun openWay(main: MainActivity, title: Int): WebView {
        chooseWay(main, title)
        val page = await { AccountSteps.pass(100); AccountSteps.top(main, ChosenWayIdentificationFragment::class.java) }!!
        return page.requireView().findViewById(R.id.webView)
    }

    @Test
    fun theStateServicesWayLoadsThePageTheStandinGivesAndItsReturnShowsTheDataCheck() {
        val main = openMain()
        val webView = openWay(main, R.string.identification_way_gos_title)
        assertEquals("https://esia.example/aas/oauth2/ac?client_id=sportsbook&state=1000124",
            await { shadowOf(webView).lastLoadedUrl })

        // the page, once the user confirmed, redirects to the return address of the stand-in's 1335
        val back = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://bookmaker.example/ident/return?code=1&state=1000124")
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val sheet = { main.supportFragmentManager.fragments.filterIsInstance<DataVerificationBottomSheetDialog>().firstOrNull()?.view }
        assertEquals(null, sheet())
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, back)
        val check = await { AccountSteps.pass(100); sheet() }!!
        assertTrue(texts(check).toString(), app.getString(R.string.data_verification) in texts(check))
        assertEquals(null, AccountSteps.top(main, ChosenWayIdentificationFragment::class.java))
        assertEquals(124, server.identStateOf("1000124"))
    }

    @Test
    fun theBankWayLoadsTheBankPageTheStandinGives() {
        val main = openMain()
        val webView = openWay(main, R.string.identification_way_tinkoff_title)
        assertEquals("https://id.tinkoff.example/auth/authorize?client_id=sportsbook&state=1000124",
            await { shadowOf(webView).lastLoadedUrl })
    }

    /** The passport way: its sheet's camera (answered with a JPEG at the app's FileProvider address) → the photo's
     * sending screen, which opens with its title. */
    @Test
    fun thePassportWaysPhotoOpensItsSendingScreen() {
        val main = openMain()
        Robolectric.setupContentProvider(FileProvider::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        chooseWay(main, R.string.identification_way_passport_title)
        AccountSteps.answerCamera(main)
        val screen = await { AccountSteps.pass(100); AccountSteps.top(main, PassportPhotoIdentificationFragment::class.java) }!!
        val shown = texts(screen.requireView())
        assertTrue(shown.toString(), app.getString(R.string.passport_photo_identification_title) in shown)
    }

    /** The full name: 1000018 (state 18, no name) signs in; the profile info's button opens the name screen;
     * with the fields empty the screen's own message shows and nothing is sent; the typed name goes out
     * (site.set_info → 160), the stand-in keeps it and moves the account on (19): the game-available popup. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1200dp")   // the profile info's list shows its last row, the button
    fun theNameAskedForAfterSignInIsKept() {
        val main = openMain()
        signIn(main, "1000018", "pass0180")
        val fill = app.getString(R.string.profile_need_fill_fio)
        checkNotNull(openProfileItem(main, R.string.right_menu_items_profile_info, listOf(fill))) { composeTexts(main.window.decorView).toString() }
        assertTrue(MiscSteps.tapCompose(main, fill))
        val root = await { AccountSteps.pass(100); AccountSteps.top(main, IdentifyFioFragment::class.java) }!!.requireView()
        val before = ShadowDialog.getLatestDialog()
        tap(root.findViewById(R.id.btnContinue))
        val dialog = AccountSteps.dialogAfter(before)!!
        assertTrue(app.getString(R.string.fio_identify_error_not_all_fields_filled_message) in AccountSteps.dialogTexts(dialog))
        dialog.dismiss()
        assertEquals(18, server.identStateOf("1000018"))

        AccountSteps.field(root, R.id.vgLastNameField).text = "Белов"
        AccountSteps.field(root, R.id.vgFirstNameField).text = "Артём"
        AccountSteps.field(root, R.id.vgPatronymicField).text = "Ильич"
        AccountSteps.pass(1000)
        tap(root.findViewById(R.id.btnContinue))
        // accepted: the game-available popup
        assertTrue(await {
            AccountSteps.pass(100)
            generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className?.contains("GameAvailable") == true }.takeIf { it }
        } == true)
        assertEquals("Белов Артём Ильич", server.nameOf("1000018"))
        assertEquals(19, server.identStateOf("1000018"))
    }

    @Test
    fun theRecheckSheetsButtonAsksTheCentreAgainAndTheDataCheckShows() {
        val main = openMain()
        AccountSteps.typeAndPress(AccountSteps.openSignIn(main), "1000102", "pass1020")
        val sheets = { type: Class<*> ->
            main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .firstOrNull { type.isInstance(it) }?.view
        }
        val recheck = await { AccountSteps.pass(100); sheets(ErrorBottomSheetDialog::class.java) }!!
        assertTrue(texts(recheck).toString(), app.getString(R.string.need_update_personal_data_bottom_sheet_title) in texts(recheck))
        tap(recheck.findViewById(R.id.btn1))
        val check = await { AccountSteps.pass(100); sheets(DataVerificationBottomSheetDialog::class.java) }!!
        assertTrue(texts(check).toString(), app.getString(R.string.data_verification) in texts(check))
        assertEquals(null, sheets(ErrorBottomSheetDialog::class.java))
        assertEquals(131, server.identStateOf("1000102"))
    }
}
