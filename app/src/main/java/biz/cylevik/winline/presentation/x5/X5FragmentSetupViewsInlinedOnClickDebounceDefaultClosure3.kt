/*
 * On click, logs a tracker event and shows a dialog asking whether to clear the selection. Its yes
 * button runs ClearSelectedDialogListener. Further clicks are ignored for delayMs, so a double tap
 * opens only one dialog.
 */
package biz.cylevik.winline.presentation.x5

import android.view.View

import androidx.appcompat.app.AlertDialog

import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class X5FragmentSetupViewsInlinedOnClickDebounceDefaultClosure3(
    val delayMs: Long,
    val fragment: X5Fragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            AnalyticsUtils.sendMyTrackerEvent("X50_delete")
            // The dialog is added to fragment.dialogs after show(), so the fragment holds a
            // reference to it. Cancel has no listener, so it only dismisses the dialog.
            fragment.dialogs.add(
                AlertDialog.Builder(fragment.requireContext())
                    .setMessage(R.string.x5_clear_selected_question)
                    .setPositiveButton(R.string.dialog_yes, ClearSelectedDialogListener(fragment))
                    .setNegativeButton(R.string.dialog_cancel, null)
                    .show()
            )
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
