/*
 * Positive-button handler that asks the fragment's presenter to clear its selection, passing true.
 */
package biz.cylevik.winline.presentation.x5

import android.content.DialogInterface

internal class ClearSelectedDialogListener(
    val fragment: X5Fragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.presenter.clearSelected(true)
    }
}
