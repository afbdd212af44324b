/*
 * Reacts to a system variant chosen in the spinner by storing that variant's express count on the
 * delegate and passing it to the callback.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.system

import biz.cylevik.winline.presentation.views.materialspinner.MaterialSpinner

internal class CouponSystemBottomActionsDelegateOnCreateViewHolderInlinedApplyLambda6(
    private val holder: CouponSystemBottomActionsDelegate.Holder,
    private val delegate: CouponSystemBottomActionsDelegate,
) : MaterialSpinner.OnItemSelectedListener<Any> {

    override fun onItemSelected(view: MaterialSpinner?, position: Int, id: Long, item: Any?) {
        holder.spinnerAdapter?.run {
            // The entry is looked up by the spinner's selectedIndex, not the position argument;
            // when spinnerAdapter is null the selection is ignored and nothing is stored.
            delegate.countExpressOfSystem = get(holder.spinnerSystem.selectedIndex).countExpresses
            delegate.callback.onChangedSystemVariant(delegate.countExpressOfSystem)
        }
    }
}
