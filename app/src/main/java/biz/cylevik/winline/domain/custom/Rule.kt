/*
 * Describes a rule whose flags are stored as marker-plus-digit codes in the params string. Each
 * check finds a two-letter marker and reads the single character three positions after its start
 * as a digit. "TF" decides whether the rule is main or shows a tab icon. "OU" decides whether the
 * rule applies to events, outrights or both. Unknown enum codes fall back to defaults.
 */
package biz.cylevik.winline.domain.custom

data class Rule(
    val id: Int,
    val listId: List<Int>,
    val image: String,
    val params: String,
    val title: String,
    val type: ChapterType

) {
    override fun toString(): String {
        return "type = $type title = $title, image = $image, params = $params, listId = ${listId.joinToString()}"
    }

    /**
     * For params "TF=1", the marker is at index 0, so substring(3, 4) is "1" and the result is
     * true. A missing marker or a non-digit gives false.
     */
    fun isNeedShowIconInTabAdapter(): Boolean {
        val startIndex = params.indexOf("TF")
        if (startIndex < 0) return false
        return params
            .substring(startIndex + 3, startIndex + 4)
            .toIntOrNull() == 1
    }

    /**
     * Reads the same digit as isNeedShowIconInTabAdapter and is true only for 0. A digit of 2
     * makes both methods false.
     */
    fun isMainRules(): Boolean {
        val startIndex = params.indexOf("TF")
        if (startIndex < 0) return false
        return params
            .substring(startIndex + 3, startIndex + 4)
            .toIntOrNull() == 0
    }

    /**
     * "OU=1" gives ONLY_OUTRIGHT. A missing marker, a non-digit (which becomes -1), or an unlisted
     * code gives ALL.
     */
    private fun getShowingFilter(): ShowingType {
        val startIndex = params.indexOf("OU")
        if (startIndex < 0) return ShowingType.ALL
        return ShowingType.fromInt(params
            .substring(startIndex + 3, startIndex + 4)
            .toIntOrNull() ?: -1
        )
    }

    /**
     * Only ONLY_OUTRIGHT excludes events.
     */
    fun isApplyOnEvent(): Boolean {
        return getShowingFilter() == ShowingType.ALL || getShowingFilter() == ShowingType.ONLY_EVENT
    }

    fun isApplyOnOutright(): Boolean {
        return getShowingFilter() == ShowingType.ALL || getShowingFilter() == ShowingType.ONLY_OUTRIGHT
    }

    enum class ChapterType(val value: Int) {
        SPORT(1),
        COUNTRY(2),
        CHAMP(3),
        EVENT(4);

        companion object {
            /**
             * Unknown codes default to SPORT.
             */
            fun fromInt(value: Int) = values().find { it.value == value } ?: SPORT
        }
    }

    enum class ShowingType(val value: Int) {
        ONLY_EVENT(0),
        ONLY_OUTRIGHT(1),
        ALL(2);

        companion object {
            /**
             * Unknown codes default to ALL.
             */
            fun fromInt(value: Int) = values().find { it.value == value } ?: ALL
        }
    }
}
