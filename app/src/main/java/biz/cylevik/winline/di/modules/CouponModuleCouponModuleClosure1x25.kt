/*
 * Builds a MakeBet use case for Koin by resolving the auth, coupon and profile data sources from
 * the given scope and passing them to its constructor.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.AuthDataSource
import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.coupon.usecases.MakeBet
import biz.cylevik.winline.domain.profile.ProfileDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CouponModuleCouponModuleClosure1x25 : Function2<Scope, DefinitionParameters, MakeBet> {
    /**
     * The lookups run in coupon, profile, auth order, but MakeBet takes them as auth, coupon,
     * profile; arguments are positional, so any change to the constructor's parameter order must
     * be mirrored in the call below.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): MakeBet {
        val couponDataSource = scope.get<CouponDataSource>()
        val profileDataSource = scope.get<ProfileDataSource>()
        val authDataSource = scope.get<AuthDataSource>()
        return MakeBet(
            authDataSource,
            couponDataSource,
            profileDataSource
        )
    }
}
