/*
 * Handles clicks on the onboarding pager's next button. It moves the ViewPager forward one page,
 * or, on the last page, routes according to the fragment's landing state. Each accepted click
 * vibrates when a Vibrator service is available. It then ignores further clicks until a runnable
 * posted on the clicked view with delayMs clears the flag.
 */
package biz.cylevik.winline.presentation.battle_pass.onboarding

import android.os.Vibrator
import android.view.View
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.databinding.FragmentBattlePassOnboardingBinding
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.utils.analytics.BattlePassSourceScreen

class OnboardingNextClickListener(
    view: View,
    private val delayMs: Long,
    private val binding: FragmentBattlePassOnboardingBinding,
    private val onboardingList: List<*>,
    private val fragment: OnboardingBattlePassFragment
) : View.OnClickListener {

    val vibrator = ContextCompat.getSystemService(
        view.context,
        Vibrator::class.java
    )

    // Ignores repeated clicks until delayMs has passed since the last accepted one
    private var notClicked = true

    override fun onClick(view: View) {

        if (notClicked) {
            notClicked = false

            val count = binding.vpOnboarding.currentItem
            // onboardingList is used only for its size: with 3 slides, items 0 and 1 advance, and
            // item 2 (size - 1) takes the routing branch.
            if (count != onboardingList.size - 1) {
                binding.vpOnboarding.currentItem = binding.vpOnboarding.currentItem + 1
            } else {
                // FULL_AUTH and ONLY_LAST_SLIDE open the main battle pass screen, NOT_AUTH opens
                // the auth screen, and any other state goes back. Because router is nullable,
                // those two calls do nothing when it is null.
                when (fragment.state) {
                    BattlePassLandingState.FULL_AUTH,
                    BattlePassLandingState.ONLY_LAST_SLIDE -> fragment.router?.openBattlePassMainFragment(
                        source = BattlePassSourceScreen.LP.source,
                        needShowArea51NotAvailablePopup = false
                    )
                    BattlePassLandingState.NOT_AUTH -> fragment.router?.openAuthScreen()
                    else -> fragment.onBackPressed()
                }
            }

            vibrator?.also {
                ViewCompatUtils.vibrate(it)
            }

            // Until this runnable runs, notClicked stays false, so taps within delayMs of an
            // accepted one are dropped.
            view.postDelayed(object : Runnable {
                override fun run() {
                    notClicked = true
                }
            }, delayMs)
        }
    }
}
