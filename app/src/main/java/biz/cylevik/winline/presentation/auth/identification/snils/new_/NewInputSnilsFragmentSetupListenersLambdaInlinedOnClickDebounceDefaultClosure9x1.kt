/*
 * Debounced click listener: it passes the SNILS field's text to the presenter's onSendClick, hides
 * the keyboard through act when that is non-null, and then drops clicks until delayMs has passed.
 */
package biz.cylevik.winline.presentation.auth.identification.snils.new_

import android.view.View
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.winline.databinding.FragmentInputSnilsBinding

class NewInputSnilsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure9x1(
    private val delayMs: Long,
    private val fragment: NewInputSnilsFragment,
    private val binding: FragmentInputSnilsBinding,
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        with(fragment) {
            if (notClicked) {
                notClicked = false
                presenter.onSendClick(
                    binding.vgInputSnilsField.text.toString()
                )
                act?.let {
                    it.hideKeyboard()
                }
                // Reopens the gate later; with 500 ms, a second tap at 200 ms is dropped and one
                // at 600 ms is sent.
                view.postDelayed({
                    notClicked = true
                }, delayMs)
            }
        }
    }
}
