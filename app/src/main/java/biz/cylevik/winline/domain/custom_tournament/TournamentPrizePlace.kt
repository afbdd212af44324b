/*
 * Sealed base for prize place rows, sharing prize and betAmount, so subclasses must live in this
 * package and module.
 */
package biz.cylevik.winline.domain.custom_tournament

sealed class TournamentPrizePlace(val prize: Int, val betAmount: Long)
