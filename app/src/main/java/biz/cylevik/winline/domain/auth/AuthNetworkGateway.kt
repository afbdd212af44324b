/*
 * Declares the server-facing auth operations: login returning a Profile, balance requests and
 * their pushed responses, password restore, feedback email, verification state, and streams for
 * user blocks and de-auth errors.
 */
package biz.cylevik.winline.domain.auth

import biz.cylevik.winline.data.network.responses.ApiErrorsResponses
import biz.cylevik.winline.data.network.responses.auth.BalanceResponse
import biz.cylevik.winline.domain.auth.verify.VerifyState
import biz.cylevik.winline.domain.profile.Profile
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface AuthNetworkGateway {
    fun login(login: String, password: String, type: AuthType, isReLogin: Boolean): Single<Profile>
    /**
     * Completes without a value; ListeningBalance reads balances from the separate
     * listeningBalance stream instead.
     */
    fun sendBalanceRequest(): Completable
    fun checkUserDataToRestorePass(phone: Long, bdate: Double): Single<RestorePass>
    fun checkSmsCode(phone: Long, bdate: Double, smsCode: Int): Single<CheckSmsCode>
    /**
     * Takes smsCode first, unlike checkSmsCode, so keep the use cases' argument mapping in step
     * when changing either signature.
     */
    fun changePassword(smsCode: Int, password: String, phone: Long, bdate: Double): Single<RestorePass>
    fun listeningBalance(): Observable<BalanceResponse>
    fun sendFeedbackEmail(email: String): Completable
    fun listeningUserBlock(): Observable<Boolean>
    fun listeningDeAuthError(): Observable<ApiErrorsResponses.DeAuth>
    fun isNeedShowVerify(): Single<Boolean>
    fun getVerifyState(): Single<VerifyState>
    fun listeningVerifyStateUpdate(): Observable<VerifyState>
    fun listeningVerifyError(): Observable<VerifyState>
    fun requestVerify(doNotSendId: Boolean): Single<Boolean>
    fun saveNeedShowVerify(isNeedShow: Boolean): Completable
    fun logout(): Completable
}
