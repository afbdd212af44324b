/*
 * Three cases: none, an available Int value, or a value that is expired.
 */
package biz.cylevik.winline.presentation.coupon.ingame

sealed class SoldBetOption {
    class NotAvailable : SoldBetOption()
    data class Available(val value: Int) : SoldBetOption()
    data class AvailableButExpired(val value: Int) : SoldBetOption()
}
