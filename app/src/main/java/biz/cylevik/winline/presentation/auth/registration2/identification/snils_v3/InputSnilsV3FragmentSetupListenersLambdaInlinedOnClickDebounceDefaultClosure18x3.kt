/*
 * Handles the send click: if the fragment reports its data as correct, it switches to loading,
 * passes the entered SNILS or INN to the presenter, then hides the keyboard. Repeat clicks are
 * ignored until delayMs passes.
 */
package biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3

import android.view.View

import biz.cylevik.base.extension.hideKeyboard

class InputSnilsV3FragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure18x3(
    private val delayMs: Long,
    private val fragment: InputSnilsV3Fragment
) : View.OnClickListener {

    // Further clicks are ignored until delayMs has passed
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false

            if (fragment.checkDataIsCorrect()) {
                fragment.switchToLoad()

                // With isSnilsMethod set, either value goes to onSendClickSnils along with the
                // selection flag; otherwise an entered INN goes to onSendClickInn.
                if (fragment.isSnilsMethod) {
                    val snilsInn = if (fragment.isSnilsMethodSelected)
                        fragment.getEnteredSnils()
                    else
                        fragment.getEnteredInn()
                    fragment.presenter.onSendClickSnils(snilsInn, fragment.isSnilsMethodSelected)
                }
                else
                    if (fragment.isSnilsMethodSelected)
                        fragment.presenter.onSendClickSnils(fragment.getEnteredSnils(), fragment.isSnilsMethodSelected)
                    else
                        fragment.presenter.onSendClickInn(fragment.getEnteredInn())

                fragment.act?.hideKeyboard()
            }

            // Re-armed even when the data check fails, so the user can retry after delayMs.
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
