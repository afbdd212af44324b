/*
 * Keeps coupon bets in SharedPreferences as one JSON map keyed by event id, so each event holds at
 * most one bet. Every method reads the whole map, changes it and writes it all back with apply().
 * There is no cache kept between calls. Gson is set up with custom Line adapters, so stored lines
 * keep their concrete type through the round trip.
 */
package biz.cylevik.winline.data.coupon

import android.content.SharedPreferences

import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.coupon.models.MoveBetToLiveParams
import biz.cylevik.winline.domain.events.Line

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import timber.log.Timber

class CouponDataStore(
    private val prefs: SharedPreferences
) {

    /**
     * The separate serializer and deserializer let a PropsLine inside a bet keep its player fields
     * and come back as a PropsLine.
     */
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Line::class.java, LineSerializer())
        .registerTypeAdapter(Line::class.java, LineDeserializer())
        .create()

    companion object {
        private const val PREFS_BETS = "PREFS.BETS"
        // Caps the number of distinct events, but replacing the bet of an event already stored is
        // still allowed when full.
        private const val MAX_ITEMS_IN_STORE = 20
    }

    /**
     * A missing or empty value gives a fresh empty map. Gson writes the Int keys as JSON strings,
     * and the TypeToken turns them back into Int keys.
     */
    private fun getItems(): HashMap<Int, BetInCoupon> {
        val json = prefs.getString(PREFS_BETS, null)
        Timber.v("getItems: json = $json")
        return if (json.isNullOrEmpty()) {
            HashMap<Int, BetInCoupon>()
        } else {
            gson.fromJson(json, object : TypeToken<HashMap<Int, BetInCoupon>>() {}.type)
        }
    }

    fun add(bet: BetInCoupon) {
        val betsMap = getItems()
        val containsEvent = betsMap.containsKey(bet.eventId)
        // Example: with 20 events stored, a bet for a new event is dropped without saving, while a
        // bet for one of those 20 replaces the old one.
        if (betsMap.size >= MAX_ITEMS_IN_STORE && !containsEvent) {
            return
        }
        betsMap[bet.eventId] = bet
        save(betsMap)
    }

    fun update(eventId: Int, isLineBlocked: Boolean, lineType: Int) {
        val betsMap = getItems()
        if (betsMap.containsKey(eventId)) {
            val betInCoupon = betsMap[eventId]
            // The block flag changes only when the stored line has the same type. A mismatch or a
            // null line leaves the store untouched and nothing is saved.
            if (betInCoupon?.line?.type == lineType) {
                betInCoupon.line?.isBlocked = isLineBlocked
                save(betsMap)
            }
        }
    }

    /**
     * For each stored event, a listed line equal to the bet's line gives a copy with that line's
     * id and a recomputed event type. Other bets stay as they were. The result is in map order,
     * not sorted like getAll.
     */
    fun moveBetsInCouponToLive(params: List<MoveBetToLiveParams>): List<BetInCoupon> {
        val betMap = getItems()

        if (params.isEmpty()) {
            return betMap.values.toList()
        }

        params.forEach { betInfo ->
            if (betMap.containsKey(betInfo.eventId)) {
                val itemBetInCoupon = betMap[betInfo.eventId]
                betInfo.lines.forEach { line ->
                    if (itemBetInCoupon != null && line == itemBetInCoupon.line) {
                        val newItem = itemBetInCoupon.copy(
                            lineId = line.id,
                            eventType = getEventType(betInfo.isLive, betInfo.sourceType)
                        )
                        betMap[betInfo.eventId] = newItem
                    }
                }
            }
        }
        save(betMap)
        return betMap.values.toList()
    }

    private fun save(betsMap: HashMap<Int, BetInCoupon>) {
        val json = gson.toJson(betsMap)
        Timber.i("save: json = $json")
        prefs
            .edit()
            .putString(PREFS_BETS, json)
            .apply()
    }

    fun getAll(): List<BetInCoupon> {
        // Ascending timestamp puts the oldest added bet first.
        return getItems().values.toList().sortedBy { it.timestamp }
    }

    fun remove(eventId: Int) {
        val betsMap = getItems()
        betsMap.remove(eventId)
        save(betsMap)
    }

    fun removeByEventIds(eventIds: List<Int>) {
        val betsMap = getItems()
        eventIds.forEach {
            // add keys each bet by its own eventId, so this finds the entry for that key. Ids not
            // in the map are skipped.
            val betInCoupon = betsMap.values.firstOrNull { bet ->
                bet.eventId == it
            }
            if (betInCoupon != null) {
                betsMap.remove(betInCoupon.eventId)
            }
        }
        save(betsMap)
    }

    /**
     * Not live gives 1, live with source 0 gives 2, and any other live source gives 3. For
     * example, isLive true with sourceId 5 gives 3.
     */
    private fun getEventType(isLive: Boolean, sourceId: Byte): Byte =
        when {
            !isLive -> 1.toByte()
            sourceId == 0.toByte() -> 2.toByte()
            else -> 3.toByte()
        }


}
