/*
 * Wraps a list of Area51RewardItem entries with an error object and an isCorrect flag.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.tournament

import biz.cylevik.winline.data.network.responses.battle_pass.seasons.Error

class LootBoxContent(
    val error: Error?,
    val isCorrect: Boolean?,
    val result: List<Area51RewardItem>?
)
