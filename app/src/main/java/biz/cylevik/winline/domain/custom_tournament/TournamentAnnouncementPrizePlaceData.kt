/*
 * Plain holder pairing a prize position label with its prize amount and bonus type for a
 * tournament announcement.
 */
package biz.cylevik.winline.domain.custom_tournament

import biz.cylevik.winline.data.custom_tournaments.TournamentBonusType

class TournamentAnnouncementPrizePlaceData(val position: String, val prize: Int, val bonusType: TournamentBonusType)
