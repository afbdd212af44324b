/*
 * Supplies Koin with PromotionsMyBonusesStepEmulation instances, each built from one dependency
 * resolved in the given scope by the constructor parameter's declared type.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.emulation.cases.PromotionsMyBonusesStepEmulation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmulationModuleEmulationModuleClosure1x21 : Function2<Scope, ParametersHolder, PromotionsMyBonusesStepEmulation> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PromotionsMyBonusesStepEmulation {
        return PromotionsMyBonusesStepEmulation(scope.get())
    }
}
