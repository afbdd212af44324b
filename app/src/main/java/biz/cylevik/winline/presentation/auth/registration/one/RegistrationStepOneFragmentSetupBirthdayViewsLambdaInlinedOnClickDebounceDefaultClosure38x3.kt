/*
 * Click listener that clears the chosen birthday. It hides the clicked view and the
 * filled-birthday group, shows the hint and divider again, and then tells the presenter to clear
 * its stored date.
 */
package biz.cylevik.winline.presentation.auth.registration.one

import android.view.View
import biz.cylevik.winline.databinding.FragmentRegistrationStepOneScrollContentBinding

class RegistrationStepOneFragmentSetupBirthdayViewsLambdaInlinedOnClickDebounceDefaultClosure38x3(
    private val delayMs: Long,
    private val binding: FragmentRegistrationStepOneScrollContentBinding,
    private val fragment: RegistrationStepOneFragment
) : View.OnClickListener {
    // Ignores further clicks until delayMs has passed
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // The clicked view hides itself, so it cannot be tapped again until other code makes
            // it visible, whatever the state of the flag.
            view.visibility = View.GONE
            binding.vgBirthdayFilled.visibility = View.GONE
            binding.tvBirthdayHint.visibility = View.VISIBLE
            binding.vBirthdayDivider.visibility = View.VISIBLE
            // The presenter is cleared only after the views are reset to the empty birthday state.
            fragment.presenter.clearBirthdayDate()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
