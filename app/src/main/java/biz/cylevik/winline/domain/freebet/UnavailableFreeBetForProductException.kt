/*
 * Carries the product ids that the free bet may be used with.
 */
package biz.cylevik.winline.domain.freebet

class UnavailableFreeBetForProductException(val availableProductIds: List<Int>): RuntimeException()
