/*
 * Shows a scrollable list of expandable FAQ entries about the favourite-team feature, under a
 * toolbar tinted black that carries balance and freebet indicators. Once the view exists, the
 * presenter is created and sends its item list back through showCondition, which replaces the
 * adapter contents. Each delegate's expand callback swaps one item for a copy with isExpanded
 * flipped. The last entry's button launches EnterTeamActivity, and an OK result sends the router
 * to the last selected tab. Balance, freebet and auth callbacks feed the toolbar binder, which
 * exists only between setupViews and onDestroyView.
 */
package biz.cylevik.winline.presentation.favourite_team.question

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentFaqFavouriteTeamBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.choice_favourite_team.EnterTeamActivity
import biz.cylevik.winline.presentation.favourite_team.question.delegate.FaqFavouriteTeamDelegate
import biz.cylevik.winline.presentation.favourite_team.question.delegate.FaqMyFavouriteTeamIsNotHereDelegate
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import org.koin.android.ext.android.getKoin

class FaqFavouriteTeamFragment : BaseFragment(),
    FaqFavouriteTeamPresenter.View,
    AuthStatusListener,
    BalanceListener,
    FreebetsListener {

    companion object {
        const val TAG = "FaqFavouriteTeameFragment"

        fun newInstance(): FaqFavouriteTeamFragment {
            return FaqFavouriteTeamFragment()
        }
    }

    private val adapter = DelegationAdapter()

    private lateinit var presenter: FaqFavouriteTeamPresenter

    private var _binding: FragmentFaqFavouriteTeamBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Set in setupViews and cleared in onDestroyView, so balance or freebet callbacks that arrive
     * after the view is gone do nothing because of the safe calls.
     */
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null

    /**
     * Registered in a property initializer, so registration happens during construction, ahead of
     * the fragment being created. Any result other than RESULT_OK leaves the user on this screen.
     */
    private val enterPopupLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) { // result will be called when popup is closed
                router?.openLastSelectedTab()
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFaqFavouriteTeamBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the presenter and adapter are set up; it needs binding, which onCreateView
        // has already assigned.
        setupViews()

        presenter = FaqFavouriteTeamPresenter(getKoin(), this)

        // Both delegates replace the tapped item in place with a copy whose isExpanded is
        // inverted. For example, a collapsed item at position 3 becomes an expanded one at
        // position 3. The not-here delegate also scrolls the list down by one screen height so the
        // expanded last entry comes into view. Its button opens the team entry screen through
        // enterPopupLauncher.
        adapter.delegatesManager
            .addDelegate(FaqFavouriteTeamDelegate(
                context = requireContext(),
                onExpandClick = { position, newItem ->
                    adapter.replace(newItem.copy(isExpanded = !newItem.isExpanded), position)
                }
            ))
            .addDelegate(FaqMyFavouriteTeamIsNotHereDelegate(
                context = requireContext(),
                onExpandClick = { position, newItem ->
                    adapter.replace(newItem.copy(isExpanded = !newItem.isExpanded), position)
                    binding.rvConditions.scrollBy(0, DisplayUtils.getScreenHeight(requireContext()))
                },
                onClickBtn = {
                    enterPopupLauncher.launch(EnterTeamActivity.createIntent(requireContext()))
                }
            ))

        // Inside run the receiver is the RecyclerView, so the qualified this is needed to reach
        // the fragment's context and adapter rather than the view's own properties.
        binding.rvConditions.run {
            layoutManager = LinearLayoutManager(this@FaqFavouriteTeamFragment.context)
            adapter = this@FaqFavouriteTeamFragment.adapter
        }

        // start builds the items synchronously and calls showCondition, so the delegates must be
        // registered and the adapter attached before this call.
        presenter.start()
    }

    /**
     * Replaces the whole list; since the presenter sends every item with isExpanded false, any
     * expanded state is reset.
     */
    override fun showCondition(items: List<Any>) {
        adapter.replaceAll(items)
    }

    private fun setupViews() {
        binding.incToolbarFake.apply {
            ivBack.run {
                setColorFilter(PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN))
                // Debounce: the first tap calls onBackPressed and blocks further taps until
                // DEFAULT_DELAY_MS has passed, so a quick double tap triggers back only once.
                setOnClickListener(object : View.OnClickListener {

                    private var notClicked = true

                    override fun onClick(view: View) {
                        if (notClicked) {
                            notClicked = false
                            onBackPressed()

                            view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                        }
                    }
                })
            }
            tvToolbarTitle.run {
                text = getString(R.string.faq_toolbar_title)
                // The title uses the same debounced back action as the back icon.
                setOnClickListener(object : View.OnClickListener {

                    private var notClicked = true

                    override fun onClick(view: View) {
                        if (notClicked) {
                            notClicked = false
                            onBackPressed()

                            view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                        }
                    }
                })
                setTextColor(Color.BLACK)
            }
            incMenuProfileNavigation.tvToolbarBalance.setTextColor(Color.BLACK)
            incMenuProfileNavigation.ivToolbarBalanceIcon.setColorFilter(PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN))
            incMenuProfileNavigation.freebetCounter.setImageColor(Color.BLACK)

            // The binder is filled with the current freebets, profile icon and balance as soon as
            // it is created. Later changes reach it through balanceChanged and updateFreebets.
            customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                tvBalance = incMenuProfileNavigation.tvToolbarBalance,
                ivIcon = incMenuProfileNavigation.ivToolbarBalanceIcon,
                freebetCounterView = incMenuProfileNavigation.freebetCounter,
                isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                callback = object : CustomToolbarBalanceBinder.Callback {
                    // Reads the fragment's login state on every call instead of capturing it, so
                    // onBalanceClick always acts on the current state.
                    override fun isNowLoggedIn(): Boolean = this@FaqFavouriteTeamFragment.isNowLoggedIn

                    // Logged-in users go to the payment screen; everyone else is sent to auth.
                    override fun onBalanceClick() {
                        if (isNowLoggedIn()) {
                            router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                        } else {
                            router?.openAuthScreen()
                        }
                    }

                    override fun showFreebetsPopup(view: FreebetCounterView) {
                        (act as? MainActivity)?.showFreeBetsCounterPopup(view, freebets, false)
                    }

                    override val freebets: List<FreeBet> get() = this@FaqFavouriteTeamFragment.freebets
                }
            ).apply {
                updateFreebets(freebets)
                updateProfileIcon()
                updateBalance(curBalance)
            }
        }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Set after the base call so that this value is the one left in place.
        isLightStatusBar = true
    }

    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    /**
     * Only logout is handled, by returning to the main screen; a login leaves this screen as it
     * is.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        if (!isAuth) {
            (act as? MainActivity)?.showMainScreen()
        }
    }

    /**
     * The presenter is stopped here and a new one is built in onViewCreated if the view is
     * recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        customToolbarBalanceBinder = null
        presenter.stop()
    }
}
