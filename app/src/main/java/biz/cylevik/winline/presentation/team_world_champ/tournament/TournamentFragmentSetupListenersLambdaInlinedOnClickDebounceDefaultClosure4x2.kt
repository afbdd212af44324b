/*
 * Click listener that smoothly scrolls the binding's vpFragment pager to page 1, accepting one
 * click per delayMs window.
 */
package biz.cylevik.winline.presentation.team_world_champ.tournament

import android.view.View

import biz.cylevik.winline.databinding.FragmentTournamentBinding

class TournamentFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure4x2(
    private val delayMs: Long,
    private val binding: FragmentTournamentBinding
) : View.OnClickListener {
    private var notClicked: Boolean = true
    override fun onClick(view: View) {
        if (notClicked) {
            // Cleared before acting, so repeat clicks are dropped until the callback posted on the
            // clicked view restores it.
            notClicked = false
            binding.vpFragment.setCurrentItem(1, true)
            view.run {
                postDelayed({ notClicked = true }, delayMs)
            }
        }
    }

}
