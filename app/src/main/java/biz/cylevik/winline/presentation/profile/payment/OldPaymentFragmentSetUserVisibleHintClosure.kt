/*
 * Gives a writable property reference to an OldPaymentFragment's adapter, holding the fragment as
 * receiver for every get and set.
 */
package biz.cylevik.winline.presentation.profile.payment

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class OldPaymentFragmentSetUserVisibleHintClosure(fragment: OldPaymentFragment) : MutablePropertyReference0Impl(fragment, OldPaymentFragment::class.java, "adapter", "getAdapter()Lbiz/cylevik/winline/presentation/profile/payment/PaymentPagerAdapter;", 0) {
    override fun get(): Any? {
        return (this.receiver as OldPaymentFragment).adapter
    }

    /**
     * Writes straight to the fragment, and the nullable cast lets null through.
     */
    override fun set(value: Any?) {
        (this.receiver as OldPaymentFragment).adapter = value as PaymentPagerAdapter?
    }
}
