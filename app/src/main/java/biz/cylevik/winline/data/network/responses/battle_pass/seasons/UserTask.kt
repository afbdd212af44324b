/*
 * Carries one task's completion flag, numeric progress and an error field.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.seasons

/**
 * Only userTaskId is declared non-nullable.
 */
data class UserTask(
    val userTaskId: Int,
    val gameTaskId: Int?,
    val crmTaskId: Int?,
    val isCompleted: Boolean?,
    val progress: Double?,
    val error: AppError?
)
