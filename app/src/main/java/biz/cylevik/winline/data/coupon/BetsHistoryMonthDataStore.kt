/*
 * Stores, as one JSON list in SharedPreferences, the months that have bet history and the days
 * within each month, plus a flag that marks the end of the history as received. Each change loads
 * the whole list, edits it, and writes it back with apply. clear removes both keys synchronously
 * with commit.
 */
package biz.cylevik.winline.data.coupon

import android.content.SharedPreferences

import biz.cylevik.base.Timber
import biz.cylevik.winline.domain.coupon.models.HistoryBetsDate
import biz.cylevik.winline.domain.coupon.models.HistoryBetsDates

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class BetsHistoryMonthDataStore(
    val prefs: SharedPreferences,
    private val gson: Gson,
) {

    /**
     * Parses the full stored JSON just to check whether it is empty.
     */
    fun isEmpty(): Boolean {
        return loadAllItems().isEmpty()
    }

    fun loadAllItems(): List<HistoryBetsDates> {
        val data = prefs.getString("BetsHistoryMonthDataStore.ALL_MONTH", "")
        Timber.i("loadAllItems:: json = $data")
        return if (data.isNullOrEmpty()) {
            emptyList()
        } else {
            gson.fromJson(data, object : TypeToken<List<HistoryBetsDates>>() {}.type)
        }
    }

    /**
     * Prepends with no duplicate check, so the same month can be stored twice.
     */
    fun addItem(item: HistoryBetsDates) {
        val prefix = "BetsHistoryMonthDataStore.ALL_MONTH"
        val allItems: MutableList<HistoryBetsDates> = loadAllItems().toMutableList()
        allItems.add(0, item)
        val data = gson.toJson(allItems)
        prefs.edit().putString(prefix, data).apply()
    }

    /**
     * Finds the month by month and year, or starts a new one with no days. It adds the day through
     * a set, so repeats are ignored and existing order is kept, then moves the month to the front.
     * For example, days [3, 7] with newDay 7 stay [3, 7], and with newDay 9 become [3, 7, 9].
     */
    fun addDay(newDay: Int, month: Int, year: Int) {
        Timber.v("addDay:: newDay = $newDay, month = $month, year = $year")
        val prefix = "BetsHistoryMonthDataStore.ALL_MONTH"
        val allItems: MutableList<HistoryBetsDates> = loadAllItems().toMutableList()
        val monthItem: HistoryBetsDates =  allItems
            .firstOrNull { it.curMonth?.month == month && it.curMonth?.year == year }
            ?: HistoryBetsDates(HistoryBetsDate(year,month,emptyList()),null)

        val monthItemCopy = monthItem.copy(
            curMonth = monthItem.curMonth
                ?.copy(days = monthItem.curMonth?.days?.toMutableSet()?.apply { add(newDay) }?.toList()?:emptySet<Int>().toMutableSet().apply { add(newDay) }.toList())
        )

        // Removes the first equal element. For a newly created month nothing matches, so this does
        // nothing.
        allItems.remove(monthItem)
        allItems.add(0, monthItemCopy)

        val data = gson.toJson(allItems)
        Timber.d("addDay:: json = $data")
        prefs.edit().putString(prefix, data).apply()
    }

    fun receivedEnd() {
        prefs.edit().putBoolean("BetsHistoryMonthDataStore.IS_END_RECEIVED",true).apply()
    }

    fun isEndReceived(): Boolean {
        return prefs.getBoolean("BetsHistoryMonthDataStore.IS_END_RECEIVED",false)
    }

    fun clear() {
        prefs.edit()
            .remove("BetsHistoryMonthDataStore.IS_END_RECEIVED")
            .remove("BetsHistoryMonthDataStore.ALL_MONTH")
            .commit()
    }
}
