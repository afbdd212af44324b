package biz.cylevik.winline.presentation.battle_pass.popup

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.battle_pass.AccrualRateRaceReward
import biz.cylevik.winline.data.battle_pass.AccrualReward
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.RewardStatus
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import org.koin.core.Koin

/**
 * Accrues a skin reward (regular or Area51 race) and closes the popup when the server confirms it.
 */
class GetSkinPopupPresenter(
    private val di: Koin,
    private val accrualReward: AccrualReward = di.get(),
    private val accrualRateRaceReward: AccrualRateRaceReward = di.get(),
    private val battlePassRepository: BattlePassRepository = di.get(),
    private val view: View
) : DisposablesPresenter() {

    fun accrualReward(userRewardId: Int) {
        disposables += accrualReward.execute(userRewardId)
            .flatMapCompletable { markAccrued(userRewardId, it.result == true) }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.closeScreen() }, { Timber.e(it) })
    }

    fun accrualRateRaceReward(userRewardId: Int) {
        disposables += accrualRateRaceReward.execute(userRewardId)
            .flatMapCompletable { markAccrued(userRewardId, it.result == true) }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.closeScreen() }, { Timber.e(it) })
    }

    // The local reward status moves on only when the server answers true.
    private fun markAccrued(userRewardId: Int, accrued: Boolean): Completable =
        if (accrued) {
            battlePassRepository.localUpdateStatusReward(userRewardId, RewardStatus.ProcessAccrualReward)
                .andThen(battlePassRepository.sendUpdateMainScreen(updateFromServer = true, needUseLocalProfile = false))
        } else {
            Completable.complete()
        }

    interface View {
        fun close()
        fun closeScreen()
    }
}
