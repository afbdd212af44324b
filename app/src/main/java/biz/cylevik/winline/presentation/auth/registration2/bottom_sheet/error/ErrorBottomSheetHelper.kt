/*
 * Shows one error bottom sheet at a time inside a fragment's child FragmentManager and turns its
 * two button taps into Callback calls chosen by the ErrorStyle. showError first looks up the sheet
 * registered under the shared tag. If that sheet has an equal style, the request is dropped; if
 * the style differs, that sheet is dismissed and a new one is created. Every button action that
 * does something runs clear before calling the callback, and clear dismisses every
 * ErrorBottomSheetDialog in the manager.
 */
package biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.error

import androidx.fragment.app.FragmentManager
import biz.cylevik.base.TransparentBottomSheetDialogFragment
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.ErrorStyle

class ErrorBottomSheetHelper {

    /**
     * Hooks the host implements. Each one is reached from exactly one branch of the button mapping
     * below, and always after the sheets have been cleared.
     */
    interface Callback {
        fun sendReInitData()
        fun openPhotoAgain()
        fun openChooseIdentificationWay()
        fun openIdentification()
        fun openSninlsScreen()
        fun openTsupisSupport()
        fun openInnSupport()
        fun openSupport()
        fun sendInnIdentification()
    }

    fun showError(
        childFragmentManager: FragmentManager,
        errorStyle: ErrorStyle,
        callback: Callback
    ) {
        // ErrorStyle equality decides reuse: showing the same style twice leaves the open sheet
        // alone, while a different style replaces it. If the tag belongs to some other fragment
        // type, the cast gives null, the styles compare unequal and nothing is dismissed.
        childFragmentManager.findFragmentByTag("ErrorBottomSheetDialog")?.let {
            val dialog = it as? ErrorBottomSheetDialog
            if (errorStyle != dialog?.errorStyle) {
                dialog?.dismiss()
            } else {
                return
            }
        }

        // Dismisses every ErrorBottomSheetDialog in this manager, not only the one being built, so
        // sheets that no longer hold the tag are closed too.
        val clear = {
            childFragmentManager.fragments.forEach {
                (it as? ErrorBottomSheetDialog)?.dismiss()
            }
        }

        ErrorBottomSheetDialog.newInstance(errorStyle).apply {
            // Clearing on destroy also removes any other error sheet left behind when this one's
            // view goes away, unless a newer sheet has already taken the tag.
            setDestroyListener(object : TransparentBottomSheetDialogFragment.DestroyListener {
                override fun onDestroyView() {
                    val current = childFragmentManager.findFragmentByTag("ErrorBottomSheetDialog")
                    if (current == null || current === this@apply) {
                        clear()
                    }
                }
            })

            setClickListener(object : ErrorBottomSheetDialog.ClickListener {
                // Button 1 runs clear before each callback. QuestionINN and CannotAllowToPlay only
                // close the sheets, and any style not listed here leaves the sheet open.
                override fun actionForButton1() {

                    if (errorStyle is ErrorStyle.UserAlreadyExist) {
                        clear()
                        callback.openSupport()
                    } else if (errorStyle is ErrorStyle.NeedReInitData) {
                        clear()
                        callback.sendReInitData()
                    } else if (errorStyle is ErrorStyle.PassportUnreadable || errorStyle is ErrorStyle.PassportExpired) {
                        clear()
                        callback.openPhotoAgain()
                    } else if (errorStyle is ErrorStyle.FailedCompleteIdentification) {
                        clear()
                        callback.openIdentification()
                    } else if (errorStyle is ErrorStyle.QuestionINN) {
                        clear()
                    } else if (errorStyle is ErrorStyle.ConfirmationINN) {
                        clear()
                        callback.sendInnIdentification()
                    } else if (errorStyle is ErrorStyle.CannotAllowToPlay) {
                        clear()
                    } else if (errorStyle is ErrorStyle.TSUPISBlocked) {
                        clear()
                        callback.openTsupisSupport()
                    }
                }

                // Button 2 acts only for the two passport errors and the two INN styles; for any
                // other style the tap does nothing.
                override fun actionForButton2() {
                    if (errorStyle is ErrorStyle.PassportUnreadable || errorStyle is ErrorStyle.PassportExpired) {
                        clear()
                        callback.openChooseIdentificationWay()
                    } else if (errorStyle is ErrorStyle.ConfirmationINN) {
                        clear()
                        callback.openSninlsScreen()
                    } else if (errorStyle is ErrorStyle.QuestionINN) {
                        clear()
                        callback.openInnSupport()
                    }
                }

            })

            // This tag is the one looked up at the start of showError and in the destroy listener,
            // so all three places must use the same string.
            show(
                childFragmentManager,
                "ErrorBottomSheetDialog"
            )
        }
    }
}
