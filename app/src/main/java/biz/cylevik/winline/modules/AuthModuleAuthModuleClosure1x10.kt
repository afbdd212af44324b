/*
 * Koin definition that assembles MakeReloginIfPossible from seventeen dependencies taken from the
 * scope. Each dependency is resolved by the declared type of its local val, and all of them are
 * resolved before the constructor runs. So if any definition is missing, invoke throws and no use
 * case is created. The call parameters are ignored. Because every argument is named, the order of
 * the locals does not have to match the constructor's parameter order.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.antipiracy.AntiPiracyHelper
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.app.UserDataHelper
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.GetLocalOrNewActiveSeason
import biz.cylevik.winline.data.battle_pass.GetMyActiveSeasonLocal
import biz.cylevik.winline.data.captcha.CaptchaRepository
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.emulator.EmulatorChecker
import biz.cylevik.winline.data.package_info.PackageInfoHelper
import biz.cylevik.winline.data.pincode.PinCodeRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.root.RootChecker
import biz.cylevik.winline.data.signature.SignatureHelper
import biz.cylevik.winline.domain.auth.CloudMessagingInteractor
import biz.cylevik.winline.domain.auth.usecases.MakeReloginIfPossible
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x10 : (Scope, ParametersHolder) -> MakeReloginIfPossible {

    override fun invoke(scope: Scope, parameters: ParametersHolder): MakeReloginIfPossible {

        val userDataHelper: UserDataHelper = scope.get()
        val authRepository: AuthRepository = scope.get()
        val authNetworkApi: AuthNetworkApi = scope.get()
        val profileRepository: ProfileRepository = scope.get()
        // The local is named helper, but it feeds the cloudMessagingInteractor argument below, so
        // trace it by the named argument.
        val helper: CloudMessagingInteractor = scope.get()
        val couponRepository: CouponRepository = scope.get()
        val pinCodeRepository: PinCodeRepository = scope.get()
        val antiPiracyHelper: AntiPiracyHelper = scope.get()
        val emulatorChecker: EmulatorChecker = scope.get()
        val packageInfoHelper: PackageInfoHelper = scope.get()
        val rootChecker: RootChecker = scope.get()
        val signatureHelper: SignatureHelper = scope.get()
        val captchaRepository: CaptchaRepository = scope.get()
        // The argument names drop the get prefixes: GetMyActiveSeasonLocal becomes
        // myActiveSeasonLocal and GetLocalOrNewActiveSeason becomes activeSeasonLocal.
        val getMyActiveSeasonLocal: GetMyActiveSeasonLocal = scope.get()
        val getLocalOrNewActiveSeason: GetLocalOrNewActiveSeason = scope.get()
        val battlePassRepository: BattlePassRepository = scope.get()

        // AppRepository is resolved apart from the others, but like them it is passed by name.
        val appRepository: AppRepository = scope.get()

        // No WebSocketClient is resolved or passed here, although the AuthNetworkApi definition in
        // AuthModuleAuthModuleClosure1x2 takes one.
        return MakeReloginIfPossible(
            userDataHelper = userDataHelper,
            authRepository = authRepository,
            authNetworkApi = authNetworkApi,
            profileRepository = profileRepository,
            cloudMessagingInteractor = helper,
            couponRepository = couponRepository,
            pinCodeRepository = pinCodeRepository,
            antiPiracyHelper = antiPiracyHelper,
            emulatorChecker = emulatorChecker,
            packageInfoHelper = packageInfoHelper,
            rootChecker = rootChecker,
            signatureHelper = signatureHelper,
            captchaRepository = captchaRepository,
            myActiveSeasonLocal = getMyActiveSeasonLocal,
            activeSeasonLocal = getLocalOrNewActiveSeason,
            battlePassRepository = battlePassRepository,
            appRepository = appRepository
        )
    }

}
