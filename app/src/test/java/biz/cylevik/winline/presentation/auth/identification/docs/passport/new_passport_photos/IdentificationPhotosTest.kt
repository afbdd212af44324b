package biz.cylevik.winline.presentation.auth.identification.docs.passport.new_passport_photos

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import biz.cylevik.winline.R
import biz.cylevik.winline.host.AccountSteps
import biz.cylevik.winline.host.StandinTest
import biz.cylevik.winline.host.tap
import biz.cylevik.winline.presentation.auth.identification.docs.PhotoPickerDialog
import biz.cylevik.winline.presentation.auth.identification.docs.passport.passport_identification.selfie.IdentificationSelfieFragment
import biz.cylevik.winline.presentation.auth.identification.docs.passport.wait.IdentificationWaitFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 6, the passport photos: an account the stand-in asks for them (state 64) signs in and the app opens the photo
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
        return await { AccountSteps.pass(100); AccountSteps.top(main, screen) }!!
    }

    /** The card's picker → camera; the camera writes a small JPEG where the app asked and reports success. */
    private fun takePhoto(main: MainActivity, card: View) {
        tap(card.findViewById(R.id.mainContainer))
        val picker = await { main.supportFragmentManager.fragments.filterIsInstance<PhotoPickerDialog>().firstOrNull()?.view }!!
        tap(picker.findViewById(R.id.llPhoto))
        val started = generateSequence { shadowOf(main).nextStartedActivityForResult }.toList()
        val camera = checkNotNull(started.lastOrNull { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE }) { "no camera: ${started.map { it.intent }}" }
        val uri = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        val photo = File(app.cacheDir, uri.lastPathSegment!!)
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        // Robolectric's file descriptors fail on close: the resolver hands the file's stream over as Android would
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { photo.inputStream() }
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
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

    /** Job 6, the selfie: an account the stand-in asks for one (state 30) signs in to the selfie screen; its card's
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
}
