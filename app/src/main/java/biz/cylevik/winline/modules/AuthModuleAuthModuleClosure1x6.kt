/*
 * Koin definition that assembles MakeLogin from eighteen dependencies, each resolved from the
 * scope by the declared type of its local val. All resolution happens before the constructor call,
 * so a missing definition makes invoke throw and no MakeLogin is created. The call parameters are
 * ignored. Because every argument is named, the order of the locals does not have to match the
 * constructor's parameter order.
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
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.package_info.PackageInfoHelper
import biz.cylevik.winline.data.pincode.PinCodeRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.root.RootChecker
import biz.cylevik.winline.data.signature.SignatureHelper
import biz.cylevik.winline.domain.auth.CloudMessagingInteractor
import biz.cylevik.winline.domain.auth.MakeLogin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthModuleAuthModuleClosure1x6 : (Scope, ParametersHolder) -> MakeLogin {

    override fun invoke(scope: Scope, parameters: ParametersHolder): MakeLogin {

        val userDataHelper: UserDataHelper = scope.get()
        val authRepository: AuthRepository = scope.get()
        val profileRepository: ProfileRepository = scope.get()
        val authNetworkApi: AuthNetworkApi = scope.get()
        val couponRepository: CouponRepository = scope.get()
        // The local is named helper, but it feeds the cloudMessagingInteractor argument below.
        val helper: CloudMessagingInteractor = scope.get()
        val pinCodeRepository: PinCodeRepository = scope.get()
        val antiPiracyHelper: AntiPiracyHelper = scope.get()
        val emulatorChecker: EmulatorChecker = scope.get()
        val packageInfoHelper: PackageInfoHelper = scope.get()
        val rootChecker: RootChecker = scope.get()
        val signatureHelper: SignatureHelper = scope.get()
        val captchaRepository: CaptchaRepository = scope.get()
        // WebSocketClient is the only dependency here that the MakeReloginIfPossible definition
        // lacks; it reaches MakeLogin as socketClient.
        val webSocketClient: WebSocketClient = scope.get()

        // The argument names drop the get prefixes: GetMyActiveSeasonLocal becomes
        // myActiveSeasonLocal and GetLocalOrNewActiveSeason becomes activeSeasonLocal.
        val getMyActiveSeasonLocal: GetMyActiveSeasonLocal = scope.get()
        val getLocalOrNewActiveSeason: GetLocalOrNewActiveSeason = scope.get()
        val battlePassRepository: BattlePassRepository = scope.get()

        val appRepository: AppRepository = scope.get()

        // The arguments are listed in a different order from the locals: couponRepository comes
        // before cloudMessagingInteractor, and authNetworkApi comes after both. The names keep
        // each value tied to its parameter.
        return MakeLogin(
            userDataHelper = userDataHelper,
            authRepository = authRepository,
            profileRepository = profileRepository,
            couponRepository = couponRepository,
            cloudMessagingInteractor = helper,
            authNetworkApi = authNetworkApi,
            pinCodeRepository = pinCodeRepository,
            antiPiracyHelper = antiPiracyHelper,
            emulatorChecker = emulatorChecker,
            packageInfoHelper = packageInfoHelper,
            rootChecker = rootChecker,
            signatureHelper = signatureHelper,
            captchaRepository = captchaRepository,
            socketClient = webSocketClient,
            myActiveSeasonLocal = getMyActiveSeasonLocal,
            activeSeasonLocal = getLocalOrNewActiveSeason,
            battlePassRepository = battlePassRepository,
            appRepository = appRepository
        )
    }

}
