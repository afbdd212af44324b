/*
 * Nullable Error, isCorrect flag and Boolean result; not a data class, so it has no copy or value
 * equality.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.lootbox

import biz.cylevik.winline.data.network.responses.battle_pass.seasons.Error

class AccrualRateRaceRewardResponse(
    val error: Error?,
    val isCorrect: Boolean?,
    val result: Boolean?
)
