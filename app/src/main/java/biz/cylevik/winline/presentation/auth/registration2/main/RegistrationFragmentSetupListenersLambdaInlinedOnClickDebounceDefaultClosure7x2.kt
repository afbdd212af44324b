/*
 * Debounced click listener that calls register(true) on the fragment, then ignores taps for
 * delayMs so quick repeat clicks start no second registration.
 */
package biz.cylevik.winline.presentation.auth.registration2.main

import android.view.View

class RegistrationFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure7x2(
    private val delayMs: Long,
    private val fragment: RegistrationFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.register(true)

            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
