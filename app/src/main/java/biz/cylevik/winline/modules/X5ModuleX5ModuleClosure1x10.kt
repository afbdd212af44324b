/*
 * Creates IsNeedShowX50Onboarding with the X5Repository resolved from the calling Koin scope, so
 * that repository's definition must be registered before this runs.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.x5.IsNeedShowX50Onboarding
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object X5ModuleX5ModuleClosure1x10 : (Scope, ParametersHolder) -> IsNeedShowX50Onboarding {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsNeedShowX50Onboarding =
        IsNeedShowX50Onboarding(
            scope.get<X5Repository>()
        )
}
