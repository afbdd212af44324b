/*
 * A reply confirming an accepted bet, carrying its unsigned bet identifier.
 */
package biz.cylevik.winline.data.network.responses.coupon

class BetAcceptedResponse(val betId: UInt)
