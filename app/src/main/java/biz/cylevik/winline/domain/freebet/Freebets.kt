/*
 * Wraps a list of free bets so it can be passed as one value.
 */
package biz.cylevik.winline.domain.freebet

data class Freebets(
    val list: List<FreeBet>
)
