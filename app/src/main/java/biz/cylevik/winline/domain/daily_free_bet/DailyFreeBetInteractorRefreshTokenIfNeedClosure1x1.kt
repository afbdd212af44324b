/*
 * Maps an error to a follow-up source. A 403 HTTP failure, bare or wrapped in a
 * CompositeException, becomes a token refresh if the shared first-try flag is true; any other
 * error is re-emitted unchanged.
 */
package biz.cylevik.winline.domain.daily_free_bet

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.functions.Function

import java.util.concurrent.atomic.AtomicReference

import retrofit2.HttpException

internal class DailyFreeBetInteractorRefreshTokenIfNeedClosure1x1(
    private val isFirstTry: AtomicReference<Boolean?>,
    private val interactor: DailyFreeBetInteractor
) : Function<Throwable, SingleSource<*>> {
    override fun apply(t: Throwable): SingleSource<*> {
        val exception =
            if (t is CompositeException) t.exceptions.find { it is HttpException && it.code() == 403 }
            else null

        // Refresh the token only once, on the first 403 response
        return if ((exception != null || t is HttpException && t.code() == 403) && isFirstTry.get() == true) {
            // The flag is cleared before refreshing, so a later 403 handled with this same flag is
            // re-emitted; a null flag also blocks the refresh.
            isFirstTry.set(false)
            interactor.profileRepository.refreshToken()
        } else Single.error<Any>(t)
    }
}
