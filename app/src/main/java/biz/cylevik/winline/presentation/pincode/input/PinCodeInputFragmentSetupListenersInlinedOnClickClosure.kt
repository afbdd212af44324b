/*
 * Handles a click on the PIN input screen and ignores further taps until delayMs has passed. It
 * acts on the presenter's current input mode. In CREATE it acts on the host PinCodeActivity's
 * mode, in SUBMIT it returns the presenter to the create step, and in CHANGE or DELETE it finishes
 * the activity with CANCEL.
 */
package biz.cylevik.winline.presentation.pincode.input

import android.view.View
import biz.cylevik.winline.presentation.pincode.PinCodeActivity

class PinCodeInputFragmentSetupListenersInlinedOnClickClosure(private val delayMs: Long,
                                  private val fragment: PinCodeInputFragment): View.OnClickListener {
    private var notClicked = true

    override fun onClick(theView: View) {
        if (notClicked) {
            notClicked = false
            when (fragment.presenter.currentState) {
                PinCodeInputMode.CREATE -> {
                    (fragment.activity as? PinCodeActivity)?.let {
                        when (it.mode) {
                            PinCodeActivity.Mode.INTRO -> {
                                fragment.router?.popBackStack()
                            }
                            PinCodeActivity.Mode.CREATE -> it.finishWithCompleteState(PinCodeCompleteState.CANCEL)
                            PinCodeActivity.Mode.CHANGE -> it.finishWithCompleteState(PinCodeCompleteState.CANCEL)
                            // An APPLY host mode throws IllegalStateException instead of closing
                            // the screen.
                            PinCodeActivity.Mode.APPLY -> throw IllegalStateException("You could not exit from apply screen")
                            PinCodeActivity.Mode.DELETE -> Unit
                        }
                    }
                }
                PinCodeInputMode.SUBMIT -> {
                    fragment.presenter.resetToCreateState()
                }
                PinCodeInputMode.CHANGE -> {
                    (fragment.activity as? PinCodeActivity)?.finishWithCompleteState(PinCodeCompleteState.CANCEL)
                }
                PinCodeInputMode.DELETE -> {
                    (fragment.activity as? PinCodeActivity)?.finishWithCompleteState(PinCodeCompleteState.CANCEL)
                }
                else -> Unit
            }
            theView.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
