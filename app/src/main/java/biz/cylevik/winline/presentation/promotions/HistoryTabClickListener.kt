/*
 * Debounced tap handler for the History tab. The first tap sends index 2 to the tabs view's
 * callback. Further taps are ignored until delayMs passes.
 */
package biz.cylevik.winline.presentation.promotions

import android.view.View

class HistoryTabClickListener(
    private val delayMs: Long,
    private val tabsView: PromotionsMainTabsView
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            tabsView.callback?.onTabClick(2)
            // The flag is reset only when this delayed post runs.
            v.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
