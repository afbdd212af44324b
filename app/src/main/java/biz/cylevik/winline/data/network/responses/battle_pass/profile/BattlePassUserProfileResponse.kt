/*
 * Wraps a BattlePassUserProfileResult with a nullable Error and isCorrect flag; as a data class it
 * is compared by value.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.profile

import biz.cylevik.winline.data.network.responses.battle_pass.seasons.Error

data class BattlePassUserProfileResponse(
    val error: Error?,
    val isCorrect: Boolean?,
    val result: BattlePassUserProfileResult?
)
