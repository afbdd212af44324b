/*
 * Keeps the input a user left on a screen as JSON strings in SharedPreferences, stored under a
 * caller-chosen key, and turns them back into typed objects. saveFields serializes any non-null
 * object with Gson. restoreFields reads the string back and picks the target class from a fixed
 * table of key strings, so a key that was saved but is not listed there restores as null.
 * clearField drops one entry. All writes use apply(), which updates the in-memory preferences at
 * once and writes to disk in the background.
 */
package biz.cylevik.winline.data.fields_state

import android.content.SharedPreferences

import biz.cylevik.winline.presentation.profile.payment.PaymentWebViewFragment

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Класс сохраняет данные, с которыми пользователь вышел с экрана,
 * и восстанавливает их по ключу экрана.
 */
class ScreenStateRepository(
    private val gson: Gson,
    private val prefs: SharedPreferences
) {

    /**
     * A null screenData writes nothing, so any value already stored under key stays. Only
     * clearField removes an entry.
     */
    fun saveFields(screenData: Any?, key: String) {
        screenData?.run {
            // toJson(Object) serializes by the runtime class of screenData, so the saved fields
            // must fit the class that restoreFields picks for the same key.
            val data = gson.toJson(screenData)
            prefs.edit().putString(key, data).apply()
        }
    }

    fun clearField(key: String) {
        prefs.edit().remove(key).apply()
    }

    /**
     * Returns null when the key is absent, its stored string is empty, the key is not in the table
     * below, or Gson throws while parsing. The caller gets Any? and must know which class its key
     * maps to.
     */
    fun restoreFields(key: String): Any? {
        var data: Any? = null
        // A missing key returns the empty default, which the isNotEmpty check below treats the
        // same as no data.
        val info = prefs.getString(key, "")
        if (info != null) {
            try {
                if (info.isNotEmpty()) {
                    // Keys must match the strings given to saveFields exactly. For example,
                    // "InputSnilsFragment.SNILS" and "NewInputSnilsFragment.SNILS" are separate
                    // entries that both parse to InputSnilsScreenData.
                    when (key) {
                        "RegistrationInputPassportFragment.Data" -> {
                            data = gson.fromJson(
                                info,
                                object : TypeToken<RegistrationInputPassportScreenData>() {

                                }.type
                            )

                        }
                        "InputSnilsFragment.SNILS" -> {
                            data = gson.fromJson(
                                info,
                                object : TypeToken<InputSnilsScreenData>() {

                                }.type
                            )

                        }
                        "NewInputSnilsFragment.SNILS" -> {
                            data = gson.fromJson(
                                info,
                                object : TypeToken<InputSnilsScreenData>() {

                                }.type
                            )

                        }
                        "IdentifyFioFragment.DataKey" -> {
                            data = gson.fromJson(
                                info,
                                object : TypeToken<IdentifyFioScreenData>() {

                                }.type
                            )

                        }
                        "PaymentFragment.Data" -> {
                            data = gson.fromJson(
                                info,
                                object : TypeToken<PaymentScreenData>() {

                                }.type
                            )
                        }
                        "ChangePassFragment.Data" -> data = gson.fromJson(
                            info,
                            object : TypeToken<ChangePassScreenData>() {

                            }.type
                        )
                        "RegistrationStepOneFragment.Data" -> {
                            data = gson.fromJson(
                                info,
                                object : TypeToken<RegistrationStepOneScreenData>() {

                                }.type
                            )
                        }
                        "PaymentWebViewFragment.PREFS_DATA" -> {
                            // This is the one target class taken from the imported
                            // presentation-layer fragment rather than named on its own.
                            data = gson.fromJson(
                                info,
                                object : TypeToken<PaymentWebViewFragment.ScreenData>() {

                                }.type
                            )
                        }
                        "RestorePassFragment.Data" -> {
                            data = gson.fromJson(
                                info,
                                object : TypeToken<RestorePassScreenData>() {

                                }.type
                            )
                        }
                        "X5Fragment.Data" -> {
                            data = gson.fromJson(
                                info,
                                object : TypeToken<X5ScreenData>() {

                                }.type
                            )
                        }
                        "EventDetailedFragment.Data" -> {
                            data = gson.fromJson(
                                info,
                                object : TypeToken<EventDetailsScreenData>() {}.type
                            )
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
        // Still null if no branch matched or if an exception was caught above.
        return data
    }
}
