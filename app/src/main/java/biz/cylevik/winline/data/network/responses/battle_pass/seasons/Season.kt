/*
 * Holds one battle-pass season from a network response; every field is nullable, so callers must
 * handle absent values.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.seasons

data class Season(
    val seasonId: Int?,
    val seasonTimestamp: String?,
    val name: String?,
    val imageUrl: String?,
    val state: BattlePassState?,
    val startDate: String?,
    val endDate: String?,
    val payoutDate: String?,
    val maxLevelsCount: Int?,
    val levels: List<Level>?
)
