/*
 * Shows the national lottery history screen: a ViewPager2 of pages from NationalLotteryTabAdapter,
 * kept in step with a custom tab strip, under a fake toolbar whose balance, profile icon and
 * freebet counter are drawn by a CustomToolbarBalanceBinder. onCreateView creates the view binding
 * and onDestroyView clears it, while onViewCreated sets up the toolbar before the tabs. Balance,
 * auth and freebet listener callbacks forward to the binder. The binder exists only after
 * setupToolbar has run, so updates arriving earlier are dropped by the null-safe calls.
 */
package biz.cylevik.winline.presentation.national_lottery.history

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.onClickDebounceWithHaptic
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentNationalLotteryHistoryBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen

class NationalLotteryHistoryFragment : BaseFragment(), BalanceListener, AuthStatusListener,
    FreebetsListener {

    override val enableBackNavigation = true
    override val needCloseAfterDeAuth: Boolean get() = true
    override val isNeedOnResumeAction: Boolean get() = true
    override val navigationColorResId: Int? get() = R.color.black
    override val backgroundProfileResId: Int? get() = R.color.black

    companion object {
        const val TAG = "NationalLotteryHistoryFragment"

        fun newInstance(): NationalLotteryHistoryFragment {
            return NationalLotteryHistoryFragment()
        }
    }

    private var binding: FragmentNationalLotteryHistoryBinding? = null
    private var adapter: NationalLotteryTabAdapter? = null
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null
    private var onPageChangeCallback: OnPageChangeCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the fragment's onCreateOptionsMenu is not called, so the profile
        // navigation menu would never be inflated.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is nullable so it can be released in onDestroyView; requireNotNull only unwraps
        // the value assigned just above.
        FragmentNationalLotteryHistoryBinding.inflate(inflater, container, false).also {
            binding = it
        }
        return requireNotNull(binding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupTabsAdapter()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()

        // When the base class does not allow a status bar colour change, the status bar view is
        // painted with black_242424 instead, and the same flag then sets isLightStatusBar.
        var white = canChangeStatusBarColor
        if (!white) {
            binding?.statusBar?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black_242424))
        }
        isLightStatusBar = white
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    private fun setupTabsAdapter() {
        binding?.let {
            adapter = NationalLotteryTabAdapter(this)

            // Tab clicks move the pager, and page selections call processOnTabClick, so swiping
            // and tapping both keep the strip and the pager in sync.
            it.vTabs.callback = object : NationalLotteryHistoryTabsView.Callback {
                override fun onTabClick(position: Int) {
                    it.vpContent.setCurrentItem(position)
                }
            }
            onPageChangeCallback = object : OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Uses binding?. rather than the captured it, so a page change after
                    // onDestroyView has nulled binding does nothing.
                    binding?.vTabs?.processOnTabClick(position)
                }
            }
            it.vpContent.registerOnPageChangeCallback(onPageChangeCallback!!)
            // Keeps two pages on each side of the current one alive, so switching between nearby
            // tabs does not rebuild them.
            it.vpContent.offscreenPageLimit = 2
            it.vpContent.adapter = adapter
        }
    }

    private fun setupToolbar() {
        binding?.let {
            // Both the back arrow and the title act as back buttons.
            it.incToolbarFake.ivBack.onClickDebounceWithHaptic { onBackPressed() }
            it.incToolbarFake.tvToolbarTitle.onClickDebounceWithHaptic { onBackPressed() }
            // SRC_IN tints each icon solid black whatever colours its drawable has, matching the
            // black text set next.
            it.incToolbarFake.ivBack.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
            it.incToolbarFake.tvToolbarTitle.setTextColor(Color.BLACK)
            it.incToolbarFake.tvToolbarTitle.text = getString(R.string.national_lottery_history_back)
            it.incToolbarFake.incMenuProfileNavigation.tvToolbarBalance.setTextColor(Color.BLACK)
            it.incToolbarFake.incMenuProfileNavigation.freebetCounter.setImageColor(Color.BLACK)
            it.incToolbarFake.incMenuProfileNavigation.ivToolbarBalanceIcon.setColorFilter(Color.BLACK,
                PorterDuff.Mode.SRC_IN)

            // The Callback sends balance taps to the payment screen when logged in and to the auth
            // screen otherwise.
            val binder = CustomToolbarBalanceBinder(
                it.incToolbarFake.incMenuProfileNavigation.tvToolbarBalance,
                it.incToolbarFake.incMenuProfileNavigation.ivToolbarBalanceIcon,
                it.incToolbarFake.incMenuProfileNavigation.freebetCounter,
                false,
                isNeedToShowFreeBetCounter,
                object : CustomToolbarBalanceBinder.Callback {
                    override fun onBalanceClick() {
                        if (isNowLoggedIn()) {
                            router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                        } else {
                            router?.openAuthScreen()
                        }
                    }

                    // Reads the fragment's login state at each call rather than capturing it, so a
                    // later login is seen.
                    override fun isNowLoggedIn(): Boolean { return this@NationalLotteryHistoryFragment.isNowLoggedIn }
                    override val freebets: List<FreeBet> get() = this@NationalLotteryHistoryFragment.freebets

                    // The popup only shows when the host activity is a MainActivity; otherwise the
                    // safe cast yields null and the tap does nothing.
                    override fun showFreebetsPopup(view: FreebetCounterView) {
                        (act as? MainActivity)?.showFreeBetsCounterPopup(
                            view,
                            freebets,
                            true
                        )
                    }
                }
            )
            // Seeds the binder with the current freebets, balance and profile icon so it shows
            // data at once rather than waiting for a listener callback.
            customToolbarBalanceBinder = binder.apply {
                updateFreebets(this@NationalLotteryHistoryFragment.freebets)
            }
            customToolbarBalanceBinder?.updateBalance(curBalance)
            customToolbarBalanceBinder?.updateProfileIcon()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view hierarchy is no longer held by the
        // fragment.
        binding = null
    }

    override fun authStatusChanged(isAuth: Boolean) {
        customToolbarBalanceBinder?.updateLoggedInStatus(isAuth)
    }

    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun updateFreebets() {
        // The listener call carries no data, so the fragment's own freebets list is passed on.
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }
}
