/*
 * A data class holding a nullable Error, isCorrect flag and Boolean result, compared by field
 * values.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.lootbox

import biz.cylevik.winline.data.network.responses.battle_pass.seasons.Error

data class AccrualRewardResponse(
    val error: Error?,
    val isCorrect: Boolean?,
    val result: Boolean?
)
