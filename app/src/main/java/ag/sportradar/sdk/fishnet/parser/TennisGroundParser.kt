/*
 * Maps tennis court surfaces between three forms: a numeric id, the TennisGround value, and a
 * free-text surface name in several languages. The id lookups both scan the same fixed list, so
 * each id and each ground appears in exactly one pair and the two lookups are inverses. The name
 * lookup is separate, with its own table in the when branches, and returns null for unknown text.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.sports.model.tennis.TennisGround

internal object TennisGroundParser {
    /**
     * Fixed id-to-ground pairs searched linearly by getId and getType, for example 2 gives
     * Hardcourt and Hardcourt gives 2; a new ground needs a pair here or both lookups return null
     * for it.
     */
    private val mapping: List<Pair<Long, TennisGround>> =
            listOf(
                    0L to TennisGround.All,
                    1L to TennisGround.Clay,
                    2L to TennisGround.Hardcourt,
                    3L to TennisGround.Indoor,
                    4L to TennisGround.Grass
            )

    // Maps localized surface names to the ground type
    fun getFromString(key: String?): TennisGround? = when(key?.lowercase()) {
        "alle bodenbeläge" -> TennisGround.All
        "all", "all surfaces", "vse podlage", "v\u0161echny povrchy",
        "\u0432\u0441\u0438\u0447\u043a\u0438 \u043d\u0430\u0441\u0442\u0438\u043b\u043a\u0438",
        "\u043e\u043b\u0433\u0440\u0430\u0443\u043d\u0434", "kaikki kent\u00e4t", "toate suprafetele", "v\u0161etky povrchy" -> TennisGround.All
        "hardcourt", "hard", "hartplatz", "kova kentt\u00e4", "tvrd\u00fd povrch", "trda podlaga", "tvrd\u00FD", "suprafa\u0163\u0103 hard" -> TennisGround.Hardcourt
        "clay", "asche", "antuka", "\u043a\u043b\u0435\u0439", "zgura rosie", "massa", "pesek", "\u0433\u0440\u0443\u043d\u0442" -> TennisGround.Clay
        "gras", "grass", "ruoho", "iarb\u0103", "tr\u00e1va", "\u0442\u0440\u0435\u0432\u0435\u043d \u043a\u043e\u0440\u0442" -> TennisGround.Grass
        "hala", "halle", "indoor", "in sala", "v dvorani", "sis\u00e4", "\u0437\u0430\u043b\u0430", "\u0432 \u0437\u0430\u043b\u0435" -> TennisGround.Indoor
        "\u0442\u0432\u044a\u0440\u0434 \u043a\u043e\u0440\u0442" -> TennisGround.Hardcourt
        "\u0442\u0440\u0430\u0432\u0430", "trava" -> TennisGround.Grass
        "\u0445\u0430\u0440\u0434\u043a\u043e\u0440\u0442" -> TennisGround.Hardcourt
        else -> null
    }

    /**
     * Returns the id of the first pair whose ground matches, or null if the ground has no pair.
     */
    fun getId(ground: TennisGround) = mapping.firstOrNull { it.second == ground }?.first
    /**
     * Reverse of getId: an id outside 0 to 4 returns null rather than a default ground.
     */
    fun getType(id: Long) = mapping.firstOrNull { it.first == id }?.second
}
