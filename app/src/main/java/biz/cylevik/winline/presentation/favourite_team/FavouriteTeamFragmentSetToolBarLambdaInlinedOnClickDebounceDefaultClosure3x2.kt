/*
 * Handles a click by calling the fragment's onBackPressed(), then ignores further clicks until
 * delayMs has passed.
 */
package biz.cylevik.winline.presentation.favourite_team

import android.view.View

class FavouriteTeamFragmentSetToolBarLambdaInlinedOnClickDebounceDefaultClosure3x2(private val delayMs: Long, private val fragment: FavouriteTeamFragment) : View.OnClickListener {
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onBackPressed()
            // notClicked is set back to true only by this delayed task.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
