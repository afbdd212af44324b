/*
 * Binds one OldPaymentFragment's adapter as a mutable property reference, so callers can read or
 * replace that adapter through this object.
 */
package biz.cylevik.winline.presentation.profile.payment

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class OldPaymentFragmentSetToolbarTitleClosure(fragment: OldPaymentFragment) : MutablePropertyReference0Impl(fragment, OldPaymentFragment::class.java, "adapter", "getAdapter()Lbiz/cylevik/winline/presentation/profile/payment/PaymentPagerAdapter;", 0) {
    override fun get(): Any? {
        return (this.receiver as OldPaymentFragment).adapter
    }

    /**
     * Null clears the adapter, and a value that is not a PaymentPagerAdapter throws
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (this.receiver as OldPaymentFragment).adapter = value as PaymentPagerAdapter?
    }
}
