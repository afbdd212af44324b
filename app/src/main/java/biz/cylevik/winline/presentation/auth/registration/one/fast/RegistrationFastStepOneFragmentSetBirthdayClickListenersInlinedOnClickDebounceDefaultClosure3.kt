/*
 * Debounced clear-birthday tap. It hides itself and the filled-date texts, shows the hint, clears
 * the presenter's date and restores the gray calendar icon.
 */
package biz.cylevik.winline.presentation.auth.registration.one.fast

import android.view.View

import androidx.appcompat.content.res.AppCompatResources

import biz.cylevik.winline.R

class RegistrationFastStepOneFragmentSetBirthdayClickListenersInlinedOnClickDebounceDefaultClosure3(
        private val delayMs: Long,
        private val fragment: RegistrationFastStepOneFragment
) : View.OnClickListener {

    /**
     * It is false from a tap until the delayed reset runs, and taps during that time are ignored.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // The tapped clear control stays GONE after the flag resets, until other code shows it
            // again.
            view.visibility = View.GONE
            fragment.binding.tvBirthdayFilledText.visibility = View.GONE
            fragment.binding.tvBirthdayFilled.visibility = View.GONE
            fragment.binding.tvBirthdayHint.visibility = View.VISIBLE
            fragment.presenter.clearBirthdayDate()
            fragment.binding.ivBirthday.setImageDrawable(
                    AppCompatResources.getDrawable(
                            fragment.requireContext(),
                            R.drawable.ic_reg_calendar_gray))
            // Posted even though the view is now hidden, so the flag is still restored after
            // delayMs.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
