/*
 * Destroy listener that dismisses the given error bottom sheet when the watched bottom-sheet
 * fragment reports onDestroyView.
 */
package biz.cylevik.winline.presentation.auth.registration2.password_recovery

import biz.cylevik.base.TransparentBottomSheetDialogFragment
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.error.ErrorBottomSheetDialog

class ChangePasswordInputDataFragmentShowErrorClosure2(private val errorBottomSheet: ErrorBottomSheetDialog) :
    TransparentBottomSheetDialogFragment.DestroyListener {

    override fun onDestroyView() {
        errorBottomSheet.dismiss()
    }
}
