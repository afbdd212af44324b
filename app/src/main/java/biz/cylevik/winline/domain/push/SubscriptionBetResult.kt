/*
 * Result of subscribing to a bet: a success flag and the bet id that goes with it.
 */
package biz.cylevik.winline.domain.push

data class SubscriptionBetResult(val isSuccessful: Boolean, val betId: UInt)
