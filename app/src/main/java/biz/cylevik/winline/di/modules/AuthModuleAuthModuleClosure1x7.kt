/*
 * Builds a MakeLogin from the same six dependencies that the relogin definition requests: auth and
 * profile sources, network gateway, coupon source, cloud messaging interactor and internal push
 * source.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.AuthDataSource
import biz.cylevik.winline.domain.auth.AuthNetworkGateway
import biz.cylevik.winline.domain.auth.CloudMessagingInteractor
import biz.cylevik.winline.domain.auth.MakeLogin
import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.profile.ProfileDataSource
import biz.cylevik.winline.domain.push.InternalPushDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x7 : Function2<Scope, DefinitionParameters, MakeLogin> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MakeLogin {
        val authDataSource = scope.get<AuthDataSource>()
        val profileDataSource = scope.get<ProfileDataSource>()
        val authNetworkGateway = scope.get<AuthNetworkGateway>()
        val couponDataSource = scope.get<CouponDataSource>()
        val cloudMessagingInteractor = scope.get<CloudMessagingInteractor>()
        val internalPushDataSource = scope.get<InternalPushDataSource>()
        // Unlike MakeReloginIfPossible, MakeLogin takes the network gateway first and the coupon
        // source before the cloud messaging interactor, so the argument order here must track this
        // constructor rather than the relogin one.
        return MakeLogin(
            authNetworkGateway,
            authDataSource,
            profileDataSource,
            couponDataSource,
            cloudMessagingInteractor,
            internalPushDataSource
        )
    }
}
