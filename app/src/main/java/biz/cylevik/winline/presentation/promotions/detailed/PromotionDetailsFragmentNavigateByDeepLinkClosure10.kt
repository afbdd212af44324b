/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package biz.cylevik.winline.presentation.promotions.detailed

internal object PromotionDetailsFragmentNavigateByDeepLinkClosure10 : () -> Unit {

    override fun invoke() = Unit
}
