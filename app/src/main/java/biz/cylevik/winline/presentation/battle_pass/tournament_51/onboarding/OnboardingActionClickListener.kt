/*
 * Handles clicks on the onboarding action button. Until the pager reaches its last item, each
 * click moves it forward one page, which fires the fragment's page-change callback to update the
 * buttons and label. On the last item the click calls the fragment's onBackPressed instead. Each
 * accepted click also vibrates when a vibrator is available.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51.onboarding

import android.os.Vibrator
import android.view.View
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.vibrate
import biz.cylevik.winline.databinding.FragmentBattlePassOnboardingBinding
import biz.cylevik.winline.presentation.battle_pass.tournament_51.onboarding.adapter.OnBoardingBattlePassTournamentAdapter

// Moves to the next page (or leaves on the last one), ignoring repeated clicks within delayMs
class OnboardingActionClickListener(
    view: View,
    private val binding: FragmentBattlePassOnboardingBinding,
    private val onboardingList: List<OnBoardingBattlePassTournamentAdapter.OnboardingBattlePassTournamentItem>,
    private val fragment: OnBoardingBattlePassTournamentFragment
) : View.OnClickListener {

    private val delayMs: Long = DEFAULT_DELAY_MS

    val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)

    /**
     * This lock belongs to this button only: an accepted click clears it, and the delayed runnable
     * sets it back.
     */
    private var notClicked = true


    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false

            // size - 1 is the last index, so with four pages, clicks on pages 0 to 2 advance and a
            // click on page 3 leaves.
            if (binding.vpOnboarding.currentItem != onboardingList.size - 1) {
                binding.vpOnboarding.currentItem += 1
            } else {
                fragment.onBackPressed()
            }

            vibrator?.vibrate()
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
