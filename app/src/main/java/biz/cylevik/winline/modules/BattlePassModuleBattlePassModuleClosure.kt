package biz.cylevik.winline.modules

import biz.cylevik.winline.data.battle_pass.*
import org.koin.core.module.Module

/**
 * Registers the battle pass definitions BattlePassModule loads. The repository is a single shared
 * by every use case; each use case is a factory.
 */
internal object BattlePassModuleBattlePassModuleClosure : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            single<BattlePassRepository>(definition = BattlePassModuleBattlePassModuleClosure1x1)
            factory<GetLootBoxItemsForLevel>(definition = BattlePassModuleBattlePassModuleClosure1x2)
            factory<GetActiveSeason>(definition = BattlePassModuleBattlePassModuleClosure1x3)
            factory<GetLocalActiveSeason>(definition = BattlePassModuleBattlePassModuleClosure1x4)
            factory<GetLocalOrNewActiveSeason>(definition = BattlePassModuleBattlePassModuleClosure1x5)
            factory<GetLocalOrNewActiveSeasonArea51>(definition = BattlePassModuleBattlePassModuleClosure1x6)
            factory<GetActiveSeasonArea51>(definition = BattlePassModuleBattlePassModuleClosure1x7)
            factory<GetMyActiveSeasonLocal>(definition = BattlePassModuleBattlePassModuleClosure1x8)
            factory<GetMyActiveSeasonFromServer>(definition = BattlePassModuleBattlePassModuleClosure1x9)
            factory<GetMyActiveSeasonFromServerWithDefaultReturn>(definition = BattlePassModuleBattlePassModuleClosure1x10)
            factory<RegisterOnSeason>(definition = BattlePassModuleBattlePassModuleClosure1x11)
            factory<CheckIsUserRegisterOnSeason>(definition = BattlePassModuleBattlePassModuleClosure1x12)
            factory<OpenLootBox>(definition = BattlePassModuleBattlePassModuleClosure1x13)
            factory<AccrualReward>(definition = BattlePassModuleBattlePassModuleClosure1x14)
            factory<AccrualRateRaceReward>(definition = BattlePassModuleBattlePassModuleClosure1x15)
            factory<AccrualRateRaceMoney>(definition = BattlePassModuleBattlePassModuleClosure1x16)
            factory<AccrualFreebet>(definition = BattlePassModuleBattlePassModuleClosure1x17)
            factory<GetUserProfileBattlePass>(definition = BattlePassModuleBattlePassModuleClosure1x18)
            factory<GetUserProfileBattlePassLocal>(definition = BattlePassModuleBattlePassModuleClosure1x19)
            factory<UpdateUserProfileBattlePass>(definition = BattlePassModuleBattlePassModuleClosure1x20)
            factory<GetBindingUrlBattlePass>(definition = BattlePassModuleBattlePassModuleClosure1x21)
            factory<ResetBindingBattlePass>(definition = BattlePassModuleBattlePassModuleClosure1x22)
            factory<SendMarkLevelChangeNotified>(definition = BattlePassModuleBattlePassModuleClosure1x23)
            factory<GetArea51LootBoxContents>(definition = BattlePassModuleBattlePassModuleClosure1x24)
            factory<GetRateRaceResultList>(definition = BattlePassModuleBattlePassModuleClosure1x25)
            factory<GetLevelLootBox>(definition = BattlePassModuleBattlePassModuleClosure1x26)
            factory<StressTest>(definition = BattlePassModuleBattlePassModuleClosure1x27)
        }
    }
}
