/*
 * Koin definition that builds MakeLogout from an AuthRepository and a UserDataHelper resolved from
 * the scope. The call parameters are unused.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.UserDataHelper
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.domain.auth.MakeLogout
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x5 : (Scope, ParametersHolder) -> MakeLogout {

    override fun invoke(scope: Scope, parameters: ParametersHolder): MakeLogout {
        val authRepository: AuthRepository = scope.get()
        val userDataHelper: UserDataHelper = scope.get()
        // These are passed positionally with userDataHelper first, the reverse of the order in
        // which they were resolved above.
        return MakeLogout(userDataHelper, authRepository)
    }

}
