/*
 * An event object that carries one BetInCoupon, exposed through the betInCoupon property.
 */
package biz.cylevik.winline.data.coupon

import biz.cylevik.winline.domain.coupon.models.BetInCoupon

class SuccessBetPanelEvent(val betInCoupon: BetInCoupon)
