/*
 * Koin definition that creates a new DeleteSubscribedBetIdsForUser on each invocation, passing two
 * dependencies resolved from the scope by their parameter types.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.app.usecases.DeleteSubscribedBetIdsForUser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x11 : Function2<Scope, ParametersHolder, DeleteSubscribedBetIdsForUser> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteSubscribedBetIdsForUser {
        return scope.run { DeleteSubscribedBetIdsForUser(get(), get()) }
    }

}
