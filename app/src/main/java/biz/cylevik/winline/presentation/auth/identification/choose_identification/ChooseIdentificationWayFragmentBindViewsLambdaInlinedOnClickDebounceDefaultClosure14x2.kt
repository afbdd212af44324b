/*
 * Same debounce as the first-way listener, but bound to secondType and isAwaitSecond. At most one
 * click per delayMs window reaches setListenerByTypes, and none does while isAwaitSecond is true.
 */
package biz.cylevik.winline.presentation.auth.identification.choose_identification

import android.view.View

class ChooseIdentificationWayFragmentBindViewsLambdaInlinedOnClickDebounceDefaultClosure14x2(
    private val delayMs: Long,
    private val isAwaitSecond: Boolean,
    private val fragment: ChooseIdentificationWayFragment,
    private val secondType: IdentificationWayView.Type
) : View.OnClickListener {

    /**
     * Stays false from an accepted click until the posted reset runs, so taps in between do
     * nothing.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            if (!isAwaitSecond) {
                fragment.setListenerByTypes(secondType)
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
