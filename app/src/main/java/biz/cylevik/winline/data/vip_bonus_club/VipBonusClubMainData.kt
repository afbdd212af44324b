package biz.cylevik.winline.data.vip_bonus_club

import java.time.LocalDateTime
import java.util.LinkedList

/**
 * Holds the VIP club state for one user. The mutable fields can be updated in place without
 * rebuilding the object.
 */
class VipBonusClubMainData(
        /**
         * признак актуальности информации по клубу; если false, нужно показать пользователю, что данные не корректны
         */
        var isActual: Boolean,

        /**
         * Разница между следующим и текущим уровнем. Если Drop == -1, то все дропнули
         */
        var drop: Long,

        /**
         * Уровень игрока
         */
        var level: Int,

        /**
         * Доступен ли ежедневный бонус
         */
        var dailyBonusType: VipBonusType,

        /**
         * Количество операция для получения бонуса для актуального уровня
         */
        var vipLevelsBonusCount: Int,

        /**
         * список разовых бонусов за достижение уровня
         */
        val levelsBonus: LinkedList<LevelBonus>,

        /**
         * сумма ежедневного бонуса для актуального уровня
         */
        val dailyBonusSum: Int,

        /**
         * история бонусов активного пользователя
         */
        val history: LinkedList<VipBonusHistory>,

        /**
         * страница истории
         */
        var historyPage: Int,

        /**
         * запоминаем признак последней страницы, чтобы не допускать множества запросов на не существующие страницы
         */
        val isLastPage: Boolean,

        /**
         * Тип отображаемой программы
         */
        val programType: ProgramType,

        /**
         * Дата начала ежедневной выплаты
         */
        val programStartDate: LocalDateTime?,

        /**
         * количество дней в программе ежедневной выплаты
         */
        val countDaysInProgram: Int,

        /**
         * количество дней прошло с начала программы
         */
        val passedDaysInProgram: Int,

        /**
         * сумма следующего ежедневного бонуса
         */
        val nextDailyBonusSum: Int,

        /**
         * Получено бонусов от Vip клуба на данный момент
         */
        var vipClubReceivedBonus: Int,

        /**
         * Получено бонусов от турнира на данный момент
         */
        val tournamentReceivedBonus: Int,
        /**
         * Получено бонусов от клуба на данный момент
         */
        val bonusClubReceivedBonus: Int

) {
    // признак того показывается или нет ежедневный бонус на UI
    val hasActiveDailyBonusProgram: Boolean
        get() = (countDaysInProgram != 0 && !allDailyBonusesTaken) || hasDailyBonus

    // программа ежедневных выплат прошла или нет
    private val isLastDayOfDailyBonusProgram: Boolean
        get() = passedDaysInProgram == countDaysInProgram

    // все выплаты получены
    private val allDailyBonusesTaken: Boolean
        get() = isLastDayOfDailyBonusProgram && !hasDailyBonus

    /**
     * Walks up from ZERO_LEVEL, subtracting each level's threshold gap from drop until it goes
     * negative. The percent returned is measured against the last gap taken. Example: drop 150
     * with thresholds 0, 100 and 300 gives 150% (rest 50), then 50/200 = 25%, and returns level 2
     * with 25%.
     */
    fun calculatePlayerProgressData(vipBonusClubLevelsResponse: VipBonusClubLevelsResponse): Pair<VipBonusLevel, Float> {
        var toSubtract: Long = drop
        var percent = 0f
        var levelFrom = VipBonusClubLevelsResponse.ZERO_LEVEL
        // If drop is negative, for example -1, the loop never runs and the result is ZERO_LEVEL
        // with 0%.
        while (toSubtract >= 0) {
            val levelTo =
                    vipBonusClubLevelsResponse.getLevelByNumber(levelFrom.id + 1)
            val difference = levelTo.amountToMoveToNextLevel - levelFrom.amountToMoveToNextLevel
            // A zero gap means the next level has the same threshold, so the loop must stop here
            // or it would never end.
            if (difference == 0L) {
                // в таблице нет уровней выше
                percent = 100F
                toSubtract = -1L
            } else {
                // The percent is computed before subtracting, so it uses the remainder still
                // inside this gap.
                percent = toSubtract.toFloat() / difference * 100F
                toSubtract -= difference
                levelFrom = levelTo
            }
        }
        return Pair(levelFrom, percent)
    }

    /**
     * Sorting by level makes findLast return the highest available bonus, whatever the list order
     * is. It returns null when none is available.
     */
    fun getAvailableLastLevelBonus(): LevelBonus? {
        return levelsBonus.sortedBy { it.level }.findLast { it.isAvailable }
    }

    // показывается ли ежедневный бонус
    val hasDailyBonus: Boolean
        get() = dailyBonusType != VipBonusType.NO_BONUS


    companion object {
        /**
         * Builds a filled instance with the defaults below. Every argument can be overridden.
         */
        fun getMock(
                isActual: Boolean = true,
                drop: Long = 0L,
                level: Int = 0,
                dailyBonusType: VipBonusType = VipBonusType.NO_BONUS,
                vipLevelsBonusCount: Int = 0,
                levelsBonus: LinkedList<LevelBonus> = LinkedList<LevelBonus>(),
                dailyBonusSum: Int = 0,
                history: LinkedList<VipBonusHistory> = LinkedList<VipBonusHistory>(),
                historyPage: Int = 2,
                isLastPage: Boolean = true,
                programType: ProgramType = ProgramType.OPERATION,
                programStartDate: LocalDateTime = LocalDateTime.now(),
                countDaysInProgram: Int = 10,
                passedDaysInProgram: Int = 5,
                nextDailyBonusSum: Int = 0,
                vipClubReceivedBonus: Int = 1000,
                tournamentReceivedBonus: Int = 1000,
                bonusClubReceivedBonus: Int = 1000,

        ): VipBonusClubMainData {
            return VipBonusClubMainData(
                    isActual,
                    drop,
                    level,
                    dailyBonusType,
                    vipLevelsBonusCount,
                    levelsBonus,
                    dailyBonusSum,
                    history,
                    historyPage,
                    isLastPage,
                    programType,
                    programStartDate,
                    countDaysInProgram,
                    passedDaysInProgram,
                    nextDailyBonusSum,
                    vipClubReceivedBonus,
                    tournamentReceivedBonus,
                    bonusClubReceivedBonus,
            )

        }
    }
}
