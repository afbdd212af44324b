package biz.cylevik.winline.presentation

import android.net.Uri
import androidx.fragment.app.FragmentManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.domain.national_team.PlayOffResponse
import biz.cylevik.winline.presentation.auth.identification.choose_identification.ChooseIdentificationBottomSheetType
import biz.cylevik.winline.presentation.auth.identification.choose_identification.ChooseIdentificationWayFragment
import biz.cylevik.winline.presentation.auth.identification.choose_identification.webview.ChosenWayIdentificationFragment
import biz.cylevik.winline.presentation.auth.identification.cupis_sms.InputCupisSmsFragment
import biz.cylevik.winline.presentation.auth.identification.email.InputEmailFragment
import biz.cylevik.winline.presentation.auth.identification.passport_photo.PassportPhotoIdentificationFragment
import biz.cylevik.winline.presentation.auth.registration.euroset.clubs.ClubsFragment
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.ErrorStyle
import biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3.CallOrderedFragment
import biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3.ChooseIdentificationNomainlineFragment
import biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3.InputSnilsV3Fragment
import biz.cylevik.winline.presentation.auth.registration2.sms.RegistrationSmsFragment
import biz.cylevik.winline.presentation.battle_pass.demo.DemoDrumRollBattlePassFragment
import biz.cylevik.winline.presentation.battle_pass.drum_roll.DrumRollBattlePassFragment
import biz.cylevik.winline.presentation.battle_pass.inventory.BattlePassInventoryFragment
import biz.cylevik.winline.presentation.battle_pass.loot_box.LootBoxFragment
import biz.cylevik.winline.presentation.battle_pass.main.BattlePassMainFragment
import biz.cylevik.winline.presentation.battle_pass.onboarding.OnboardingBattlePassFragment
import biz.cylevik.winline.presentation.battle_pass.profile.BattlePassProfileFragment
import biz.cylevik.winline.presentation.battle_pass.tournament_51.BattlePassTournamentFragment
import biz.cylevik.winline.presentation.coupon.CouponFragment
import biz.cylevik.winline.presentation.coupon.calendar.CalendarFragment
import biz.cylevik.winline.presentation.cyber.CyberMainFragment
import biz.cylevik.winline.presentation.daily_free_bet.DailyFreeBetMainFragment
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.detailed.live.LiveEventDetailedFragment
import biz.cylevik.winline.presentation.detailed.prematch.PrematchEventDetailedFragment
import biz.cylevik.winline.presentation.detailed.statistics.StatisticsFragment
import biz.cylevik.winline.presentation.favourite_team.question.FaqFavouriteTeamFragment
import biz.cylevik.winline.presentation.favourite_team.stories.StoriesFragment
import biz.cylevik.winline.presentation.favourite_team.tabs.store.shop.MyPurchasesFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.CustomEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.customvideo.VideoCustomFilteredEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.eventofchamp.FilteredEventsOfChampFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.special.SpecialEventsFragment
import biz.cylevik.winline.presentation.promo.PromoFragment
import biz.cylevik.winline.presentation.promo.faq.PromoFaqFragment
import biz.cylevik.winline.presentation.rat_racing.RatRacingFragment
import biz.cylevik.winline.presentation.rat_racing.profile.RatRacingProfileFragment
import biz.cylevik.winline.presentation.team_world_champ.tournament.TournamentFragment
import biz.cylevik.winline.presentation.utils.analytics.PromoSourceScreen
import biz.cylevik.winline.presentation.vip_bonus_club_2.VipBonusClubFragment2
import biz.cylevik.winline.presentation.vip_bonus_club_2.landing.VipOrRRLandingFragment
import org.koin.core.component.KoinComponent

/**
 * Routes menu navigation over one FragmentManager. Nearly every open method first returns when the
 * target type is already on top, so a repeated tap never stacks a second copy of the same screen.
 */
class MenuRouter(
    private val fragmentManager: FragmentManager,
    private val callback: Callback?
) : KoinComponent {

    interface Callback {
        fun openLastSelectedTab()
        fun openBattlePassMain()
        fun updateIdentificationToastStyle()
        fun openInnRegBottomSheet(source: String)
        fun openReInitRegBottomSheet(source: String)
        fun showAccountExistBottomSheet()
        fun showErrorRegBottomSheet(errorStyle: ErrorStyle, source: String)
        fun changeBottomToDefaultStyle()
        fun onDeeperFragmentBackPressed()
        fun getIdentificationType(): RegistrationType?
        fun getRegistrationType(): RegistrationType?
        fun runAction(action: Runnable)
    }

    companion object

    fun openMyPurchases() {
        if (topFragment is MyPurchasesFragment) return
        navigateDeeper(
            MyPurchasesFragment.newInstance(), replace = false, tag = "MyPurchasesFragment"
        )
    }

    fun openFaqFavouriteTeam() {
        if (topFragment is FaqFavouriteTeamFragment) return
        navigateDeeper(FaqFavouriteTeamFragment.newInstance(),
            replace = false,
            tag = "FaqFavouriteTeameFragment"
        )
    }

    /**
     * Unlike most open methods there is no top-of-stack check, so calling it twice pushes two
     * tournament screens.
     */
    fun openTournamentFragment(customId: Int, state: PlayOffResponse.State) {
        navigateDeeper(
            TournamentFragment.newInstance(customId, state),
            replace = false,
            tag = "TournamentFragment",
            needPreloadCoupon = true
        )
    }

    fun openCalendar() {
        if (topFragment is CalendarFragment) return
        navigateDeeper(CalendarFragment.newInstance(), replace = false, tag = "CalendarFragment")
    }

    fun openStories(initialIndex: Int) {
        if (topFragment is StoriesFragment) return
        navigateDeeper(StoriesFragment.newInstance(initialIndex), replace = false, tag = "StoriesFragment")
    }

    fun checkIsVideoFragment(): Boolean {
        val fragments = fragmentManager.fragments
        val reversed = fragments.reversed()
        // When the coupon is on top, the answer comes from the nearest BaseFragment below it in
        // the manager's list that is not a coupon; with none found the result is false.
        return if (topFragment is CouponFragment) {
            // The coupon covers the screen below it, so the check is made for that screen
            val topCouponFragment = reversed.firstOrNull { it is BaseFragment && it !is CouponFragment }
                ?.let { it as BaseFragment }
            topCouponFragment is LiveEventDetailedFragment
                    || topCouponFragment is VideoCustomFilteredEventsFragment
                    || topCouponFragment is PrematchEventDetailedFragment
        } else {
            topFragment is LiveEventDetailedFragment
                    || topFragment is VideoCustomFilteredEventsFragment
                    || topFragment is PrematchEventDetailedFragment
        }
    }

    fun isEnableToSetCyberStyle(): Boolean {
        return topFragment is EventDetailedFragment
                || topFragment is FilteredEventsOfChampFragment
                || topFragment is CustomEventsFragment
                || topFragment is StatisticsFragment
                || topFragment is CyberMainFragment
                || topFragment is SpecialEventsFragment
    }

    fun getRatRacingFragment(): RatRacingFragment? {
        val fragment = topFragment
        // Returns the rat racing screen only while it is on top; null otherwise even if it sits
        // deeper in the stack.
        return if (fragment is RatRacingFragment) fragment
            else null
    }

    fun getBattlePassTournamentFragment(): BattlePassTournamentFragment? {
        val fragment = topFragment
        return if (fragment is BattlePassTournamentFragment) fragment
        else null
    }

    fun getDailyFreeBetMainFragment(): DailyFreeBetMainFragment? {
        val fragment = topFragment
        return if (fragment is DailyFreeBetMainFragment) fragment
        else null
    }

    fun getCalendarCallbackFragment(): CalendarFragment.CalendarCallback? {
        // Searches the whole fragment list from the end, not just the top fragment, so a callback
        // below the top can still be returned; null when none implements the interface.
        return fragmentManager.fragments.findLast {
            it is CalendarFragment.CalendarCallback
        }?.let {
            it as CalendarFragment.CalendarCallback
        }
    }

    fun getRatRacingProfileFragment(): RatRacingProfileFragment? {
        val fragment = topFragment
        return if (fragment is RatRacingProfileFragment) fragment
        else null
    }

    fun openVipOrRRLanding(source: String, page: Int) {
        if (topFragment is VipOrRRLandingFragment) return
        // Only the presence of a rat racing or VIP club screen anywhere in the manager's fragments
        // matters here, not its position in the stack.
        val isAreaRR =
            fragmentManager.fragments.any { it is RatRacingFragment || it is VipBonusClubFragment2 }
        // Leave the current screen first when a rat racing or VIP club screen is already in the stack
        if (isAreaRR) topFragment?.runAction { popBackStack() }
        navigateDeeper(
            VipOrRRLandingFragment.newInstance(source, page),
            replace = false,
            tag = "VipBonusClubLandingFragment",
            needPreloadCoupon = true
        )
    }

    fun openPromoFragment(sourceScreen: PromoSourceScreen) {
        if (topFragment is PromoFragment) return
        navigateDeeper(
            PromoFragment.newInstance(sourceScreen),
            replace = false,
            tag = "PromoFragment",
            needPreloadCoupon = true
        )
    }

    fun openPromoFAQFragment() {
        if (topFragment is PromoFaqFragment) return
        navigateDeeper(
            PromoFaqFragment.newInstance(), replace = false, tag = "PromoFaqFragment",
            needPreloadCoupon = true
        )
    }

    fun openBattlePassProfileFragment(source: String) {
        if (topFragment is BattlePassProfileFragment) return
        navigateDeeper(
            BattlePassProfileFragment.newInstance(source),
            replace = false,
            tag = "BattlePassProfileFragment",
            needPreloadCoupon = true
        )
    }

    fun openRegistrationSms(
        phoneNumber: String,
        password: String,
        promoCode: String,
        startTime: Long
    ) {
        if (topFragment is RegistrationSmsFragment) return
        navigateDeeper(
            RegistrationSmsFragment.newInstance(phoneNumber, password, promoCode, startTime),
            replace = false,
            tag = "RegistrationSmsFragment",
        )
    }

    /**
     * Identification screens are opened with replace = true, unlike the menu screens, so the
     * current screen is swapped instead of kept beneath.
     */
    fun openInputEmail(navigateFrom: String) {
        if (topFragment is InputEmailFragment) return
        navigateDeeper(
            InputEmailFragment.newInstance(navigateFrom),
            replace = true,
            tag = "InputEmailFragmentTag",
        )
    }

    private fun openInputCupisSmsCode(navigateFrom: String) {
        if (topFragment is InputCupisSmsFragment) return
        navigateDeeper(
            InputCupisSmsFragment.newInstance(navigateFrom),
            replace = true,
            tag = "InputCupisSmsFragmentTag"
        )
    }

    /**
     * Also returns when the chosen-way screen is on top, so a choice already in progress is not
     * covered by a fresh chooser.
     */
    fun openChooseIdentificationWay(source: String) {
        if (topFragment is ChooseIdentificationWayFragment
            || topFragment is ChosenWayIdentificationFragment
        ) return

        navigateDeeper(
            ChooseIdentificationWayFragment.newInstance(source),
            replace = true,
            tag = "ChooseIdentificationFragmentTag",
        )
    }

    /**
     * Unlike the single-argument overload, this one only skips when the chooser itself is on top
     * and will open over the chosen-way screen.
     */
    fun openChooseIdentificationWay(bottomSheetType: ChooseIdentificationBottomSheetType, source: String) {
        if (topFragment is ChooseIdentificationWayFragment) return
        navigateDeeper(
            ChooseIdentificationWayFragment.newInstance(bottomSheetType, source),
            replace = true,
            tag = "ChooseIdentificationFragmentTag"
        )
    }

    /**
     * Passes true as the first argument, which selects the overload that limits the chooser to the
     * passport option.
     */
    private fun openChooseIdentificationWayOnlyPassport(source: String) {
        if (topFragment is ChooseIdentificationWayFragment) return
        navigateDeeper(
            ChooseIdentificationWayFragment.newInstance(
                true,
                source
            ),
            replace = true,
            tag = "ChooseIdentificationFragmentTag"
        )
    }

    fun openPassportPhotoIdentification(state: Int, uri: Uri) {
        if (topFragment is PassportPhotoIdentificationFragment) return
        navigateDeeper(
            PassportPhotoIdentificationFragment.newInstance(
                state,
                uri
            ),
            replace = true,
            tag = "PassportPhotoIdentificationFragment"
        )
    }

    fun openChosenWayIdentification(link: String, redirectUrl: String, isEsia: Boolean) {
        if (topFragment is ChosenWayIdentificationFragment) return
        navigateDeeper(
            ChosenWayIdentificationFragment.newInstance(link, redirectUrl, isEsia),
            replace = true,
            tag = "ChosenWayIdentificationFragmentTag"
        )
    }

    fun openInputSnilsOrInnV3(isSnilsMethod: Boolean, source: String) {
        if (topFragment is InputSnilsV3Fragment) return
        navigateDeeper(
            InputSnilsV3Fragment.newInstance(isSnilsMethod, source),
            replace = true,
            tag = "InputSnilsV3Fragment"
        )
    }

    private fun openCallOrderedV3() {
        if (topFragment is CallOrderedFragment) return
        navigateDeeper(
            CallOrderedFragment.newInstance(),
            replace = true,
            tag = "CallOrderedFragment"
        )
    }

    fun openChooseIdentificationNomainline() {
        if (topFragment is ChooseIdentificationNomainlineFragment) return
        navigateDeeper(
            ChooseIdentificationNomainlineFragment.newInstance(),
            replace = true,
            tag = "ChooseIdentificationNomainlineFragment"
        )
    }

    /**
     * The argument to newInstance is always false; needReplace only decides whether the current
     * screen is replaced.
     */
    fun openClubs(needReplace: Boolean) {
        if (topFragment is ClubsFragment) return
        navigateDeeper(
            ClubsFragment.newInstance(false),
            replace = needReplace,
            tag = "ClubsFragment"
        )
    }

    /**
     * No effect when the router was built without a callback.
     */
    fun openLastSelectedTab() {
        callback?.openLastSelectedTab()
    }

    fun openDrumRollBattlePass(level: Int, userRewardId: Int, lootBoxImageUrl: String) {
        if (topFragment is DrumRollBattlePassFragment) return
        navigateDeeper(
            DrumRollBattlePassFragment.newInstance(level, userRewardId, lootBoxImageUrl),
            replace = false,
            tag = "DrumRollBattlePassFragment",
            needPreloadCoupon = true
        )
    }

    fun openDemoRollBattlePass(rewardType: WlRewardTypes, level: Int, lootBoxImageUrl: String) {
        if (topFragment is DemoDrumRollBattlePassFragment) return
        navigateDeeper(
            DemoDrumRollBattlePassFragment.newInstance(rewardType, level, lootBoxImageUrl),
            replace = false,
            tag = "DemoDrumRollBattlePassFragment"
        )
    }

    /**
     * orderForTask defaults to -1 when no task order is given by the caller.
     */
    fun openBattlePassMainFragment(
        orderForTask: Int = -1,
        source: String,
        needShowArea51NotAvailablePopup: Boolean
    ) {
        if (topFragment is BattlePassMainFragment) return
        // Any onboarding screen in the fragment list counts, wherever it sits, so the pop runs
        // even if onboarding is not on top.
        val isUnregistered =
            fragmentManager.fragments.any { it is OnboardingBattlePassFragment }
        // Leave the onboarding screen before opening the main battle pass screen
        if (isUnregistered) topFragment?.runAction { popBackStack() }
        navigateDeeper(
            fragment = BattlePassMainFragment.newInstance(
                orderForTask,
                source,
                needShowArea51NotAvailablePopup
            ),
            replace = false,
            tag = "BattlePassMainFragment"
        )
    }

    fun openBattlePassInventoryFragment() {
        if (topFragment is BattlePassInventoryFragment) return
        navigateDeeper(
            BattlePassInventoryFragment.newInstance(),
            replace = false,
            tag = "BattlePassInventoryFragment"
        )
    }

    /**
     * userRewardId may be null and is passed through unchanged.
     */
    fun openLootBoxFragment(
        order: Int,
        lootBoxImageUrl: String,
        currentLevel: String,
        userRewardId: Int?,
        isOverTimeLootBox: Boolean
    ) {
        if (topFragment is LootBoxFragment) return
        navigateDeeper(
            fragment = LootBoxFragment.newInstance(
                order,
                lootBoxImageUrl,
                currentLevel,
                userRewardId,
                isOverTimeLootBox
            ),
            replace = false,
            tag = "LootBoxFragment",
            needPreloadCoupon = true
        )
    }

}
