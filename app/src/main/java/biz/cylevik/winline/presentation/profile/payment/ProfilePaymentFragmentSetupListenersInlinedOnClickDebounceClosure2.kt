package biz.cylevik.winline.presentation.profile.payment

import android.view.View

/**
 * Opens the registration for an exceeded limit; repeated clicks are ignored until [delayMs] has passed.
 */
class ProfilePaymentFragmentSetupListenersInlinedOnClickDebounceClosure2(
    private val delayMs: Long,
    private val fragment: ProfilePaymentFragment
) :
    View.OnClickListener {

    private var notClicked: Boolean = true

    override fun onClick(v: View) {
        if (notClicked) {
            // Cleared first so only one registration screen opens per delay window.
            notClicked = false
            fragment.router?.openRegistrationPpsEurosetForExceedLimit()

            // Re-enabled after delayMs on the view's handler.
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }

}
