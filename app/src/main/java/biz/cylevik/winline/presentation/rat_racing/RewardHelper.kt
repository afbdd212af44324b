/*
 * Maps a tournament type and a zero-based leaderboard position to a free bet amount from one of
 * three fixed reward tables, gives each table's total prize fund, and turns amounts into short
 * strings with K or M suffixes. getFreeBetByTypeAndIndex picks the enum by type and searches it
 * for the entry whose place is index + 1. getFormattedFreeBet passes that amount on to
 * getFormattedNumber. The object holds no mutable state, so its methods can be called in any
 * order.
 */
package biz.cylevik.winline.presentation.rat_racing

import biz.cylevik.winline.data.tournaments.TournamentType

object RewardHelper {
    /**
     * Функция возвращает сумму вознаграждения по типу турнира и по индексу, ну как-бы id юзера в списке лидеров
     * */
    fun getFreeBetByTypeAndIndex(tournamentType: TournamentType, index: Int): Long {
        // Both when expressions in this object have no else branch, so any new TournamentType
        // value needs its own branch here and in getTournamentBonusByType.
        return when (tournamentType) {
            // Places are one-based and index is zero-based, so index 0 finds TOP_1 (250,000). A
            // negative index, or one past the table such as index 20 for DAY, matches nothing and
            // the elvis returns 0.
            TournamentType.DAY -> DailyReward.values().find {
                it.place == index + 1
            }?.freebet ?: 0

            // The weekly table covers places 1 to 50, so index 49 gives 15,000 and index 50 gives
            // 0.
            TournamentType.WEEK -> WeekReward.values().find {
                it.place == index + 1
            }?.freebet ?: 0

            // The monthly table covers places 1 to 100, so index 99 gives 60,000 and index 100
            // gives 0.
            TournamentType.MONTH -> MonthReward.values().find {
                it.place == index + 1
            }?.freebet ?: 0
        }
    }

    /**
     * Функция возвращает общий призовой фонд по переданному типу
     * */
    fun getTournamentBonusByType(tournamentType: TournamentType): Long {
        // The fund is read from a constant and is not summed from the table entries.
        return when (tournamentType) {
            TournamentType.DAY -> DailyReward.BONUS_FOND
            TournamentType.WEEK -> WeekReward.BONUS_FOND
            TournamentType.MONTH -> MonthReward.BONUS_FOND
        }
    }

    fun getFormattedFreeBet(tournamentType: TournamentType, index: Int): String {
        // A position with no reward still yields a string, "0".
        return getFormattedNumber(getFreeBetByTypeAndIndex(tournamentType, index))
    }

    /**
     * Amounts of a million or more get one decimal unless they are whole millions. Thousands are
     * cut down by integer division. Smaller or negative values are printed as they are.
     */
    fun getFormattedNumber(value: Long): String {
        return when {
            // 3,000,000 leaves no remainder and gives "3M". 1,500,000 goes through "%.1f" of 1.5
            // and gives "1.5M". String.format here uses the default locale, so the separator can
            // be a comma, as in "1,5M".
            value >= 1_000_000 -> {
                "${if (value % 1_000_000 != 0L) String.format("%.1f", value / 1_000_000.0) else (value / 1_000_000).toString()}M"
            }
            // Integer division drops the remainder with no decimal, so 12,500 shows as "12K" and
            // 999,999 as "999K".
            value >= 1_000 -> {
                "${(value / 1_000).toString()}K"
            }
            else -> {
                value.toString()
            }
        }
    }

    /**
     * Награды за 1 день
     * */
    enum class DailyReward(
        val place: Int,
        val freebet: Long
    ) {
        /**
         * Twenty places, one entry per place with no gaps. getFreeBetByTypeAndIndex depends on
         * place matching the entry's position.
         */
        TOP_1(1, 250_000),
        TOP_2(2, 180_000),
        TOP_3(3, 130_000),
        TOP_4(4, 100_000),
        TOP_5(5, 70_000),
        TOP_6(6, 50_000),
        TOP_7(7, 40_000),
        TOP_8(8, 35_000),
        TOP_9(9, 30_000),
        TOP_10(10, 20_000),
        TOP_11(11, 14_000),
        TOP_12(12, 13_000),
        TOP_13(13, 12_000),
        TOP_14(14, 11_000),
        TOP_15(15, 10_000),
        TOP_16(16, 9_000),
        TOP_17(17, 8_000),
        TOP_18(18, 7_000),
        TOP_19(19, 6_000),
        TOP_20(20, 5_000);

        /**
         * The twenty freebet values above add up to exactly 1,000,000. Changing any of them leaves
         * this constant out of step unless it is edited too.
         */
        companion object {
            /**
             * Общий призовой фонд за 1 день
             * */
            const val BONUS_FOND = 1_000_000L
        }
    }

    /**
     * Награды за 1 неделю
     * */
    enum class WeekReward(
        val place: Int,
        val freebet: Long
    ) {
        /**
         * Fifty places. From place 11 on, amounts drop in steps shared by blocks of five places.
         */
        TOP_1(1, 500_000),
        TOP_2(2, 450_000),
        TOP_3(3, 400_000),
        TOP_4(4, 350_000),
        TOP_5(5, 300_000),
        TOP_6(6, 250_000),
        TOP_7(7, 200_000),
        TOP_8(8, 150_000),
        TOP_9(9, 125_000),
        TOP_10(10, 100_000),
        TOP_11(11, 90_000),
        TOP_12(12, 90_000),
        TOP_13(13, 90_000),
        TOP_14(14, 90_000),
        TOP_15(15, 90_000),
        TOP_16(16, 80_000),
        TOP_17(17, 80_000),
        TOP_18(18, 80_000),
        TOP_19(19, 80_000),
        TOP_20(20, 80_000),
        TOP_21(21, 70_000),
        TOP_22(22, 70_000),
        TOP_23(23, 70_000),
        TOP_24(24, 70_000),
        TOP_25(25, 70_000),

        TOP_26(26, 60_000),
        TOP_27(27, 60_000),
        TOP_28(28, 60_000),
        TOP_29(29, 60_000),
        TOP_30(30, 60_000),
        TOP_31(31, 50_000),
        TOP_32(32, 50_000),
        TOP_33(33, 50_000),
        TOP_34(34, 50_000),
        TOP_35(35, 50_000),
        TOP_36(36, 40_000),
        TOP_37(37, 40_000),
        TOP_38(38, 40_000),
        TOP_39(39, 40_000),
        TOP_40(40, 40_000),
        TOP_41(41, 30_000),
        TOP_42(42, 30_000),
        TOP_43(43, 30_000),
        TOP_44(44, 30_000),
        TOP_45(45, 30_000),
        TOP_46(46, 15_000),
        TOP_47(47, 15_000),
        TOP_48(48, 15_000),
        TOP_49(49, 15_000),
        TOP_50(50, 15_000),

        ;

        /**
         * The fifty weekly freebet values add up to exactly 5,000,000. This constant is kept by
         * hand alongside them.
         */
        companion object {
            /**
             * Общий призовой фонд за 1 неделю
             * */
            const val BONUS_FOND = 5_000_000L
        }
    }

    /**
     * Награды за 1 месяц
     * */
    enum class MonthReward(
        val place: Int,
        val freebet: Long
    ) {
        /**
         * One hundred places. From place 21 on, each block of five places shares one amount.
         */
        TOP_1(1, 3_000_000),
        TOP_2(2, 2_000_000),
        TOP_3(3, 1_500_000),
        TOP_4(4, 1_000_000),
        TOP_5(5, 900_000),
        TOP_6(6, 800_000),
        TOP_7(7, 750_000),
        TOP_8(8, 700_000),
        TOP_9(9, 650_000),
        TOP_10(10, 600_000),
        TOP_11(11, 550_000),
        TOP_12(12, 500_000),
        TOP_13(13, 450_000),
        TOP_14(14, 400_000),
        TOP_15(15, 350_000),
        TOP_16(16, 325_000),
        TOP_17(17, 300_000),
        TOP_18(18, 275_000),
        TOP_19(19, 250_000),
        TOP_20(20, 200_000),
        TOP_21(21, 200_000),
        TOP_22(22, 200_000),
        TOP_23(23, 200_000),
        TOP_24(24, 200_000),
        TOP_25(25, 200_000),

        TOP_26(26, 180_000),
        TOP_27(27, 180_000),
        TOP_28(28, 180_000),
        TOP_29(29, 180_000),
        TOP_30(30, 180_000),
        TOP_31(31, 170_000),
        TOP_32(32, 170_000),
        TOP_33(33, 170_000),
        TOP_34(34, 170_000),
        TOP_35(35, 170_000),
        TOP_36(36, 160_000),
        TOP_37(37, 160_000),
        TOP_38(38, 160_000),
        TOP_39(39, 160_000),
        TOP_40(40, 160_000),
        TOP_41(41, 150_000),
        TOP_42(42, 150_000),
        TOP_43(43, 150_000),
        TOP_44(44, 150_000),
        TOP_45(45, 150_000),
        TOP_46(46, 140_000),
        TOP_47(47, 140_000),
        TOP_48(48, 140_000),
        TOP_49(49, 140_000),
        TOP_50(50, 140_000),
        TOP_51(51, 130_000),
        TOP_52(52, 130_000),
        TOP_53(53, 130_000),
        TOP_54(54, 130_000),
        TOP_55(55, 130_000),
        TOP_56(56, 120_000),
        TOP_57(57, 120_000),
        TOP_58(58, 120_000),
        TOP_59(59, 120_000),
        TOP_60(60, 120_000),
        TOP_61(61, 110_000),
        TOP_62(62, 110_000),
        TOP_63(63, 110_000),
        TOP_64(64, 110_000),
        TOP_65(65, 110_000),
        TOP_66(66, 100_000),
        TOP_67(67, 100_000),
        TOP_68(68, 100_000),
        TOP_69(69, 100_000),
        TOP_70(70, 100_000),
        TOP_71(71, 90_000),
        TOP_72(72, 90_000),
        TOP_73(73, 90_000),
        TOP_74(74, 90_000),
        TOP_75(75, 90_000),
        TOP_76(76, 80_000),
        TOP_77(77, 80_000),
        TOP_78(78, 80_000),
        TOP_79(79, 80_000),
        TOP_80(80, 80_000),
        TOP_81(81, 75_000),
        TOP_82(82, 75_000),
        TOP_83(83, 75_000),
        TOP_84(84, 75_000),
        TOP_85(85, 75_000),
        TOP_86(86, 70_000),
        TOP_87(87, 70_000),
        TOP_88(88, 70_000),
        TOP_89(89, 70_000),
        TOP_90(90, 70_000),
        TOP_91(91, 65_000),
        TOP_92(92, 65_000),
        TOP_93(93, 65_000),
        TOP_94(94, 65_000),
        TOP_95(95, 65_000),
        TOP_96(96, 60_000),
        TOP_97(97, 60_000),
        TOP_98(98, 60_000),
        TOP_99(99, 60_000),
        TOP_100(100, 60_000),

        ;

        /**
         * The hundred monthly freebet values add up to exactly 25,000,000. Any table edit needs
         * this constant changed to match.
         */
        companion object {
            /**
             * Общий призовой фонд за 1 месяц
             * */
            const val BONUS_FOND = 25_000_000L
        }
    }
}
