package biz.cylevik.winline.domain.freebet

/**
 * Thrown by StakeFreeBetValidation when a bet's coefficient is below the free bet's required
 * minimum.
 */
class SmallCoefForFreeBetException(val freeBet: FreeBet) : RuntimeException()
