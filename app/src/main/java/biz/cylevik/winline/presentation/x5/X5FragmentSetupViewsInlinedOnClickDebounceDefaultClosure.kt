/*
 * On click, hides the FAQ bottom sheet by setting its behavior to STATE_HIDDEN, then ignores
 * clicks for delayMs.
 */
package biz.cylevik.winline.presentation.x5

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class X5FragmentSetupViewsInlinedOnClickDebounceDefaultClosure(
    val delayMs: Long,
    val fragment: X5Fragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // Nothing changes while behaviorFaq is null, but the click still starts the delay.
            fragment.behaviorFaq?.state = BottomSheetBehavior.STATE_HIDDEN
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
