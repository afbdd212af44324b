/*
 * Keeps bet history as one JSON list in SharedPreferences, with a separate list for game mode and
 * normal mode, chosen by the key property. Every read and write goes through loadAll and save, so
 * each call parses or rewrites the whole list. The other methods (removeItem, addItemToStart,
 * load) load the list, change or slice it in memory, then write it back with save in replace mode.
 * A loaded-from-network flag is stored under one key that does not depend on the mode.
 */
package biz.cylevik.winline.data.coupon

import android.content.SharedPreferences

import biz.cylevik.winline.data.network.responses.coupon.BetHistory

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class BetHistoryStorage(
    private val prefs: SharedPreferences,
    private val isInGameMode: Boolean,
    private val gson: Gson,
) {
    
    /**
     * Computed on each access, so a storage built with one isInGameMode value never touches the
     * other mode's list.
     */
    private val key: String
        get() = if (isInGameMode) {
            "PREFS_ITEM_BET_IN_GAME"
        } else {
            "PREFS_ITEM_BET_HISTORY"
        }
    
    fun isLoadedFromNetwork(): Boolean {
        return prefs.getBoolean("BetHistoryStorage.IS_ALREADY_LOADED_FROM_NETWORK", false)
    }
    
    fun setLoadedFromNetwork(value: Boolean) {
        prefs.edit().putBoolean("BetHistoryStorage.IS_ALREADY_LOADED_FROM_NETWORK", value).apply()
    }
    
    /**
     * Append mode merges into the stored list and drops any item whose id is already present
     * (stored or added earlier in the same call) or whose isInGame flag does not match this
     * storage's mode. Replace mode writes items unchanged, with no filtering. Both modes return
     * the list that was written and log a summary to Crashlytics.
     */
    fun save(items: List<BetHistory>, needAppend: Boolean): List<BetHistory> {
        if (needAppend) {
            val loaded: MutableList<BetHistory> = loadAll().toMutableList()
            val builder = StringBuilder("express_2_instead_of_3 BetHistoryStorage.save")
                .append(", isInGameMode = $isInGameMode")
                .append(", needAppend = $needAppend")
            items.forEach { item ->
                if (!loaded.any { it.id == item.id } && isInGameMode == item.isInGame) {
                    
                    builder.append(", add item.id = ${item.id}" +
                        " item.type = ${item.type.toInt()}" +
                        " item.eventId = ${item.lines.firstOrNull()?.eventId}" +
                        " item.linesCount = ${item.linesCount.toInt()}" +
                        " item.lines.size = ${item.lines.size} "
                    )
                    loaded.add(item)
                }
           }
            val data = gson.toJson(loaded)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            prefs.edit().putString(key, data).apply()
            FirebaseCrashlytics.getInstance().log(builder.toString())
            return loaded
        } else {
            val builder = StringBuilder("express_2_instead_of_3 BetHistoryStorage.save")
                .append(", isInGameMode = $isInGameMode")
                .append(", needAppend = $needAppend")
            val data = gson.toJson(items)
            prefs.edit().putString(key, data).apply()
            FirebaseCrashlytics.getInstance().log(builder.toString())
            return items
        }
    }
    
    @Suppress("UNUSED")
    fun count(): Int {
        return loadAll().size
    }
    
    /**
     * A missing key and an empty string both give an empty list rather than a Gson call.
     */
    fun loadAll(): List<BetHistory> {
        val data = prefs.getString(key, null)
        return if (data.isNullOrEmpty()) {
            emptyList()
        } else {
            gson.fromJson(data, object : TypeToken<List<BetHistory>>() {}.type)
        }
    }
    
    /**
     * Items with id 0 are left out but still count toward pageSize. For example, ids [5, 0, 7, 9]
     * with offset 0 and pageSize 3 give [5, 7].
     */
    fun load(offset: Int, pageSize: Int): List<BetHistory> {
        val allItems: List<BetHistory> = loadAll()
    
        if (offset >= allItems.size) {
            return emptyList()
        }
        val result = mutableListOf<BetHistory>()
        val iterator = allItems.listIterator(offset)
        // pageSize limits the number of items looked at, including skipped ones
        var count = 0
        while (iterator.hasNext() && count < pageSize) {
            val item = iterator.next()
            if (item.id > UInt.MIN_VALUE) {
                result.add(item)
            }
            count++
        }
        return result
    }
    
    fun removeItem(betId: UInt): BetHistory? {
        val itemsList = loadAll().toMutableList()
        val toRemove = itemsList.firstOrNull { it.id == betId }
        toRemove?.let { itemsList.remove(toRemove) }
        // The list is rewritten even when no item matched, and null is returned in that case.
        save(itemsList, false)
        return toRemove
    }
    
    fun addItemToStart(item: BetHistory) {
        val itemsList = loadAll().toMutableList()
        val itemWithSameId = itemsList.firstOrNull { it.id == item.id }
        // Items with id 0 and ids already in the list are not inserted, but the unchanged list is
        // still saved.
        if (item.id > UInt.MIN_VALUE && itemWithSameId == null) {
            itemsList.add(0, item)
        }
        save(itemsList, false)
    }
    
}
