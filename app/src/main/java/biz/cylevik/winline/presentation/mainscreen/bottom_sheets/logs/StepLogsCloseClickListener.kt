/*
 * Debounced click on the close icon that collapses the log sheet through the helper and ignores
 * repeat taps for delayMs.
 */
package biz.cylevik.winline.presentation.mainscreen.bottom_sheets.logs

import android.view.View

class StepLogsCloseClickListener(
    private val delayMs: Long,
    private val helper: StepLogsBottomSheetHelper
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            helper.close()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
