package biz.cylevik.winline.presentation.battle_pass.popup

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Opens the loot box of the new level; a player who is not identified yet is sent to
 * identification first, as the X5 screen does.
 */
class LevelUpPopupPresenter(
    private val di: Koin,
    private val getExtendedProfile: GetExtendedProfile = di.get(),
    private val view: View
) : DisposablesPresenter() {

    fun openDrumRollFragment(userRewardId: Int, lootBoxImageUrl: String) {
        disposables += getExtendedProfile.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile ->
                if (!profile.isIdentified() || profile.needRequestFio) {
                    view.showIdentification(profile)
                } else {
                    view.openDrumRollBattlePass(userRewardId, lootBoxImageUrl)
                }
            }, { Timber.e(it) })
    }

    interface View {
        fun openDrumRollBattlePass(rewardId: Int, lootBoxImageUrl: String)
        fun showIdentification(extendedProfile: ExtendedProfile)
    }
}
