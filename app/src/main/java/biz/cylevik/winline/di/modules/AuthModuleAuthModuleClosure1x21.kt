/*
 * Builds a MakeReloginIfPossible by resolving its six collaborators from a Koin scope; being a
 * Function2, the object can act as a definition callback that receives the scope and the
 * definition parameters.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.auth.AuthDataSource
import biz.cylevik.winline.domain.auth.AuthNetworkGateway
import biz.cylevik.winline.domain.auth.CloudMessagingInteractor
import biz.cylevik.winline.domain.auth.usecases.MakeReloginIfPossible
import biz.cylevik.winline.domain.coupon.CouponDataSource
import biz.cylevik.winline.domain.profile.ProfileDataSource
import biz.cylevik.winline.domain.push.InternalPushDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x21 : Function2<Scope, DefinitionParameters, MakeReloginIfPossible> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MakeReloginIfPossible {
        // Each scope.get call looks up the registered instance of that type, so all six types must
        // be resolvable from this scope, or construction fails here before the constructor is
        // reached.
        val authDataSource = scope.get<AuthDataSource>()
        val authNetworkGateway = scope.get<AuthNetworkGateway>()
        val profileDataSource = scope.get<ProfileDataSource>()
        val cloudMessagingInteractor = scope.get<CloudMessagingInteractor>()
        val couponDataSource = scope.get<CouponDataSource>()
        val internalPushDataSource = scope.get<InternalPushDataSource>()
        return MakeReloginIfPossible(
            authDataSource,
            authNetworkGateway,
            profileDataSource,
            cloudMessagingInteractor,
            couponDataSource,
            internalPushDataSource,
        )
    }
}
