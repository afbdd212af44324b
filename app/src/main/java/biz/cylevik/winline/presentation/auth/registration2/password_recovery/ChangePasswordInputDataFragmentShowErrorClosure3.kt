/*
 * Button handlers for the error bottom sheet: the first dismisses it and opens registration, and
 * the second only dismisses it.
 */
package biz.cylevik.winline.presentation.auth.registration2.password_recovery

import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.error.ErrorBottomSheetDialog

class ChangePasswordInputDataFragmentShowErrorClosure3(
    private val errorBottomSheet: ErrorBottomSheetDialog,
    private val fragment: ChangePasswordInputDataFragment
): ErrorBottomSheetDialog.ClickListener {

    override fun actionForButton1() {
        errorBottomSheet.dismiss()
        // The router is nullable, so without one the sheet closes and nothing opens.
        fragment.router?.openRegistration()
    }

    override fun actionForButton2() {
        errorBottomSheet.dismiss()
    }
}
