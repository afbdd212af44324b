/*
 * Wraps the active season reply and checks whether now lies within the season's dates, compared as
 * epoch seconds.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.seasons

import biz.cylevik.winline.presentation.utils.DateTimeController
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

data class BattlePassActiveSeason(
    val error : Error?,
    val isCorrect : Boolean?,
    val result : Season?
){

    /**
     * Проверяет находится ли текущее время (по Москве) в датах активного сезона Battle Pass.
     *
     * @param onlyBeforeEnd - флаг, при котором проверяется только что текущее время меньше даты окончания сезона
     * */
    fun checkCurrentBattlePassTimeInActiveSeasonDate(onlyBeforeEnd: Boolean): Boolean{
        // Any null season, start date or end date skips to the false result.
        result?.let { season ->

            season.startDate?.let { startDateString ->

                val battlePassStartDate = ZonedDateTime.parse(startDateString, DateTimeFormatter.ISO_DATE_TIME).toEpochSecond()

                // Dates parse as ISO date-times, so a malformed string throws rather than
                // returning false.
                season.endDate?.let { endDateString ->

                    val battlePassEndDate = ZonedDateTime.parse(endDateString, DateTimeFormatter.ISO_DATE_TIME).toEpochSecond()

                    // The current time is taken as Moscow local time before conversion to epoch
                    // seconds.
                    val currentTime = DateTimeController.toZoneDateTime(LocalDateTime.now(ZoneId.of("Europe/Moscow"))).toEpochSecond()

                    // Example with start 1000 and end 2000: at 1000 only the end-only check
                    // passes, 1001 to 1999 pass both checks, and 2000 fails both.
                    return if (onlyBeforeEnd)
                        currentTime < battlePassEndDate
                    else
                        battlePassStartDate + 1 <= currentTime && currentTime < battlePassEndDate
                }

            }
        }
        return false
    }
}
