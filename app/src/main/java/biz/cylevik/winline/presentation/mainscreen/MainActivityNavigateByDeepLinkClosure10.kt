/*
 * Shared no-argument callback with an empty body, so invoking it has no effect.
 */
package biz.cylevik.winline.presentation.mainscreen

internal object MainActivityNavigateByDeepLinkClosure10 : () -> Unit {
    override fun invoke() {}
}
