/*
 * Declares the Koin bindings for registration. A single shared RegistrationRepository feeds the
 * three factory-built use cases, so they all see the same repository state. Resolving any of these
 * bindings needs Context, WebSocketClient, ProfileRepository and the other requested types to be
 * bound elsewhere in the Koin graph.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.antipiracy.AntiPiracyHelper
import biz.cylevik.winline.data.app.ConfigService
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.emulator.EmulatorChecker
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.package_info.PackageInfoHelper
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.registration.RegistrationRepository
import biz.cylevik.winline.data.root.RootChecker
import biz.cylevik.winline.data.signature.SignatureHelper
import biz.cylevik.winline.data.sms.SmsCodeRequestHelper
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.domain.registration.GetSmsCode
import biz.cylevik.winline.domain.registration.IdentifyFio
import biz.cylevik.winline.domain.registration.RequestCall
import biz.cylevik.winline.domain.registration.RequestRegistrationAction
import android.content.Context
import org.koin.dsl.module

val registrationModule = module {
    // As a single, the repository is built once, on first lookup. The SharedPreferences it gets
    // are fetched from the same Context that is passed as its last argument.
    single { RegistrationRepository(
        get<WebSocketClient>(),
        get<AntiPiracyHelper>(),
        get<EmulatorChecker>(),
        get<PackageInfoHelper>(),
        get<RootChecker>(),
        get<SignatureHelper>(),
        SharedPreferencesManager.getPreferences(get<Context>()),
        get<Context>(),
    ) }

    // A factory gives each injection a new instance; this one does not use the registration
    // repository.
    factory { RequestRegistrationAction(get<ConfigService>(), get<AuthRepository>()) }

    // RequestCall, GetSmsCode and IdentifyFio are new per injection but share the singleton
    // repository.
    factory { RequestCall(get<RegistrationRepository>(), get<ProfileRepository>()) }
    factory { GetSmsCode(get<RegistrationRepository>(), get<SmsCodeRequestHelper>()) }
    factory { IdentifyFio(get<RegistrationRepository>(), get<ProfileRepository>()) }
}
