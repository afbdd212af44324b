/*
 * Declares an empty class with no fields or behaviour.
 */
package biz.cylevik.winline.domain.x5.unviewed_indication

class UnViewedCouponsHasChangedEvent {
}
