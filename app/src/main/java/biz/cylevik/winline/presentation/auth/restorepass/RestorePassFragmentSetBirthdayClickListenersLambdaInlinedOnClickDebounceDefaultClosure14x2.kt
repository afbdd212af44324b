/*
 * Click listener that clears the chosen birthday. It hides the clicked view and the filled-date
 * texts, shows the hint again, clears the date in the presenter, restores the gray calendar icon
 * and rechecks whether an SMS can be requested. Clicks within delayMs of an accepted one are
 * ignored.
 */
package biz.cylevik.winline.presentation.auth.restorepass

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentRestorePassBinding

class RestorePassFragmentSetBirthdayClickListenersLambdaInlinedOnClickDebounceDefaultClosure14x2(
    private val delayMs: Long,
    private val binding: FragmentRestorePassBinding,
    private val fragment: RestorePassFragment
) : View.OnClickListener {

    // Ignores further clicks until delayMs has passed
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            view.visibility = View.GONE
            with(binding) {
                tvBirthdayFilledText.visibility = View.GONE
                // The text is emptied as well as hidden, so no old date stays in the view.
                tvBirthdayFilled.text = ""
                tvBirthdayFilled.visibility = View.GONE
                tvBirthdayHint.visibility = View.VISIBLE
                fragment.presenter.clearBirthdayDate()
                ivBirthday.setImageDrawable(
                    AppCompatResources.getDrawable(
                        fragment.requireContext(),
                        R.drawable.ic_reg_calendar_gray
                    )
                )
                // This check runs only after every field and the presenter's date have been reset.
                fragment.checkGetSmsAvailability()
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
