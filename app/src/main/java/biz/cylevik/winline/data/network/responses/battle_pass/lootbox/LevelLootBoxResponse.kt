/*
 * Pairs a nullable LootBox result with a nullable Error and isCorrect flag, so callers must handle
 * a missing LootBox.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.lootbox

import biz.cylevik.winline.data.network.responses.battle_pass.seasons.Error
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.LootBox

class LevelLootBoxResponse(
    val error: Error?,
    val isCorrect: Boolean?,
    val result: LootBox?
)
