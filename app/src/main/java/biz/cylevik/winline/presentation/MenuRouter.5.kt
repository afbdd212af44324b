package biz.cylevik.winline.presentation

import android.os.Handler
import android.view.View
import androidx.fragment.app.FragmentManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.R
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.ErrorStyle
import biz.cylevik.winline.presentation.battle_pass.main.BattlePassMainFragment
import biz.cylevik.winline.presentation.chat_webim.WebimChatFragment
import biz.cylevik.winline.presentation.choice_favourite_team.ChoiceFavouriteTeamFragment
import biz.cylevik.winline.presentation.coupon.CouponFragment
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.favorites.FavoritesFragment
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.filter.list.LiveEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.CustomEventsFragment
import biz.cylevik.winline.presentation.freebet.FreeBetTutorialFragment
import biz.cylevik.winline.presentation.loyalty_new.NewLoyaltyFragment
import biz.cylevik.winline.presentation.loyalty_new.conditional.LoyaltyConditionalFragment
import biz.cylevik.winline.presentation.main.test_animation.FreeBetAnimationFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.my_pari.MyPariFragment
import biz.cylevik.winline.presentation.profile.info.ProfileInfoFragment
import biz.cylevik.winline.presentation.profile.operations.ProfileOperationsHistoryFragment
import biz.cylevik.winline.presentation.profile.support.SupportFragment
import biz.cylevik.winline.presentation.sport_games_tv.SportGamesFragment
import biz.cylevik.winline.presentation.sport_games_tv.sport_games_list.SportGamesListFragment
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import org.koin.core.component.KoinComponent

class MenuRouter(
    private val fragmentManager: FragmentManager,
    private val fragmentContainerId: Int,
    private val callback: Callback? = null
) : KoinComponent {

    interface Callback {
        val identificationType: RegistrationType?
        fun runAction(action: Runnable)
        fun openLastSelectedTab()
        fun openBattlePassMain()

        fun showErrorRegBottomSheet(errorStyle: ErrorStyle?, source: String)
        fun openInnRegBottomSheet(source: String)
        fun openReInitRegBottomSheet(source: String)
        fun showAccountExistBottomSheet()
        val registrationType: RegistrationType?
        fun updateIdentificationToastStyle()
        fun onDeeperFragmentBackPressed()
        fun changeBottomToDefaultStyle()
    }

    companion object {
        /**
         * The time in milliseconds before another screen of the same kind may be opened.
         */
        private const val CAN_OPEN_NEW_SCREEN_DELAY: Long = 1000L
    }

    /**
     * A Handler created without a Looper is bound to the looper of the thread that builds this
     * router. The reset runnables run on that thread.
     */
    private val openingNewScreenHandler = Handler()

    // Guards against opening the same kind of screen several times in a row on repeated taps
    private var isOpenEventAvailable = true
    private var isOpenChampionshipAvailable = true
    private var isClickAvailable = true

    fun openEventScreen(event: Event, navigateFrom: EventDetailedFragment.NavigateFrom, openedFromPreMatchScreen: Boolean = false, source: String) {
        val preLastFragment = getPreLastFragment()
        // Skips opening when the screen just below the top already shows this same event, so going
        // back and forth does not stack duplicates. A pre-match screen may still reopen the same
        // event.
        if (preLastFragment is EventDetailedFragment
            && preLastFragment.eventId == event.id
            && !openedFromPreMatchScreen
        ) {
            return
        }

        // The flag is cleared at once and restored by the delayed post below, so a second tap
        // within one second is ignored.
        if (isOpenEventAvailable) {
            isOpenEventAvailable = false
            GestureBusinessStatisticsHelper.updateProperty("event")
            val newFragment = EventDetailedFragment.navigate(
                event.id,
                event.sourceType,
                event.sportId,
                event.props,
                event.isLive,
                event.championshipId,
                navigateFrom,
                openedFromPreMatchScreen,
                event.countryId,
                false,
                source
            )
            // The coupon is closed before the event screen is shown, so the event screen is not
            // covered by it.
            if (isCouponFragmentOpened()) {
                val coupon = topFragment?.activity?.findViewById<View>(R.id.couponContainer)
                if (coupon != null) (topFragment?.activity as? MainActivity)?.closeCoupon()
            }
            // Nothing navigates when there is no top fragment, but the flag is still restored
            // after the delay.
            topFragment?.runAction {
                // Any earlier event screen and everything above it are removed first, so only one
                // event screen sits in the stack.
                popBackStackToEventDetailedInclusive()

                navigateDeeper(newFragment, needReplace = false, tag = "EventDetailedFragment", nextBelow = "EventDetailedFragment")
            }
        }

        // This is posted on every call that passes the duplicate check, including calls ignored by
        // the flag, so each such tap schedules its own reset.
        openingNewScreenHandler.postDelayed({
            isOpenEventAvailable = true
        }, CAN_OPEN_NEW_SCREEN_DELAY)
    }

    // Pops every fragment above the topmost event screen, that event screen included
    private fun popBackStackToEventDetailedInclusive() {
        // With no event screen in the stack, nothing is popped at all.
        val hasEventDetailedFragment = fragmentManager.fragments.any { it is EventDetailedFragment }
        if (hasEventDetailedFragment.not()) return

        val fragmentsToPop = arrayListOf<BaseFragment>()
        // Walks from the topmost fragment downwards. Coupon fragments are skipped and not counted.
        // The walk stops at the first event screen, which is counted too. For example, with [Main,
        // Event A, Profile, Coupon] it collects Profile and Event A, which means two pops.
        for (fragment in fragmentManager.fragments.reversed()) {
            if (fragment is BaseFragment && fragment !is EventDetailedFragment && fragment !is CouponFragment) {
                fragmentsToPop.add(fragment)
            }
            if (fragment is BaseFragment && fragment is EventDetailedFragment) {
                fragmentsToPop.add(fragment)
                break
            }
        }
        // Each collected fragment triggers one popBackStack, through that fragment's runAction.
        // Only the count decides how many entries are removed, not which fragment is used.
        fragmentsToPop.forEach { it.runAction { fragmentManager.popBackStack() } }
    }

    fun popBackStackToBattlePassMain() {
        val hasEventDetailedFragment = fragmentManager.fragments.any { it is BattlePassMainFragment }
        // When the battle pass screen is already in the stack, everything above it is popped and
        // the screen itself is kept.
        if (hasEventDetailedFragment) {
            val fragmentsToPop = arrayListOf<BaseFragment>()
            for (fragment in fragmentManager.fragments.reversed()) {
                if (fragment is BaseFragment && fragment !is BattlePassMainFragment) {
                    fragmentsToPop.add(fragment)
                }
                if (fragment is BaseFragment && fragment is BattlePassMainFragment) {
                    break
                }
            }
            fragmentsToPop.forEach { it.runAction { fragmentManager.popBackStack() } }
        } else {
            topFragment?.runAction {
                fragmentManager.popBackStack()
                callback?.openBattlePassMain()
            }
        }
    }

    fun isCouponFragmentOpened(): Boolean {
        return findCouponFragment() != null
    }

    fun findCouponFragment(): CouponFragment? {
        return findFragmentByTag("CouponFragment") as? CouponFragment
    }

    fun openLiveFragment(sportId: Int?, navSource: LiveEventsFragment.NavigationSource) {
        clearBackStack(MenuRouterOpenLiveFragmentClosure(navSource, sportId, this))
    }

    fun openFilteredEventsFragment(sportId: Int, tag: String) {
        if (isOpenChampionshipAvailable) {
            isOpenChampionshipAvailable = false
            val newFragment = FilteredEventsFragment.today(today = FilteredEventsFragment.Data.Today(sportId = sportId))
            navigateDeeper(newFragment, needReplace = true, tag = tag)
        }
        openingNewScreenHandler.postDelayed({
            isOpenChampionshipAvailable = true
        }, CAN_OPEN_NEW_SCREEN_DELAY)
    }

    fun openMyPari(pageIndex: Int? = null): Boolean {
        // Returns true only when a new MyPari screen was actually pushed. Nothing happens when it
        // is already on top.
        return if (isClickAvailable && topFragment !is MyPariFragment) {
            navigateDeeper(MyPariFragment.newInstance(pageIndex), needReplace = false, tag = "MyPariFragment", needHide = true)
            true
        } else false
    }

    fun openFavourites() {
        if (topFragment is FavoritesFragment) return
        // The back stack is cleared first, and the favourites screen then replaces the content.
        // This is skipped if favourites is already on top.
        clearBackStack { replaceFragment(FavoritesFragment.newInstance(showOnboarding = false), tag = "FavoritesFragment") }
    }

    fun openFavouritesWithOnBoarding() {
        if (topFragment is FavoritesFragment) return
        clearBackStack { replaceFragment(FavoritesFragment.newInstance(showOnboarding = true), tag = "FavoritesFragment") }
    }

    fun openFreeBetTutorial() {
        val nextFragment = FreeBetTutorialFragment.newInstance()
        navigateDeeper(nextFragment, fragmentContainerId, tag = "FreeBetTutorialFragment")
    }

    fun openOperationHistoryScreen(needRemoveTopFragment: Boolean = false) {
        if (topFragment is ProfileOperationsHistoryFragment) return
        // The top entry is popped only when the top fragment reports that commits are allowed.
        if (needRemoveTopFragment && topFragment?.isCommitsAllowed() == true) fragmentManager.popBackStack()
        navigateDeeperFromLanding(ProfileOperationsHistoryFragment.newInstance(), needReplace = false, tag = "ProfileOperationsHistoryFragment")
    }

    fun openProfileInfoScreen() {
        if (topFragment is ProfileInfoFragment) return
        navigateDeeper(ProfileInfoFragment.newInstance(), needReplace = false, tag = "ProfileInfoFragment")
    }

    fun openFavouriteTeamScreen(tab: FavouriteTeamFragment.TabSource, source: String) {
        // The source is passed in lower case.
        navigateDeeper(FavouriteTeamFragment.newInstance(tab, source.lowercase()), needReplace = true, tag = "FavoriteTeamFragment")
    }

    fun openFavouriteTeamScreen(needClearBackStack: Boolean, tab: FavouriteTeamFragment.TabSource, tag: String) {
        if (needClearBackStack) clearBackStack { openFavouriteTeamScreen(tab = tab, source = tag) }
        else openFavouriteTeamScreen(tab = tab, source = tag)
    }

    fun openSupportScreen() {
        if (topFragment is SupportFragment) return
        navigateDeeper(SupportFragment.newInstance(), needReplace = false, tag = "SupportFragment")
    }

    fun openChatWebim() {
        if (topFragment is WebimChatFragment) return
        navigateDeeper(WebimChatFragment.openAuthChat(), needReplace = false, tag = "WebimChatFragment")
    }

    fun openSportGames(deepLink: String, needReplace: Boolean) {
        if (topFragment is SportGamesFragment) return
        navigateDeeper(SportGamesFragment.newInstance(deepLink), needReplace = needReplace, tag = "SportGamesFragment")
    }

    fun openNardball() {
        if (topFragment is SportGamesFragment) return
        clearBackStack {
            val gamesFragment = SportGamesFragment.newInstance("Games2/client")
            navigateDeeper(gamesFragment, needReplace = true, tag = "SportGamesFragment")
        }
    }

    fun openFastGamesList() {
        if (topFragment is SportGamesListFragment) return
        val nextFragment = SportGamesListFragment.newInstance()
        navigateDeeperFromLanding(nextFragment, needReplace = false, tag = "SportGamesListFragmentTAG")
    }

    fun openNewLoyaltyScreen() {
        if (topFragment is NewLoyaltyFragment) return
        navigateDeeperFromLanding(NewLoyaltyFragment.newInstance(), needReplace = false, tag = "NewLoyaltyFragment")
    }

    private fun openChoiceFavouriteTeamScreen() {
        if (topFragment is ChoiceFavouriteTeamFragment) return
        navigateDeeperFromLanding(
            ChoiceFavouriteTeamFragment.newInstance(),
            needReplace = topFragment is FreeBetAnimationFragment,
            tag = "ChoiceFavouriteTeamFragment"
        )
    }

    fun openChoiceFavouriteTeamScreen(needClearBackStack: Boolean) {
        if (needClearBackStack) clearBackStack { openChoiceFavouriteTeamScreen() }
        else openChoiceFavouriteTeamScreen()
    }

    fun openCustomScreen(id: Int, isCustomVideo: Boolean, source: String?, needReplace: Boolean, needHide: Boolean = false, needToClearBackStack: Boolean = false) {
        if (topFragment is CustomEventsFragment) return

        if (needToClearBackStack) {
            clearBackStack {
                navigateDeeper(
                    CustomEventsFragment.navigate(id = id, customVideo = isCustomVideo, source = source),
                    needReplace = needReplace,
                    needHide = needHide,
                    tag = "CustomEventsFragment"
                )
            }
        } else {
            navigateDeeper(
                CustomEventsFragment.navigate(id = id, customVideo = isCustomVideo, source = source),
                needReplace = needReplace,
                needHide = needHide,
                tag = "CustomEventsFragment"
            )
        }
    }

    fun openNewLoyaltyConditionalFragment(isFromHistory: Boolean) {
        if (topFragment is LoyaltyConditionalFragment) return
        navigateDeeper(LoyaltyConditionalFragment.newInstance(isFromHistory), needReplace = false, tag = "LoyaltyConditionalFragment")
    }
}
