/*
 * An empty class whose instances carry no data or members.
 */
package biz.cylevik.winline.data.network.responses.coupon

class CouponResultEvent
