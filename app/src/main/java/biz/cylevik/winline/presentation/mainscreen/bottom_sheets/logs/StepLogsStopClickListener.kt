/*
 * Debounced click on the stop icon. It hides the icon, then calls the helper's stopLog callback,
 * and ignores repeats for delayMs.
 */
package biz.cylevik.winline.presentation.mainscreen.bottom_sheets.logs

import android.view.View
import androidx.core.view.isVisible

class StepLogsStopClickListener(
    private val delayMs: Long,
    private val helper: StepLogsBottomSheetHelper
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            helper.ivStopLog?.isVisible = false
            helper.stopLog()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
