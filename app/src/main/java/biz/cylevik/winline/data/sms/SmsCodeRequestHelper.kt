/*
 * Gates every SMS code request (registration, password restore, CUPIS, money-storage pin drop)
 * behind one pending-request flag and a delay that grows with each attempt. Each public method
 * calls getSmsCodeRequestDelay, waits out its timer, runs the backend call in flatMap and clears
 * the flag in doFinally. The attempt counter is only reset by subscribing to clear.
 */
package biz.cylevik.winline.data.sms

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.money_storage.MoneyStorageRepository
import biz.cylevik.winline.data.network.parser.money_storage.error.MoneyStorageStatusError
import biz.cylevik.winline.data.network.responses.registration.CupisSmsRequestResponse
import biz.cylevik.winline.data.registration.RegistrationRepository
import biz.cylevik.winline.domain.auth.RestorePass

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit

class SmsCodeRequestHelper(
    private val authNetworkApi: AuthNetworkApi,
    private val registrationRepository: RegistrationRepository,
    private val moneyStorageRepository: MoneyStorageRepository
) {

    /**
     * Set when a request method is called rather than when its Single is subscribed, and cleared
     * once that Single succeeds, fails or is disposed.
     */
    var isSmsCodeRequestAlreadySent = false
        private set
    /**
     * Counts requests started since the last clear and sets how long the next one waits.
     */
    private var attemptCount = 0L

    fun getSmsCodeForRegistration(country: String, phone: String): Single<Int> {
        return getSmsCodeRequestDelay()
            .flatMap {
                registrationRepository.getSmsCode(country, phone)
            }.doFinally {
                // doFinally also runs on error and dispose, so a failed or cancelled request does
                // not block the next one.
                isSmsCodeRequestAlreadySent = false
            }
    }

    fun getSmsCodeForChangePassword(phone: Long): Single<RestorePass> {
        return getSmsCodeRequestDelay()
            .flatMap {
                authNetworkApi.checkUserDataToRestorePass(phone)
            }
            .doFinally {
                isSmsCodeRequestAlreadySent = false
            }
    }

    fun getSmsCodeFromCupis(): Single<CupisSmsRequestResponse> {
        return getSmsCodeRequestDelay()
            .flatMap {
                registrationRepository.getSmsCodeFromCupis()
            }.doFinally {
                isSmsCodeRequestAlreadySent = false
            }
    }

    fun getSmsCodeForDropStoragePinCode(): Single<Optional<MoneyStorageStatusError>> {
        return getSmsCodeRequestDelay()
            .flatMap {
                moneyStorageRepository.requestSms()
            }
            .doFinally {
                isSmsCodeRequestAlreadySent = false
            }
    }

    fun clear(): Completable {
        return Completable.fromAction {
            // This runs only when the returned Completable is subscribed; calling clear alone
            // changes nothing.
            attemptCount = 0
            isSmsCodeRequestAlreadySent = false
        }
    }

    // Each further attempt waits longer, up to MAX_DELAY seconds
    private fun getSmsCodeRequestDelay(): Single<Long> {
        // A call made while the flag is set returns an error before the counter is touched, so a
        // rejected call does not lengthen later delays.
        if (isSmsCodeRequestAlreadySent)
            return Single.error(Exception("sms code request already sent"))
        isSmsCodeRequestAlreadySent = true
        // Attempts 0, 1 and 2 wait 0, 2 and 4 seconds; attempt 8 waits 16, and attempt 9 would be
        // 18 but is capped at 16.
        val delayInSeconds = (attemptCount * DELAY_IN_SECONDS).coerceAtMost(MAX_DELAY)
        attemptCount++
        return Single.timer(delayInSeconds, TimeUnit.SECONDS)
    }

    companion object {
        private const val MAX_DELAY = 16L
        private const val DELAY_IN_SECONDS = 2
    }
}
