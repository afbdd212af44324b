/*
 * Keeps a PIN code, a biometry flag, an intro-shown flag and the last user login in
 * SharedPreferences through property delegates. It offers them as plain calls or as RxJava
 * wrappers that only read or write when subscribed. The stored login binds this data to one user:
 * the intro checks compare a login with it and wipe the data when they differ.
 */
package biz.cylevik.winline.data.pincode

import android.content.SharedPreferences
import biz.cylevik.base.Optional
import biz.cylevik.base.common.SharedPreferencesDelegate
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class PinCodeRepository(prefs: SharedPreferences) {

    /**
     * An empty string is the default and means that no PIN is set, both here and in
     * isPinCodeEnabled.
     */
    private var _pinCode: String by SharedPreferencesDelegate(prefs, KEY_PIN_CODE_VALUE, "")
    private var _isBiometryEnabled: Boolean by SharedPreferencesDelegate(prefs, KEY_IS_BIOMETRY_ENABLED, false)
    private var _isPinIntroShowed: Boolean by SharedPreferencesDelegate(prefs, KEY_IS_PIN_INTRO_SHOWED, false)
    private var _lastUserLogin: String by SharedPreferencesDelegate(prefs, KEY_LAST_USER_LOGIN, "")

    fun isBiometryEnabledSingle() = Single.fromCallable { _isBiometryEnabled }

    fun isBiometryEnabled() = _isBiometryEnabled

    fun setBiometryEnabledCompletable(isEnabled: Boolean): Completable {
        return Completable.fromCallable { _isBiometryEnabled = isEnabled }
    }

    fun setBiometryEnabled(isEnabled: Boolean) {
        _isBiometryEnabled = isEnabled
    }

    fun getPinCode(): Single<Optional<String>> {
        // A blank stored PIN becomes an empty Optional rather than blank text.
        return Single.fromCallable { Optional(_pinCode.takeIf { it.isNotBlank() }) }
    }

    fun isPinCodeEnabled(): Boolean {
        return _pinCode.isNotBlank()
    }

    fun setPinCode(login: String, pinCode: String): Completable {
        return Completable.fromAction {
            _pinCode = pinCode
            _lastUserLogin = login
            // Setting a PIN also marks the intro as shown, so isNeedToShowPinIntro then gives
            // false for the same login.
            _isPinIntroShowed = true
        }
    }

    fun clear(): Completable {
        return Completable.fromAction { clearAllData() }
    }

    /**
     * Resets the PIN, biometry and login but leaves the intro-shown flag as it was.
     */
    private fun clearAllData() {
        _pinCode = ""
        _isBiometryEnabled = false
        _lastUserLogin = ""
    }

    fun clearPinCode(): Completable {
        return Completable.fromAction {
            // Unlike clear, this keeps the biometry flag.
            _pinCode = ""
            _lastUserLogin = ""
        }
    }

    fun isPinIntroShowed(login: String): Single<Boolean> {
        return Single.fromCallable {
            // A blank or different login wipes the data and gives false: if the stored login is
            // "a" and the check asks for "b", the result is false.
            if (login.isBlank() || !_lastUserLogin.equals(login)) {
                clearAllData()
                false
            } else {
                _isPinIntroShowed
            }
        }
    }

    fun isNeedToShowPinIntro(login: String?): Single<Boolean> {
        return Single.fromCallable {
            when {
                login.isNullOrBlank() -> false
                // The wipe keeps the intro flag, so a new user still gets the earlier user's intro
                // state.
                !_lastUserLogin.equals(login) -> {
                    clearAllData()
                    !_isPinIntroShowed
                }
                else -> !_isPinIntroShowed
            }
        }
    }

    fun setPinIntroShowed(login: String, isPinIntroShowed: Boolean): Completable {
        return Completable.fromAction {
            _isPinIntroShowed = isPinIntroShowed
            _lastUserLogin = login
        }

    }

    companion object {
        private const val KEY_PIN_CODE_VALUE = "PinCodeRepository.key_pin_code_value3"
        private const val KEY_IS_BIOMETRY_ENABLED = "PinCodeRepository.key_is_biometry_enabled3"
        private const val KEY_IS_PIN_INTRO_SHOWED = "PinCodeRepository.key_is_pin_intro_showed3"
        private const val KEY_LAST_USER_LOGIN = "PinCodeRepository.key_last_user_login3"
    }
}
