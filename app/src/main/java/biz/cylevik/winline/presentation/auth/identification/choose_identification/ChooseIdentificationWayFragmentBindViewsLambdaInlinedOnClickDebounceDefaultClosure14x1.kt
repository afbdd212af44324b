/*
 * Click listener that lets one click through per delayMs window and, unless isAwaitFirst is true,
 * passes firstType to the fragment's setListenerByTypes.
 */
package biz.cylevik.winline.presentation.auth.identification.choose_identification

import android.view.View

class ChooseIdentificationWayFragmentBindViewsLambdaInlinedOnClickDebounceDefaultClosure14x1(
    private val delayMs: Long,
    private val isAwaitFirst: Boolean,
    private val fragment: ChooseIdentificationWayFragment,
    private val firstType: IdentificationWayView.Type
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            if (!isAwaitFirst) {
                fragment.setListenerByTypes(firstType)
            }
            // The flag is re-armed later on the view's message queue: with delayMs 500, a tap 200
            // ms after the first is ignored.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
