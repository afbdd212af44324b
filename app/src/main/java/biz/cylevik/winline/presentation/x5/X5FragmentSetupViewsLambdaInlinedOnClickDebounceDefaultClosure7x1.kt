/*
 * Closes the screen through the fragment on click. Any further click within delayMs is ignored, so
 * a second tap cannot close it twice.
 */
package biz.cylevik.winline.presentation.x5

import android.view.View

class X5FragmentSetupViewsLambdaInlinedOnClickDebounceDefaultClosure7x1(
    val delayMs: Long,
    val fragment: X5Fragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.closeScreen()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
