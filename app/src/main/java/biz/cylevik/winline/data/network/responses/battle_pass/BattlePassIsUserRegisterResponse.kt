package biz.cylevik.winline.data.network.responses.battle_pass

/**
 * Every field may be absent, so a null result must be handled apart from false.
 */
data class BattlePassIsUserRegisterResponse(
    val error: Error?,
    val isCorrect: Boolean?,
    val result: Boolean?
)
