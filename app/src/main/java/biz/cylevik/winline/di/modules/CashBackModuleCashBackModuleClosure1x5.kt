/*
 * A Koin definition that builds a GetCashbackHistoryFromCache, where each scope.get() call
 * resolves one constructor argument, with its type inferred from that parameter.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.cashback.GetCashbackHistoryFromCache
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x5 :
    (Scope, DefinitionParameters) -> GetCashbackHistoryFromCache {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = GetCashbackHistoryFromCache(
        scope.get(),
        scope.get()
    )
}
