/*
 * Creates UpdateNextTimeForCashBackUpIndication from the same three dependencies as
 * IsNeedIndicationForCashBackUp: source, shortProfileStatus and loadBalance. Koin resolves each
 * one from the scope by type, and the passed parameters are ignored.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.cashback.up.UpdateNextTimeForCashBackUpIndication

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x17 : Function2<Scope, DefinitionParameters, UpdateNextTimeForCashBackUpIndication> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateNextTimeForCashBackUpIndication =
        UpdateNextTimeForCashBackUpIndication(
            source = scope.get(),
            shortProfileStatus = scope.get(),
            loadBalance = scope.get(),
        )
}
