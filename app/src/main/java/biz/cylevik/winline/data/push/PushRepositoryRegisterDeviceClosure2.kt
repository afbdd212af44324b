/*
 * Writes a JSON RegisterTime with the given login and the current local time under the
 * last-send-time key, then returns the synchronous commit's outcome rather than the response's
 * status.
 */
package biz.cylevik.winline.data.push

import io.reactivex.rxjava3.functions.Function

import java.time.LocalDateTime

import retrofit2.Response

internal class PushRepositoryRegisterDeviceClosure2(
        private val digitsLogin: Int?,
        private val repository: PushRepository
) : Function<Response<Void>, Boolean> {
    override fun apply(response: Response<Void>): Boolean = repository.prefs.edit()
            .putString("push.last_pr_a_send_time", repository.gson.toJson(PushRepository.RegisterTime(digitsLogin, LocalDateTime.now())))
            .commit()
}
