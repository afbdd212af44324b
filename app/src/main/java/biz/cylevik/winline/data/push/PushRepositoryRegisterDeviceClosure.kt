/*
 * For a device registration response, stores a RegisterTime as JSON in the repository's prefs,
 * holding the login and the current local time. It returns whether the commit succeeded, so the
 * result reflects only the write, whatever the HTTP status.
 */
package biz.cylevik.winline.data.push

import io.reactivex.rxjava3.functions.Function

import java.time.LocalDateTime

import retrofit2.Response

internal class PushRepositoryRegisterDeviceClosure(
        private val digitsLogin: Int?,
        private val repository: PushRepository
): Function<Response<Void>, Boolean> {
    override fun apply(response: Response<Void>): Boolean = repository.prefs.edit()
            .putString("push.last_pr_a_send_time", repository.gson.toJson(PushRepository.RegisterTime(digitsLogin, LocalDateTime.now())))
            .commit()
}
