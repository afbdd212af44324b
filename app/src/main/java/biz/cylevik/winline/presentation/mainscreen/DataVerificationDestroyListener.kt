package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.base.TransparentBottomSheetDialogFragment

/**
 * Runs close when the bottom sheet's view is destroyed, so dismissal by any path still clears the
 * activity's state.
 */
class DataVerificationDestroyListener internal constructor(private val close: () -> Unit) :
    TransparentBottomSheetDialogFragment.DestroyListener {

    override fun onDestroyView() {
        close()
    }
}
