/*
 * Carries a call's outcome as three nullable fields: an Error, an isCorrect flag and a Boolean
 * result.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.lootbox

import biz.cylevik.winline.data.network.responses.battle_pass.seasons.Error

data class AccrualFreeBetResponse(
    val error: Error?,
    val isCorrect: Boolean?,
    val result: Boolean?
)
