/*
 * Stores a login with its AuthType while dropping the saved password in one data source call,
 * emitting the resulting AuthData.
 */
package biz.cylevik.winline.domain.auth

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class SaveLoginAndClearPassword(private val authDataSource: AuthDataSource) :
    SingleUseCase<AuthData, SaveLoginAndClearPassword.Params>() {
    override fun execute(params: Params): Single<AuthData> {
        return authDataSource.saveLoginAndClearPassword(params.login, params.authType)
    }

    class Params(val login: String, val authType: AuthType)
}
