/*
 * Single shared callback whose invoke does nothing and returns Unit.
 */
package biz.cylevik.winline.presentation.lending

internal object LendingFragmentNavigateByDeepLinkClosure10 : () -> Unit {
    override fun invoke() = Unit
}
