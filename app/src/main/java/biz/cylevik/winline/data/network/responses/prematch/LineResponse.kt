/*
 * Mutable line record whose fields are filled in after construction; toModel rounds the
 * coefficient lists and derives a display parameter string.
 */
package biz.cylevik.winline.data.network.responses.prematch

import biz.cylevik.winline.data.events.prematch.roundTo2Digits
import biz.cylevik.winline.domain.events.Line

open class LineResponse : PrematchResponses() {
    var id: Int = 0
    var marginCash: Short = 0
    var marginSite: Short = 0
    var favorite: Byte = 0
    var teamNumber: Byte = 0
    /**
     * NaN marks an unset koef, which later becomes an empty parameter.
     */
    var koef: Double = Double.NaN
    var eventId: Int = 0
    var type: Short = 0
    var isExtended: Boolean = false
    var vx: MutableList<Double> = mutableListOf()
    var oldVx: MutableList<Double>? = null
    var fullKoefs: MutableList<Double> = mutableListOf()
    var playerName: String = ""
    var koefStr: String = ""

    fun toModel(): Line = Line(
        id = this.id,
        false,
        false,
        1,
        eventId = this.eventId,
        type = this.type.toInt(),
        false,
        koefs = this.vx.map { it.roundTo2Digits(false) }.map { it.toDouble() },
        oldKoefs = this.oldVx?.map { it.roundTo2Digits(false) }?.map { it.toDouble() },
        fullKoefs = this.fullKoefs,
        param = this.koefStr.let {
            // A non-empty koefStr wins; otherwise koef 0.0 gives "0" and NaN gives "". The text is
            // then cut at its first ".0", so 2.0 becomes "2" and 1.5 stays "1.5".
            it.ifEmpty {
                if (this.koef == 0.0) "0"
                else if (this.koef.isNaN()) ""
                else this.koef.toString()
            }
        }.substringBefore(".0"),
        favorite = this.favorite,
        outrightData = null,
        isLiveOutright = false,
        isExtended = this.isExtended
    )
}
