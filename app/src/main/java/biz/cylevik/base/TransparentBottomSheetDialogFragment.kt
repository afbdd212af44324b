/*
 * Base bottom sheet dialog fragment with a transparent theme that opens fully expanded and skips
 * the collapsed state. It notifies a one-shot listener when its view is destroyed. The listener is
 * cleared after it fires, so it must be set again to hear about a later view.
 */
package biz.cylevik.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import biz.cylevik.winline.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class TransparentBottomSheetDialogFragment : BottomSheetDialogFragment() {

    interface DestroyListener {
        fun onDestroyView()
    }

    private var destroyListener: DestroyListener? = null

    fun setDestroyListener(destroyListener: DestroyListener?) {
        this.destroyListener = destroyListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog: Dialog? = dialog
        // Without a dialog, or with a dialog that is not a BottomSheetDialog, the sheet behavior
        // stays as it is.
        val behavior = (if (dialog is BottomSheetDialog) dialog else null)?.behavior
        if (behavior != null) {
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyListener?.onDestroyView()
        destroyListener = null
    }

    /**
     * A call is ignored unless the fragment is visible, e.g. before it is shown or after its view
     * is gone.
     */
    override fun dismiss() {
        if (isVisible) {
            super.dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.TransparentBottomSheetDialog
    }
}
