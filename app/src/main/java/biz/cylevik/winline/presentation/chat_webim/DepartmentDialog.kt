package biz.cylevik.winline.presentation.chat_webim

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Choice of the support department a new chat starts with; the position of the chosen name is
 * the department's position in the presenter's list. Back leaves the chat screen.
 */
class DepartmentDialog(
    private val callback: DepartmentItemSelectedCallback? = null,
) : DialogFragment() {

    private var departmentNames: List<String> = emptyList()

    fun setDepartmentNames(names: List<String>) {
        departmentNames = names
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system recreates the dialog without the chat screen's callback and names; such a
        // copy could not report a choice, so it closes.
        if (callback == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setItems(departmentNames.toTypedArray()) { _, position ->
                callback?.departmentItemSelected(position)
            }
            .setOnKeyListener { _, keyCode, event ->
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.action == android.view.KeyEvent.ACTION_UP) {
                    dismiss()
                    callback?.onBackPressed()
                    true
                } else false
            }
            .create()

    interface DepartmentItemSelectedCallback {
        fun departmentItemSelected(departmentPosition: Int)
        fun onBackPressed()
    }
}
