/*
 * Callback that forwards each invocation to the activity's selectFavBottomTab method.
 */
package biz.cylevik.winline.presentation.mainscreen

internal class MainActivityNavigateByDeepLinkClosure3(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.selectFavBottomTab()
    }
}
