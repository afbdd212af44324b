/*
 * Actions the battle pass delegates raise; most take the tapped adapter position, which
 * BattlePassCurrentLevelDelegate reads as bindingAdapterPosition at click time.
 */
package biz.cylevik.winline.presentation.battle_pass.delegates

interface BattlePassDelegateCallback {
    fun onClickWhatInside(adapterPosition: Int, isCurrentLevel: Boolean, isOverTimeLootBox: Boolean)
    fun openRollFragmentByPosition(adapterPosition: Int)
    fun openRollFragmentFromOverTime(adapterPosition: Int)
    fun showTasks(itemPosition: Int)
    fun openAgain(adapterPosition: Int)
    fun openCyberMain()
    fun openArea51Tournament()
    fun openMyRewards()
    fun openStory(id: String)
    fun openLastNotOpenedLootBox()
}
