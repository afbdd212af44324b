/*
 * Describes one battle-pass task from a network response; all thirteen fields are nullable, and
 * currentError carries an AppError alongside the task data.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.seasons

data class Task(
    val taskId: Int?,
    val name: String?,
    val targetValue: Double?,
    val description: String?,
    val bullets: String?,
    val imageUrl: String?,
    val deeplink: String?,
    val gameIcon: String?,
    val uomGenitive: String?,
    val order: Int?,
    val isWildcard: Boolean?,
    val currentError: AppError?,
    val isRecurrent: Boolean?
)
