/*
 * Debounced click listener that shows the fragment's example when the SNILS method is selected,
 * and otherwise asks the hosting MainActivity for an INN question bottom sheet.
 */
package biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3

import android.view.View

import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.ErrorStyle
import biz.cylevik.winline.presentation.mainscreen.MainActivity

class InputSnilsV3FragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure18x5(
    private val delayMs: Long,
    private val fragment: InputSnilsV3Fragment
) : View.OnClickListener {

    // Further clicks are ignored until delayMs has passed
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false

            if (fragment.isSnilsMethodSelected)
                fragment.openExample()
            else {
                (fragment.activity as? MainActivity)?.showErrorRegBottomSheet(ErrorStyle.QuestionINN(), "")
            }

            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
