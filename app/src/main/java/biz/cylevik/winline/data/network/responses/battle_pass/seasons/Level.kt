/*
 * Describes one season level and its tasks; both helpers check CRM tasks before game tasks for
 * recurrence.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.seasons

data class Level(
    val levelId: Int?,
    val order: Int?,
    val seasonId: Int?,
    val startDate: String?,
    val isActive: Boolean?,
    val lootBox: LootBox?,
    val imageUrl: String?,
    val inactiveIconUrl: String?,
    val iconUrl: String?,
    val crmTasks: List<Task>?,
    val gameTasks: List<Task>?,
    val isComingSoon: Boolean?
) {
    /**
     * True if any task in either list has isRecurrent true; null lists or flags count as false.
     */
    fun isRecurrentLevel() =
        crmTasks?.any { it.isRecurrent == true } == true ||
                gameTasks?.any { it.isRecurrent == true } == true

    /**
     * Returns null when neither list holds a recurrent task.
     */
    fun getRecurrentTask() = crmTasks?.firstOrNull { it.isRecurrent == true }
        ?: gameTasks?.firstOrNull { it.isRecurrent == true }
}
