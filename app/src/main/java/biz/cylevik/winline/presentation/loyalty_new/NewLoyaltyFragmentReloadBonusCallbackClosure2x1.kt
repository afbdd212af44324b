/*
 * Forwards ReloadBonusView callbacks to the fragment. Story taps open an SDK story through
 * MainActivity. Bonus taps record the tapped view and then ask the presenter for the reload bonus.
 */
package biz.cylevik.winline.presentation.loyalty_new

import biz.cylevik.winline.presentation.loyalty_new.reload_bonus.ReloadBonusView
import biz.cylevik.winline.presentation.mainscreen.MainActivity

class NewLoyaltyFragmentReloadBonusCallbackClosure2x1(private val fragment: NewLoyaltyFragment) :
    ReloadBonusView.Callback {
    /**
     * If the host activity is not a MainActivity, the safe cast gives null and the tap does
     * nothing.
     */
    override fun onStoriesClick(storiesId: String) {
        (fragment.activity as? MainActivity)?.openSdkStory(storiesId, false, false, false, false, emptyMap())
    }

    override fun onBonusTakeClick(view: ReloadBonusView) {
        // Set before the presenter call, so the fragment already holds this view when
        // getReloadBonus runs.
        fragment.currentReloadBonusView = view
        fragment.presenter.getReloadBonus()
    }
}
