/*
 * A Koin definition that builds a GetCashBackHistory, resolving both constructor arguments from
 * the given scope by their inferred parameter types.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.cashback.GetCashBackHistory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x4 :
    (Scope, DefinitionParameters) -> GetCashBackHistory {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = GetCashBackHistory(
        scope.get(),
        scope.get()
    )
}
