/*
 * Lint annotation that names the five allowed cue point type strings, plus a runtime membership
 * check.
 */
package tech.galvatix.player.uma.domain.model.track

import androidx.annotation.StringDef

/**
 * Cuepoint types.
 */
@StringDef(CuePointType.PROGRAM, CuePointType.ADVERTISING, CuePointType.PROMO, CuePointType.INTRO, CuePointType.CAPTIONS)
@Target(AnnotationTarget.TYPE)
annotation class CuePointType {
    companion object {
        const val PROGRAM = "PROGRAM"
        const val ADVERTISING = "ADVERTISING"
        const val PROMO = "PROMO"
        const val INTRO = "INTRO"
        const val CAPTIONS = "CAPTIONS"

        private val types = setOf(PROGRAM, ADVERTISING, PROMO, INTRO, CAPTIONS)

        /**
         * The match is exact and case-sensitive, so null, an empty string or "program" in
         * lowercase all return false.
         */
        fun isValidType(value: String?): Boolean = types.contains(value)
    }
}
