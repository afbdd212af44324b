/*
 * Debounces a click that submits the entered sum: it reads the sum field, takes the adapter item
 * at the delegate's selected position, starts the cash action for it and hides the keyboard. The
 * flag is reset by a callback posted to the clicked view after delayMs.
 */
package biz.cylevik.winline.presentation.profile.payment

import android.view.View
import android.widget.EditText
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.profile.PaymentMethod

/**
 * Starts the cash action for the selected payment method; repeated clicks are ignored until [delayMs] has passed.
 */
class ProfilePaymentFragmentSetupListenersInlinedOnClickDebounceClosure(private val delayMs: Long, private val fragment: ProfilePaymentFragment<*>) :
    View.OnClickListener {

    private var notClicked: Boolean = true

    override fun onClick(v: View) {
        if (notClicked) {
            // Cleared before any work, so clicks during the cool-down return at once.
            notClicked = false
            val etSum = fragment.view!!.findViewById<EditText>(R.id.etSum)

            // An empty sum skips the action but still starts the cool-down.
            if (etSum.text.isNotEmpty()) {
                // The cast gives null for an item that is not a PaymentMethod, which skips the
                // action.
                val paymentMethod =
                    fragment.adapter.getItem(fragment.delegate.selectedPosition) as? PaymentMethod

                paymentMethod?.let {
                    fragment.onCashActionClick(it, null)
                    fragment.act?.let { baseActivity -> baseActivity.hideKeyboard() }
                }
            }
            // With delayMs = 500, clicks are ignored for the next 500 ms.
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }

}
