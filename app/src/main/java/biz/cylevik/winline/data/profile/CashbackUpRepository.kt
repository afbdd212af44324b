/*
 * Keeps one CashbackUpData: it fetches a fresh value over the web socket and stores it in
 * SharedPreferences as JSON for later reads. getCashbackUpData listens on the socket's bus for
 * that type, sends the request command, takes the first reply and saves it before emitting it.
 * getCashbackUpDataFromCache and clearData read and remove the same key, and a flag records that a
 * fetch was asked for.
 */
package biz.cylevik.winline.data.profile

import android.content.SharedPreferences
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.domain.cashback.CashbackUpData
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class CashbackUpRepository(
    val prefs: SharedPreferences,
    val gson: Gson,
    private val socketClient: WebSocketClient,
) {
    private val rxBus: RxBus<Any> get() = socketClient.rxBus

    private var _isCashbackUpLoaded = false

    fun getCashbackUpDataFromCache(): Single<CashbackUpData> {
        // The read is deferred until subscription; with no stored key it yields a CashbackUpData
        // built from four zeros instead of failing.
        return Single.fromCallable {
            val json = prefs.getString(KEY_CASHBACK_UP, null)
                ?: return@fromCallable CashbackUpData(0, 0, 0, 0)
            gson.fromJson(json, CashbackUpData::class.java)
        }
    }

    fun getCashbackUpData(): Single<CashbackUpData> {
        // Set when the method is called, before the Single is subscribed, so it stays true even if
        // the request never runs or fails.
        _isCashbackUpLoaded = true

        // Listens to the socket, sends the request, then caches the first answer
        return rxBus.observeEvents(CashbackUpData::class.java)
            .mergeWith(Completable.fromCallable { socketClient.sendOnlyCommand("cupis.opbyday") })
            .firstOrError()
            .flatMap { data ->
                saveCashbackUpData(data)
                // The save runs before the value is emitted, and apply commits to memory at once
                // and to disk in the background.
                Single.just(data)
            }
    }

    fun isCashbackUpLoaded(): Boolean {
        return _isCashbackUpLoaded
    }

    private fun saveCashbackUpData(data: CashbackUpData) {
        prefs.edit()
            .putString(KEY_CASHBACK_UP, gson.toJson(data))
            .apply()
    }

    fun clearData(): Completable {
        // Removal waits until subscription and leaves the loaded flag unchanged.
        return Completable.fromAction {
            prefs.edit()
                .remove(KEY_CASHBACK_UP)
                .apply()
        }
    }

    companion object {
        private const val KEY_CASHBACK_UP = "CashbackUpRepository.key_cashback_up"
    }
}
