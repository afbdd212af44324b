package biz.cylevik.winline.presentation.battle_pass.popup

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.battle_pass.AccrualFreebet
import biz.cylevik.winline.data.battle_pass.AccrualRateRaceMoney
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.RewardStatus
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import org.koin.core.Koin

/**
 * Exchanges a reward for a freebet (battle pass) or for money on the deposit (Area51 race).
 */
class ChangeRewardToFreebetPresenter(
    private val di: Koin,
    private val accrualFreebet: AccrualFreebet = di.get(),
    private val accrualRateRaceMoney: AccrualRateRaceMoney = di.get(),
    private val battlePassRepository: BattlePassRepository = di.get(),
    private val view: View
) : DisposablesPresenter() {

    fun accrualFreebet(userRewardId: Int) {
        disposables += accrualFreebet.execute(userRewardId)
            .flatMapCompletable { markExchanged(userRewardId, it.result == true) }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.closeScreen() }, { Timber.e(it) })
    }

    fun accrualDeposit(userRewardId: Int) {
        disposables += accrualRateRaceMoney.execute(userRewardId)
            .flatMapCompletable { markExchanged(userRewardId, it.result == true) }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.closeScreen() }, { Timber.e(it) })
    }

    // As in the other screens, the local status becomes ProcessAccrualFreeBet only on a true answer.
    private fun markExchanged(userRewardId: Int, accrued: Boolean): Completable =
        if (accrued) {
            battlePassRepository.localUpdateStatusReward(userRewardId, RewardStatus.ProcessAccrualFreeBet)
                .andThen(battlePassRepository.sendUpdateMainScreen(updateFromServer = true, needUseLocalProfile = false))
        } else {
            Completable.complete()
        }

    interface View {
        fun close()
        fun closeScreen()
    }
}
