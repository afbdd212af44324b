/*
 * Models a free bet whose targeting rules are packed into source as comma-separated ids between
 * delimiter pairs, with each id set parsed once when the object is built. The availability checks
 * treat an empty set as no restriction, except the rat race set, where empty allows nothing.
 * toByteArray writes the scalar fields to a gzip stream, and equality and hashing use id alone.
 */
package biz.cylevik.winline.domain.freebet

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import java.io.IOException
import java.util.zip.GZIPOutputStream

class FreeBet constructor(
    val id: Int,
    val sum: Double,
    val maxCoef: Double,
    val source: String,
    val startedAt: Int,
    val endedAt: Int,
    val type: Type,
    val isVirtualFreeBet: Boolean = false,
    val isNeedToShowVirtualFreeBetLabel: Boolean = false
) {

    /**
     * These initializers run in declaration order after the constructor has set source, and
     * isFreebetLimited must stay below the sets it reads.
     */
    val availableSports: Set<Int> = parseData("(", ")")
    val availableChamps: Set<Int> = parseData("[", "]")
    val availableEvents: Set<Int> = parseData("{", "}")
    val availableCountries: Set<Int> = parseData("!", "?")
    private val availableRatRaceBonus: Set<Int> = parseData("#", "&")
    val availableProducts: Set<Int> = parseData("*,", ",%")
    /**
     * A positive maxCoef alone marks the bet as limited, so the mock, with 1.01 and an empty
     * source, counts as limited.
     */
    val isFreebetLimited = availableSports.isNotEmpty() ||
        availableChamps.isNotEmpty() ||
        availableEvents.isNotEmpty() ||
        availableCountries.isNotEmpty() ||
        availableProducts.isNotEmpty() ||
        maxCoef > 0

    @Suppress("DEPRECATION")
    @Throws(IOException::class)
    fun toByteArray(gzipOutputStream: GZIPOutputStream) {
        // This order is the byte layout a reader must follow; the two virtual flags are not
        // written, and type goes out as its Byte value.
        gzipOutputStream.write(id.toBytes())
        gzipOutputStream.write(sum.toBytes())
        gzipOutputStream.write(maxCoef.toBytes())
        gzipOutputStream.write(source.toBytes())
        gzipOutputStream.write(startedAt.toBytes())
        gzipOutputStream.write(endedAt.toBytes())
        gzipOutputStream.write(type.value.toBytes())
    }

    private fun parseData(startSymbol: String, endSymbol: String): Set<Int> {
        val start = source.indexOf(startSymbol)
        val end = source.indexOf(endSymbol)
        // Only the first occurrence of each symbol is used; the end index must be at least two
        // past the start index, so an end symbol before or right after the start gives an empty
        // set.
        return if (start != -1 && end != -1 && end - start > 1) {
            val set = mutableSetOf<Int>()
            val strings =
                source.substring(
                    (source.indexOf(startSymbol) + startSymbol.length),
                    (source.indexOf(endSymbol))
                )
            // For source "(1,2,x)" with "(" and ")", the text "1,2,x" splits into three parts and
            // x becomes the Int.MIN_VALUE sentinel, leaving {1, 2}.
            strings.split(",")
                .forEach { string -> set.add(string.toIntOrNull() ?: Int.MIN_VALUE) }
            // Filtering out the sentinel also drops a real Int.MIN_VALUE entry; the returned set
            // is sorted.
            set.filter { it != Int.MIN_VALUE }.toSortedSet()
        } else {
            setOf()
        }
    }

    fun isFreebetAvailableForEvent(
        sportId: Int,
        champId: Int,
        eventId: Int,
        countryId: Int
    ): Boolean {
        return (availableSports.contains(sportId) || availableSports.isEmpty())
                && (availableChamps.contains(champId) || availableChamps.isEmpty())
                && (availableEvents.contains(eventId) || availableEvents.isEmpty())
                && (availableCountries.contains(countryId) || availableCountries.isEmpty())
    }

    /**
     * Each dimension is checked separately over the whole list, so one bet can satisfy the sport
     * rule and another the champ rule; a special's event ids take precedence over the bet's own.
     */
    fun isFreebetAvailableForEvents(bets: List<BetInCoupon>): Boolean {
        val isSportAvailable = availableSports.isEmpty() || bets.any {
            availableSports.contains(it.special?.event?.sportId ?: it.sport.id)
        }
        val isChampAvailable = availableChamps.isEmpty() || bets.any {
            availableChamps.contains(it.special?.event?.champId ?: it.champId)
        }
        val isEventAvailable = availableEvents.isEmpty() || bets.any {
            availableEvents.contains(it.special?.event?.eventId ?: it.eventId)
        }
        val isCountryAvailable = availableCountries.isEmpty() || bets.any {
            availableCountries.contains(it.special?.event?.countryId ?: it.country.id)
        }
        return isSportAvailable && isChampAvailable && isEventAvailable && isCountryAvailable
    }

    fun isFreeBetAvailableForThisApp(): Boolean {
        // ANDROID_APP_VALUE is 4, so a product list of 1 and 4 passes, while a list holding only 3
        // fails.
        return availableProducts.contains(ANDROID_APP_VALUE) || availableProducts.isEmpty()
    }

    fun isRatRaceTournamentAvailable(id: Int): Boolean {
        return availableRatRaceBonus.contains(id)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is FreeBet) {
            this.id == other.id
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return id
    }

    enum class Type(val value: Byte) {
        UNKNOWN(-1),
        DEFAULT(0),
        NEWBIE(1),
        PLAYER(2),
        VIP(3),
        CASHBACK(4),
        REGISRATION_1000(5),
        DEPOSIT(6),
        VIP_BONUS_CLUB(7),
        RAT_RACING(8),
        NARDBALL(9);

        companion object {
            /**
             * An unmatched byte falls back to DEFAULT, not UNKNOWN; parse(42) returns DEFAULT.
             */
            fun parse(value: Byte): Type {
                var result = DEFAULT
                for (type in values()) {
                    if (type.value == value) {
                        result = type
                        break
                    }
                }
                return result
            }
        }
    }

    companion object {

        const val IOS_VALUE = 3
        const val MOBILE_WEB_VALUE = 6
        const val ANDROID_APP_VALUE = 4
        const val WEB_VALUE = 1

        fun getMock(): FreeBet {
            return FreeBet(
                id = 0,
                sum = 10000.0,
                maxCoef = 1.01,
                source = "",
                startedAt = 0,
                endedAt = 0,
                type = Type.DEFAULT
            )
        }
    }

}
