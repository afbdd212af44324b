/*
 * Zero-argument callback whose invoke has an empty body and only returns Unit.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

internal object VideoLinesControllerRemoveBetFromCouponClosure1x1 : () -> Unit {
    override fun invoke() {}
}
