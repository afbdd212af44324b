/*
 * Wraps the special-bet events that SpecialBetsForEventData.toModel builds in sort order.
 */
package biz.cylevik.winline.domain.special

class SpecialBets(val events: List<SpecialBetEvent>)
