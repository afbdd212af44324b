/*
 * Flat carrier for the user's standing in a tournament: place, current drop and drop needed for
 * the next place, prize and prize types, state flags, avatar, reward type and profile.
 */
package biz.cylevik.winline.domain.custom_tournament

import biz.cylevik.winline.data.custom_tournaments.PrizeType
import biz.cylevik.winline.data.custom_tournaments.TournamentHistoryData
import biz.cylevik.winline.domain.profile.Profile

/**
 * Only rewardType and profile may be null; as a plain class it compares by reference.
 */
class MyRatingInTournament(val place: Int, val currentDrop: Long, val dropToNextPlace: Long, val prize: Int, val typeBonusFund: PrizeType, val phoneNumber: String, val isTournamentOver: Boolean, val isPhoneVisible: Boolean, val avatarId: Int, val prizeType: PrizeType, val isStarted: Boolean, val rewardType: TournamentHistoryData.Type?, val notEnoughForReward: Long, val isEuroTournament: Boolean, val profile: Profile?)
