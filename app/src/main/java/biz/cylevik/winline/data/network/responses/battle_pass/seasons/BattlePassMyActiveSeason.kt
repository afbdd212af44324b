/*
 * Reply envelope with an optional error, a correctness flag and a UserSeason result.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.seasons

data class BattlePassMyActiveSeason(
    val error : Error?,
    val isCorrect : Boolean?,
    val result : UserSeason?
)
