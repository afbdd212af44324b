/*
 * Value pair of a Calendar date and the ranking held then.
 */
package ag.sportradar.sdk.sports.model.tennis

import java.util.Calendar

data class TennisRanking(val date: Calendar, val ranking: Int)
