/*
 * A Koin definition function that builds IsNeedShowVerify from one dependency taken from the
 * scope.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.verify.IsNeedShowVerify
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x10 : (Scope, DefinitionParameters) -> IsNeedShowVerify {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IsNeedShowVerify {
        // The definition parameters are ignored, and the constructor's argument type decides what
        // scope.get() resolves.
        return IsNeedShowVerify(scope.get())
    }

}
