/*
 * Wraps three fixed WebSocket commands as deferred Completables. Each command is sent only when a
 * subscriber subscribes, and the Completable completes or errors with whatever sendOnlyCommand
 * does.
 */
package biz.cylevik.winline.data.freebet_deposit

import android.content.SharedPreferences

import biz.cylevik.winline.data.network.WebSocketClient

import com.google.gson.Gson

import io.reactivex.rxjava3.core.Completable

class FreebetDepositRepository(private val prefs: SharedPreferences,
                               private val socketClient: WebSocketClient,
                               private val gson: Gson) {

    /**
     * fromAction defers the call, so calling this method sends nothing until something subscribes
     * to the result.
     */
    fun sendAcceptPromoCommand(): Completable {
        return Completable.fromAction { socketClient.sendOnlyCommand("BONUS24_ACCEPT") }
    }

    fun sendBonusBtnPromoCommand(): Completable {
        return Completable.fromAction { socketClient.sendOnlyCommand("BONUS_BTN") }
    }

    fun sendInfoPromoCommand(): Completable {
        return Completable.fromAction { socketClient.sendOnlyCommand("BONUS_INFO") }
    }

}
