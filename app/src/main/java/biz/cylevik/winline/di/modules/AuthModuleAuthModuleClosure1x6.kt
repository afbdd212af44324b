/*
 * Assembles a MakeLogout from six scope-resolved dependencies, the same set that
 * ListeningDeAuthError takes plus a CouponDataSource.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.AuthDataSource
import biz.cylevik.winline.domain.auth.AuthNetworkGateway
import biz.cylevik.winline.domain.auth.MakeLogout
import biz.cylevik.winline.domain.cashback.CashbackDataSource
import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.profile.ProfileDataSource
import biz.cylevik.winline.domain.x5.X5DataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x6 : Function2<Scope, DefinitionParameters, MakeLogout> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MakeLogout {
        val authDataSource = scope.get<AuthDataSource>()
        val profileDataSource = scope.get<ProfileDataSource>()
        val x5DataSource = scope.get<X5DataSource>()
        val cashbackDataSource = scope.get<CashbackDataSource>()
        val authNetworkGateway = scope.get<AuthNetworkGateway>()
        val couponDataSource = scope.get<CouponDataSource>()
        // Coupon and cashback sources are looked up in the reverse of the order they are passed
        // in: the constructor takes coupon before cashback, while the lookups above can run in any
        // order.
        return MakeLogout(
            authDataSource,
            authNetworkGateway,
            profileDataSource,
            x5DataSource,
            couponDataSource,
            cashbackDataSource
        )
    }
}
