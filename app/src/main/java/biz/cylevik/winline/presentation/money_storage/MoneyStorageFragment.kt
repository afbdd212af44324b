/*
 * Runs a money storage screen: a header with the storage balance and buttons to top up, withdraw,
 * toggle visibility and lock, a tabbed pager, and a toolbar that mirrors the account balance and
 * freebets. onViewCreated wires the toolbar, the header callbacks and the pager before it creates
 * the presenter and calls start, so anything start triggers finds views and the adapter in place.
 * The presenter drives the screen through the View overrides, and the balance, auth and freebet
 * listener calls are handed on to the toolbar binder. onDestroyView cancels the dialog, stops the
 * presenter, unregisters the pager callback and nulls each reference, so later safe calls on them
 * do nothing.
 */
package biz.cylevik.winline.presentation.money_storage

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import androidx.fragment.app.Fragment
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentMoneyStorageBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.money_storage.about_storage.AboutStorageFragment
import biz.cylevik.winline.presentation.money_storage.popups.MoneyStoragePopupTypes
import biz.cylevik.winline.presentation.money_storage.transactions.TransitionType
import biz.cylevik.winline.presentation.money_storage.views.MoneyStorageHeaderView
import biz.cylevik.winline.presentation.money_storage.views.MoneyStorageTabsView
import biz.cylevik.winline.presentation.pincode.input.PinCodeInputMode
import biz.cylevik.winline.presentation.tournaments.main.tabs.CustomTournamentsUpdateNotificationDataCallback
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import org.koin.android.ext.android.getKoin

class MoneyStorageFragment : BaseFragment(), MoneyStoragePresenter.View, AuthStatusListener, BalanceListener, FreebetsListener {

    /**
     * Exists only between onViewCreated and onDestroyView; the header callbacks treat a null
     * presenter differently depending on how they compare its answer.
     */
    private var presenter: MoneyStoragePresenter? = null

    private var binding: FragmentMoneyStorageBinding? = null

    /**
     * Kept so onDestroyView can cancel a dialog still on screen; the dialog's dismiss listener
     * clears it again.
     */
    private var errorAlert: AlertDialog? = null

    /**
     * Assigned in setupViewPager on every view creation; onPageSelected reads it, so it must be
     * set before the pager gets its adapter.
     */
    private lateinit var tabsAdapter: StorageTabsAdapter
    /**
     * Owns the toolbar balance, icon and freebet counter views; null outside the view lifecycle,
     * so listener calls made then are ignored.
     */
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null
    private var pageChangedCallback: ViewPager2.OnPageChangeCallback? = null

    override val needCloseAfterDeAuth: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMoneyStorageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupCallbacks()
        setupViewPager()
        // The presenter is created last so the views it updates during start are already bound and
        // wired.
        presenter = MoneyStoragePresenter(getKoin(), this).apply { start() }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    private fun setupToolbar() {
        binding?.incToolbarFake?.apply {
            ivBack.setOnClickListener(MoneyStorageFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure2x1(ViewCompatUtils.DEFAULT_DELAY_MS, this@MoneyStorageFragment))
            tvToolbarTitle.setOnClickListener(MoneyStorageFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure2x2(ViewCompatUtils.DEFAULT_DELAY_MS, this@MoneyStorageFragment))

            // The back arrow and title are tinted black and the profile block gray, each through
            // an SRC_IN color filter.
            val blackColor = DrawableUtils.getColor(R.color.black, requireContext())
            tvToolbarTitle.text = getString(R.string.coupon_back)
            ivBack.setColorFilter(PorterDuffColorFilter(blackColor, PorterDuff.Mode.SRC_IN))
            tvToolbarTitle.setTextColor(blackColor)

            incMenuProfileNavigation.tvToolbarBalance.setTextColor(DrawableUtils.getColor(R.color.gray_43444B, requireContext()))
            incMenuProfileNavigation.ivToolbarBalanceIcon.setColorFilter(PorterDuffColorFilter(DrawableUtils.getColor(R.color.gray_43444B, requireContext()), PorterDuff.Mode.SRC_IN))
            incMenuProfileNavigation.freebetCounter.setImageColor(DrawableUtils.getColor(R.color.gray_43444B, requireContext()))

            // The callback reads login state and freebets through getters on each call, so the
            // binder always sees the fragment's current values rather than a copy taken here.
            customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                tvBalance = incMenuProfileNavigation.tvToolbarBalance,
                ivIcon = incMenuProfileNavigation.ivToolbarBalanceIcon,
                freebetCounterView = incMenuProfileNavigation.freebetCounter,
                isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                callback = object : CustomToolbarBalanceBinder.Callback {
                    override fun isNowLoggedIn(): Boolean = this@MoneyStorageFragment.isNowLoggedIn

                    override fun onBalanceClick() {
                        // A balance tap opens payment for a logged-in user and the auth screen
                        // otherwise.
                        if (isNowLoggedIn()) {
                            router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                        } else {
                            router?.openAuthScreen()
                        }
                    }

                    override fun showFreebetsPopup(view: FreebetCounterView) {
                        val freebetsValue = freebets
                        (act as? MainActivity)?.showFreeBetsCounterPopup(
                            view = view,
                            freeBets = freebetsValue,
                            isCyberStyle = false
                        )
                    }

                    override val freebets: List<FreeBet> get() = this@MoneyStorageFragment.freebets
                }
            )
            // Seeds the binder with the current freebets, balance and icon; later changes arrive
            // through updateFreebets, balanceChanged and authStatusChanged.
            customToolbarBalanceBinder?.updateFreebets(freebets)
            customToolbarBalanceBinder?.updateBalance(curBalance)
            customToolbarBalanceBinder?.updateProfileIcon()
        }
    }

    private fun setupCallbacks() {
        binding?.vMoneyStorageHeader?.setCallback(object : MoneyStorageHeaderView.Callback {
            override fun onStorageTopUpClick() {
                // `!= true` also matches a null presenter, so with no presenter the PIN setup
                // popup is shown instead of the transfer.
                if (presenter?.checkIsPinSetUp() != true) {
                    showStorageMoneyPopup(MoneyStoragePopupTypes.SetupPinInBalance())
                } else {
                    // Top-up and bring-out differ only in the TransitionType handed to
                    // openTransactionsIfUserIdentified.
                    openTransactionsIfUserIdentified(TransitionType.FROM_BALANCE_TO_STORAGE)
                }
            }

            override fun onStorageBringOutClick() {
                if (presenter?.checkIsPinSetUp() != true) {
                    showStorageMoneyPopup(MoneyStoragePopupTypes.SetupPinInBalance())
                } else {
                    openTransactionsIfUserIdentified(TransitionType.FROM_STORAGE_TO_BALANCE)
                }
            }

            override fun onChangeBalanceVisibilityClick() {
                presenter?.changeBalanceVisibility()
            }

            override fun onLockStorageClick() {
                // `== false` does not match a null presenter, so this click does nothing then, and
                // also does nothing when a PIN is already set.
                if (presenter?.checkIsPinSetUp() == false) {
                    showStorageMoneyPopup(MoneyStoragePopupTypes.SetupPinInBalance())
                }
            }
        })
    }

    override fun setStorageBalance(storageBalance: Double) {
        binding?.vMoneyStorageHeader?.setStorageBalance(storageBalance)
    }

    /**
     * Besides the header, an attached AboutStorageFragment child is told the lock state; if no
     * such child is found only the header changes.
     */
    override fun setStorageLocked(isStorageLocked: Boolean) {
        binding?.vMoneyStorageHeader?.setStorageLocked(isStorageLocked)
        childFragmentManager.fragments
            .firstOrNull { it is AboutStorageFragment }
            ?.let { it as AboutStorageFragment }
            ?.setupPinView(isStorageLocked)
    }

    override fun openStoragePin() {
        // Opens the storage PIN screen in APPLY mode with the flag false.
        router?.openStoragePinCodeScreen(
            PinCodeInputMode.APPLY,
            false
        )
    }

    override fun showOnBoardingStory(storyId: String) {
        (activity as? MainActivity)?.openSdkStory(storyId, false, false, false, true, emptyMap())
    }

    override fun setBalanceVisibility(visible: Boolean) {
        binding?.vMoneyStorageHeader?.setBalanceVisibility(visible)
    }

    private fun setupViewPager() {
        binding?.vTabs?.setCallback(object : MoneyStorageTabsView.Callback {
            override fun onAboutStorageTabClick(position: Int) {
                // Both tab clicks just move the pager to the tapped position, and onPageSelected
                // then syncs the tab view back.
                binding?.vpTabs?.currentItem = position
            }

            override fun onHistoryTabClick(position: Int) {
                binding?.vpTabs?.currentItem = position
            }
        })

        pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
            // Keeps the tab strip in step with swipes and lets the shown page refresh notification
            // data if it implements the tournaments callback.
            override fun onPageSelected(position: Int) {
                val sportsFragment = tabsAdapter.getFragment<Fragment>(position)
                binding?.vTabs?.selectTab(position, false)
                (sportsFragment as? CustomTournamentsUpdateNotificationDataCallback)?.updateNotificationDataIfNeed()
            }
        }
        // The non-null assertion holds because the callback was assigned just above.
        binding?.vpTabs?.registerOnPageChangeCallback(pageChangedCallback!!)

        // Keeps one page on each side of the current one alive.
        binding?.vpTabs?.offscreenPageLimit = 1
        // Set before vpTabs.adapter, since setting the adapter can fire onPageSelected, which
        // reads tabsAdapter.
        tabsAdapter = StorageTabsAdapter(this)
        binding?.vpTabs?.adapter = tabsAdapter
    }

    override fun authStatusChanged(isAuth: Boolean) {
        customToolbarBalanceBinder?.updateLoggedInStatus(isAuth)
    }

    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    override fun showServerErrorAlert(errorCode: Int, message: String) {
        showErrorAlert(
            title = requireContext().getString(R.string.error_title_with_code, errorCode),
            message = message
        )
    }

    override fun showNoInternetConnectionErrorAlert() {
        showErrorAlert(
            title = requireContext().getString(R.string.error_title),
            message = requireContext().getString(R.string.error_about_storage_no_internet_connection)
        )
    }

    /**
     * Each call stores the new dialog in errorAlert; an empty message gives a title-only dialog,
     * as setMessage is skipped.
     */
    private fun showErrorAlert(title: String, message: String) {
        errorAlert = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setNegativeButton(R.string.dialog_ok, null)
            .setOnDismissListener { errorAlert = null }
            .also { if (message.isNotEmpty()) it.setMessage(message) }
            .show()
    }

    /**
     * Nothing happens unless act is a MainActivity; identified users get the transitions screen,
     * others the storage-unavailable alert.
     */
    private fun openTransactionsIfUserIdentified(type: TransitionType) {
        (act as? MainActivity)?.let {
            if (it.checkIsIdentifiedUser()) {
                router?.openTransitions(type)
            } else {
                (act as? MainActivity)?.showStorageUnavailableAlert()
            }
        }
    }

    override fun showStorageMoneyPopup(types: MoneyStoragePopupTypes) {
        (act as? MainActivity)?.showMoneyStoragePopup(types, null)
    }

    override fun onDestroyView() {
        // Cleanup runs in order: the storage alert and the error dialog go first, then the
        // presenter stops so it calls no View methods on a cleared binding, then the pager
        // callback is unregistered while the binding still exists.
        super.onDestroyView()
        (act as? MainActivity)?.clearStorageUnavailableAlert()
        errorAlert?.cancel()
        errorAlert = null
        presenter?.stop()
        presenter = null
        // pageChangedCallback is non-null here because setupViewPager ran in onViewCreated; if
        // binding is already null the call is skipped.
        binding?.vpTabs?.unregisterOnPageChangeCallback(pageChangedCallback!!)
        binding = null
        pageChangedCallback = null
        customToolbarBalanceBinder = null
    }

    companion object {
        const val TAG = "MoneyStorageFragment"

        /**
         * Takes no arguments; the screen loads its own state through the presenter.
         */
        fun newInstance(): MoneyStorageFragment = MoneyStorageFragment()
    }
}
