package biz.cylevik.winline.data.network.responses.battle_pass.seasons

import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes

import com.google.gson.annotations.SerializedName

/**
 * Fields are var so values can be changed after parsing, and rewardType is read from the
 * "selectedLootboxType" key.
 */
data class UserReward(
    var userRewardId: Int?,
    var levelId: Int?,
    var lootBoxId: Int?,
    var status: RewardStatus?,
    var error: AppError?,
    var freebetAmount: Double?,
    var openedItem: RewardItem?,
    @SerializedName(value = "selectedLootboxType")
    var rewardType: WlRewardTypes?
) {
    fun isFreeBetItem() : Boolean = rewardType == WlRewardTypes.FREEBET // Получен ли приз с фрибетом.
    /**
     * True only for the three statuses where the prize is not yet opened; a null status gives
     * false.
     */
    fun isNotOpenedItem() : Boolean =
        status == RewardStatus.AccrualLootBox || // Приз начислен на счет, но не открыт.
        status == RewardStatus.AttemptOpenLootBox || // Сделана минимум одна попытка открытия приза.
        status == RewardStatus.ErrorOpenLootBoxRepeatSelection // Отказ в открытии приза - необходимо выбрать новый приз.
}
