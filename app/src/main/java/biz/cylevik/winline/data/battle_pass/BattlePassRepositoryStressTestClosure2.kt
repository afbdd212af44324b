/*
 * Handles errors from an Rx stream by sending HTTP errors to Crashlytics, except 403 responses.
 * Errors that are not HttpException are dropped without being recorded.
 */
package biz.cylevik.winline.data.battle_pass

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.rxjava3.functions.Consumer

import retrofit2.HttpException

internal object BattlePassRepositoryStressTestClosure2 : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        if (error is HttpException && error.code() != 403) {
            FirebaseCrashlytics
                .getInstance()
                .recordException(error)
        }
    }
}
