/*
 * Debounced click listener for the first odds button of a video line. It toggles that odd's
 * selection. It first asks the callback whether the coupon size limit would be exceeded. Only when
 * the answer is false does it update btnKoef1 and report the click.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import android.view.View
import biz.cylevik.winline.databinding.VideoLineWithKoefViewBinding

class VideoLineWithCoefficientSetupListenersLambdaInlinedOnClickDebounceDefaultClosure10x1(
    private val delayMs: Long,
    private val coefficient: VideoLineWithCoefficient,
    private val binding: VideoLineWithKoefViewBinding
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            this.coefficient.currentLine?.let { line ->
                val number = if (this.coefficient.isTotalLine) 1 else 0

                // The button maps to position 1 on a total line and to 0 otherwise. For example, a
                // total line with selectedOddPosition 1 turns this click into a deselect (false).
                val isSelected = this.coefficient.currentLine?.selectedOddPosition == number
                val isSelectedNewOddPos = !isSelected

                // A null callback gives null rather than false, so the button and the bet stay
                // unchanged.
                if (this.coefficient.callback?.isMaxSizeCouponExceeded(
                        line,
                        isSelectedNewOddPos
                    ) == false
                ) {
                    binding.btnKoef1.setActive(isSelectedNewOddPos)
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
