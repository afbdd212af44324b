/*
 * Declares a class with no fields, so instances differ only by their type.
 */
package biz.cylevik.winline.domain.coupon.models

class BetAcceptedEvent
