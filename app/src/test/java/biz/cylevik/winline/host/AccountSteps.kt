package biz.cylevik.winline.host

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.host.StandinTest.Companion.await
import biz.cylevik.winline.host.StandinTest.Companion.texts
import biz.cylevik.winline.presentation.auth.AuthFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.profile.MenuProfileFragment
import biz.cylevik.winline.presentation.profile.profilemenu.delegates.RightMenuLogoutDelegate
import biz.cylevik.winline.presentation.views.registration.AbsRegTextInputLayout
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Shared steps of the account jobs: the toolbar's sign-in entry, the sign-in screen, the profile menu, dialogs. */
object AccountSteps {

    /** The toolbar's profile entry of the screen on top (the balance when signed in, the sign-in icon otherwise). */
    fun toolbarEntry(main: MainActivity): View? =
        main.window.decorView.findViewById<View>(R.id.rightToolbarSectionRootView)?.takeIf { it.isShown }

    /** The balance the toolbar shows, or null while it shows none. */
    fun toolbarBalance(main: MainActivity): String? =
        main.window.decorView.findViewById<TextView>(R.id.tvToolbarBalance)?.takeIf { it.isShown }?.text?.toString()

    /** The fragment of [type] on top of MainActivity once its view exists. */
    fun <T : androidx.fragment.app.Fragment> top(main: MainActivity, type: Class<T>): T? =
        main.supportFragmentManager.fragments.lastOrNull()?.takeIf { type.isInstance(it) && it.view != null }?.let(type::cast)

    /**
     * Taps the toolbar's entry once it shows no balance and returns the sign-in screen it opens. The app takes a
     * sign-out in on its own threads (until then the entry opens the payment screen), and the router drops a tap
     * that comes within 250 ms of its last navigation: a tap that opened nothing is made again.
     */
    fun openSignIn(main: MainActivity): AuthFragment = await {
        top(main, AuthFragment::class.java) ?: run {
            pass(300)
            if (main.supportFragmentManager.fragments.lastOrNull() !is AuthFragment && toolbarBalance(main) == null) {
                toolbarEntry(main)?.performClick()
            }
            null
        }
    }!!

    /** The camera the app started last: a small JPEG written where the app asked (its FileProvider address), a success. */
    fun answerCamera(main: MainActivity) {
        val started = generateSequence { shadowOf(main).nextStartedActivityForResult }.toList()
        val camera = checkNotNull(started.lastOrNull { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE }) { "no camera: ${started.map { it.intent }}" }
        val uri = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        val photo = File(main.application.cacheDir, uri.lastPathSegment!!)
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        // Robolectric's file descriptors fail on close: the resolver hands the file's stream over as Android would
        shadowOf(main.application.contentResolver).registerInputStreamSupplier(uri) { photo.inputStream() }
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
    }

    /** A text field of the account screens (the app's own input layout) on [root]. */
    fun field(root: View, id: Int): AbsRegTextInputLayout<*> = root.findViewById(id)

    /** On the sign-in screen: the login tab, [login] and [password] typed, the button pressed. */
    fun typeAndPress(auth: AuthFragment, login: String, password: String) {
        val root = auth.requireView()
        root.findViewById<View>(R.id.tvAuthType3).performClick()
        field(root, R.id.vgLoginField).text = login
        field(root, R.id.vgPasswordField).text = password
        // typing takes a user longer than the router's pause after opening a screen (250 ms), in which it opens none
        pass(300)
        root.findViewById<View>(R.id.btnLogIn).performClick()
    }

    /** Lets [ms] of the main looper's time pass (the screens' click debounce, delayed posts). */
    fun pass(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

    /**
     * Lets [ms] of the main looper's time pass a frame (16 ms) at a time and draws [root] after each frame in which
     * one of its views asked to be drawn again, as a device's window does: Robolectric lays windows out but never
     * draws them, so a view that moves on from its own onDraw (the battle pass drum's spin) stands still otherwise.
     */
    fun passDrawing(root: View, ms: Long) {
        val canvas = Canvas(Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888))
        repeat((ms / 16).toInt()) {
            pass(16)
            if (root.isDirty) root.draw(canvas)
        }
    }

    /**
     * The identification screen [screen] that the app opens on its own after a sign-in. It opens it on the extended
     * profile (13), and once it takes the sign-in's status it pops the sign-in screen (closeUnloggedInTopFragments).
     * When the profile is taken first, the new screen's transaction is still queued as the status comes: the pop
     * follows it, undoes it, and the sign-in screen shows again (seen rarely, under load). The user then leaves it
     * and goes on from the Profile tab's identification banner, "continue".
     */
    fun <T : androidx.fragment.app.Fragment> identificationAfterSignIn(main: MainActivity, screen: Class<T>): T =
        await { pass(100); top(main, screen) } ?: run {
            checkNotNull(top(main, AuthFragment::class.java)) {
                "no ${screen.simpleName}: ${main.supportFragmentManager.fragments.map { it::class.simpleName }}"
            }
            main.onBackPressedDispatcher.onBackPressed()
            openProfile(main)
            tap(await { main.findViewById<View>(R.id.registrationBanner)?.takeIf { it.isShown }?.findViewById<View>(R.id.button_1) }!!)
            await { pass(100); top(main, screen) }!!
        }

    /** The dialog shown last that is still showing, once there is one other than [before]. */
    fun dialogAfter(before: Dialog?): Dialog? =
        await { pass(100); ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing } }

    /** The texts of a dialog's window. */
    fun dialogTexts(dialog: Dialog): List<String> = texts(dialog.window!!.decorView)

    /** Opens the profile tab and taps the first row of its menu whose holder [matches]. */
    fun openProfileRow(main: MainActivity, matches: (RecyclerView.ViewHolder) -> Boolean) {
        main.findViewById<View>(R.id.vgProfile).performClick()
        val profile = await { top(main, MenuProfileFragment::class.java) }!!
        val list = profile.requireView().findViewById<RecyclerView>(R.id.rvItems)
        val row = await {
            (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
                list.scrollToPosition(i)
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 1920)
                list.findViewHolderForAdapterPosition(i)?.takeIf(matches)
            }
        }!!
        row.itemView.performClick()
    }

    /** Signs out from the profile tab's menu (its logout row, then the confirmation). */
    fun signOut(main: MainActivity) {
        val before = ShadowDialog.getLatestDialog()
        openProfileRow(main) { it is RightMenuLogoutDelegate.Holder }
        val confirm = dialogAfter(before) as androidx.appcompat.app.AlertDialog
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // the screen's spinner overlay stays until the app has signed out (its sign-out runs on other threads)
        val overlay = ShadowDialog.getLatestDialog()
        await { overlay.takeIf { !it.isShowing } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [text] into the EditText [id] inside the view [parent] of [root]. */
    fun type(root: View, parent: Int, id: Int, text: String) =
        root.findViewById<View>(parent).findViewById<android.widget.EditText>(id).setText(text)

    /** Types an SMS code digit by digit into the code cells of [root]. */
    fun typeCode(root: View, code: String) {
        val cells = listOf(R.id.etCodeNumber1, R.id.etCodeNumber2, R.id.etCodeNumber3, R.id.etCodeNumber4, R.id.etCodeNumber5)
        code.forEachIndexed { i, c -> root.findViewById<android.widget.EditText>(cells[i]).setText(c.toString()) }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
