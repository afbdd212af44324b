/*
 * A bet line: one market of an event, with its odds lists, a parameter string and a favorite byte.
 * The companion's type sets sort lines into handicap, total, player props and exodus groups. The
 * param helpers add signs by favorite, and the sorting helpers turn the param into numbers.
 * Equality ignores id and odds. writeToParcel and Creator move fields in one fixed order, with a
 * 0/1 int flag before each nullable value.
 */
package biz.cylevik.winline.domain.events

import android.os.Parcel
import android.os.Parcelable
import biz.cylevik.winline.presentation.utils.Consts

/*
    Линия (ставка)
 */

open class Line(
    val id: Int,
    var isBlocked: Boolean,
    val isDisabled: Boolean,
    val state: Int,
    val eventId: Int,
    val type: Int,
    val isLive: Boolean,
    val koefs: List<Double>,
    val oldKoefs: List<Double>?,
    val fullKoefs: List<Double>?,
    val param: String,
    val favorite: Byte,
    val outrightData: OutrightData?,
    val isLiveOutright: Boolean,
    val isExtended: Boolean
) : Parcelable, Comparable<Line> {

    val isSpecial: Boolean get() = type in setOf(1111116666, 1111116667, 283)
    val isHandicap: Boolean get() = isHandicap(type, favorite)
    val isEuropeanHandicap: Boolean get() = isEuropeanHandicap(type)
    val isTotal: Boolean get() = isTotal(type)
    val isPlayerProps: Boolean get() = isPlayerProps(type)
    val isExodus: Boolean get() = isExodus(type)

    /**
     * Returns param unchanged when it parses to zero. A non-numeric param parses to NaN, which is
     * never equal to 0.0, so it falls through to the favorite check. Example: "1.5" with favorite
     * 1 gives "-1.5", with favorite 0 gives "1.5", and "0" stays "0".
     */
    fun paramWithSign(): String {
        return if (param.toDoubleOrNull() ?: Double.NaN == .0) param
        else if (favorite.toInt() == 1) """-$param""" else param
    }

    fun paramWithSignForOutcome(numberOutcome: Byte): String =
        HandicapSignHelper.paramWithSignForOutcomeNew(
            param, favorite, numberOutcome, type
        )

    /**
     * Marks both sides of a handicap: the favorite side gets a minus and the other side gets a
     * plus. Example: "1.5" with favorite 1 gives "-1.5+", and with favorite 0 gives "+1.5-".
     */
    fun paramWithSigns(): String {
        return if (param.toDoubleOrNull() ?: Double.NaN == .0) {
            param
        } else if (param.contains("/")) {
            val params = param.split("/")
            val firstPart = params.getOrNull(0) ?: return param
            // Keeps only digits and dots, so any sign already in the text is dropped and the sign
            // comes from favorite alone. A param with no second part is returned as it is.
            val secondPart = params.getOrNull(1)?.filter { char -> char.isDigit() || char == '.' } ?: return param
            val secondPartWithSign =
                if (secondPart != "0") {
                    if (favorite.toInt() == 1) {
                        "-$secondPart+"
                    } else {
                        "+$secondPart-"
                    }
                } else {
                    "0"
                }
            firstPart + "/" + secondPartWithSign
        } else if (favorite.toInt() == 1) """-$param+"""
        else """+$param-"""
    }

    /**
     * Second sort key. For "a/b" it takes the digits and dots of b, negated when favorite is 1:
     * "3/1.5" with favorite 1 gives -1.5. A missing or unparsable part gives 0.0.
     */
    fun getParamForSortingSecondValue(): Double =
        if (param.contains("/")) {
            param.split("/").getOrNull(1)
                ?.filter { char -> char.isDigit() || char == '.' }
                ?.let { digits ->
                    val value = digits.toDoubleOrNull() ?: 0.0
                    if (favorite.toInt() == 1) -value else value
                } ?: 0.0
        } else {
            // Without a slash the key is the signed param, so "2.5" with favorite 1 sorts as -2.5.
            // Text that is not numeric sorts as 0.0.
            paramWithSign().toDoubleOrNull() ?: 0.0
        }

    /**
     * First sort key. For "a/b" it keeps only the digits of a, so signs and dots are both removed:
     * "2.5/1" gives 25.0. Without a slash it falls back to the signed param.
     */
    fun getParamForSortingFirstValue(): Double =
        if (param.contains("/")) {
            param.split("/").getOrNull(0)
                ?.filter { char -> char.isDigit() }
                ?.toDoubleOrNull() ?: 0.0
        } else {
            paramWithSign().toDoubleOrNull() ?: 0.0
        }

    fun isDarlingMarketType(): Boolean = Consts.MARKET_TYPE_DARLING_TEAM.contains(type)

    /**
     * Two lines match on eventId, type, favorite and param. A param compares as a double when both
     * sides parse, so "1.5" equals "1.50"; otherwise the raw strings are compared. Both lines must
     * be PropsLine instances or neither. id, odds and the block flags are ignored. Any exception
     * yields false.
     */
    override fun equals(other: Any?): Boolean {
        return try {
            val otherLine = other as? Line ?: return false
            val otherParam = otherLine.param.toDoubleOrNull()
            val thisParam = param.toDoubleOrNull()
            val checkParam =
                if (otherParam == null || thisParam == null) otherLine.param == param
                else otherParam == thisParam
            val checkPropsLine = other is PropsLine == this is PropsLine
            val checkLines = otherLine.eventId == eventId &&
                checkParam &&
                otherLine.type == type &&
                otherLine.favorite == favorite &&
                checkPropsLine
            //check for live outright
            if (isLiveOutright) checkLines && otherLine.outrightData == outrightData
            else checkLines
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Uses the same fields as equals, hashing the param as a double when it parses, so "1.5" and
     * "1.50" get equal hashes.
     */
    override fun hashCode(): Int {
        val paramHash: Int
        val otherParam = param.toDoubleOrNull()
        paramHash = otherParam?.hashCode() ?: param.hashCode()
        return eventId + paramHash + type + favorite
    }

    /**
     * Gives no ordering. Any unequal pair yields 1 in both directions, and only lines equal under
     * equals yield 0.
     */
    override fun compareTo(other: Line): Int {
        return if (other != this) 1
        else 0
    }

    override fun toString(): String {
        return "eventId = $eventId" +
            "  lineId = $id" +
            "  isBlocked = $isBlocked" +
            "  param = $param" +
            "  favorite = $favorite" +
            "  type = $type" +
            "  koefs = $koefs"
    }

    data class OutrightData(
        val description1: String,
        val description2: String
    ) : Parcelable {

        /**
         * Joins both descriptions with " - " when both are non-blank. Otherwise it uses the first
         * if it is non-blank, else the second, which may itself be blank.
         */
        val description: String
            get() = if (description1.isNotBlank() && description2.isNotBlank()) "$description1 - $description2"
            else if (description1.isNotBlank()) description1
            else description2

        override fun describeContents() = 0

        /**
         * The read order in Creator.createFromParcel must match this write order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description1)
            parcel.writeString(description2)
        }

        class Creator : Parcelable.Creator<OutrightData> {
            override fun createFromParcel(parcel: Parcel): OutrightData {
                // Throws if either string read back is null.
                return OutrightData(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<OutrightData?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OutrightData> = Creator()
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field on one
     * side without the other shifts every later read.
     */
    class Creator : Parcelable.Creator<Line> {
        override fun createFromParcel(parcel: Parcel): Line {
            val id = parcel.readInt()
            val isBlocked = parcel.readInt() != 0
            val isDisabled = parcel.readInt() != 0
            val state = parcel.readInt()
            val eventId = parcel.readInt()
            val type = parcel.readInt()
            val isLive = parcel.readInt() != 0
            val koefsSize = parcel.readInt()
            val koefs = ArrayList<Double>(koefsSize).apply { for (i in 0 until koefsSize) add(parcel.readDouble()) }
            // A nonzero flag is followed by a size and that many doubles. A zero flag means null
            // and nothing more is read for that list.
            val oldKoefs = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<Double>(size).apply { for (i in 0 until size) add(parcel.readDouble()) }
            } else null
            val fullKoefs = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<Double>(size).apply { for (i in 0 until size) add(parcel.readDouble()) }
            } else null
            val param = parcel.readString()!!
            val favorite = parcel.readByte()
            // OutrightData fields are read inline, right after the flag, through its own CREATOR.
            val outrightData = if (parcel.readInt() != 0) OutrightData.CREATOR.createFromParcel(parcel) else null
            val isLiveOutright = parcel.readInt() != 0
            val isExtended = parcel.readInt() != 0
            return Line(id, isBlocked, isDisabled, state, eventId, type, isLive, koefs, oldKoefs, fullKoefs, param, favorite, outrightData, isLiveOutright, isExtended)
        }

        override fun newArray(size: Int): Array<Line?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Booleans are written as 0/1 ints. Each nullable list or object gets a presence flag first,
     * matching the reads in Creator.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(if (isBlocked) 1 else 0)
        parcel.writeInt(if (isDisabled) 1 else 0)
        parcel.writeInt(state)
        parcel.writeInt(eventId)
        parcel.writeInt(type)
        parcel.writeInt(if (isLive) 1 else 0)
        parcel.writeInt(koefs.size)
        for (koef in koefs) parcel.writeDouble(koef)
        if (oldKoefs == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(oldKoefs.size)
            for (oldKoef in oldKoefs) parcel.writeDouble(oldKoef)
        }
        if (fullKoefs == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(fullKoefs.size)
            for (koef in fullKoefs) parcel.writeDouble(koef)
        }
        parcel.writeString(param)
        parcel.writeByte(favorite)
        if (outrightData == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            outrightData.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isLiveOutright) 1 else 0)
        parcel.writeInt(if (isExtended) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Line> = Creator()

        /**
         * Any nonzero favorite makes a line a handicap, even when its type is not in
         * HANDICAP_MARKETS.
         */
        fun isHandicap(type: Int, favorite: Byte): Boolean {
            return type in HANDICAP_MARKETS || favorite.toInt() != 0
        }

        /**
         * Also true for quarter lines: "2.25" or "2.75" returns true, while "2.5" with a
         * non-handicap type and favorite 0 returns false.
         */
        fun isHandicapOrAsianTotal(type: Int, favorite: Byte, koefAdditional: String): Boolean {
            return isHandicap(type, favorite) || (koefAdditional.endsWith(".25") || koefAdditional.endsWith(".75"))
        }

        fun isEuropeanHandicap(type: Int): Boolean = type in EUROPEAN_HANDICAP
        fun isTotal(type: Int): Boolean = type in TOTAL_MARKETS
        fun isPlayerProps(type: Int): Boolean = type in PLAYER_PROPS
        fun isWillComeOutAndScore(type: Int): Boolean = type in PLAYER_PROPS_WILL_COME_OUT_AND_SCORE
        fun isPlayerPropsAtLeast(type: Int): Boolean = type in PLAYER_PROPS_AT_LEAST
        fun isPlayerPropsTotal(type: Int): Boolean = type in PLAYER_PROPS_TOTAL
        fun isExodus(type: Int): Boolean = type in EXODUS_MARKETS

        private val HANDICAP_MARKETS = setOf(17, 18, 19, 20, 21, 22, 23, 24, 25, 26,
            59, 60, 82, 84, 161, 297, 300, 302, 303, 567, 574, 719, 720,
            932, 958, 988, 991, 1073
        )

        private val EUROPEAN_HANDICAP = setOf(11, 12, 13, 403, 404, 556, 566, 573)

        private val TOTAL_MARKETS = setOf(
            27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37,
            55, 54,
            66, 72, 73,
            76, 77, 78, 83, 85,
            94, 95, 96,
            97, 101, 102, 107, 108, 109, 110,
            118, 119, 120, 121, 122, 123, 124, 125, 126, 127,
            136, 137,
            138,
            141, 142, 143, 144,
            145, 146, 153,
            220, 221,
            401, 402,
            455, 456,
            469, 492, 543, 544, 545, 546, 547, 551, 559, 560, 568, 569, 570,
            575, 576, 577, 618, 619, 621, 622,
            623, 624, 625, 626, 627, 628, 629, 630, 631, 632,
            633, 634, 635, 636, 637, 638, 639,
            664,
            933,
            945,
            1049,
            1053
        )

        private val PLAYER_PROPS_WILL_COME_OUT_AND_SCORE = setOf(15, 197, 198)
        /**
         * Both ranges are inclusive. Types 618, 619 and 621 to 639 are also in TOTAL_MARKETS, so
         * such a line counts as both a total and a player prop.
         */
        private val PLAYER_PROPS_AT_LEAST = (584..616).toSet()
        private val PLAYER_PROPS_TOTAL = (617..639).toSet()
        /**
         * Union of the three prop groups, used by isPlayerProps.
         */
        private val PLAYER_PROPS = PLAYER_PROPS_WILL_COME_OUT_AND_SCORE + PLAYER_PROPS_AT_LEAST + PLAYER_PROPS_TOTAL

        private val EXODUS_MARKETS = setOf(
            491, 16, 48,
            366, 367, 368, 369, 370,
            480, 481, 482, 483, 488,
            375, 381, 470, 385, 472,
            473, 441, 383, 443, 582,
            471, 477, 287, 288, 289,
            290, 291, 292, 293, 510,
            284, 285, 286, 490, 1, 2, 8,
            395, 222, 3, 4, 5, 6, 7, 484,
            485, 486, 487, 9, 10, 268, 269,
            424, 498, 565, 572, 939, 931
        )
    }
}
