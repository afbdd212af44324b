/*
 * Behaves like ToolbarBackClickListener: one onBackPressed call per click window. Clicks are then
 * ignored until the callback posted on the view after delayMs resets notClicked.
 */
package biz.cylevik.winline.presentation.choice_favourite_team

import android.view.View

class ToolbarBackClickListener2(
        private val delayMs: Long,
        private val fragment: ChoiceFavouriteTeamFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false

            fragment.onBackPressed()

            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
