/*
 * Debounced submit listener for the operator rating dialog. A non-zero rating dismisses the
 * dialog, shows a confirmation toast and passes the rating for the given operator to the
 * presenter. A zero rating leaves the dialog open and shows a toast asking for one.
 */
package biz.cylevik.winline.presentation.chat_webim

import android.view.View
import android.widget.Toast
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.RatingBarBinding
import ru.webim.android.sdk.Operator

class WebimChatFragmentShowRateOperatorDialogLambdaInlinedOnClickDebounceDefaultClosure8x1(
    private val delayMs: Long,
    private val binding: RatingBarBinding,
    private val fragment: WebimChatFragment,
    private val operatorId: Operator.Id
) : View.OnClickListener {
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // A rating of zero is treated as no selection.
            if (binding.ratingBar.rating != 0f) {
                fragment.ratingDialog?.dismiss()
                fragment.showToast(
                    fragment.getString(R.string.rate_operator_rating_sent),
                    Toast.LENGTH_LONG
                )
                fragment.presenter.rateOperator(
                    operatorId,
                    binding.ratingBar.rating.toInt()
                )
            } else {
                fragment.showToast(
                    fragment.getString(R.string.rate_operator_rating_empty),
                    Toast.LENGTH_LONG
                )
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
