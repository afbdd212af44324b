/*
 * Debounced click listener for the third odds button of a video line. It toggles selection of the
 * odd at position 2. It updates btnKoef3 and calls onBetClick only when the callback reports the
 * coupon limit as not exceeded.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import android.view.View
import biz.cylevik.winline.databinding.VideoLineWithKoefViewBinding

class VideoLineWithCoefficientSetupListenersLambdaInlinedOnClickDebounceDefaultClosure10x3(
    private val delayMs: Long,
    private val coefficient: VideoLineWithCoefficient,
    private val binding: VideoLineWithKoefViewBinding
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            this.coefficient.currentLine?.let { line ->
                val isSelected = this.coefficient.currentLine?.selectedOddPosition == 2
                val isSelectedNewOddPos = !isSelected

                if (this.coefficient.callback?.isMaxSizeCouponExceeded(
                        line,
                        isSelectedNewOddPos
                    ) == false
                ) {
                    binding.btnKoef3.setActive(isSelectedNewOddPos)
                    // The position reported is the last koef index. For example, with three koefs,
                    // size - 1 is 2.
                    this.coefficient.callback?.onBetClick(
                        line, line.line.koefs.size - 1, isSelectedNewOddPos
                    )
                }
            }

            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
