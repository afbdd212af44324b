/*
 * An update reply where isCorrect and result are non-null Booleans and only the Error may be null.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.profile

import biz.cylevik.winline.data.network.responses.battle_pass.seasons.Error

data class BattlePassUserProfileUpdateResponse(
    val error: Error?,
    val isCorrect: Boolean,
    val result: Boolean
)
