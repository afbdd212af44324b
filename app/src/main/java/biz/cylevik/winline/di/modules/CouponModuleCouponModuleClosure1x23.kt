/*
 * Builds an OrdinarBetsViewState for Koin from the Android Context that can be resolved in the
 * calling scope.
 */
package biz.cylevik.winline.di.modules

import android.content.Context
import biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar.OrdinarBetsViewState
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x23 : Function2<Scope, DefinitionParameters, OrdinarBetsViewState> {
    /**
     * The Context is looked up afresh on every call, so a Context definition must be resolvable
     * from this scope or the lookup throws.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): OrdinarBetsViewState =
        OrdinarBetsViewState(
            scope.get<Context>()
        )
}
