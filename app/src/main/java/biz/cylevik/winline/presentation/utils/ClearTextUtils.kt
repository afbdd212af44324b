/*
 * Wires a clear button to an input field: clicking the button empties the field, repeat clicks are
 * ignored until a delay passes, and the button is shown only while the field has focus.
 */
package biz.cylevik.winline.presentation.utils

import android.view.View
import android.widget.EditText

import biz.cylevik.base.extension.DEFAULT_DELAY_MS

object ClearTextUtils {

    fun setOn(editText: EditText, clearView: View) {
        val delay = DEFAULT_DELAY_MS
        clearView.setOnClickListener(object : View.OnClickListener {
            // Ignores repeated clicks until the delay has passed
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    editText.setText(null as CharSequence?)
                    // Re-enables clearing once the delay has passed; the flag belongs to this one
                    // listener instance, so each button is throttled on its own.
                    view.postDelayed({ notClicked = true }, delay)
                }
            }
        })
        editText.setOnFocusChangeListener { _, b ->
            if (b)
                clearView.visibility = View.VISIBLE
            else
                clearView.visibility = View.GONE
        }
    }
}
