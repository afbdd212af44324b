/*
 * Prize place filled by a participant, passing betAmount and prize to the base and adding
 * position, nickname, avatar and display flags.
 */
package biz.cylevik.winline.domain.custom_tournament

class TournamentPrizePlaceData(val position: String, val nickName: String?, betAmount: Long, prize: Int, val isMyScore: Boolean, val isPhoneVisible: Boolean, val isPrizeFreeBet: Boolean, val avatar: Int, val isEuroTournament: Boolean) : TournamentPrizePlace(prize, betAmount)
