/*
 * isCorrect is a non-null Boolean here, while the Error and the UserRewardItem result may be null.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.lootbox

import biz.cylevik.winline.data.network.responses.battle_pass.seasons.Error

data class OpenLootBoxResponse(
    val error: Error?,
    val isCorrect: Boolean,
    val result: UserRewardItem?
)
