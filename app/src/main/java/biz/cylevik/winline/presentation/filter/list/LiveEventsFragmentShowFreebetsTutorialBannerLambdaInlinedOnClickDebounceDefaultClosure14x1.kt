/*
 * A click opens the free bet tutorial through the fragment's router, if present. Any further click
 * is ignored until delayMs later, when the callback posted to the view re-arms the handler.
 */
package biz.cylevik.winline.presentation.filter.list

import android.view.View

class LiveEventsFragmentShowFreebetsTutorialBannerLambdaInlinedOnClickDebounceDefaultClosure14x1(
        private val delayMs: Long,
        private val fragment: LiveEventsFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            fragment.router?.openFreeBetTutorial()
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
