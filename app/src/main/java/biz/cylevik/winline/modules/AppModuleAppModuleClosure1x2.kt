/*
 * Koin definition that builds a ResourcesRepository from one dependency, whose type Koin infers
 * from the constructor's single parameter.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.ResourcesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x2 : Function2<Scope, ParametersHolder, ResourcesRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResourcesRepository {
        return scope.run {
            ResourcesRepository(scope.get())
        }
    }

}
