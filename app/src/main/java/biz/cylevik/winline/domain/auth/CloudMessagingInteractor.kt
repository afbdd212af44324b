package biz.cylevik.winline.domain.auth

import android.content.SharedPreferences
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.push.PushRepository
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * The device side of the notifications:
 * - registers the FCM token with the server (socket "mobile.token") and the push host, with the
 *   logged-in user when there is one, and unregisters it on logout;
 * - keeps the chat lines shown in the chat notification;
 * - keeps the broadcast ids marked for deletion (a delete push may come before the push it
 *   deletes), keyed by the time they were saved; markers older than a day are dropped.
 */
class CloudMessagingInteractor(
    private val pushRepository: PushRepository,
    private val profileRepository: ProfileRepository,
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) {

    /** Registers [token], or the current FCM token when it is null. */
    fun registerDevice(token: String?) {
        getToken(token)
            .flatMapCompletable { fcmToken ->
                profileRepository.getShortProfile()
                    .map { it.data?.digitsLogin?.toIntOrNull() ?: NO_LOGIN }
                    .onErrorReturnItem(NO_LOGIN)
                    .flatMapCompletable { login ->
                        pushRepository.addToken(fcmToken).ignoreElement()
                            .andThen(pushRepository.registerDevice(fcmToken, login.takeIf { it != NO_LOGIN }))
                    }
            }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Timber.e(it) })
    }

    /**
     * Removes the token from the server and the push host; [onRemoveToken] runs afterwards whether
     * or not that worked, so a logout waiting for it always goes on.
     */
    fun unregisterDevice(digitsLogin: Int?, onRemoveToken: () -> Unit) {
        getToken(null)
            .flatMapCompletable { fcmToken ->
                val unregister = if (digitsLogin != null) {
                    pushRepository.unregisterDevice(fcmToken, digitsLogin).onErrorComplete()
                } else {
                    Completable.complete()
                }
                unregister
                    .andThen(pushRepository.removeToken(fcmToken).ignoreElement())
                    .andThen(pushRepository.clearPushRegisterTime())
            }
            .timeout(UNREGISTER_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe({ onRemoveToken() }, {
                Timber.e(it)
                onRemoveToken()
            })
    }

    // ------------------------------------------------------------------ chat notification

    fun restoreChatMessages(): Single<List<String>> = Single.fromCallable {
        sharedPreferences.getString(KEY_CHAT_MESSAGES, null)
            ?.let { gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) }
            ?: emptyList()
    }

    fun saveChatMessages(messages: List<String>): Single<List<String>> = Single.fromCallable {
        sharedPreferences.edit().putString(KEY_CHAT_MESSAGES, gson.toJson(messages)).commit()
        messages
    }

    fun clearMessage(): Completable = Completable.fromAction {
        sharedPreferences.edit().remove(KEY_CHAT_MESSAGES).commit()
    }

    // ------------------------------------------------------------------ pushes marked for deletion

    fun getIdsForDeletePush(): Single<Map<Long, Int>> = Single.fromCallable { readIdsForDelete() }

    fun savePushIdForDelete(broadcastId: Int): Completable = Completable.fromAction {
        synchronized(this) {
            val ids = readIdsForDelete().toMutableMap()
            ids[System.currentTimeMillis()] = broadcastId
            writeIdsForDelete(ids)
        }
    }

    fun removeIdForDeletePush(key: Long): Completable = Completable.fromAction {
        synchronized(this) {
            writeIdsForDelete(readIdsForDelete() - key)
        }
    }

    fun removeIdsForDeletePushIfNeed(): Completable = Completable.fromAction {
        synchronized(this) {
            val oldest = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)
            val ids = readIdsForDelete()
            val kept = ids.filterKeys { it >= oldest }
            if (kept.size != ids.size) writeIdsForDelete(kept)
        }
    }

    private fun readIdsForDelete(): Map<Long, Int> =
        sharedPreferences.getString(KEY_IDS_FOR_DELETE, null)
            ?.let { gson.fromJson<Map<Long, Int>>(it, object : TypeToken<Map<Long, Int>>() {}.type) }
            ?: emptyMap()

    private fun writeIdsForDelete(ids: Map<Long, Int>) {
        sharedPreferences.edit().putString(KEY_IDS_FOR_DELETE, gson.toJson(ids)).commit()
    }

    private fun getToken(token: String?): Single<String> =
        if (token != null) Single.just(token)
        else Single.create { emitter ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { emitter.onSuccess(it) }
                .addOnFailureListener { emitter.tryOnError(it) }
        }

    companion object {
        private const val KEY_CHAT_MESSAGES = "CloudMessagingInteractor.CHAT_MESSAGES"
        private const val KEY_IDS_FOR_DELETE = "CloudMessagingInteractor.IDS_FOR_DELETE_PUSH"
        private const val NO_LOGIN = Int.MIN_VALUE
        private const val UNREGISTER_TIMEOUT_SECONDS = 10L
    }
}
