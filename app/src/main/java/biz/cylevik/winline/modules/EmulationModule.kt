/*
 * Registers the emulation repository and the emulation cases with Koin, and each constructor
 * dependency is filled in by type through get(). The repository and three cases are factories, so
 * every injection builds a new object. The other cases are singles, so one instance is shared by
 * all callers.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.emulation.base.EmulationRepository
import biz.cylevik.winline.data.network.emulation.cases.AddLiveLine
import biz.cylevik.winline.data.network.emulation.cases.AddPrematchLine
import biz.cylevik.winline.data.network.emulation.cases.ChangeLinesCount
import biz.cylevik.winline.data.network.emulation.cases.ChangeLiveLineKoef
import biz.cylevik.winline.data.network.emulation.cases.ChangePrematchLineKoef
import biz.cylevik.winline.data.network.emulation.cases.ChangeProvider
import biz.cylevik.winline.data.network.emulation.cases.ChangeScore
import biz.cylevik.winline.data.network.emulation.cases.ChangeStateExtendedProfile
import biz.cylevik.winline.data.network.emulation.cases.ChangeStateLiveLine
import biz.cylevik.winline.data.network.emulation.cases.ChangeTime
import biz.cylevik.winline.data.network.emulation.cases.EmulateFromLog
import biz.cylevik.winline.data.network.emulation.cases.MovePrematchToLive
import biz.cylevik.winline.data.network.emulation.cases.MovePrematchToLiveWithDeletePrematch
import biz.cylevik.winline.data.network.emulation.cases.PromotionsMyBonusesStepEmulation
import biz.cylevik.winline.data.network.emulation.cases.RemoveLiveEvent
import biz.cylevik.winline.data.network.emulation.cases.RemoveLiveLine
import biz.cylevik.winline.data.network.emulation.cases.RemovePrematchEvent
import biz.cylevik.winline.data.network.emulation.cases.RemovePrematchLine
import biz.cylevik.winline.data.network.emulation.cases.SendFreeBetIn1300
import biz.cylevik.winline.data.network.emulation.cases.TournamentsTakeReward

import org.koin.dsl.module

/**
 * Koin module for the emulation cases. Each case gets the WebSocketClient it writes its
 * emulated steps to from Koin.
 */
val emulationModule = module {
    // The repository is a factory, so each injection gets a fresh EmulationRepository, and its one
    // dependency is resolved by type from the loaded Koin definitions.
    factory { EmulationRepository(get()) }

    /**
     * Связки
     */
    factory { MovePrematchToLive(get()) }
    // Like the entries above and below it, this is a factory, so no state carries over from one
    // resolution to the next.
    factory { MovePrematchToLiveWithDeletePrematch(get()) }
    factory { RemovePrematchEvent(get()) }
    // From here down every case is a single: Koin builds it on first request and then returns that
    // same instance, so any state it holds is shared.
    single { RemoveLiveEvent(get()) }
    single { ChangeScore(get()) }
    single { ChangeTime(get()) }
    single { ChangeLinesCount(get()) }
    single { ChangeProvider(get()) }
    single { RemoveLiveLine(get()) }
    single { RemovePrematchLine(get()) }
    single { AddLiveLine(get()) }
    single { AddPrematchLine(get()) }
    single { ChangePrematchLineKoef(get()) }
    single { ChangeLiveLineKoef(get()) }
    single { ChangeStateLiveLine(get()) }
    // This is the only case that takes two dependencies, and each get() resolves by parameter
    // type, so both types must be registered or creation fails.
    single { ChangeStateExtendedProfile(get(), get()) }
    single { SendFreeBetIn1300(get()) }
    single { TournamentsTakeReward(get()) }
    // Singles are built lazily, so a missing dependency shows up only when this case is first
    // requested, not when the module loads.
    single { EmulateFromLog(get()) }
    single { PromotionsMyBonusesStepEmulation(get()) }
}
