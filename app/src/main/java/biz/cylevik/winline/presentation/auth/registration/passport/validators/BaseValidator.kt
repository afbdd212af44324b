/*
 * Base for registration field validators: binds a TextInputLayout, its EditText, a clear-text view
 * and a CorrectStatusCallback. init wires the clear button and a focus listener. That listener
 * shows the clear view while the field has focus and, on blur, validates with the error shown.
 * Every text change hides the error and notifies the callback. Subclasses decide what counts as
 * correct through isInputDataCorrect.
 */
package biz.cylevik.winline.presentation.auth.registration.passport.validators

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.setTextWithSelection
import com.google.android.material.textfield.TextInputLayout

abstract class BaseValidator(
    protected val textInputLayout: TextInputLayout,
    protected val editText: EditText,
    protected val viewClearText: View,
    protected val callback: CorrectStatusCallback
) {

    /**
     * Pass true to also set or clear the layout's error; the default false only checks.
     */
    abstract fun isInputDataCorrect(needShowError: Boolean = false): Boolean

    open fun getInputText(): String = editText.text.toString()

    /**
     * Subclasses that override setupFocusChangeListener replace both the focus listener and the
     * text watcher added here.
     */
    open fun init() {
        setupClearText()
        setupFocusChangeListener()
    }

    protected open fun setupFocusChangeListener() {
        editText.setOnFocusChangeListener { view, hasFocus ->
            if (view == null) return@setOnFocusChangeListener
            if (hasFocus) {
                viewClearText.visibility = View.VISIBLE
            } else {
                isInputDataCorrect(true)
                viewClearText.visibility = View.GONE
            }
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Hiding the error on each edit means it comes back only on the next blur validation.
            override fun afterTextChanged(s: Editable?) {
                if (editText != null) {
                    textInputLayout.isErrorEnabled = false
                    callback.correctStatusChanged()
                }
            }
        })
    }

    private fun setupClearText() {
        viewClearText.setOnClickListener(object : View.OnClickListener {
            // Quick repeat clicks are ignored: after one clear, more clicks do nothing until
            // delayMs passes and the posted runnable resets notClicked.
            private val delayMs = DEFAULT_DELAY_MS
            private var notClicked = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    editText.setTextWithSelection("")
                    view.postDelayed(
                        object : Runnable {
                            override fun run() {
                                notClicked = true
                            }
                        },
                        delayMs
                    )
                }
            }
        })
    }
}
