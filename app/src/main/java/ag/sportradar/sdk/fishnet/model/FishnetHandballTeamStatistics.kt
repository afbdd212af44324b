/*
 * Classifies one handball team statistic by matching its raw statKey string exactly and
 * case-sensitively against fixed keys, where the player version matches a PlayerStatType.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.handball.HandballTeamStatistics

internal open class FishnetHandballTeamStatistics(
    statKey: String,
    statisticsValue: StatisticsValue<*>
) :
    FishnetTeamStatistics(statKey, statisticsValue), HandballTeamStatistics {

    override val isSaves = statKey == "saves"
    override val isSteals = statKey == "steals"
    /**
     * Key spellings are not uniform: "technicalfaults" and "yellowred_cards" lack underscores that
     * other keys use, so "technical_faults" would set no flag.
     */
    override val isTechnicalFaults = statKey == "technicalfaults"
    override val is6MeterGoals = statKey == "six_meter_goals"
    override val is6MeterThrows = statKey == "six_meter_shots"
    override val isYellowCards = statKey == "yellow_cards"
    override val isYellowRedCards = statKey == "yellowred_cards"
    override val isRedCards = statKey == "red_cards"
    override val isGoals = statKey == "goals"
    override val isBlueCards = statKey == "blue_cards"
}
