/*
 * Values for the sold-out sheet texts; the defaults are empty or zero.
 */
package biz.cylevik.winline.presentation.coupon.ingame

class SoldOutParams(
    val oldValue: String = "",
    val newValue: String = "",
    val status: String = "",
    val soldOutSum: Int = 0,
    val timeout: Int = 0
)
