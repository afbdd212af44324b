/*
 * Carries an optional error and nullable isCorrect and result flags; any field may be null.
 */
package biz.cylevik.winline.data.network.responses.battle_pass

import biz.cylevik.winline.data.network.responses.battle_pass.seasons.Error

data class BattlePassIsUserRegisterResponse(
    val error: Error?,
    val isCorrect: Boolean?,
    val result: Boolean?
)
