/*
 * Creates GetUnviewedCashbackAccruals from three collaborators: the auth, cashback and profile
 * data sources. Koin looks each one up in the scope by its constructor parameter type, and the
 * passed parameters are never read.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.cashback.GetUnviewedCashbackAccruals

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CashBackModuleCashBackModuleClosure1x12 : Function2<Scope, DefinitionParameters, GetUnviewedCashbackAccruals> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetUnviewedCashbackAccruals =
        GetUnviewedCashbackAccruals(
            authDataSource = scope.get(),
            cashbackDataSource = scope.get(),
            profileDataSource = scope.get(),
        )
}
