/*
 * A mutable property reference bound to one fragment that reads and writes its pagerAdapter,
 * exposing that property through Kotlin's property-reference interface.
 */
package biz.cylevik.winline.presentation.coupon.coupon

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CouponPagerFragmentOnKeyboardShownClosure(
    fragment: CouponPagerFragment
) : MutablePropertyReference0Impl(
    fragment,
    CouponPagerFragment::class.java,
    "pagerAdapter",
    "getPagerAdapter()Lbiz/cylevik/winline/presentation/coupon/coupon/CouponPagerAdapter;",
    0
) {
    override fun get(): Any? = (receiver as CouponPagerFragment).pagerAdapter

    /**
     * Only a CouponPagerAdapter is accepted here, and a null value throws at the cast.
     */
    override fun set(value: Any?) {
        (receiver as CouponPagerFragment).pagerAdapter = value as CouponPagerAdapter
    }
}
