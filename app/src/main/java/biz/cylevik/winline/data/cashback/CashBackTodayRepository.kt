/*
 * Tracks, per login, whether cashback was granted, when it was granted, and when the granted info
 * was last shown, using three KeyValueStorageHelper maps in SharedPreferences. The setters store
 * the current time as UTC epoch seconds, and the readers pass a stored time to
 * CashBackUpHelper.isCurrentCashBackSession, so "today" means whatever that helper treats as the
 * current session. All work runs inside Single.fromCallable or Completable.fromAction, so storage
 * is touched only on subscription.
 */
package biz.cylevik.winline.data.cashback

import android.content.SharedPreferences

import biz.cylevik.base.common.KeyValueStorageHelper
import biz.cylevik.winline.presentation.cash_back_up.CashBackUpHelper
import biz.cylevik.winline.presentation.utils.DateTimeController

import com.google.gson.Gson

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.time.LocalDateTime

class CashBackTodayRepository constructor(
    prefs: SharedPreferences,
    gson: Gson
) {

    private val _grantedInfoShowedTime: KeyValueStorageHelper<String, Long> =
        KeyValueStorageHelper(sharedPreferences = prefs, storageKey = KEY_LAST_CASH_BACK_GRANTED_INFO_SHOWED_TIME, gson = gson,
            keyType = String::class.java, valueType = Long::class.javaObjectType)

    fun wasCashBackGrantedInfoShowedToday(login: String): Single<Boolean> = Single.fromCallable {
        // A login with no entry reads as 0L, which still goes through the session check.
        val lastShowTime = _grantedInfoShowedTime.getData(login, 0L).toLong()
        CashBackUpHelper.isCurrentCashBackSession(timeAt = lastShowTime)
    }

    fun setCashBackGrantedInfoShowedToday(login: String) = Completable.fromAction {
        val epochSecond = DateTimeController.toUTCZoneDateTime(LocalDateTime.now()).toEpochSecond()
        _grantedInfoShowedTime.setData(login, epochSecond)
    }

    private val _isCashBackGranted: KeyValueStorageHelper<String, Boolean> =
        KeyValueStorageHelper(sharedPreferences = prefs, storageKey = KEY_IS_CASH_BACK_GRANTED, gson = gson,
            keyType = String::class.java, valueType = Boolean::class.javaObjectType)

    private val _lastGrantedTime: KeyValueStorageHelper<String, Long> =
        KeyValueStorageHelper(sharedPreferences = prefs, storageKey = KEY_LAST_GRANTED_TIME, gson = gson,
            keyType = String::class.java, valueType = Long::class.javaObjectType)

    fun isCashBackGrantedToday(login: String?): Single<Boolean> = Single.fromCallable {
        // A null login yields false without reading storage.
        if (login == null) return@fromCallable false

        val lastGrantedTime = _lastGrantedTime.getData(login, 0L).toLong()
        // Both parts must hold: a stored true flag left over from an earlier session still gives
        // false once its timestamp falls outside the current session.
        _isCashBackGranted.getData(login, false) == true && CashBackUpHelper.isCurrentCashBackSession(
            timeAt = lastGrantedTime
        )
    }

    fun setCashBackGranted(login: String, value: Boolean) = Completable.fromAction {
        // The time is written even when value is false, so it records the last call, not the last
        // real grant.
        _lastGrantedTime.setData(login, DateTimeController.toUTCZoneDateTime(LocalDateTime.now()).toEpochSecond())
        _isCashBackGranted.setData(login, value)
    }

    companion object {
        /**
         * Readers look up only these names, so changing a key makes previously stored values
         * unreachable.
         */
        private const val KEY_IS_CASH_BACK_GRANTED =
            "2CashBackTodayMessagesRepository.key_is_cash_back_granted"

        private const val KEY_LAST_GRANTED_TIME =
            "2CashBackTodayMessagesRepository.key_last_granted_time"

        private const val KEY_LAST_CASH_BACK_GRANTED_INFO_SHOWED_TIME =
            "2CashBackTodayMessagesRepository.key_last_cash_back_granted_info_showed_time"
    }
}
