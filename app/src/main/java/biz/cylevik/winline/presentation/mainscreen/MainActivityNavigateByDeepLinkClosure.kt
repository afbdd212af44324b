/*
 * Callback that calls the activity's selectLiveBottomTab each time it is invoked.
 */
package biz.cylevik.winline.presentation.mainscreen

internal class MainActivityNavigateByDeepLinkClosure(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.selectLiveBottomTab()
    }
}
