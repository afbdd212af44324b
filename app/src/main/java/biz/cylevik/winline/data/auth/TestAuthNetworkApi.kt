/*
 * Overrides four AuthNetworkApi calls with fixed results instead of network requests; socketClient
 * and prefs are only handed to the parent.
 */
package biz.cylevik.winline.data.auth

import android.content.SharedPreferences

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.auth.VerifyResponse
import biz.cylevik.winline.domain.auth.CheckSmsCode
import biz.cylevik.winline.domain.auth.RestorePass

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable

/**Тестовый апи авторизации*/
class TestAuthNetworkApi(socketClient: WebSocketClient, prefs: SharedPreferences) :
    AuthNetworkApi(socketClient, prefs) {

    /**
     * Ignores phone and emits RestorePass(0, 0) at once.
     */
    override fun checkUserDataToRestorePass(phone: Long): Single<RestorePass> {
        return Single.just(RestorePass(0, 0))
    }

    override fun checkSmsCode(phone: Long, bdate: Double, smsCode: Int): Single<CheckSmsCode> {
        // Answers CheckSmsCode(0, "login") whatever phone, date or code is passed.
        return Single.just(CheckSmsCode(0, "login"))
    }

    override fun changePassword(
        smsCode: Int,
        password: String,
        phone: Long,
        bdate: Double
    ): Single<RestorePass> {
        // Returns 100 as the first RestorePass value, unlike the 0 from
        // checkUserDataToRestorePass; all arguments are ignored.
        return Single.just(RestorePass(100, 0))

    }

    override fun requestVerify(doNotSendId: Boolean): Single<Boolean> {
        // SingleFromCallable defers the call, so the parent's processVerifyResult handles a
        // success response only on subscription; doNotSendId is ignored.
        return SingleFromCallable { processVerifyResult(VerifyResponse.ofSuccess()) }
    }
}
