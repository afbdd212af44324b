/*
 * Creates IsNeedIndicationForCashBackUp from three scope lookups: source, shortProfileStatus and
 * loadBalance. Each is resolved by its constructor parameter type, and the definition parameters
 * are not read.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.cashback.up.IsNeedIndicationForCashBackUp

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x16 : Function2<Scope, DefinitionParameters, IsNeedIndicationForCashBackUp> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IsNeedIndicationForCashBackUp =
        IsNeedIndicationForCashBackUp(
            source = scope.get(),
            shortProfileStatus = scope.get(),
            loadBalance = scope.get(),
        )
}
