/*
 * A Koin definition that creates a GetHistoryNotVerifiedMessage from its single dependency, which
 * scope.get() looks up by the constructor parameter's type.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.cashback.GetHistoryNotVerifiedMessage
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x6 :
    (Scope, DefinitionParameters) -> GetHistoryNotVerifiedMessage {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = GetHistoryNotVerifiedMessage(
        scope.get()
    )
}
