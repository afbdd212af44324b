/*
 * Exposes one OldPaymentFragment's adapter as a bound mutable property reference whose get and set
 * go straight to the fragment.
 */
package biz.cylevik.winline.presentation.profile.payment

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class OldPaymentFragmentSetToolbarTitleClosure2(fragment: OldPaymentFragment) : MutablePropertyReference0Impl(fragment, OldPaymentFragment::class.java, "adapter", "getAdapter()Lbiz/cylevik/winline/presentation/profile/payment/PaymentPagerAdapter;", 0) {
    /**
     * Reads the field on every call, so a later replacement of the adapter shows through.
     */
    override fun get(): Any? {
        return (this.receiver as OldPaymentFragment).adapter
    }

    override fun set(value: Any?) {
        (this.receiver as OldPaymentFragment).adapter = value as PaymentPagerAdapter?
    }
}
