/*
 * Full-screen dialog that borrows an existing content view from its parent, shows it at full size
 * and then hands it back. open() records the parent, position and scale, detaches the view, keeps
 * the screen on, may request landscape, and shows the dialog. onCreateView then places the
 * borrowed view in a new FrameLayout. onDestroyView undoes these steps: it restores system UI,
 * reattaches and restores the view, clears keep-screen-on, forces portrait and fires the one-shot
 * callback.
 */
package biz.cylevik.winline.presentation.detailed.header.video

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.detailed.header.video.exo.ExoVideoFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity

class VideoDialog : DialogFragment() {
    private var baseParentFragment: BaseFragment? = null

    private var viewContent: View? = null
    private var viewContentParent: ViewGroup? = null

    /**
     * Saved by open() and written back in onDestroyView; the defaults leave the view unchanged.
     */
    private var curViewContentXScale: Float = 1.0f
    private var curViewContentYScale: Float = 1.0f
    private var curViewContentXCoordinate: Float = 0f

    private var callbackOpenAnotherScreen: ExoVideoFragment.OpenAnotherScreenCallback? = null

    /**
     * Set in onCreateView.
     */
    lateinit var rootView: ViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.PortraitDialogBlackStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A back press also removes MainActivity's black overlay and notifies the parent fragment
        // if it implements Callback.
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
                (activity as? MainActivity)?.setVisibilityBlackOverlay(false)
                (baseParentFragment as? Callback)?.onDialogBackPressed()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, when the dialog window is available for the activity to hide
        // system UI on.
        hideSystemUI()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // viewContent must be set by open() first; it was already removed from its old parent,
        // since a view may have only one parent.
        rootView.addView(
            viewContent, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        return rootView
    }

    fun hideSystemUI() {
        dialog?.window?.let { dialogWindow ->
            (requireActivity() as? MainActivity)?.hideSystemUI(dialogWindow)
        }
    }

    fun setCallbackOpenAnotherScreen(callback: ExoVideoFragment.OpenAnotherScreenCallback) {
        this.callbackOpenAnotherScreen = callback
    }

    /**
     * With isRotate true, only the orientation changes, using the fragment recorded by an earlier
     * open.
     */
    fun open(fragment: BaseFragment, viewContent: View, isLandscape: Boolean, isRotate: Boolean) {
        if (isRotate) {
            rotate(isLandscape)
        } else {
            // Content without a ViewGroup parent makes open() do nothing, as does content this
            // dialog already shows.
            if (view != null && viewContent.parent === view) return
            this.viewContentParent = viewContent.parent as? ViewGroup ?: return
            this.baseParentFragment = fragment
            this.viewContent = viewContent

            curViewContentXCoordinate = viewContent.x
            curViewContentXScale = viewContent.scaleX
            curViewContentYScale = viewContent.scaleY

            viewContent.scaleX = 1.0f
            viewContent.scaleY = 1.0f

            // Because x equals left plus translationX, setting x to left clears the translation,
            // for example from 40 back to 0.
            viewContent.x = viewContent.left.toFloat()

            viewContentParent?.removeView(viewContent)

            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            baseParentFragment?.act?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            if (isLandscape) {
                baseParentFragment?.act?.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }

            // showNow adds the dialog synchronously, so its view exists when open returns.
            if (!isAdded) {
                showNow(fragment.childFragmentManager, "LandscapeDialog")
            }
        }
    }

    /**
     * Does nothing if no open() has recorded a fragment yet.
     */
    private fun rotate(isLandscape: Boolean) {
        if (isLandscape) {
            baseParentFragment?.act?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            baseParentFragment?.act?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    interface Callback {
        fun onDialogBackPressed()
    }

    override fun onDestroyView() {
        dialog?.window?.let { dialogWindow ->
            (requireActivity() as? MainActivity)?.showSystemUI(dialogWindow)
        }

        (viewContent?.parent as? ViewGroup)?.removeView(viewContent)
        // The view is re-added at the end of its old parent with match-parent params.
        viewContentParent?.addView(
            viewContent, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        viewContent?.x = curViewContentXCoordinate
        viewContent?.scaleX = curViewContentXScale
        viewContent?.scaleY = curViewContentYScale

        baseParentFragment?.act?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        baseParentFragment?.act?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Fired once per close, then cleared so a later close will not repeat it.
        callbackOpenAnotherScreen?.openAnotherScreen()
        callbackOpenAnotherScreen = null

        // References are dropped so the dialog no longer holds the borrowed view; the next open
        // must supply them again.
        baseParentFragment = null
        viewContentParent = null
        viewContent = null

        super.onDestroyView()
        Timber.e("BBBB LANDSCAPE onDestroyView")
    }

    override fun onDetach() {
        super.onDetach()
        Timber.e("BBBB LANDSCAPE onDetach")
    }

}
