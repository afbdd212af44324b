/*
 * Debounced click on the add-step icon: it shows the step input row through the helper and focuses
 * etSteps, ignoring repeats for delayMs.
 */
package biz.cylevik.winline.presentation.mainscreen.bottom_sheets.logs

import android.view.View
import android.widget.EditText
import biz.cylevik.base.extension.requestKeyboardFocus

class StepLogsAddStepClickListener(
    private val delayMs: Long,
    private val helper: StepLogsBottomSheetHelper,
    private val etSteps: EditText
) : View.OnClickListener {

    /**
     * Debounce flag, reset by the callback posted at the end of onClick.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            helper.setAddStepVisible(true)
            etSteps.requestKeyboardFocus()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
