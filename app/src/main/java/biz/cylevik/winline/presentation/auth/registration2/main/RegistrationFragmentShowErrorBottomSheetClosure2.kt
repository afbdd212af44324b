/*
 * Destroy listener that dismisses the captured error bottom sheet when onDestroyView is reported
 * to it, closing the sheet together with that view.
 */
package biz.cylevik.winline.presentation.auth.registration2.main

import biz.cylevik.base.TransparentBottomSheetDialogFragment
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.error.ErrorBottomSheetDialog

class RegistrationFragmentShowErrorBottomSheetClosure2(
    private val errorBottomSheet: ErrorBottomSheetDialog
) : TransparentBottomSheetDialogFragment.DestroyListener {
    override fun onDestroyView() {
        errorBottomSheet.dismiss()
    }
}
