/*
 * Holds whether the rate race was accepted and the user's reward; either may be null.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.seasons

data class RateRaceData(val isAccepted: Boolean?, val userRateRaceReward: UserRateRaceReward?)
