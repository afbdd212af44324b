/*
 * Declares the locally kept side of authentication as Rx types: stored AuthData, the relogin flag,
 * a was-ever-authorized check and a stream of login status change events; the use cases in this
 * package wrap single calls.
 */
package biz.cylevik.winline.domain.auth

import biz.cylevik.base.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface AuthDataSource {
    fun loadAuthData(): Single<Optional<AuthData>>
    fun saveAuthData(authData: AuthData): Completable
    fun clearPassword(): Completable
    fun saveLoginAndClearPassword(login: String, authType: AuthType): Single<AuthData>
    fun wasSometimesAuthorized(): Single<Boolean>
    fun setNeedRelogin(isNeedRelogin: Boolean): Completable
    fun isNeedRelogin(): Single<Boolean>
    fun sendAuthStatusChangedEvent(isAuth: Boolean): Completable
    fun listeningAuthStatusChanges(): Observable<AuthEvents.LoginStatusChanged>
    fun isAuth(): Single<Boolean>
}
