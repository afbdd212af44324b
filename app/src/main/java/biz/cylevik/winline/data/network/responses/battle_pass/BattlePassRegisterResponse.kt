/*
 * Same fields as the registration check, but isCorrect and result are declared non-null.
 */
package biz.cylevik.winline.data.network.responses.battle_pass

import biz.cylevik.winline.data.network.responses.battle_pass.seasons.Error

data class BattlePassRegisterResponse(
    val error: Error?,
    val isCorrect: Boolean,
    val result: Boolean
)
