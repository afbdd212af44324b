/*
 * A bottom sheet callback that closes the tutorial and hides the controller once the sheet reaches
 * the hidden state, and reports every state to the onboarding check.
 */
package biz.cylevik.winline.presentation.mainscreen

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Колбэк для свайпа блока попапа
 */
class MakeBetSuccessControllerSetupViewsClosure2x1x1 internal constructor(
    private val controller: MakeBetSuccessController
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only the fully hidden state triggers closing; dragging or settling states do not.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            controller.callback.closeTutorial()
            controller.hide()
        }
        // Runs for every new state, including hidden, after the closing steps above.
        controller.checkNeedShowOnBoarding(newState)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Do nothing
    }
}
