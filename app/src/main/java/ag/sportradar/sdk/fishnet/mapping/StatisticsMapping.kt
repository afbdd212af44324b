package ag.sportradar.sdk.fishnet.mapping

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType

/**
 * Maps the statistic keys of the Fishnet feed onto the SDK's statistic types. A feed key names
 * its type without separators and in lower case ("yellowcards", "matcheswon_percent"), so keys
 * and constant names are compared with underscores dropped and case ignored; a key that names
 * no constant maps to UNKNOWN.
 */
object StatisticsMapping {

    private fun normalize(name: String): String = name.replace("_", "").lowercase()

    private val matchStatTypes: Map<String, MatchStatType> by lazy {
        MatchStatType.values().associateBy { normalize(it.name) }
    }

    private val playerStatTypes: Map<String, PlayerStatType> by lazy {
        PlayerStatType.values().associateBy { normalize(it.name) }
    }

    fun parseStatType(key: String): MatchStatType =
        matchStatTypes[normalize(key)] ?: MatchStatType.UNKNOWN

    fun parsePlayerStatType(key: String): PlayerStatType =
        playerStatTypes[normalize(key)] ?: PlayerStatType.UNKNOWN

    /**
     * True for keys of statistics the feed gives per period.
     */
    fun isPeriodStatistic(key: String): Boolean = key.contains("period", ignoreCase = true)
}
