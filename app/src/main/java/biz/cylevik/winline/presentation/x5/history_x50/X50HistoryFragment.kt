/*
 * Shows the X50 tour history screen: a two-tab pager for my tours and all tours, under a
 * black-tinted fake toolbar that carries the balance and freebet counter. onCreate builds the
 * presenter and the pager adapter once per fragment, onCreateView inflates the binding, and
 * onViewCreated wires the views before starting the presenter. Depending on the arguments, it can
 * then jump to the second tab or ask the presenter to check a completed tour. Balance, auth and
 * freebet callbacks go either to the presenter or to the toolbar binder. The binder exists only
 * between setupViews and onDestroyView.
 */
package biz.cylevik.winline.presentation.x5.history_x50

import biz.cylevik.winline.domain.freebet.FreeBet
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentX50HistoryBinding
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import org.koin.android.ext.android.getKoin

class X50HistoryFragment : BaseFragment(), X50HistoryPresenter.View, AuthStatusListener,
    BalanceListener, FreebetsListener {


    override val isNeedOnResumeAction = true
    override val needCloseAfterDeAuth = true
    override val enableBackNavigation = true

    companion object {
        const val TAG = "X50HistoryFragment"

        private const val EXTRA_COMPLETED_TOUR_ID =
            "biz.cylevik.winline.extras.COMPLETED_TOUR_ID"

        private const val EXTRA_TO_TAB_ALL =
            "biz.cylevik.winline.extras.TO_TAB_ALL"

        /**
         * The completed tour id is stored only when non-null, so a missing id reads back as the -1
         * default. For example, newInstance(true, null) yields a bundle holding only the tab flag,
         * and no tour check runs.
         */
        fun newInstance(   toTabAll: Boolean, completedTourId: Int?) = X50HistoryFragment().apply {
            arguments = bundleOf(
                Pair(EXTRA_TO_TAB_ALL, toTabAll)
            ).also {
                if(completedTourId != null) it.putInt(EXTRA_COMPLETED_TOUR_ID, completedTourId)
            }

        }
    }

    /**
     * requireArguments throws if the fragment was built without arguments. Any id above -1,
     * including 0, triggers the completed-tour check in onViewCreated.
     */
    private val completedTourId by lazy { requireArguments().getInt(X50HistoryFragment.EXTRA_COMPLETED_TOUR_ID, -1) }
    private val toTabAll by lazy {  requireArguments().getBoolean(X50HistoryFragment.EXTRA_TO_TAB_ALL, false)  }
    private lateinit var pagerAdapter: X50HistoryTabsAdapter
    private lateinit var presenter: X50HistoryPresenter
    private var _binding: FragmentX50HistoryBinding? = null
    /**
     * Valid only from onCreateView until onDestroyView nulls the backing field; any access outside
     * that window throws.
     */
    private val binding get() = _binding!!

    /**
     * A single lazily loaded drawable, moved between the two tab labels to mark the active one. It
     * needs a context, so the first access must happen while the fragment is attached.
     */
    internal val selectedBackground by lazy {
        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_auth_tab_grey)!!
    }

    /**
     * Nullable, and every use goes through a safe call, so updates that arrive before setupViews
     * or after onDestroyView are silently skipped.
     */
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter outlives view recreation: it is started in onViewCreated and stopped in
        // onDestroyView, once per view.
        presenter = X50HistoryPresenter(getKoin(), view = this)
        // Uses childFragmentManager, so this fragment owns the tab pages.
        pagerAdapter = X50HistoryTabsAdapter(childFragmentManager)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentX50HistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // setupViews runs first, so the binder, adapter and page listener exist before the
        // presenter starts.
        presenter.start()
        GestureBusinessStatisticsHelper.updateProperty("x50")
        // This works only because setupViews has already set the adapter and added the listener.
        // The jump to page 1 fires onPageSelected, which moves the highlight to the all-tours
        // label.
        if(toTabAll) binding.vpX50History.setCurrentItem(1, false)
        if(completedTourId > -1) presenter.checkCompletedTourExist(completedTourId)
        AnalyticsUtils.sendMyTrackerEvent("X50_history")
    }

    private fun setupViews() {

        // The toolbar views are tinted black, and both the back arrow and the title navigate back.
        binding.incToolbarFake.run {
            ivBack.run {
                setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
                onClickDebounce { onBackPressed() }
            }

            tvToolbarTitle.run {
                text = getString(R.string.x50_history_title)
                onClickDebounce { onBackPressed() }
            }
            tvToolbarTitle.setTextColor(Color.BLACK)

            incMenuProfileNavigation.run {
                tvToolbarBalance.setTextColor(Color.BLACK)
                ivToolbarBalanceIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
                freebetCounter.setImageColor(Color.BLACK)
            }


            // The callback reads isNowLoggedIn and freebets through getters, so the binder always
            // sees the fragment's current values rather than a snapshot.
            customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                incMenuProfileNavigation.tvToolbarBalance,
                incMenuProfileNavigation.ivToolbarBalanceIcon,
                incMenuProfileNavigation.freebetCounter,
                isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                callback = object : CustomToolbarBalanceBinder.Callback {
                    override fun isNowLoggedIn() = this@X50HistoryFragment.isNowLoggedIn

                    // A logged-in user goes to the payment screen, and any other user goes to the
                    // auth screen. If router is null, nothing happens.
                    override fun onBalanceClick() {
                        if (isNowLoggedIn()) {
                            router?.openPaymentScreen(
                                balanceSourceScreen = BalanceSourceScreen.NONE
                            )

                        } else router?.openAuthScreen()
                    }

                    override fun showFreebetsPopup(view: FreebetCounterView) {
                        (act as? MainActivity)?.let {
                            it.showFreeBetsCounterPopup(view, freebets, isCyberStyle = false)
                        }
                    }

                    override val freebets: List<FreeBet> get() = this@X50HistoryFragment.freebets
                }
            )
        }

        // Seeds the toolbar with the freebets, profile icon and balance the fragment already
        // holds.
        customToolbarBalanceBinder?.updateFreebets(freebets)
        customToolbarBalanceBinder?.updateProfileIcon()
        customToolbarBalanceBinder?.updateBalance(curBalance)
        // The initial styling matches page 0, the pager's default page, since onPageSelected is
        // not fired for that starting page.
        binding.tvMyTours.background = selectedBackground
        binding.tvAllTours.background = null
        binding.tvMyTours.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.tvAllTours.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.charade_alpha_60
            )
        )

        // Label taps only move the pager without animation; the restyling comes from the page
        // listener.
        binding.tvMyTours.onClickDebounce { binding.vpX50History.setCurrentItem(0, false) }
        binding.tvAllTours.onClickDebounce { binding.vpX50History.setCurrentItem(1, false) }
        binding.vpX50History.adapter = pagerAdapter
        binding.vpX50History.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            // Swaps the shared highlight drawable and the white versus dimmed text colours between
            // the labels. Positions other than 0 and 1 leave the styling unchanged.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.tvMyTours.background = selectedBackground
                        binding.tvAllTours.background = null
                        binding.tvMyTours.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.white
                            )
                        )
                        binding.tvAllTours.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.charade_alpha_60
                            )
                        )
                    }

                    1 -> {
                        binding.tvMyTours.background = null
                        binding.tvAllTours.background = selectedBackground
                        binding.tvMyTours.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.charade_alpha_60
                            )
                        )
                        binding.tvAllTours.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.white
                            )
                        )
                    }
                }
            }
        })
    }

    override fun openCompletedTour(tourId: Int) {
        // Opens the tour in the COMPLETED state, flagged as reached from the all-tours history.
        router?.openX5Tour(
            tourId = tourId,
            state = X5Tour.State.COMPLETED,
            isFromAllToursHistory = true
        )
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Set after super, so this fragment always ends with a light status bar.
        isLightStatusBar = true
    }

    override fun setCurrentLoggedInStatus(isLoggedIn: Boolean) {
        customToolbarBalanceBinder?.updateLoggedInStatus(isLoggedIn)
    }

    override fun updateBalance(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun balanceChanged(balance: Balance) {
        // This may arrive before onCreate has assigned the presenter, and the isInitialized guard
        // drops such calls.
        if (::presenter.isInitialized) presenter.processBalanceChanged(balance)
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    /**
     * Default errors are ignored on this screen.
     */
    override fun showDefaultError(e: DefaultError) {
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The binder is cleared before the presenter stops, so any update pushed during or after
        // stop becomes a no-op. The binding is released last.
        customToolbarBalanceBinder = null
        presenter.stop()
        _binding = null
    }

    override fun authStatusChanged(isAuth: Boolean) {
        // Same guard as balanceChanged: auth changes that arrive before onCreate are dropped.
        if (::presenter.isInitialized) presenter.processAuthStatusChanged(isAuth)
    }
}
