/*
 * Koin definition that builds the coupon CouponDataSource as a CouponRepository. It is given two
 * SharedPreferencesManager stores and the WinlineWebSocketClient, all resolved from the calling
 * scope.
 */
package biz.cylevik.winline.di.modules

import android.content.Context

import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.network.WinlineWebSocketClient
import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x1 : (Scope, DefinitionParameters) -> CouponDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CouponDataSource =
        CouponRepository(
            runtimePreferences = SharedPreferencesManager.runtimePreferences(scope.get<Context>()),
            systemPreferences = SharedPreferencesManager.systemPreferences(scope.get<Context>()),
            winlineWebSocketClient = scope.get<WinlineWebSocketClient>()
        )
}
