/*
 * Callback that keeps the activity and calls its showCoupon on each invocation.
 */
package biz.cylevik.winline.presentation.mainscreen

internal class MainActivityNavigateByDeepLinkClosure2(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.showCoupon()
    }
}
