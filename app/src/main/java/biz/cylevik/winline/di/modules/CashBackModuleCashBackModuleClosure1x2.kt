/*
 * Supplies a ListeningIsCashBackStatusOn whose single source is resolved from the Koin scope by
 * type; the definition parameters are left unused.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.cashback.ListeningIsCashBackStatusOn

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x2 : Function2<Scope, DefinitionParameters, ListeningIsCashBackStatusOn> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ListeningIsCashBackStatusOn = ListeningIsCashBackStatusOn(
        source = scope.get(),
    )
}
