/*
 * Presenter keeping a Koin container and a View interface with no methods; it adds nothing to
 * DisposablesPresenter.
 */
package biz.cylevik.winline.presentation.battle_pass.onboarding

import biz.cylevik.base.DisposablesPresenter
import org.koin.core.Koin

class OnboardingBattlePassPresenter(
    private val di: Koin,
    private val view: View
) : DisposablesPresenter() {

    interface View
}
