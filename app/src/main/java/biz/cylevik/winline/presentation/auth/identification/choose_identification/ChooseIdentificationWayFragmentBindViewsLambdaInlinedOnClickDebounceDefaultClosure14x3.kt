/*
 * Debounced listener for the third way: the first click in each delayMs window passes thirdType to
 * setListenerByTypes, unless isAwaitThird blocks it.
 */
package biz.cylevik.winline.presentation.auth.identification.choose_identification

import android.view.View

class ChooseIdentificationWayFragmentBindViewsLambdaInlinedOnClickDebounceDefaultClosure14x3(
    private val delayMs: Long,
    private val isAwaitThird: Boolean,
    private val fragment: ChooseIdentificationWayFragment,
    private val thirdType: IdentificationWayView.Type
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // When isAwaitThird is true, the tap is swallowed but still starts the delayMs window.
            if (!isAwaitThird) {
                fragment.setListenerByTypes(thirdType)
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
