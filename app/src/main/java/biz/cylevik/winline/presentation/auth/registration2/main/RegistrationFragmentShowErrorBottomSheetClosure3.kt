/*
 * Button handler for the error bottom sheet, picked by the captured ErrorStyle. The first button
 * opens the auth screen for AlreadyExist35, AlreadyExist36 and AlreadyExistFrom37to41; the second
 * opens change-password input for AlreadyExist36 and AlreadyExistFrom37to41. Each action dismisses
 * the sheet before routing.
 */
package biz.cylevik.winline.presentation.auth.registration2.main

import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.ErrorStyle
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.error.ErrorBottomSheetDialog

class RegistrationFragmentShowErrorBottomSheetClosure3(
    private val errorStyle: ErrorStyle,
    private val fragment: RegistrationFragment,
    private val errorBottomSheet: ErrorBottomSheetDialog
) : ErrorBottomSheetDialog.ClickListener {
    override fun actionForButton1() {
        // Any other style gives the first button no effect, and the sheet stays open.
        when (errorStyle) {
            is ErrorStyle.AlreadyExist35 -> {
                // When the fragment's binding is null, nothing happens, not even dismissal.
                if (fragment.binding != null) {
                    errorBottomSheet.dismiss()
                    fragment.router?.openAuthScreen()
                }
            }
            is ErrorStyle.AlreadyExist36 -> {
                if (fragment.binding != null) {
                    errorBottomSheet.dismiss()
                    fragment.router?.openAuthScreen()
                }
            }
            is ErrorStyle.AlreadyExistFrom37to41 -> {
                if (fragment.binding != null) {
                    errorBottomSheet.dismiss()
                    fragment.router?.openAuthScreen()
                }
            }
            else -> {}
        }
    }

    override fun actionForButton2() {
        // AlreadyExist35 and all other styles fall to the empty branch, so the second button does
        // nothing for them.
        when (errorStyle) {
            is ErrorStyle.AlreadyExist36 -> {
                if (fragment.binding != null) {
                    errorBottomSheet.dismiss()
                    fragment.router?.openChangePasswordInputData(true)
                }
            }
            is ErrorStyle.AlreadyExistFrom37to41 -> {
                if (fragment.binding != null) {
                    errorBottomSheet.dismiss()
                    fragment.router?.openChangePasswordInputData(true)
                }
            }
            else -> {}
        }
    }
}
