/*
 * Debounced click listener for the second odds button of a video line. It toggles that odd's
 * selection, with the mapping mirrored from the first button. It updates btnKoef2 and reports the
 * click only when the coupon limit check returns false.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import android.view.View
import biz.cylevik.winline.databinding.VideoLineWithKoefViewBinding

class VideoLineWithCoefficientSetupListenersLambdaInlinedOnClickDebounceDefaultClosure10x2(
    private val delayMs: Long,
    private val coefficient: VideoLineWithCoefficient,
    private val binding: VideoLineWithKoefViewBinding
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            this.coefficient.currentLine?.let { line ->
                val number = if (!this.coefficient.isTotalLine) 1 else 0

                // The button maps to position 0 on a total line and to 1 otherwise. For example, a
                // non-total line with selectedOddPosition 1 turns this click into a deselect.
                val isSelected = this.coefficient.currentLine?.selectedOddPosition == number
                val isSelectedNewOddPos = !isSelected

                // A null callback gives null rather than false, so the click only starts the
                // debounce delay.
                if (this.coefficient.callback?.isMaxSizeCouponExceeded(
                        line,
                        isSelectedNewOddPos
                    ) == false
                ) {
                    binding.btnKoef2.setActive(isSelectedNewOddPos)
                    this.coefficient.callback?.onBetClick(
                        line,
                        number,
                        isSelectedNewOddPos
                    )
                }
            }

            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
