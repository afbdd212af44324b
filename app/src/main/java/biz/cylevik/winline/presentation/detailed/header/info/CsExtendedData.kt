/*
 * Parses an @-separated string into ctTeam, round and map values, with the map trimmed; any string
 * without an @ yields a placeholder of -1, -1 and an empty map.
 */
package biz.cylevik.winline.presentation.detailed.header.info

import biz.cylevik.base.extension.safetyToInt

class CsExtendedData(
        val ctTeam: Int,
        val round: Int,
        val map: String
) {
    companion object {
        // Expected format: "<ctTeam>@<round>@<map>"
        fun parseExtendedData(extendedData: String): CsExtendedData {
            // A value with no @, such as "5", counts as absent data and is never split, so it does
            // not become ctTeam 5.
            return if (extendedData.isNotEmpty() && extendedData.contains("@")) {
                val list = extendedData.split("@")
                val ctTeamText = list.getOrNull(0) ?: ""
                val roundText = list.getOrNull(1) ?: ""
                val mapText = list.getOrNull(2) ?: ""
                CsExtendedData(ctTeamText.safetyToInt(), roundText.safetyToInt(), mapText.trim())
            } else {
                getMock()
            }
        }

        fun getMock(): CsExtendedData {
            return CsExtendedData(-1, -1, "")
        }
    }
}
