/*
 * Mutable holder for one parsed special event and its lines, with defaults for any field left
 * unset. toModel converts the event and its lines into domain models.
 */
package biz.cylevik.winline.domain.special

class SpecialBetsForEventResponse {

    var date: Int = 0
    var id: Int = 0
    var idChampionship: Int = 0
    var isLive: Int = 0
    var numer: Short = 0
    var relevantEventId: Int = 0
    var sort: Int = 0
    var nameRu: String = ""
    var nameEn: String = ""
    var members: List<String> = mutableListOf()
    var isSpecial: Int = 1
    var lines: List<Line> = mutableListOf()

    class Line {
        var VX: Double = 0.0
        var id: Int = 0
        var idEvent: Int = 0
        var idTipMarket: Int = 283
        var ruKoef: String = ""
        var enKoef: String = ""
        var koef: String = ""
        var member: String = ""

        // ruKoef and enKoef become the line's player names, and isInCoupon always starts false.
        fun toModel(): SpecialBetLine {
            return SpecialBetLine(
                id,
                idEvent,
                ruKoef,
                enKoef,
                VX,
                false
            )
        }
    }

    /**
     * cardNum, sportId and countryId become 0, linesCount is the list size, numer is narrowed to
     * Byte, and lines are sorted by ascending VX.
     */
    fun toModel(): SpecialBetEvent {
        return SpecialBetEvent(
            id,
            numer.toByte(),
            date,
            0,
            idChampionship,
            sort,
            nameRu,
            nameEn,
            lines.size.toShort(),
            0,
            0,
            lines.sortedBy { it.VX }.map { it.toModel() }
        )
    }
}
