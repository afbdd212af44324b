/*
 * Moves a view that is already on screen into a full-screen dialog, optionally forces sensor
 * landscape, and keeps the screen awake while it is shown. When the dialog's view is torn down, it
 * puts the saved position and scale back on that view and detaches it from the dialog. It then
 * clears the keep-screen-on flags, sets portrait orientation, and drops every reference. `open` is
 * the entry point and may be called again while the dialog is showing. Back presses go to the
 * parent fragment through `Callback` instead of dismissing the dialog.
 */
package biz.cylevik.winline.presentation.detailed.header.video.webView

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
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.mainscreen.MainActivity

class WebViewLandscapeDialog : DialogFragment() {

    /**
     * References are kept only between `open` and `onDestroyView`. The saved x and scale values
     * let `restoreViewContent` undo the reset that `open` applies.
     */
    private var parentFragment: BaseFragment? = null
    private var viewContent: View? = null
    private var viewContentParent: ViewGroup? = null
    private var curViewContentXCoordinate = 0F
    private var curViewContentXScale = 1F
    private var curViewContentYScale = 1F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.PortraitDialogBlackStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            /**
             * The default back handling is replaced, so Back does not dismiss the dialog here. The
             * parent must implement `Callback` and close it, otherwise Back does nothing beyond
             * hiding the overlay.
             */
            override fun onBackPressed() {
                (activity as? MainActivity)?.setVisibilityBlackOverlay(false)
                (parentFragment as? Callback)?.onDialogBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = FrameLayout(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // On the first `show`, the content is attached here, because `view` is still null when
        // `open` runs.
        addView(
            viewContent, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        viewContent?.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { w ->
            (requireActivity() as? MainActivity)?.hideSystemUI(w)
        }
    }

    fun rotate(isLandscape: Boolean) {
        parentFragment?.act?.apply {
            if (isLandscape) this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    fun open(fragment: BaseFragment, viewContent: View, isLandscape: Boolean) {
        // On a repeat call, the previously hosted content gets its old x and scale back and is
        // detached before the new content is taken.
        if (isAdded && viewContent.parent != null) restoreViewContent()
        // Content without a `ViewGroup` parent is ignored: nothing is saved, moved or shown.
        viewContentParent = viewContent.parent as? ViewGroup ?: return
        parentFragment = fragment
        this.viewContent = viewContent
        curViewContentXCoordinate = viewContent.x
        curViewContentXScale = viewContent.scaleX
        curViewContentYScale = viewContent.scaleY
        viewContent.scaleX = 1F
        viewContent.scaleY = 1F
        // Dropping the translation that x carried means, for example, that left 0 with x 120 shows
        // at 0 inside the dialog.
        viewContent.x = viewContent.left.toFloat()
        viewContentParent?.removeView(viewContent)
        (view as? ViewGroup)?.addView(
            viewContent, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        parentFragment?.act?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (isLandscape) {
            parentFragment?.act?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        }
        // When already showing, the content was just added to the existing root, so only a first
        // call shows the dialog.
        if (isAdded) return
        show(fragment.childFragmentManager, "WebViewLandscapeDialog")
    }

    override fun onDestroyView() {
        dialog?.window?.let { w ->
            (requireActivity() as? MainActivity)?.showSystemUI(w)
        }
        // Restoring runs before the fields are nulled, because it needs `viewContent` and the
        // saved values.
        restoreViewContent()
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        parentFragment?.act?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Portrait is forced on close even if the dialog opened without landscape.
        parentFragment?.act?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        parentFragment = null
        viewContentParent = null
        viewContent = null
        super.onDestroyView()
    }

    /**
     * Only the view's own properties are reset; the view is removed from whatever parent it now
     * has.
     */
    private fun restoreViewContent() {
        viewContent?.x = curViewContentXCoordinate
        viewContent?.scaleX = curViewContentXScale
        viewContent?.scaleY = curViewContentYScale
        (viewContent?.parent as? ViewGroup)?.removeView(viewContent)
    }

    interface Callback {
        fun onDialogBackPressed()
    }
}
