/*
 * Turns one key/value pair from a player statistics feed into a statistics object for a given
 * sport. The key is mapped to a stat type. The JSON value is then sorted into a whole number, a
 * fractional number, a last-event timestamp or a plain string. The result is wrapped in the
 * statistics class that matches the sport. One date-format holder is created on first use and
 * shared by every later call.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.CalendarStatisticsValue
import ag.sportradar.sdk.core.model.DoubleStatisticsValue
import ag.sportradar.sdk.core.model.IntStatisticsValue
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.StringStatisticsValue
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatType
import ag.sportradar.sdk.fishnet.mapping.StatisticsMapping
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
import ag.sportradar.sdk.sports.model.rugby.Rugby
import ag.sportradar.sdk.sports.model.snooker.Snooker
import ag.sportradar.sdk.sports.model.soccer.Soccer
import ag.sportradar.sdk.sports.model.speedway.Speedway
import ag.sportradar.sdk.sports.model.squash.Squash
import ag.sportradar.sdk.sports.model.tabletennis.TableTennis
import ag.sportradar.sdk.sports.model.tennis.Tennis
import ag.sportradar.sdk.sports.model.volleyball.Volleyball
import ag.sportradar.sdk.sports.model.waterpolo.WaterPolo

import com.google.gson.JsonElement

internal object PlayerStatisticsParser {

    /**
     * Built by the lazy delegate only when the first LAST_EVENT value is parsed, then reused by
     * every later call to parse.
     */
    private val lastEventDateFormat: ConcurrentDateFormatAccess by lazy {
        ConcurrentDateFormatAccess("yyyy-MM-dd HH:mm:ss")
    }

    /**
     * Callers are expected to pass a JSON primitive, because a non-numeric object or array value
     * would make Gson's asString throw.
     */
    fun parse(key: String, value: JsonElement, sport: Sport<*,*,*,*,*>): FishnetPlayerStatistics {
        // The stat type is resolved from the raw key up front, because both the value branch below
        // and every statistics constructor need it.
        val type = StatisticsMapping.parsePlayerStatType(key)

        val value: StatisticsValue<*> = if(value.isNumeric()) {
            val value = value.asDouble
            // A number with no fractional part is stored as an int, so 12.0 gives
            // IntStatisticsValue(12) while 12.5 stays a DoubleStatisticsValue. Doubles outside the
            // Int range are clamped by toInt.
            if(value % 1 == 0.0) {
                IntStatisticsValue(value.toInt())
            } else {
                DoubleStatisticsValue(value)
            }
        } else {
            // Only LAST_EVENT strings are read as dates, using the pattern yyyy-MM-dd HH:mm:ss.
            // The raw string is kept next to the parsed calendar.
            if(type == PlayerStatType.LAST_EVENT) {
                val calendar = CalendarParser.mapToCalendar(value.asString, lastEventDateFormat)
                CalendarStatisticsValue(calendar, value.asString)
            } else {
                StringStatisticsValue(value.asString)
            }
        }

        // The sport is matched by equality against each sport object. Speedway is the one case
        // that builds a driver statistics class. Any sport not listed falls back to the generic
        // FishnetPlayerStatistics.
        val statistics = when(sport) {
            Soccer -> FishnetSoccerPlayerStatistics(key, type, value)
            Volleyball -> FishnetVolleyballPlayerStatistics(key, type, value)
            Basketball -> FishnetBasketballPlayerStatistics(key, type, value)
            Handball -> FishnetHandballPlayerStatistics(key, type, value)
            IceHockey -> FishnetIceHockeyPlayerStatistics(key, type, value)
            FieldHockey -> FishnetFieldHockeyPlayerStatistics(key, type, value)
            Tennis -> FishnetTennisPlayerStatistics(key, type, value)
            TableTennis -> FishnetTableTennisPlayerStatistics(key, type, value)
            AmericanFootball -> FishnetAmericanFootballPlayerStatistics(key, type, value)
            Rugby -> FishnetRugbyPlayerStatistics(key, type, value)
            Darts -> FishnetDartsPlayerStatistics(key, type, value)
            Baseball -> FishnetBaseballPlayerStatistics(key, type, value)
            Badminton -> FishnetBadmintonPlayerStatistics(key, type, value)
            Floorball -> FishnetFloorballPlayerStatistics(key, type, value)
            Snooker -> FishnetSnookerPlayerStatistics(key, type, value)
            Futsal -> FishnetFutsalPlayerStatistics(key, type, value)
            BeachVolley -> FishnetBeachVolleyPlayerStatistics(key, type, value)
            Bandy -> FishnetBandyPlayerStatistics(key, type, value)
            AussieRules -> FishnetAussieRulesPlayerStatistics(key, type, value)
            WaterPolo -> FishnetWaterPoloPlayerStatistics(key, type, value)
            Squash -> FishnetSquashPlayerStatistics(key, type, value)
            Speedway -> FishnetSpeedwayDriverStatistics(key, type, value)
            else -> FishnetPlayerStatistics(key, type, value)
        }
        return statistics
    }

}
