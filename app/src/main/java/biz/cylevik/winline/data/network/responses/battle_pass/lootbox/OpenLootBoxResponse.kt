package biz.cylevik.winline.data.network.responses.battle_pass.lootbox

/**
 * Gson fills isCorrect by reflection, so a missing key gives false, not a parse error.
 */
data class OpenLootBoxResponse(
    val error: Error?,
    val isCorrect: Boolean,
    val result: UserRewardItem?
)
