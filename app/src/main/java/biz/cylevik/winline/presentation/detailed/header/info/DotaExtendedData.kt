/*
 * Parses an @-separated string into a set score plus home and away gold and tower counts, using a
 * caller-supplied set score whenever the string gives none. Missing trailing fields reach
 * safetyToInt as empty strings.
 */
package biz.cylevik.winline.presentation.detailed.header.info

import biz.cylevik.base.extension.safetyToInt

class DotaExtendedData(
        val setScore: String,
        val homeGold: Int,
        val awayGold: Int,
        val homeTowers: Int,
        val awayTowers: Int
) {
    companion object {
        // Expected format: "<setScore>@<homeGold>@<awayGold>@<homeTowers>@<awayTowers>"
        fun parseExtendedData(extendedData: String, defaultSetScore: String): DotaExtendedData {
            // Without any @ the whole string is ignored, even if it holds a usable set score.
            return if (extendedData.isNotEmpty() && extendedData.contains("@")) {
                val list = extendedData.split("@")
                // A blank or missing first field falls back to defaultSetScore, so "@1200@900"
                // keeps the caller's score, reads gold 1200 and 900, and passes empty strings for
                // both tower counts.
                val setScore = list.getOrNull(0)?.takeIf { it.isNotBlank() } ?: defaultSetScore
                val element1 = list.getOrNull(1) ?: ""
                val element2 = list.getOrNull(2) ?: ""
                val element3 = list.getOrNull(3) ?: ""
                val element4 = list.getOrNull(4) ?: ""
                DotaExtendedData(
                        setScore,
                        element1.safetyToInt(),
                        element2.safetyToInt(),
                        element3.safetyToInt(),
                        element4.safetyToInt())
            } else {
                getMock(defaultSetScore)
            }
        }

        /**
         * Placeholder with every numeric field at -1 and only the set score kept.
         */
        fun getMock(setScore: String): DotaExtendedData {
            return DotaExtendedData(setScore, -1, -1, -1, -1)
        }
    }
}
