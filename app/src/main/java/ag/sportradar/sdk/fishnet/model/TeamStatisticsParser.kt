/*
 * Turns one team statistic, given as a key and a Gson JSON value, into a sport-specific statistics
 * object. The value is first classified as a whole number, a fractional number, a parsed
 * "lastevent" date or plain text. The sport then selects which Fishnet statistics subclass wraps
 * the key and that value. Sports with no branch get the base FishnetTeamStatistics.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.CalendarStatisticsValue
import ag.sportradar.sdk.core.model.DoubleStatisticsValue
import ag.sportradar.sdk.core.model.IntStatisticsValue
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.StringStatisticsValue
import ag.sportradar.sdk.fishnet.parser.CalendarParser
import ag.sportradar.sdk.fishnet.parser.ConcurrentDateFormatAccess
import ag.sportradar.sdk.fishnet.request.isNumeric
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootball
import ag.sportradar.sdk.sports.model.aussierules.AussieRules
import ag.sportradar.sdk.sports.model.badminton.Badminton
import ag.sportradar.sdk.sports.model.bandy.Bandy
import ag.sportradar.sdk.sports.model.baseball.Baseball
import ag.sportradar.sdk.sports.model.basketball.Basketball
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolley
import ag.sportradar.sdk.sports.model.darts.Darts
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockey
import ag.sportradar.sdk.sports.model.floorball.Floorball
import ag.sportradar.sdk.sports.model.futsal.Futsal
import ag.sportradar.sdk.sports.model.handball.Handball
import ag.sportradar.sdk.sports.model.icehockey.IceHockey
import ag.sportradar.sdk.sports.model.pesapallo.Pesapallo
import ag.sportradar.sdk.sports.model.rugby.Rugby
import ag.sportradar.sdk.sports.model.snooker.Snooker
import ag.sportradar.sdk.sports.model.soccer.Soccer
import ag.sportradar.sdk.sports.model.squash.Squash
import ag.sportradar.sdk.sports.model.volleyball.Volleyball
import ag.sportradar.sdk.sports.model.waterpolo.WaterPolo

import com.google.gson.JsonElement

import java.util.Calendar

object TeamStatisticsParser {

    /**
     * Built on first use and then shared by every parse call; it is only needed for "lastevent"
     * values.
     */
    private val lastEventDateFormat by lazy {
        ConcurrentDateFormatAccess("yyyy-MM-dd HH:mm:ss")
    }

    /**
     * The value must be a JSON primitive that Gson can read as a string or number, because
     * asString and asDouble are called on it.
     */
    fun parse(key: String, value: JsonElement, sport: Sport<*, *, *, *, *>): FishnetTeamStatistics {
        val statisticsValue: StatisticsValue<*> = when {
            // The numeric check comes first, so a numeric "lastevent" becomes a number and is
            // never parsed as a date.
            value.isNumeric() -> {
                val doubleValue = value.asDouble
                // A zero remainder marks a whole number, so 3.0 becomes Int 3 while 2.5 stays
                // Double; toInt clamps whole values outside the Int range to its limits.
                if (doubleValue % 1.0 == 0.0) {
                    IntStatisticsValue(doubleValue.toInt())
                } else {
                    DoubleStatisticsValue(doubleValue)
                }
            }
            // Only this key triggers date parsing; text under any other key stays a string.
            key == "lastevent" -> {
                val calendar: Calendar? =
                    CalendarParser.mapToCalendar(value.asString, lastEventDateFormat)
                // A date that does not parse keeps the raw text.
                calendar?.let { CalendarStatisticsValue(it, value.asString) } ?: StringStatisticsValue(value.asString)
            }
            else -> StringStatisticsValue(value.asString)
        }
        // Matches the sport object by equality against each known sport; the same key and value go
        // to whichever subclass is chosen.
        return when (sport) {
            AmericanFootball -> FishnetAmericanFootballTeamStatistics(key, statisticsValue)
            AussieRules -> FishnetAussieRulesTeamStatistics(key, statisticsValue)
            Badminton -> FishnetBadmintonTeamStatistics(key, statisticsValue)
            Bandy -> FishnetBandyTeamStatistics(key, statisticsValue)
            Baseball -> FishnetBaseballTeamStatistics(key, statisticsValue)
            Basketball -> FishnetBasketballTeamStatistics(key, statisticsValue)
            BeachVolley -> FishnetBeachVolleyTeamStatistics(key, statisticsValue)
            Darts -> FishnetDartsTeamStatistics(key, statisticsValue)
            FieldHockey -> FishnetFieldHockeyTeamStatistics(key, statisticsValue)
            Floorball -> FishnetFloorballTeamStatistics(key, statisticsValue)
            Futsal -> FishnetFutsalTeamStatistics(key, statisticsValue)
            Handball -> FishnetHandballTeamStatistics(key, statisticsValue)
            IceHockey -> FishnetIceHockeyTeamStatistics(key, statisticsValue)
            Pesapallo -> FishnetPesapalloTeamStatistics(key, statisticsValue)
            Rugby -> FishnetRugbyTeamStatistics(key, statisticsValue)
            Snooker -> FishnetSnookerTeamStatistics(key, statisticsValue)
            Soccer -> FishnetSoccerTeamStatistics(key, statisticsValue)
            Squash -> FishnetSquashTeamStatistics(key, statisticsValue)
            Volleyball -> FishnetVolleyballTeamStatistics(key, statisticsValue)
            WaterPolo -> FishnetWaterPoloTeamStatistics(key, statisticsValue)
            else -> FishnetTeamStatistics(key, statisticsValue)
        }
    }
}
