/*
 * Supplies an IsCashBackStatusOn whose only source comes from the Koin scope by type, with the
 * definition parameters ignored.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.cashback.IsCashBackStatusOn

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x3 : Function2<Scope, DefinitionParameters, IsCashBackStatusOn> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IsCashBackStatusOn = IsCashBackStatusOn(
        source = scope.get(),
    )
}
