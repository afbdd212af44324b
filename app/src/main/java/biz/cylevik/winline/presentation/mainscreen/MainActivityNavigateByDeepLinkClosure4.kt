/*
 * Callback that forwards each invocation to the held activity's selectProfileBottomTab method.
 */
package biz.cylevik.winline.presentation.mainscreen

internal class MainActivityNavigateByDeepLinkClosure4(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.selectProfileBottomTab()
    }
}
