/*
 * Models one event of an X5 tour: its teams, logos, start time, result, odds type and lines, plus
 * mutable live display fields. OddType turns the integer codes into types. The is* predicates
 * group these types into families: totals for the full game or a half, double chance in its plain
 * and 11 forms, both score, one-or-two, and score. doubleChanceDifferences builds labelled
 * buckets, but only for the double chance families. copy builds a fresh event that gets a newly
 * mapped list of lines.
 */
package biz.cylevik.winline.domain.x5

import java.time.LocalDateTime

class X5Event(
        val ordinal: Int,
        val id: Int,
        val rawDate: LocalDateTime,
        val firstPlayer: String,
        val secondPlayer: String,
        val firstLogoId: Int,
        val secondLogoId: Int,
        var sportResult: Result?,
        var oddType: OddType,
        var lines: List<X5Line> = emptyList()
) {

    data class Result(
            val firstTeam: String,
            val secondTeam: String
    )

    /**
     * value is the numeric code, and it does not follow declaration order. For example,
     * TYPE_DOUBLE_CHANCE_1 is declared first but has code 3, so lookups must use value and not
     * ordinal.
     */
    enum class OddType(val value: Int) {
        TYPE_DOUBLE_CHANCE_1(3),
        TYPE_DOUBLE_CHANCE_2(6),
        TYPE_BOTH_SCORE_1(2),
        TYPE_BOTH_SCORE_2(5),
        /**
         * Total points score...
         */
        TYPE_TOTAL_1(1),
        TYPE_TOTAL_2(4),
        /**
         * Total points score in the first half...
         */
        TYPE_TOTAL_FIRST_HALF_1(10),
        TYPE_TOTAL_FIRST_HALF_2(11),
        /**
         * Total points score in the second half...
         */
        TYPE_TOTAL_SECOND_HALF_1(12),
        TYPE_TOTAL_SECOND_HALF_2(13),
        TYPE_DOUBLE_CHANCE_11_1(7),
        TYPE_DOUBLE_CHANCE_11_2(8),
        TYPE_TOTAL_ONE_OR_TWO(9),
        /**
         * Счет
         */
        TYPE_SCORE(14),
        NO(-1);

        companion object {
            fun parse(value : Int): OddType {
                // Matches the first constant with this code. An unknown code, such as 99, gives NO
                // instead of throwing.
                return values().firstOrNull { it.value == value } ?: NO
            }
        }
    }

    var liveTime: String? = null
    var liveTimeBasketball: String? = null
    var forceLiveResult: Boolean = false
    var liveResult: Result? = null
    var showWaitFirstHalf: Boolean = false
    var firstTeamHasCustomLogo: Boolean = false
    var secondTeamHasCustomLogo: Boolean = false

    /**
     * Copies the event together with its lines; live state is not carried over.
     */
    fun copy(
            ordinal: Int = this.ordinal,
            id: Int = this.id,
            rawDate: LocalDateTime = this.rawDate,
            firstPlayer: String = this.firstPlayer,
            secondPlayer: String = this.secondPlayer,
            firstLogoId: Int = this.firstLogoId,
            secondLogoId: Int = this.secondLogoId,
            sportResult: Result? = this.sportResult,
            oddType: OddType = this.oddType,
            lines: List<X5Line> = this.lines
    ): X5Event {
        // oddType is re-parsed from its own code, which gives back the same constant. lines is
        // mapped through each line's copy(), so the new event holds a different list from the
        // original.
        return X5Event(ordinal, id, rawDate, firstPlayer, secondPlayer, firstLogoId, secondLogoId, sportResult,
                OddType.parse(oddType.value), lines.map { it.copy() })
    }

    /**
     * Коэффициенты и результаты для сетки тоталов.
     */
    fun getTotal(): String = lines.firstOrNull { it.fts.isNotBlank() }?.fts ?: ""

    /**
     * Тип ТОТАЛ 1-2.
     *
     * Стоит учесть, что может содержать ТОТАЛ для 1 половины или 2 половины.
     */
    fun isTypeTotal1X2(): Boolean = isTypeTotal1X2First() || isTypeTotal1X2Second()

    /**
     * Тип ТОТАЛ 1. Обратить внимание на [isTypeTotal1X2].
     */
    fun isTypeTotal1X2First(): Boolean {
        // Covers the full game, first half and second half forms of TOTAL 1, which is why
        // isTypeTotal1X2 can be true for a half total.
        return oddType == OddType.TYPE_TOTAL_1
                || oddType == OddType.TYPE_TOTAL_FIRST_HALF_1
                || oddType == OddType.TYPE_TOTAL_SECOND_HALF_1
    }

    /**
     * Тип ТОТАЛ 2. Обратить внимание на [isTypeTotal1X2].
     */
    fun isTypeTotal1X2Second(): Boolean {
        return oddType == OddType.TYPE_TOTAL_2
                || oddType == OddType.TYPE_TOTAL_FIRST_HALF_2
                || oddType == OddType.TYPE_TOTAL_SECOND_HALF_2
    }

    fun isTypeDoubleChance(): Boolean {
        return isTypeDoubleChanceFirst() || isTypeDoubleChanceSecond()
    }

    fun isTypeDoubleChanceFirst(): Boolean = oddType == OddType.TYPE_DOUBLE_CHANCE_1 || oddType == OddType.TYPE_DOUBLE_CHANCE_11_1

    fun isTypeDoubleChanceSecond(): Boolean = oddType == OddType.TYPE_DOUBLE_CHANCE_2 || oddType == OddType.TYPE_DOUBLE_CHANCE_11_2

    /**
     * Only the plain double chance types count here, not the 11 variants. This lets
     * doubleChanceDifferences pick between the two label sets.
     */
    private fun isTypeDoubleChanceSimple(): Boolean = oddType == OddType.TYPE_DOUBLE_CHANCE_1 || oddType == OddType.TYPE_DOUBLE_CHANCE_2

    fun isTypeDoubleChance11(): Boolean = oddType == OddType.TYPE_DOUBLE_CHANCE_11_1 || oddType == OddType.TYPE_DOUBLE_CHANCE_11_2

    fun isBothScore(): Boolean {
        return oddType == OddType.TYPE_BOTH_SCORE_1 || oddType == OddType.TYPE_BOTH_SCORE_2
    }

    /**
     * Один или два.
     */
    fun isTotalOneOrTwo(): Boolean {
        return oddType == OddType.TYPE_TOTAL_ONE_OR_TWO
    }

    fun isScore(): Boolean {
        return oddType == OddType.TYPE_SCORE
    }

    /**
     * Returns three (key, label) pairs in a fixed order. The plain double chance types give
     * (1,"1"), (2,"2"), (3,"3+"), and the 11 types give (5,"1-5"), (10,"6-10"), (11,"11+").
     */
    fun doubleChanceDifferences(): List<Pair<Int, String>> {
        val tag: MutableList<Pair<Int, String>> = mutableListOf()

        val pair1 = if (isTypeDoubleChanceSimple()) {
            Pair(1, "1")
        } else if (isTypeDoubleChance11()) {
            Pair(5, "1-5")
        } else {
            // Any other odd type throws here, before anything is added, so callers get an
            // exception and never a partial list.
            throw IllegalStateException("wrong type")
        }
        tag.add(pair1)

        val pair2 = if (isTypeDoubleChanceSimple()) {
            Pair(2, "2")
        } else if (isTypeDoubleChance11()) {
            Pair(10, "6-10")
        } else {
            throw IllegalStateException("wrong type")
        }
        tag.add(pair2)

        val pair3 = if (isTypeDoubleChanceSimple()) {
            Pair(3, "3+")
        } else if (isTypeDoubleChance11()) {
            Pair(11, "11+")
        } else {
            throw IllegalStateException("wrong type")
        }
        tag.add(pair3)
        return tag
    }
}
