/*
 * Registers app-level dependencies in a Koin module. Repositories, config, user data, screen
 * state, statistics and the device and install checks are bound as singletons. Deeplink handling,
 * the banner and bet-id use cases, migration and the toolbar helper are bound as factories. The
 * object is itself a function of Module, so it can stand wherever a module-building lambda is
 * expected, and one call applies every binding. Each binding pairs a type with a separate
 * definition that builds the instance when Koin resolves that type.
 */
package biz.cylevik.winline.modules

import biz.cylevik.base.compose.arch.ToolbarHelper
import biz.cylevik.winline.data.antipiracy.AntiPiracyHelper
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.app.ConfigService
import biz.cylevik.winline.data.app.ResourcesRepository
import biz.cylevik.winline.data.app.UserDataHelper
import biz.cylevik.winline.data.emulator.EmulatorChecker
import biz.cylevik.winline.data.fields_state.ScreenStateRepository
import biz.cylevik.winline.data.package_info.PackageInfoHelper
import biz.cylevik.winline.data.root.RootChecker
import biz.cylevik.winline.data.signature.SignatureHelper
import biz.cylevik.winline.data.sms.SmsCodeRequestHelper
import biz.cylevik.winline.data.user_statistics.UserStatisticsHelper
import biz.cylevik.winline.domain.app.usecases.DeleteSubscribedBetId
import biz.cylevik.winline.domain.app.usecases.DeleteSubscribedBetIdsForUser
import biz.cylevik.winline.domain.app.usecases.GetMarketName
import biz.cylevik.winline.domain.app.usecases.GetSavedBetIdsForUser
import biz.cylevik.winline.domain.app.usecases.SaveSubscribedBetId
import biz.cylevik.winline.domain.freebet.CheckNeedShowStartBanner
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import biz.cylevik.winline.presentation.utils.MigrationManager
import org.koin.core.module.Module

internal object AppModuleAppModuleClosure : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            // With single, Koin keeps one instance per container, so every consumer of
            // AppRepository shares the same object and its state.
            single<AppRepository>(definition = AppModuleAppModuleClosure1x1)
            single<ResourcesRepository>(definition = AppModuleAppModuleClosure1x2)
            single<ConfigService>(definition = AppModuleAppModuleClosure1x3)
            single<UserDataHelper>(definition = AppModuleAppModuleClosure1x4)
            // With factory, each injection gets a freshly built instance, so nothing carries over
            // from one caller to the next.
            factory<DeeplinkProcessor>(definition = AppModuleAppModuleClosure1x5)
            factory<CheckNeedShowStartBanner>(definition = AppModuleAppModuleClosure1x6)
            factory<GetMarketName>(definition = AppModuleAppModuleClosure1x7)
            factory<GetSavedBetIdsForUser>(definition = AppModuleAppModuleClosure1x8)
            factory<SaveSubscribedBetId>(definition = AppModuleAppModuleClosure1x9)
            factory<DeleteSubscribedBetId>(definition = AppModuleAppModuleClosure1x10)
            factory<DeleteSubscribedBetIdsForUser>(definition = AppModuleAppModuleClosure1x11)
            factory<MigrationManager>(definition = AppModuleAppModuleClosure1x12)
            // The screen-state and statistics bindings return to single, so values they hold
            // persist across screens for the container's lifetime.
            single<ScreenStateRepository>(definition = AppModuleAppModuleClosure1x13)
            single<UserStatisticsHelper>(definition = AppModuleAppModuleClosure1x14)
            // The anti-piracy, emulator, package, root, signature and SMS helpers are singletons,
            // so every caller shares one object for each.
            single<AntiPiracyHelper>(definition = AppModuleAppModuleClosure1x15)
            single<EmulatorChecker>(definition = AppModuleAppModuleClosure1x16)
            single<PackageInfoHelper>(definition = AppModuleAppModuleClosure1x17)
            single<RootChecker>(definition = AppModuleAppModuleClosure1x18)
            single<SignatureHelper>(definition = AppModuleAppModuleClosure1x19)
            single<SmsCodeRequestHelper>(definition = AppModuleAppModuleClosure1x20)
            // This definition object is constructed here on each invoke call.
            factory<ToolbarHelper>(definition = AppModuleAppModuleInvokeInlinedFactoryOfClosure1x1())
        }
    }
}
