/*
 * Creates ListeningCashBackUpIndicationStatus with just the source dependency, resolved from the
 * Koin scope by its parameter type. Unlike the indication check and update definitions, it needs
 * no profile status or balance.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.cashback.up.ListeningCashBackUpIndicationStatus

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x18 : Function2<Scope, DefinitionParameters, ListeningCashBackUpIndicationStatus> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ListeningCashBackUpIndicationStatus =
        ListeningCashBackUpIndicationStatus(
            source = scope.get(),
        )
}
