package biz.cylevik.winline.presentation

import android.os.Handler
import android.os.Looper
import android.content.SharedPreferences

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.ErrorStyle
import biz.cylevik.winline.presentation.battle_pass.demo.DemoDrumRollBattlePassFragment
import biz.cylevik.winline.presentation.battle_pass.drum_roll.DrumRollBattlePassFragment
import biz.cylevik.winline.presentation.battle_pass.faq.BattlePassFaqFragment
import biz.cylevik.winline.presentation.battle_pass.inventory.BattlePassInventoryFragment
import biz.cylevik.winline.presentation.battle_pass.loot_box.LootBoxFragment
import biz.cylevik.winline.presentation.battle_pass.main.BattlePassMainFragment
import biz.cylevik.winline.presentation.battle_pass.onboarding.OnboardingBattlePassFragment
import biz.cylevik.winline.presentation.battle_pass.profile.BattlePassProfileFragment
import biz.cylevik.winline.presentation.battle_pass.reward.BattlePassRewardFragment
import biz.cylevik.winline.presentation.battle_pass.tournament_51.BattlePassTournamentFragment
import biz.cylevik.winline.presentation.battle_pass.tournament_51.BattlePassTournamentLootboxFragment
import biz.cylevik.winline.presentation.coupon.CouponFragment
import biz.cylevik.winline.presentation.cyber.CyberMainFragment
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.CustomEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.eventofchamp.FilteredEventsOfChampFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.special.SpecialEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.today.TodayEventsOfSportFragment
import biz.cylevik.winline.presentation.profile.ProfileStateHelper
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper

import com.bumptech.glide.manager.SupportRequestManagerFragment

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MenuRouter(
    val fragmentManager: FragmentManager,
    private val fragmentContainerId: Int,
    private val callback: Callback?,
    private val prefs: SharedPreferences
) : KoinComponent {

    interface Callback {
        val registrationType: RegistrationType
        val identificationType: RegistrationType
        fun runAction(action: Runnable)
        fun onDeeperFragmentBackPressed()
        fun changeBottomToDefaultStyle()
        fun openLastSelectedTab()
        fun updateIdentificationToastStyle()
        fun openBattlePassMain()
        fun openInnRegBottomSheet(source: String)
        fun showErrorRegBottomSheet(errorStyle: ErrorStyle, source: String)
        fun openReInitRegBottomSheet(source: String)
        fun showAccountExistBottomSheet()
    }

    companion object {
        private const val DEFAULT_STATE_VALUE = -1
    }

    private var backStackEntryCount: Int = 0
    private val profileStateHelper by inject<ProfileStateHelper>()
    private val openingNewScreenHandler: Handler = Handler(Looper.getMainLooper())
    private var isOpenEventAvailable = true
    private var isOpenChampionshipAvailable = true
    private var isClickAvailable = true
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // Every back-stack change, push or pop, re-applies the bottom style and refreshes the
        // identification toast style.
        fragmentManager.addOnBackStackChangedListener {
            // Only a pop (fewer entries than last seen) notifies the callback and restores the
            // visible hint; pushes and same-depth replaces skip this.
            if (fragmentManager.backStackEntryCount < backStackEntryCount) {
                callback?.onDeeperFragmentBackPressed()
                getTopFragment()?.let {
                    if (it.isNeedProcessSetUserVisibleHint) {
                        getTopFragment()?.userVisibleHint = true
                    }
                }
            }
            // Updating the stored count after the comparison keeps each back-stack change judged
            // against the previous depth, so only a shrinking stack counts as a back press.
            backStackEntryCount = fragmentManager.backStackEntryCount
            checkBottomStyle()
            callback?.updateIdentificationToastStyle()
        }
    }

    fun getTopFragment(): BaseFragment? {
        // Walks the fragment list from the end, so the most recently added BaseFragment wins; null
        // entries and non-BaseFragment entries such as helper fragments are skipped. Returns null
        // when no BaseFragment is present.
        fragmentManager.fragments.listIterator(fragmentManager.fragments.size)
            .apply {
                while (hasPrevious()) {
                    val entry = previous() ?: continue
                    if (entry is BaseFragment) {
                        return entry
                    }
                }
            }

        return null
    }

    private fun checkBottomStyle() {
        // The default style is applied first, and the type checks below may then apply a cyber
        // style for the top fragment.
        if (!isEnableToSetCyberStyle) {
            callback?.changeBottomToDefaultStyle()
        }
        // The type checks are independent ifs, not else-ifs, so a fragment type that extended two
        // of these would get both style calls.
        if (getTopFragment() is EventDetailedFragment) {
            (getTopFragment() as? EventDetailedFragment)?.setupCyberSportStyleIfNeed()
        }
        if (getTopFragment() is CyberMainFragment) {
            (getTopFragment() as? CyberMainFragment)?.setupCyberSportStyle()
        }

        if (getTopFragment() is FilteredEventsOfChampFragment) {
            (getTopFragment() as? FilteredEventsOfChampFragment)?.setupCyberStyleIfNeed()
        }

        if (getTopFragment() is TodayEventsOfSportFragment) {
            (getTopFragment() as? TodayEventsOfSportFragment)?.setupCyberStyleIfNeed()
        }

        if (getTopFragment() is CustomEventsFragment) {
            (getTopFragment() as? CustomEventsFragment)?.setupCyberStyleIfNeed()
        }

        if (getTopFragment() is SpecialEventsFragment) {
            (getTopFragment() as? SpecialEventsFragment)?.setupCyberStyleIfNeed()
        }

        if (getTopFragment() is BattlePassProfileFragment) {
            (getTopFragment() as? BattlePassProfileFragment)?.setupCyberSportStyle()
        }

        if (getTopFragment() is DrumRollBattlePassFragment) {
            (getTopFragment() as? DrumRollBattlePassFragment)?.setupCyberSportStyle()
        }

        if (getTopFragment() is DemoDrumRollBattlePassFragment) {
            (getTopFragment() as? DemoDrumRollBattlePassFragment)?.setupCyberSportStyle()
        }

        if (getTopFragment() is BattlePassFaqFragment) {
            (getTopFragment() as? BattlePassFaqFragment)?.setupCyberSportStyle()
        }

        if (getTopFragment() is BattlePassMainFragment) {
            (getTopFragment() as? BattlePassMainFragment)?.setupCyberSportStyle()
        }

        if (getTopFragment() is BattlePassInventoryFragment) {
            (getTopFragment() as? BattlePassInventoryFragment)?.setupCyberSportStyle()
        }

        if (getTopFragment() is LootBoxFragment) {
            (getTopFragment() as? LootBoxFragment)?.setupCyberSportStyle()
        }

        if (getTopFragment() is BattlePassRewardFragment) {
            (getTopFragment() as? BattlePassRewardFragment)?.setupCyberSportStyle()
        }

        if (getTopFragment() is OnboardingBattlePassFragment) {
            (getTopFragment() as? OnboardingBattlePassFragment)?.setupCyberSportStyle()
        }

        if (getTopFragment() is BattlePassTournamentFragment) {
            (getTopFragment() as? BattlePassTournamentFragment)?.setupCyberSportStyle()
        }

        if (getTopFragment() is BattlePassTournamentLootboxFragment) {
            (getTopFragment() as? BattlePassTournamentLootboxFragment)?.setupCyberSportStyle()
        }
    }

    /**
     * Кликабельность элементов страницы временно невозможна
     * */
    private fun pauseClicks() {
        isClickAvailable = false
        // Clicks come back on their own after 250 ms, unless enableClicks restores them sooner; a
        // second pause schedules another re-enable without cancelling the first.
        mainHandler.postDelayed({
            isClickAvailable = true
        }, 250)
    }

    /**
     * Кликабельность элементов страницы возобновлена
     * */
    fun enableClicks() {
        isClickAvailable = true
    }

    fun closeLoggedInFragments() {
        val fragments = arrayListOf<Fragment>()
        var couponFragmentFound = false

        // Once a CouponFragment that needs closing is found, every later BaseFragment in the list
        // is closed too, whether or not it asks to be closed after de-auth.
        for (fragment in fragmentManager.fragments) {
            if (fragment is BaseFragment && (fragment.needCloseAfterDeAuth || couponFragmentFound)) {
                fragments.add(fragment)
                if (fragment is CouponFragment) {
                    couponFragmentFound = true
                }
            }
        }

        // One popBackStack is queued per collected fragment, so the pop count equals the number
        // collected rather than targeting those fragments by identity.
        fragments.forEach { fragment ->
            (fragment as BaseFragment).runAction {
                fragmentManager.popBackStack()
            }
        }
        GestureBusinessStatisticsHelper.updateProperty("screen")
    }

    fun closeUnloggedInTopFragments() {
        // With the coupon open nothing is closed, so it stays on top after authorisation.
        if (isCouponFragmentOpened()) {
            return
        }

        var lastFragment = fragmentManager.fragments.lastOrNull()
        // Glide's SupportRequestManagerFragment can sit last in the list; it is popped first and
        // the search falls back to the last non-Glide fragment.
        if (lastFragment is SupportRequestManagerFragment) {
            callback?.runAction { popBackStack() }
            lastFragment = fragmentManager.fragments.lastOrNull { it !is SupportRequestManagerFragment }
        }

        // Only the single top fragment is closed, and only if it asks to be closed after auth.
        if (lastFragment is BaseFragment && lastFragment.needCloseAfterAuth) {
            lastFragment.runAction {
                popBackStack()
            }
        }
        GestureBusinessStatisticsHelper.updateProperty("screen")
    }

    internal fun replaceFragment(fragment: Fragment, tag: String? = null) {
        GestureBusinessStatisticsHelper.updateProperty("screen")
        fragmentManager
            .beginTransaction()
            .replace(fragmentContainerId, fragment, tag)
            .commitAllowingStateLoss()
    }

    /**
     * A missing tag is a no-op; the empty transaction is never committed.
     */
    fun removeFragmentByTag(tag: String) {
        val transaction = fragmentManager.beginTransaction()
        val fragmentRemoved = fragmentManager.findFragmentByTag(tag)
        fragmentRemoved?.let {
            transaction.remove(it)
            transaction.commitAllowingStateLoss()
        }
    }

    fun removeFragment(fragmentRemoved: Fragment) {
        GestureBusinessStatisticsHelper.updateProperty("screen")
        val transaction = fragmentManager.beginTransaction()
        transaction.remove(fragmentRemoved)
        transaction.commitAllowingStateLoss()
    }
}
