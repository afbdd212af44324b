package biz.cylevik.winline.presentation.battle_pass.reward

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.battle_pass.AccrualFreebet
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.GetUserProfileBattlePass
import biz.cylevik.winline.data.battle_pass.GetUserProfileBattlePassLocal
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.RewardStatus
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import org.koin.core.Koin

/**
 * Reward screen: checks whether the player has a trade link (needed to send a skin) and exchanges
 * the reward for a freebet.
 */
class BattlePassRewardPresenter(
    private val di: Koin,
    private val battlePassRepository: BattlePassRepository = di.get(),
    private val getUserProfileBattlePass: GetUserProfileBattlePass = di.get(),
    private val getUserProfileBattlePassLocal: GetUserProfileBattlePassLocal = di.get(),
    private val accrualFreebet: AccrualFreebet = di.get(),
    private val view: View
) : DisposablesPresenter() {

    /**
     * The cached profile serves the first showing; when the screen comes back (the player may
     * have set a trade link meanwhile) it is asked from the server.
     */
    fun updateUserProfileBattlePass(useLocalProfile: Boolean) {
        val profile = if (useLocalProfile) getUserProfileBattlePassLocal.execute() else getUserProfileBattlePass.execute()
        disposables += profile
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.showConditionalIfNeed(!response.result?.tradeLink.isNullOrEmpty())
            }, { Timber.e(it) })
    }

    fun accrualFreebet(userRewardId: Int) {
        disposables += accrualFreebet.execute(userRewardId)
            .flatMapCompletable {
                if (it.result == true) {
                    battlePassRepository.localUpdateStatusReward(userRewardId, RewardStatus.ProcessAccrualFreeBet)
                } else {
                    Completable.error(IllegalStateException("Freebet accrual was not confirmed"))
                }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showRewardReceivedPopupForBattlePass(true) }, { Timber.e(it) })
    }

    interface View {
        fun showConditionalIfNeed(isUserHaveTradeLink: Boolean)
        fun showRewardReceivedPopupForBattlePass(isExchangeForFreeBet: Boolean)
    }
}
