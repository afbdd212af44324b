package biz.cylevik.winline.presentation.mainscreen

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.HidePopupWindow
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.data.tournaments.Achievement
import biz.cylevik.winline.databinding.ActivityMainBinding
import biz.cylevik.winline.databinding.LayoutAchievementOnboardingBinding
import biz.cylevik.winline.databinding.SliderOnboardingBinding
import biz.cylevik.winline.domain.push.SubscribeToCourseOfEventHelper
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.daily_free_bet.DailyFreeBetMainFragment
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.TeamFundFragment
import biz.cylevik.winline.presentation.main.MainFragment
import biz.cylevik.winline.presentation.main.WinBottomNavigationView
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetPanel
import biz.cylevik.winline.presentation.mainscreen.helpers.FreeBetCounterPopupHelper
import biz.cylevik.winline.presentation.rat_racing.RatRacingFragment
import biz.cylevik.winline.presentation.rat_racing.popup.RatRacingPopupActivity
import biz.cylevik.winline.presentation.rat_racing.profile.RatRacingAchievementHelper
import biz.cylevik.winline.presentation.rpl.spreadsheet.SpreadsheetFragment
import biz.cylevik.winline.presentation.sdk_story.SdkStoriesHelper
import biz.cylevik.winline.presentation.team_world_champ.choice_national_team.ChoiceNationalTeamFragment
import biz.cylevik.winline.presentation.tournaments.tournament.TournamentFragment
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.analytics.PromoSourceScreen
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import biz.cylevik.winline.presentation.views.reload_bonus.ReloadDailyBonusToast
import biz.cylevik.winline.presentation.views.reload_bonus.ReloadDailyBonusToastView
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification
import biz.cylevik.winline.presentation.vip_bonus_club_2.SliderOnboardingCallback
import biz.cylevik.winline.presentation.vip_bonus_club_2.SliderOnboardingHelper
import biz.cylevik.winline.presentation.vip_bonus_club_2.SliderOnboardingType
import biz.cylevik.winline.presentation.vip_bonus_club_2.activity.VipLevelUpActivity
import ru.webim.android.sdk.FatalErrorHandler

class MainActivity : BaseActivity(),
    MenuRouter.Callback,
    MainPresenter.View,
    BetsInCouponPresenter.View,
    ProfileBadgeCallback,
    CashBackToastCallback,
    BottomNavigationContainer, ShowingMainScreen,
    ShowingNetworkDisableToast,
    MakeOrdinarBetPanel,
    ShowingFavouriteTeamScreen,
    WinBottomNavigationView.Callback,
    FatalErrorHandler,
    KeyboardCallback,
    SubscribeToCourseOfEventHelper.Callback,
    TimerHelper.Callback,
    SdkStoriesHelper.Callback {

    private var _binding: ActivityMainBinding? = null
    private var bindingRatRacingProfileOnboarding: LayoutAchievementOnboardingBinding? = null
    private var bindingSliderOnboarding: SliderOnboardingBinding? = null
    private var reloadDailyBonusToast: ReloadDailyBonusToast? = null
    private var dailyBonusToast: ToastNotification? = null
    private var sliderOnboardingHelper: SliderOnboardingHelper? = null
    private var ratRacingAchievementHelper: RatRacingAchievementHelper? = null
    private var tvTimer: TextView? = null
    private var freeBetCounterPopupHelper: FreeBetCounterPopupHelper? = null


    private var isCouponRepeated = false

    private val presenter: MainPresenter

    private val vipLevelPopupLauncher: ActivityResultLauncher<Intent> = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

    }
    private val ratRaceTournamentBonusPopupLauncher: ActivityResultLauncher<Intent> = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

    }
    /**
     * управляем здесь отображением тоста с бонусом за ежедневный вход
     */
    fun showReloadDailyBonusToast() {
        _binding ?: return
        // Returns without showing when the presenter reports the daily bonus toast is about to
        // appear, or when that toast is already on screen, so the reload toast never overlaps it.
        if (presenter.isWillBeShowDailyBonusToast() || dailyBonusToast != null) return
        // The reload toast is anchored to the fragment container and is only offered while the
        // main fragment is on top; on any other screen the call does nothing and the toast is not
        // marked as shown.
        if (mainRouter.topFragment is MainFragment) {
            reloadDailyBonusToast = ReloadDailyBonusToast.make(binding.fragmentContainer, object : ReloadDailyBonusToastView.Callback {

                override fun onBonusTakeClick() {
                    mainRouter.openNewLoyaltyScreen()
                    // Opening the loyalty screen first and then dismissing keeps the toast from
                    // lingering over the new screen.
                    reloadDailyBonusToast?.dismiss()
                }
            })
            // The toast is marked as shown before it is displayed, so the presenter records it
            // even if showing it fails.
            presenter.setReloadDailyBonusShown()
            reloadDailyBonusToast?.show()
        }
    }

    fun hideReloadDailyBonusToast() {
        _binding ?: return
        if (reloadDailyBonusToast != null) {
            reloadDailyBonusToast?.dismiss()
            reloadDailyBonusToast = null
        }
    }

    override fun hideDailyBonusToast() {
        _binding ?: return
        // Resets the elevation of the toast container, so it no longer draws above the other views
        // once the daily bonus toast is gone.
        binding.vgToastContainer.translationZ = 0f
        dailyBonusToast?.let { removeToastNotification(it) }
        dailyBonusToast = null
    }

    private fun isTopTeamFundFragment(): Boolean {
        val topFragment = mainRouter.topFragment
        return if (topFragment is TeamFundFragment) true
        else if (topFragment is FavouriteTeamFragment) {
            // Inside the favourite team screen the fund tab is a child fragment; the result is
            // true only if one of the child fragments is a TeamFundFragment.
            topFragment.childFragmentManager.fragments.findLast { it is TeamFundFragment } != null
        } else false
    }

    /**
     * Включение отображения секундомера в таймере на событии
     */
    override fun setTimerVisibility(isVisible: Boolean) {
        if (isVisible) {
            // The timer view is created once and reused; a second call with true while it exists
            // changes nothing.
            if (tvTimer == null) {
                tvTimer = TextView(this)
                val coordinatorParams = CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = DimensionUtils.getDpInt(30f)
                }
                tvTimer?.run {
                    setPadding(DimensionUtils.getDpInt(30f), 0, DimensionUtils.getDpInt(30f), 0)
                    layoutParams = coordinatorParams
                    setBackgroundColor(Color.parseColor("#fdeca6"))
                    gravity = Gravity.CENTER
                    setTextColor(Color.parseColor("#FF0000"))
                    textSize = 25f

                }
                // Inserting at index 1 places the timer directly above the first child of the main
                // container rather than on top of every overlay.
                binding.vgMainContainer.addView(tvTimer, 1)
                tvTimer?.text = "0.0"
            }
        } else {
            if (tvTimer != null) {
                binding.vgMainContainer.removeView(tvTimer)
                tvTimer = null
            }
        }
    }

    override fun changeTimerValue(result: String) {
        // Timer ticks can arrive off the main thread, so the text is posted to the UI thread;
        // after the view is removed, tvTimer is null and the update is ignored.
        runOnUiThread { tvTimer?.text = result }
    }

    fun setIsCouponRepeated(isNeedRepeat: Boolean) {
        isCouponRepeated = isNeedRepeat
    }

    override fun showVipLevelUpPopup(vipLevelName: String, vipLevelId: Int) {
        val intent = VipLevelUpActivity.createInstanceForVipBonusLvlUp(this, vipLevelName, vipLevelId)
        vipLevelPopupLauncher.launch(intent)
    }

    override fun showRatRacingBonusIsCredited(freeBet: Int, tournamentType: Int) {
        val intent = RatRacingPopupActivity.createInstanceForBonusInRatRacing(this, freeBet, tournamentType)
        ratRaceTournamentBonusPopupLauncher.launch(intent)
    }

    fun showSliderOnboarding() {
        // The order sets precedence: a rat racing fragment wins over a battle pass tournament,
        // which wins over daily free bet. With none of them present, nothing is shown.
        val topFragment: BaseFragment? = when {
            mainRouter.ratRacingFragment != null -> mainRouter.ratRacingFragment
            mainRouter.battlePassTournamentFragment != null -> mainRouter.battlePassTournamentFragment
            mainRouter.dailyFreeBetMainFragment != null -> mainRouter.dailyFreeBetMainFragment
            else -> return
        }
        // The rat racing onboarding needs a logged-in user; the other fragments show their slides
        // regardless.
        if (!presenter.isNowLoggedIn() && topFragment is RatRacingFragment) {
            return
        }
        if (bindingSliderOnboarding == null) {
            // A ViewStub can be inflated only once, so the binding is cached and later calls reuse
            // it. If the activity binding is gone, the method returns before touching the
            // fragment.
            _binding?.viewStubSliderOnboarding?.inflate()?.let { bindingSliderOnboarding = SliderOnboardingBinding.bind(it) } ?: return
        }

        (topFragment as SliderOnboardingCallback?)?.showFirstSlide()
    }

    fun inflateSliderOnBoardingForBoost(view: View, booster: Int) {
        if (mainRouter.ratRacingFragment != null) {
            val topFragment = mainRouter.ratRacingFragment
            if (bindingSliderOnboarding == null) {
                _binding?.viewStubSliderOnboarding?.inflate()?.let { bindingSliderOnboarding = SliderOnboardingBinding.bind(it) } ?: return
            }
            // This path only applies while a rat racing fragment exists; otherwise the call does
            // nothing.
            topFragment?.showDotaBoostOnBoarding(view, booster)
        }
    }

    fun inflateSliderOnBoardingForTournament(view: View, currentSlide: Int) {
        val topFragment = mainRouter.topFragment
        if (topFragment is TournamentFragment) {
            if (bindingSliderOnboarding == null) {
                // If the stub cannot be inflated because the binding is null, the method returns
                // and the onboarding is not shown.
                bindingSliderOnboarding = SliderOnboardingBinding.bind(_binding?.viewStubSliderOnboarding?.inflate() ?: return)
                topFragment.showOnboarding(view, currentSlide)
            } else {
                topFragment.showOnboarding(view, currentSlide)
            }
        }
    }

    fun inflateSliderOnBoardingForChoiceNationalTeam(view: View, currentSlide: Int) {
        val topFragment = mainRouter.topFragment
        if (topFragment is ChoiceNationalTeamFragment) {
            if (bindingSliderOnboarding == null) {
                bindingSliderOnboarding = SliderOnboardingBinding.bind(_binding?.viewStubSliderOnboarding?.inflate() ?: return)
                topFragment.showOnboarding(view, currentSlide)
            } else {
                topFragment.showOnboarding(view, currentSlide)
            }
        }
    }

    fun getSliderOnboardingHelper(): SliderOnboardingHelper? {
        if (sliderOnboardingHelper == null) {
            // The helper is built once, and only after the slider stub has been inflated. If
            // called before that, it returns null and does not cache anything.
            sliderOnboardingHelper = SliderOnboardingHelper((_binding?.root ?: return null) as ViewGroup, bindingSliderOnboarding ?: return null)
        }

        // The callback and type are recomputed on every call, so one cached helper follows
        // whichever screen is current. The tournament and national team cases pass no fragment
        // callback, and when no case matches, both are null.
        val (currentFragment: SliderOnboardingCallback?, type: SliderOnboardingType?) = when {
            mainRouter.ratRacingFragment != null -> Pair(mainRouter.ratRacingFragment, SliderOnboardingType.RAT_RACING)
            mainRouter.topFragment is TournamentFragment -> Pair(null, SliderOnboardingType.TOURNAMENT)
            mainRouter.battlePassTournamentFragment != null -> Pair(mainRouter.battlePassTournamentFragment, SliderOnboardingType.AREA_51)
            mainRouter.topFragment is ChoiceNationalTeamFragment -> Pair(null, SliderOnboardingType.CHOICE_NATIONAL_TEAM)
            mainRouter.topFragment is DailyFreeBetMainFragment -> Pair(mainRouter.topFragment as? SliderOnboardingCallback, SliderOnboardingType.DAILY_FREE_BET)
            else -> Pair(null, null)
        }
        sliderOnboardingHelper?.setupCallback(currentFragment, type)
        return sliderOnboardingHelper
    }

    fun showRatRacingAchievementOnboarding(view: View, achievement: Achievement) {
        val ratRacingFragment = mainRouter.ratRacingProfileFragment
        if (bindingRatRacingProfileOnboarding == null) {
            // Same one-shot stub inflation as the slider: the layout must exist before the profile
            // fragment positions the onboarding over it.
            _binding?.viewStubAchievement?.inflate()?.let { bindingRatRacingProfileOnboarding = LayoutAchievementOnboardingBinding.bind(it) } ?: return
        }
        ratRacingFragment?.showAchievementOnboarding(view, achievement)
        // The analytics event is sent even when no rat racing profile fragment is present.
        presenter.sendMyTrackerAnalytics("rr_profile_achive")
    }

    fun getRatRacingAchievementOnboardingHelper(): RatRacingAchievementHelper? {
        val ratRacingFragment = mainRouter.ratRacingProfileFragment
        // Returns null until the achievement stub has been inflated by
        // showRatRacingAchievementOnboarding. The callback is rebound to the current profile
        // fragment on every call.
        if (ratRacingAchievementHelper == null) {
            ratRacingAchievementHelper =
                RatRacingAchievementHelper((_binding?.root ?: return null) as ViewGroup, bindingRatRacingProfileOnboarding ?: return null)
        }
        ratRacingAchievementHelper?.setupCallback(ratRacingFragment)
        return ratRacingAchievementHelper
    }

    fun openVipBonusClubWithCheckLanding(source: String) {
        presenter.showLandingBeforeVipBonusClubIfNeed(source)
    }

    fun openRatRacingWithCheckLanding(source: String, page: Int) {
        presenter.showLandingBeforeRatRacingIfNeed(source, page)
    }

    override fun openVipBonusClub(needShowLanding: Boolean, source: String) {
        if (needShowLanding) {
            // A page of -1 is passed for the VIP club, since only rat racing opens at a specific
            // page.
            mainRouter.openVipOrRRLanding(source, -1)
        } else {
            mainRouter.openVipBonusClub2(source)
        }
    }

    override fun openRatRacing(needShowLanding: Boolean, source: String, page: Int) {
        if (needShowLanding) {
            mainRouter.openVipOrRRLanding(source, page)
        } else {
            mainRouter.openRatRacing(source, page)
        }
    }

    private fun openRplTableOrCustomWithCheck() {
        presenter.showRplTableOrCustomWithCheck()
    }

    override fun openRplFragment() {
        (mainRouter.topFragment as? HidePopupWindow)?.hideMarketTypePopup()
        freeBetCounterPopupHelper?.hideFreeBetsPopup()
        mainRouter.openRplTournament(SpreadsheetFragment.TableType.DEFAULT, SpreadsheetFragment.ScreenType.TABLE_RPL)
    }

    fun sendLogout() {
        presenter.sendLogout()
    }

    override fun openFreeBetForDeposit(screen: PromoSourceScreen) {
        mainRouter.openPromoFragment(screen)
    }
}
