/*
 * Holds one promo step's state and bet sums, with mutable passed and current flags.
 */
package biz.cylevik.winline.presentation.promo

class Promo(
    val type: PromoType,
    var isPassed: Boolean,
    var isCurrent: Boolean,
    val freebetSum: Int,
    val multiplierRunning: Int,
    val currentBetSum: Int
)
