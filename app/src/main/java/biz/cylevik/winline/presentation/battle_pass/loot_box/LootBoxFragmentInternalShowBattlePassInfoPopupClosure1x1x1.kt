/*
 * Routes a tapped battle pass task to a screen. It tests the captured task against the deeplink
 * and cyber checks in a fixed order and runs only the first match through the fragment's router.
 * If none match, it falls back to opening the invoked item's deeplink in a browser.
 */
package biz.cylevik.winline.presentation.battle_pass.loot_box

import biz.cylevik.base.extension.browse
import biz.cylevik.winline.presentation.battle_pass_bottom_sheet.delegates.BattlePassTaskDelegate
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.BattlePassProfileSourceScreen

internal class LootBoxFragmentInternalShowBattlePassInfoPopupClosure1x1x1(val task: BattlePassTaskDelegate.Item, val fragment: LootBoxFragment) : Function1<BattlePassTaskDelegate.Item, Unit> {
    override fun invoke(it: BattlePassTaskDelegate.Item) {
        // Order matters: a task that matches several checks takes the earliest branch. If router
        // is null, the safe call skips navigation and no later branch runs.
        if (task.isPaymentDeeplink())
            fragment.router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
        else if (task.isCyberMainDeeplink())
            fragment.router?.openCyberMainFragment("", false, null)
        else if (task.isProfileDeeplink())
            fragment.router?.openBattlePassProfileFragment(BattlePassProfileSourceScreen.TASKS.source)
        else if (task.isCyberDota())
            fragment.router?.openCyberMainFragment("wp_task", false, 20086)
        else if (task.isCyberCS())
            fragment.router?.openCyberMainFragment("wp_task", false, 20087)
        else if (task.isCyberLive())
            fragment.router?.openCyberMainFragment("wp_task", false, -2)
        else if (it.isBrowsLink())
            fragment.requireContext().browse(it.deeplink)
    }
}
