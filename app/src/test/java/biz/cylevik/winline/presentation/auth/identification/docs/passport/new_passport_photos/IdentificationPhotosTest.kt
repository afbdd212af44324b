package biz.cylevik.winline.presentation.auth.identification.docs.passport.new_passport_photos

import android.Manifest
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import biz.cylevik.winline.R
import biz.cylevik.winline.data.docs.DocsRepository
import biz.cylevik.winline.domain.docs.additional.AdditionalDocsType
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.GamesSteps
import biz.cylevik.winline.host.MiscSteps
import biz.cylevik.winline.host.openProfileItem
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.tap
import biz.cylevik.winline.presentation.auth.identification.docs.PhotoPickerDialog
import biz.cylevik.winline.presentation.auth.identification.docs.additional.AdditionalDocsPhotosFragment
import biz.cylevik.winline.presentation.auth.identification.docs.passport.passport_identification.selfie.IdentificationSelfieFragment
import biz.cylevik.winline.presentation.auth.identification.docs.passport.wait.IdentificationWaitFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The passport photos: an account the stand-in asks for them (state 64) signs in and the app opens the photo
 * screen; each page's card → the picker's camera → the system camera (answered with a photo written to the app's
 * own FileProvider address) → the confirm button sends both pages (multipart to docsidentification/), the stand-in
 * keeps them and moves the account to the wait state (20), and the app shows the wait screen.
 */
@RunWith(RobolectricTestRunner::class)
class IdentificationPhotosTest : StandinTest() {

    private fun <T : Fragment> openPhotos(main: MainActivity, login: String, password: String, screen: Class<T>): T {
        Robolectric.setupContentProvider(FileProvider::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        AccountSteps.typeAndPress(AccountSteps.openSignIn(main), login, password)
        return AccountSteps.identificationAfterSignIn(main, screen)
    }

    /** The card's picker → camera; the camera writes a small JPEG where the app asked and reports success. */
    private fun takePhoto(main: MainActivity, card: View, tapped: View = card.findViewById(R.id.mainContainer)) {
        tap(tapped)
        val picker = await { main.supportFragmentManager.fragments.filterIsInstance<PhotoPickerDialog>().firstOrNull()?.view }!!
        tap(picker.findViewById(R.id.llPhoto))
        AccountSteps.answerCamera(main)
        AccountSteps.pass(100)
    }

    @Test
    fun bothPassportPagesPhotographedAndSentLeadToTheWaitScreen() {
        val main = openMain()
        val photos = openPhotos(main, "1000064", "pass0640", IdentificationPassportPhotosFragment::class.java).requireView()
        val confirm = photos.findViewById<View>(R.id.btnConfirm)
        takePhoto(main, photos.findViewById(R.id.vDocIdentificationMain))
        assertFalse("one page only: nothing to send yet", confirm.isEnabled)
        takePhoto(main, photos.findViewById(R.id.vDocIdentificationRegistration))
        assertTrue(confirm.isEnabled)
        tap(confirm)
        val wait = await { AccountSteps.pass(100); AccountSteps.top(main, IdentificationWaitFragment::class.java) }!!
        // while the photos are checked: an account without a favourite team is offered to choose one
        val shown = texts(wait.requireView())
        assertTrue(shown.toString(), app.getString(R.string.favourite_team_onboarding_title) in shown)
        assertEquals(listOf("pic5", "pic6"), server.docsOf("1000064").map { it.substringBefore(' ') })
        assertEquals(20, server.identStateOf("1000064"))
    }

    /** The selfie: an account the stand-in asks for one (state 30) signs in to the selfie screen; its card's
     * camera photo is sent (pic7, multipart to docs/), the stand-in keeps it and moves the account on (20): the wait. */
    @Test
    fun selfieTakenAndSentLeadsToTheWaitScreen() {
        val main = openMain()
        val selfie = openPhotos(main, "1000030", "pass0300", IdentificationSelfieFragment::class.java).requireView()
        assertTrue(texts(selfie).toString(), app.getString(R.string.identification_selfie_title_status_30) in texts(selfie))
        val confirm = selfie.findViewById<View>(R.id.btnConfirm)
        takePhoto(main, selfie.findViewById(R.id.vDocIdentification))
        assertTrue(confirm.isEnabled)
        tap(confirm)
        await { AccountSteps.pass(100); AccountSteps.top(main, IdentificationWaitFragment::class.java) }!!
        assertEquals(listOf("pic7"), server.docsOf("1000030").map { it.substringBefore(' ') })
        assertEquals(20, server.identStateOf("1000030"))
    }

    /** The extra documents: 1000161 is asked for a bank card's photo (step 161 after sign-in); the profile
     * info's button opens the requested documents; the card's camera photo goes to docsrequested/ with its request,
     * the stand-in keeps it and clears the request (the state stays), and the screen closes. */
    @Test
    @Config(qualifiers = "h1200dp")   // the profile info's list shows its last row, the button
    fun theRequestedCardPhotoIsSentAndTheRequestCleared() {
        val main = openMain()
        Robolectric.setupContentProvider(FileProvider::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        signIn(main, "1000161", "pass1610")
        val request = app.getString(R.string.profile_need_activate_document_request)
        checkNotNull(openProfileItem(main, R.string.right_menu_items_profile_info, listOf(request)))
        assertTrue(MiscSteps.tapCompose(main, request))
        val docs = await { AccountSteps.pass(100); AccountSteps.top(main, AdditionalDocsPhotosFragment::class.java) }!!
        val list = docs.requireView().findViewById<RecyclerView>(R.id.rvItems)
        val card = await { GamesSteps.holderAt(list, 1)?.itemView }!!
        assertTrue(texts(card).toString(), "Банковская карта" in texts(card))
        takePhoto(main, card, card)
        val confirm = await { GamesSteps.holderAt(list, 2)?.itemView?.findViewById<View>(R.id.btnConfirm) }!!
        assertTrue(confirm.isEnabled)
        tap(confirm)
        await { AccountSteps.pass(100); main.supportFragmentManager.fragments.none { it is AdditionalDocsPhotosFragment }.takeIf { it } }!!
        assertEquals(listOf("pic95"), server.docsOf("1000161").map { it.substringBefore(' ') })
        assertEquals(emptyList<String>(), server.requestedDocsOf("1000161"))
        assertEquals(5, server.identStateOf("1000161"))
    }

    /** 1000161's card request (step 161) stays asked for when another document's request is dropped, as a sent
     * photo of that document drops it, while the app listens for the requests. */
    @Test
    fun droppingAnotherRequestKeepsTheCardRequest() {
        val main = openMain()
        signIn(main, "1000161", "pass1610")
        val docs = get<DocsRepository>(DocsRepository::class.java)
        await { docs.getRequestedDocs().blockingGet().takeIf { it.isNotEmpty() } }!!
        docs.removeRequestedDoc(AdditionalDocsType.Type.FrontSidePassport.id).blockingAwait()
        AccountSteps.pass(100)
        assertEquals(listOf(7001), docs.getRequestedDocs().blockingGet().map { it.requestId })
    }
}
