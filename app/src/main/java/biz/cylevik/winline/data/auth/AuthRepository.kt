/*
 * Keeps login credentials and auth flags in SharedPreferences and broadcasts login-status changes
 * to in-process subscribers. To save credentials, it serialises them with toByteArray, passes them
 * through CryptoUtils.encode and stores them as Base64 text. Loading reverses these steps and
 * falls back to a blank AuthData when nothing is stored. Most operations are wrapped in
 * Completable or Single, so the preference access runs only on subscription. Status events go
 * through a private RxBus: sendAuthStatusChangedEvent feeds it and the listening methods read it.
 */
package biz.cylevik.winline.data.auth

import android.content.SharedPreferences
import android.util.Base64
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.profile.OperationsDataStore
import biz.cylevik.winline.data.utils.CryptoUtils
import biz.cylevik.winline.domain.auth.AuthData
import biz.cylevik.winline.domain.auth.AuthEvents
import biz.cylevik.winline.domain.auth.AuthType
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.presentation.app.MainApp
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx3.asFlow

class AuthRepository constructor(private val prefs: SharedPreferences) {
    private val dataBus: RxBus<AuthEvents> = RxBus()

    /**
     * A null argument removes the saved profile state and clears extra logged-in preferences. A
     * non-null argument sets both auth flags and stores the credentials. commit writes
     * synchronously, so the values are persisted before the Completable completes.
     * makeActionWhenLogout runs in both branches.
     */
    fun saveAuthData(authData: AuthData?): Completable = Completable.fromAction {
        if (authData == null) {
            prefs.edit().remove(KEY_PROFILE_STATE).commit()
            SharedPreferencesManager.clearAdditionalyLoggedInPreferences(MainApp.instance.applicationContext)
        } else {
            prefs.edit().putBoolean("KEY_IS_AUTH", true)
                    .putBoolean(KEY_WAS_SOMETIMES_AUTHORIZED, true)
                    .commit()
            saveData(authData)
        }
        OperationsDataStore.makeActionWhenLogout()
    }

    fun clearAuthData() = saveAuthData(null)

    /**
     * Stored under its own key, encoded the same way as the main credentials. apply persists
     * asynchronously, so the Completable can complete before the write reaches disk.
     */
    fun saveAuthDataForAcceptLicence(authData: AuthData): Completable {
        return Completable.fromAction {
            val resultString = Base64.encodeToString(
                    CryptoUtils.encode(authData.toByteArray()),
                    Base64.DEFAULT
            )
            prefs.edit().putString(KEY_ACCEPT_LICENCE_AUTH_DATA, resultString).apply()
        }
    }

    fun loadAuthDataForAcceptLicence(): Single<AuthData> {
        return Single.fromCallable {
            val prefsString = prefs.getString(KEY_ACCEPT_LICENCE_AUTH_DATA, null)
            // When nothing is stored, this returns a blank login and password with AuthType.LOGIN,
            // while internalLoadAuthData defaults to PHONE.
            if (prefsString.isNullOrBlank()) {
                AuthData("", "", AuthType.LOGIN)
            } else {
                val byteArray = Base64.decode(prefsString, Base64.DEFAULT)
                AuthData.CREATOR.fromByteArray(CryptoUtils.decode(byteArray))
            }
        }
    }

    fun saveLoginAndClearPassword(login: String, authType: AuthType): Single<AuthData> =
            Single.fromCallable {
                internalSaveLoginAndClearPassword(login, authType)
            }

    fun isNeedRelogin(): Single<Boolean> = Single.fromCallable {
        isNeedReloginInternal()
    }

    fun isNeedReloginInternal(): Boolean = prefs.getBoolean(KEY_IS_NEED_RELOGIN, false)

    fun setNeedRelogin(isNeedRelogin: Boolean) =
            Completable.fromAction {
                prefs.edit().putBoolean(KEY_IS_NEED_RELOGIN, isNeedRelogin).apply()
            }

    private fun internalSaveLoginAndClearPassword(login: String, authType: AuthType): AuthData {
        val data = AuthData(login, "", authType)
        saveData(data)
        return data
    }

    /**
     * Reloads the stored credentials and rewrites them with the same login and type but an empty
     * password. With nothing stored, this writes a blank PHONE entry.
     */
    fun clearPassword(): Completable {
        return Completable.fromCallable {
            //достаем старые данные
            val oldAuthData = internalLoadAuthData()
            internalSaveLoginAndClearPassword(oldAuthData.login, oldAuthData.authType)
        }
    }

    /**
     * The steps are serialise, CryptoUtils.encode, then Base64 with DEFAULT flags. The loaders
     * undo them in reverse order, so both sides must use the same flags.
     */
    private fun saveData(authData: AuthData) {
        val resultString = Base64.encodeToString(
                CryptoUtils.encode(authData.toByteArray()),
                Base64.DEFAULT
        )
        prefs.edit().putString(KEY_AUTH_DATA, resultString).commit()
    }

    fun removeAuthData(): Completable = Completable.fromAction {
        prefs.edit().remove(KEY_AUTH_DATA).commit()
    }

    fun isAuth(): Single<Boolean> = Single.fromCallable { prefs.getBoolean("KEY_IS_AUTH", false) }

    /**
     * flowOf captures the flag once, when this method is called, so the flow emits that single
     * value and completes without following later changes.
     */
    fun isAuthFlow(): Flow<Boolean> = flowOf(prefs.getBoolean("KEY_IS_AUTH", false))

    fun wasSometimesAuthorized(): Single<Boolean> =
            Single.fromCallable { prefs.getBoolean(KEY_WAS_SOMETIMES_AUTHORIZED, false) }

    fun getPreviousState(): Int{
        return prefs.getInt(KEY_PROFILE_STATE,-1)
    }

    fun removePreviousState(){
        prefs.edit().remove(KEY_PROFILE_STATE).apply()
    }

    fun loadAuthData(): Single<Optional<AuthData>> {
        return Single.fromCallable {
            Optional(internalLoadAuthData())
        }
    }

    /**
     * Undoes saveData's Base64 and CryptoUtils steps, or returns a blank login and password with
     * AuthType.PHONE when nothing is stored.
     */
    private fun internalLoadAuthData(): AuthData {
        val prefsString = prefs.getString(KEY_AUTH_DATA, null)
        return if (prefsString.isNullOrBlank()) {
            AuthData("", "", AuthType.PHONE)
        } else {
            val byteArray = Base64.decode(prefsString, Base64.DEFAULT)
            AuthData.CREATOR.fromByteArray(CryptoUtils.decode(byteArray))
        }
    }

    /**
     * Logs the change with its source, then publishes LoginStatusChanged on the bus. Nothing is
     * published until the Completable is subscribed.
     */
    fun sendAuthStatusChangedEvent(isAuth: Boolean, source: AuthStatusSource): Completable =
            Completable.fromCallable {
                Timber.e("sendAuthStatusChangedEvent: $isAuth, source: $source")
                dataBus.send(AuthEvents.LoginStatusChanged(isAuth))
                Unit
            }

    fun listeningAuthStatusChanges(): Observable<AuthEvents.LoginStatusChanged> {
        return dataBus.observeEvents(AuthEvents.LoginStatusChanged::class.java)
    }

    fun listeningAuthStatusChangesFlow(): Flow<AuthEvents.LoginStatusChanged> {
        return dataBus.observeEvents(AuthEvents.LoginStatusChanged::class.java).asFlow()
    }


    /**
     * Preference keys. The auth flag key "KEY_IS_AUTH" is not listed here; it is written inline in
     * saveAuthData and read by isAuth and isAuthFlow.
     */
    companion object {
        const val KEY_ACCEPT_LICENCE_AUTH_DATA = "PREFS.ACCEPT_LICENCE_AUTH_DATA"
        const val KEY_AUTH_DATA = "PREFS_KEY_AUTH_DATA"
        const val KEY_IS_NEED_RELOGIN = "PREFS_KEY.IS_NEED_RELOGIN"
        const val KEY_PROFILE_STATE = "KEY_PROFILE_STATE"
        const val KEY_WAS_SOMETIMES_AUTHORIZED = "PREFS_KEY_WAS_SOMETIMES_AUTHORIZED"
    }
}
