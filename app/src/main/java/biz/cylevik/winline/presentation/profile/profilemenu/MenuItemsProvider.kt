/*
 * Builds the ordered list of rows for the profile menu, mixing plain ProfileMenuItem constants
 * with Item objects from the adapter delegates. The list is typed as List<Any>, and each delegate
 * claims its own rows by type; CashBackDelegate, for example, matches any CashBackDelegate.Item.
 * The order of the add calls is the display order. Some rows are always added, while the rest are
 * gated by the feature, VIP and auth flags passed in.
 */
package biz.cylevik.winline.presentation.profile.profilemenu

import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.profile.profilemenu.delegates.CashBackDelegate
import biz.cylevik.winline.presentation.profile.profilemenu.delegates.CashBackUpDelegate
import biz.cylevik.winline.presentation.profile.profilemenu.delegates.CashInDelegate
import biz.cylevik.winline.presentation.profile.profilemenu.delegates.FreeBetEveryDayDelegate
import biz.cylevik.winline.presentation.profile.profilemenu.delegates.PromotionMenuDelegate
import biz.cylevik.winline.presentation.profile.profilemenu.delegates.SupportDelegate
import biz.cylevik.winline.presentation.profile.profilemenu.delegates.VipClubDelegate

object MenuItemsProvider {
    /**
     * Stateless: every call builds a new list only from its arguments.
     */
    fun provide(
        isAuth: Boolean,
        isCashBackOn: Boolean,
        profile: Profile?,
        isNeedShowUpdateApp: Boolean,
        messageChatCount: Int,
        showIndicationVip: Boolean,
        isVipClient: Boolean,
        isVipBcAvailable: Boolean,
        isBattlePassAvailable: Boolean,
        isBetRaceAvailable: Boolean,
        showIndicationPromotion: Boolean,
        isBonusPageAvailable: Boolean,
        showIndicationFreeBetEveryday: Boolean,
        isFreeBetEveryDayAvailable: Boolean
    ): List<Any> {
        // A null profile, null cashbackData or null percent counts as 0, so the flag is false. A
        // percent of 5 gives true, while 0 or a negative value gives false.
        val isCanSeePercent = (profile?.cashbackData?.cashbackPercent ?: 0) > 0

        val itemsList: MutableList<Any> = mutableListOf(
            CashInDelegate.Item(null),
            ProfileMenuItem.STORAGE
        )

        if (isFreeBetEveryDayAvailable) {
            itemsList.add(
                FreeBetEveryDayDelegate.Item(
                    showIndication = showIndicationFreeBetEveryday
                )
            )
        }

        // Battle pass and bet race need both the isVipClient argument and their own availability
        // flag.
        if (isVipClient && isBattlePassAvailable)
            itemsList.add(ProfileMenuItem.BATTLE_PASS)

        if (isVipClient && isBetRaceAvailable)
            itemsList.add(ProfileMenuItem.BET_RACE)

        itemsList.add(ProfileMenuItem.LOYALTY)

        // The VIP club and tournament rows are added together, directly after LOYALTY.
        if (isVipBcAvailable) {
            itemsList.add(VipClubDelegate.Item(showIndicationVip))
            itemsList.add(ProfileMenuItem.TOURNAMENT)
        }

        // This brace-less if owns the whole if/else below, so at most one cashback row is added.
        // The CashBackDelegate item gets no percent, so it keeps the default of 0 and a null date.
        if (isAuth && isCanSeePercent)
            if (profile?.cashbackData?.isCashBackUp() == true) {
                itemsList.add(CashBackUpDelegate.Item)
            } else {
                itemsList.add(
                    CashBackDelegate.Item(
                        true,
                        before = null,
                        isCashBackOn = isCashBackOn,
                        isNeedIndication = false
                    )
                )
            }

        if (isBonusPageAvailable)
            itemsList.add(PromotionMenuDelegate.Item(showIndication = showIndicationPromotion))

        itemsList.add(ProfileMenuItem.BETS_HISTORY)
        itemsList.add(ProfileMenuItem.OPERATIONS_HISTORY)

        itemsList.add(ProfileMenuItem.PROFILE_INFO)
        itemsList.add(SupportDelegate.Item(messageChatCount))
        itemsList.add(ProfileMenuItem.DOCUMENTS)
        itemsList.add(ProfileMenuItem.CLUBS)
        itemsList.add(ProfileMenuItem.SETTINGS)
        // The promo code row uses profile.isVipClient() rather than the isVipClient argument, so a
        // null profile leaves it out.
        if (isAuth && profile?.isVipClient() == true) itemsList.add(ProfileMenuItem.PROMO_CODE)

        // When present, UPDATE is always the last row.
        if (isNeedShowUpdateApp) {
            itemsList.add(ProfileMenuItem.UPDATE)
        }

        return itemsList
    }
}
