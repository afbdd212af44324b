/*
 * Koin definition returning a new ConfigService on each call, with no dependencies drawn from the
 * scope.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.app.ConfigService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x3 : Function2<Scope, ParametersHolder, ConfigService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigService {
        return ConfigService()
    }

}
