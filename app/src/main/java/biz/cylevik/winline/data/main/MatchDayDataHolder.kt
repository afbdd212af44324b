/*
 * Stores the latest list of match days, replacing the old one on each put.
 */
package biz.cylevik.winline.data.main

import biz.cylevik.winline.data.network.responses.main.MatchDay
import java.util.concurrent.CopyOnWriteArrayList

object MatchDayDataHolder {

    private val matchDays = CopyOnWriteArrayList<MatchDay>()

    fun put(matchDayList: List<MatchDay>) {
        matchDays.clear()
        matchDays.addAll(matchDayList)
    }

    /**
     * Returns a copy, so callers cannot change the stored list.
     */
    fun getMatchDayList(): List<MatchDay> = matchDays.toList()

}
