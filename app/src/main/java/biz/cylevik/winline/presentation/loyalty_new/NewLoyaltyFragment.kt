package biz.cylevik.winline.presentation.loyalty_new

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.parser.reload.utils.SignBonusForCurrentDay
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubLevelsResponse
import biz.cylevik.winline.data.vip_bonus_club.VipBonusLevel
import biz.cylevik.winline.databinding.FragmentBonusClubBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.loyalty_new.popup.ReloadPopupActivity
import biz.cylevik.winline.presentation.loyalty_new.reload_bonus.ReloadBonusContent
import biz.cylevik.winline.presentation.loyalty_new.reload_bonus.ReloadBonusView
import biz.cylevik.winline.presentation.loyalty_new.view.LoyaltyItemEnableView
import biz.cylevik.winline.presentation.loyalty_new.view.LoyaltyVipBonusClubView
import biz.cylevik.winline.presentation.loyalty_new.view.VipBonusClubView
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification
import org.koin.android.ext.android.getKoin

/**
 * Bonus club screen: the user's loyalty levels as cards (previous, current and next ones), the
 * daily reload bonus on the level cards, the VIP bonus club card and links to history and rules.
 */
class NewLoyaltyFragment : BaseFragment(),
    NewLoyaltyPresenter.View,
    AuthStatusListener,
    BalanceListener,
    FreebetsListener {

    override val isNeedOnResumeAction = true
    override val enableBackNavigation = true

    private var _binding: FragmentBonusClubBinding? = null
    private val binding: FragmentBonusClubBinding get() = _binding!!

    lateinit var presenter: NewLoyaltyPresenter

    /** The reload bonus view whose take button was pressed; the take result is shown on it. */
    var currentReloadBonusView: ReloadBonusView? = null

    private val levelViews = mutableListOf<LoyaltyItemEnableView>()
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null
    private var dailyBonusToast: ToastNotification? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBonusClubBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupView()
        presenter = NewLoyaltyPresenter(getKoin(), view = this)
        presenter.start()
    }

    private fun setupView() {
        binding.ivTutorial.setOnClickListener(
            NewLoyaltyFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure7x1(DEFAULT_DELAY_MS, this)
        )
        binding.tvAuth.setOnClickListener(
            NewLoyaltyFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure7x2(DEFAULT_DELAY_MS, this)
        )
        binding.tvRegistration.setOnClickListener(
            NewLoyaltyFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure7x3(DEFAULT_DELAY_MS, this)
        )
        binding.ivHistory.setOnClickListener(
            NewLoyaltyFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure7x4(DEFAULT_DELAY_MS, this)
        )
        // A swipe left over the levels opens the history, as the history button does.
        binding.vgNestedScroll.setOnSwipeLeft(NewLoyaltyFragmentGestureDetectorListenerClosure2x1(this))
    }

    private fun setupToolbar() {
        val toolbar = binding.incToolbarFake
        toolbar.ivBack.setOnClickListener(
            NewLoyaltyFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure12x1(DEFAULT_DELAY_MS, this)
        )
        toolbar.tvToolbarTitle.setOnClickListener(
            NewLoyaltyFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure12x2(DEFAULT_DELAY_MS, this)
        )
        toolbar.tvToolbarTitle.text = getString(R.string.x5_main_back_title)
        toolbar.incMenuProfileNavigation.tvToolbarBalance.setTextColor(Color.WHITE)
        toolbar.incMenuProfileNavigation.ivToolbarBalanceIcon.colorFilter =
            PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        toolbar.incMenuProfileNavigation.freebetCounter.setImageColor(Color.WHITE)

        customToolbarBalanceBinder = CustomToolbarBalanceBinder(
            tvBalance = toolbar.incMenuProfileNavigation.tvToolbarBalance,
            ivIcon = toolbar.incMenuProfileNavigation.ivToolbarBalanceIcon,
            freebetCounterView = toolbar.incMenuProfileNavigation.freebetCounter,
            isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
            callback = object : CustomToolbarBalanceBinder.Callback {
                override fun isNowLoggedIn(): Boolean = this@NewLoyaltyFragment.isNowLoggedIn
                override val freebets: List<FreeBet> get() = this@NewLoyaltyFragment.freebets
                override fun onBalanceClick() {
                    if (this@NewLoyaltyFragment.isNowLoggedIn)
                        router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                    else router?.openAuthScreen()
                }

                override fun showFreebetsPopup(view: FreebetCounterView) {
                    (act as? MainActivity)?.showFreeBetsCounterPopup(view, freebets, false)
                }
            }
        )
        customToolbarBalanceBinder?.updateFreebets(freebets)
        customToolbarBalanceBinder?.updateBalance(curBalance)
        customToolbarBalanceBinder?.updateProfileIcon()
    }

    fun openHistory() {
        router?.openLoyaltyHistory()
    }

    fun closeScreen() {
        onBackPressed()
    }

    private fun addLevelView(
        item: NewLoyaltyLevel,
        isLoggedIn: Boolean,
        reloadBonusActive: Boolean,
        reloadBonusContent: ReloadBonusContent?
    ): LoyaltyItemEnableView {
        val levelView = LoyaltyItemEnableView(requireContext())
        levelView.setCallback(NewLoyaltyFragmentReloadBonusCallbackClosure2x1(this))
        levelView.update(
            item,
            isLoggedIn,
            reloadBonusActive && reloadBonusContent != null,
            reloadBonusContent ?: ReloadBonusContent(0, false, 0, SignBonusForCurrentDay.UNAVAILABLE, 0, null)
        )
        levelViews += levelView
        binding.vgContent.addView(levelView)
        return levelView
    }

    override fun addCurrentLevel(
        item: NewLoyaltyLevel,
        isLoggedIn: Boolean,
        reloadBonusActive: Boolean,
        reloadBonusContent: ReloadBonusContent?
    ) {
        addLevelView(item, isLoggedIn, reloadBonusActive, reloadBonusContent)
    }

    override fun addLevel(
        item: NewLoyaltyLevel,
        isLoggedIn: Boolean,
        reloadBonusActive: Boolean,
        reloadBonusContent: ReloadBonusContent?
    ) {
        addLevelView(item, isLoggedIn, reloadBonusActive, reloadBonusContent)
    }

    override fun updateProgress(item: NewLoyaltyLevel) {
        levelViews.filter { it.item?.isCurrent == true }.forEach { it.updateProgressBar(item) }
    }

    /**
     * The "will be soon" banner of the VIP club: a guest is sent to log in, a user to the club's
     * rules.
     */
    override fun addBannerVipBonusClubWillBeSoon(isLoggedIn: Boolean) {
        val balance = curBalance
        val isZeroLevel = balance == null || NewLoyaltyLevel.from(
            balance.bonuses,
            balance.drop,
            resources
        )?.lvl == 0
        val banner = VipBonusClubView(requireContext())
        banner.bind(isLoggedIn, isZeroLevel) {
            if (isNowLoggedIn) router?.openNewLoyaltyConditionalFragment(false)
            else router?.openAuthScreen()
        }
        binding.vgContent.addView(banner)
    }

    override fun addVipBonusClubView(
        curLevel: VipBonusLevel,
        progress: Float,
        vipBonusLevels: VipBonusClubLevelsResponse,
        isBigReloadBonusShowing: Boolean?,
        isCurrentLevelLast: Boolean
    ) {
        val clubView = LoyaltyVipBonusClubView(requireContext())
        clubView.bind(curLevel, progress, vipBonusLevels) {
            router?.openVipBonusClub2(source = TAG)
        }
        binding.vgContent.addView(clubView)
    }

    override fun showLoading() {
        binding.vLoadingOverlay.isVisible = true
        binding.progressBar.isVisible = true
    }

    override fun hideLoading() {
        binding.vLoadingOverlay.isVisible = false
        binding.progressBar.isVisible = false
    }

    override fun setupTitle(title: String) {
        binding.tvTitle.text = title
        binding.tvTitle.isVisible = title.isNotBlank()
    }

    override fun reset() {
        levelViews.clear()
        currentReloadBonusView = null
        binding.vgContent.removeAllViews()
    }

    override val balance: Balance?
        get() = curBalance

    override fun updateBadges() {
        (act as? MainActivity)?.removeReloadDailyBonusBadge()
    }

    override fun showTrySoonErrorDialog() {
        val context = context ?: return
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.error_title))
            .setMessage(getString(R.string.error_server1_try_later))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showViewsForAuthStatus(isLoggedIn: Boolean) {
        binding.vgBottomNotAuth.isVisible = !isLoggedIn
        binding.ivHistory.isVisible = isLoggedIn
        customToolbarBalanceBinder?.updateLoggedInStatus(isLoggedIn)
    }

    override fun showGetBonusLoading() {
        currentReloadBonusView?.isLoading = true
    }

    override fun hideGetBonusLoading() {
        currentReloadBonusView?.isLoading = false
    }

    override fun showToastDailyBonusIsAccrued() {
        val activity = act as? MainActivity ?: return
        dailyBonusToast?.let { activity.removeToastNotification(it) }
        ToastNotification(requireContext()).also { notification ->
            dailyBonusToast = notification
            activity.addToastNotification(notification)
            notification.setItemTouchHelper()
            notification.showWithOneImage(
                R.drawable.bonus_credited,
                getString(R.string.toast_everyday_bonus_text_title),
                getString(R.string.toast_everyday_bonus_text_description_accrued)
            )
            notification.addCloseBtn(NewLoyaltyFragmentShowToastDailyBonusIsAccruedClosure2x2(notification))
            notification.setOnHideListener {
                activity.removeToastNotification(notification)
                if (dailyBonusToast === notification) dailyBonusToast = null
            }
        }
    }

    override fun updateLevelsAfterTakeReloadBonus(
        reloadBonusActive: Boolean,
        reloadBonusContent: ReloadBonusContent
    ) {
        levelViews.forEach { it.updateReloadBonus(reloadBonusActive, reloadBonusContent) }
    }

    override fun showReloadBonusPopup(freeBetBonus: Int) {
        val context = context ?: return
        startActivity(ReloadPopupActivity.newIntent(context, freeBetBonus))
    }

    override fun authStatusChanged(isAuth: Boolean) {
        customToolbarBalanceBinder?.updateLoggedInStatus(isAuth)
        presenter.processAuthStatusChanged(isAuth)
    }

    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
        presenter.processBalanceChanged(balance)
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = false
    }

    override fun onDestroyView() {
        presenter.stop()
        dailyBonusToast?.let { (act as? MainActivity)?.removeToastNotification(it) }
        dailyBonusToast = null
        customToolbarBalanceBinder = null
        levelViews.clear()
        currentReloadBonusView = null
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val TAG = "NewLoyaltyFragment"

        fun newInstance(): NewLoyaltyFragment = NewLoyaltyFragment()
    }
}
