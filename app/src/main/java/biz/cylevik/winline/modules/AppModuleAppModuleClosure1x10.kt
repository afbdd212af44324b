/*
 * Koin definition that creates a new DeleteSubscribedBetId on each invocation from two
 * dependencies, each resolved from the scope by parameter type.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.domain.app.usecases.DeleteSubscribedBetId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x10 : Function2<Scope, ParametersHolder, DeleteSubscribedBetId> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteSubscribedBetId {
        return scope.run { DeleteSubscribedBetId(get(), get()) }
    }

}
