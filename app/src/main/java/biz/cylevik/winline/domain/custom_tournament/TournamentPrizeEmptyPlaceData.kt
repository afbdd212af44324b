/*
 * Prize place with no participant: a place label and bonus type, with prize passed to the base and
 * betAmount fixed at 0L.
 */
package biz.cylevik.winline.domain.custom_tournament

import biz.cylevik.winline.data.custom_tournaments.TournamentBonusType

class TournamentPrizeEmptyPlaceData(val place: String, prize: Int, val bonusType: TournamentBonusType) : TournamentPrizePlace(prize, 0L)
