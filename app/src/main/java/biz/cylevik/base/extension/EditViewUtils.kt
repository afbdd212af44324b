package biz.cylevik.base.extension

import android.widget.EditText

object EditViewUtils {

    /**
     * Sets the text and puts the cursor after its last character.
     */
    fun setTextWithSelection(editText: EditText, text: CharSequence?) {
        val value = text ?: ""
        editText.setText(value)
        editText.setSelection(editText.text?.length ?: 0)
    }
}

fun EditText.setTextWithSelection(text: CharSequence?) = EditViewUtils.setTextWithSelection(this, text)
