/*
 * Holds a live update for one event: a blocked flag, the score strings, time, podacha, per-team
 * corner and card counts, and extendedData. The id and linesCount go up to EventUpdated.
 */
package biz.cylevik.winline.domain.events

class LiveEventUpdated(id: Int,
                       val isBlocked: Boolean,
                       val score: String,
                       val setScore: String,
                       val time: String,
                       val podacha: Int,
                       val cornersTeam1: Int,
                       val cornersTeam2: Int,
                       val yellowCards1: Int,
                       val yellowCards2: Int,
                       val redCards1: Int,
                       val redCards2: Int,
                       linesCount: Int,
                       val extendedData: String): EventUpdated(id, linesCount)
