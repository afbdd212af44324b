/*
 * Keeps coupon single-bet input in SharedPreferences behind Rx wrappers. One key stores a single
 * sum string. The other stores a JSON map from event id to entered sum for one session, and it is
 * deleted as soon as it is read.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class OrdinarBetsViewState(
    context: Context,
    private val gson: Gson
) {
    private val prefs: SharedPreferences = SharedPreferencesManager.getPreferences(context)

    /**
     * The read consumes the saved data: the key is removed after parsing even when parsing fails,
     * so a second call returns an empty map.
     */
    fun getBetsPerSession(): Single<Map<Int, Bet>> = Single.fromCallable {
        val betsJson = prefs.getString(SAVED_BETS_SESSION_KEY, "") ?: ""
        (try {
            // A null parse result or a JsonSyntaxException both give an empty map.
            gson.fromJson<Map<Int, Bet>>(betsJson, object : TypeToken<Map<Int, Bet>>() {}.type)
                ?: emptyMap()
        } catch (e: JsonSyntaxException) {
            emptyMap()
        }).apply {
            prefs.edit { remove(SAVED_BETS_SESSION_KEY) }
        }
    }

    fun saveBetsPerSession(bets: List<BetInCouponViewModel>) = Completable.fromCallable {
        // If several bets share an eventId, associate keeps the last one's sum.
        val mapOfBets = bets.associate { it.betInCoupon.eventId to Bet(it.sum) }
        prefs.edit { putString(SAVED_BETS_SESSION_KEY, gson.toJson(mapOfBets)) }
    }

    fun saveBetSum(sum: String) = Completable.fromCallable {
        prefs.edit { putString(SAVED_BETS_KEY, sum) }
    }

    /**
     * Single.just reads the preference when getBetSum is called, not on subscription, unlike the
     * fromCallable methods.
     */
    fun getBetSum(): Single<String> = Single.just(prefs.getString(SAVED_BETS_KEY, "") ?: "")

    fun removeSavedBetSum() = Completable.fromCallable {
        prefs.edit { remove(SAVED_BETS_KEY) }
    }

    class Bet(val inputSum: Double)

    companion object {
        const val SAVED_BETS_KEY = "biz.cylevik.winline.SAVED_BETS_KEY.ORDINAR"
        const val SAVED_BETS_SESSION_KEY = "biz.cylevik.winline.SAVED_BETS_SESSION_KEY.ORDINAR"
    }
}
