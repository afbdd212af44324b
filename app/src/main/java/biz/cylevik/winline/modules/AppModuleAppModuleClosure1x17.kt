package biz.cylevik.winline.modules

import biz.cylevik.winline.data.package_info.PackageInfoHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that returns a new PackageInfoHelper on each invocation and draws nothing from
 * the scope or the parameters.
 */
internal object AppModuleAppModuleClosure1x17 : Function2<Scope, ParametersHolder, PackageInfoHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PackageInfoHelper {
        return PackageInfoHelper()
    }

}
