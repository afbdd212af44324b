/*
 * Holds a queue of battle pass popups and tracks which one to show next, consulting the list's
 * head or a chosen loot box level. getNextPopupData may record that level.
 * removeBattlePassPopupData consumes entries and clears the level. getLevelId reads the recorded
 * level, falling back to the head entry.
 */
package biz.cylevik.winline.presentation.utils.helper

import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import java.util.LinkedList

/**
 * The given list is held by reference, so removals here mutate the caller's list.
 */
class BattlePassPopupsHelper(private var popupData: LinkedList<BattlePassRepository.BattlePassPopupData>) {

    var needToShowNextPopup = false
        private set
    var lootBoxLevel : Int? = null
        private set
    var wasShownLevelUpPopup = false
        private set

    fun getNextPopupData(level: Int?): BattlePassRepository.BattlePassPopupData? {
        if (popupData.isEmpty()) return null
        
        return if (level != null) {
            // The level is remembered even if no popup matches, in which case the result is null.
            this.lootBoxLevel = level
            popupData.find { popup -> popup.level == level }
        } else {
            popupData.peek()
        }
    }

    fun removeBattlePassPopupData(userRewardId: Int) {

        // This guard keeps remove() from throwing NoSuchElementException on an empty list.
        if (popupData.isEmpty()) return

        if (userRewardId == -1) { // simple element remove method
            popupData.remove()
        } else {
            lootBoxLevel = null
            // Removes every entry with this userRewardId, not just the first, and clears
            // lootBoxLevel so getLevelId falls back to the head.
            popupData.removeIf { levelData -> levelData.userRewardId == userRewardId }
        }

    }

    fun updatePopupData(popupData: LinkedList<BattlePassRepository.BattlePassPopupData>) {
        this.popupData = popupData
    }

    fun updateNeedToShowNextPopup(isNeed: Boolean) {
        needToShowNextPopup = isNeed
    }

    fun updateWasShownLevelUpPopup(wasShown: Boolean) {
        wasShownLevelUpPopup = wasShown
    }

    /**
     * Метод возвращает id уровня боевого пропуска.
     */
    fun getLevelId(): Int? {
        // For example, with lootBoxLevel -1 and a head entry of level 3, the result is 3; an empty
        // list yields null.
        if (lootBoxLevel == null || lootBoxLevel == -1) {
            return popupData.peek()?.level
        }
        return lootBoxLevel
    }

}
