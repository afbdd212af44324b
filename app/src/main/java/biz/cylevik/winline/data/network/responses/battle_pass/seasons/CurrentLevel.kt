/*
 * Carries the user's progress on one level; every field is nullable.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.seasons

data class CurrentLevel(
    val userLevelId: Int?,
    val levelId: Int?,
    val isCompleted: Boolean?,
    val userTasks: List<UserTask>?
)
