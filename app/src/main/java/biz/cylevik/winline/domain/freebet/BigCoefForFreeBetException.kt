/*
 * Thrown by StakeFreeBetValidation when a bet's coefficient exceeds the free bet's cap.
 */
package biz.cylevik.winline.domain.freebet

class BigCoefForFreeBetException(val freeBet: FreeBet) : RuntimeException()
