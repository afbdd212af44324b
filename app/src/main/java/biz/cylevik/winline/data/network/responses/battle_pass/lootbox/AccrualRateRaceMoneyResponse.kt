/*
 * Holds a nullable Error, isCorrect flag and Boolean result; as a plain class, equality is by
 * identity.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.lootbox

import biz.cylevik.winline.data.network.responses.battle_pass.seasons.Error

class AccrualRateRaceMoneyResponse(
    val error: Error?,
    val isCorrect: Boolean?,
    val result: Boolean?
)
