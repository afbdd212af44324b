/*
 * Shows the user's store purchase history as a paged list under a toolbar that displays balance
 * and freebets. onViewCreated builds the views, creates a MyPurchasesPresenter with this fragment
 * as its view, and then starts it. The presenter calls back into the View methods here to append
 * items, show the empty placeholder, switch between loading, content and error states and toggle
 * the make-bet button. Scrolling near the end asks the presenter for the next page through
 * InfiniteScrollListener. Balance and auth events are forwarded to the presenter, and the binding,
 * toolbar binder and presenter exist only between onViewCreated and onDestroyView.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.store.shop

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.adapter.pagination.InfiniteScrollListener
import biz.cylevik.base.adapter.pagination.LoadMoreDelegate
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.network.responses.favourite_team.BuyStoreProductResponse
import biz.cylevik.winline.data.network.responses.favourite_team.StoreProductInfo
import biz.cylevik.winline.databinding.FragmentMyPurchasesBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.favourite_team.tabs.store.popups.OrderCompletedPopup
import biz.cylevik.winline.presentation.favourite_team.tabs.store.shop.adapter.MyPurchasesDateDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.store.shop.adapter.MyPurchasesShopItemDelegate
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen

import org.koin.android.ext.android.getKoin

class MyPurchasesFragment : BaseFragment(), MyPurchasesPresenter.View, ScreenState,
    AuthStatusListener, BalanceListener, FreebetsListener {

    companion object {
        const val TAG = "MyPurchasesFragment"

        fun newInstance() = MyPurchasesFragment()
    }

    private var _binding: FragmentMyPurchasesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws if the binding is read
     * outside that window.
     */
    private val binding get() = _binding!!

    /**
     * Nulled in onDestroyView, and every use goes through a safe call, so late balance, freebet or
     * auth updates after the view is gone do nothing.
     */
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null

    /**
     * Created with the fragment, so it outlives each view; onDestroyView detaches it from the
     * RecyclerView.
     */
    private val adapter = DelegationAdapter()
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override var tvErrorMessage: TextView? = null
    private lateinit var paginationListener: InfiniteScrollListener
    /**
     * Assigned in onViewCreated, so listener callbacks that can arrive earlier check isInitialized
     * before using it.
     */
    private lateinit var presenter: MyPurchasesPresenter

    override val mainView: View
        get() = binding.vgMainView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyPurchasesBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setupViews and the load and error views come first because the presenter reports state
     * through them. presenter.start runs last because its callbacks may reach paginationListener,
     * and that lateinit property would throw if it were still unset.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        initCrossFadeAnimator()
        addLoadAndErrorViews(
            requireContext(),
            R.color.colorAccent,
            R.color.colorAccent
        )
        presenter = MyPurchasesPresenter(getKoin(), view = this)

        // Delegates for date rows, purchase rows and the load-more row.
        adapter.delegatesManager
            .addDelegate(MyPurchasesDateDelegate())
            .addDelegate(MyPurchasesShopItemDelegate(
                {
                    //open purchase
                    val historyPurchases = it.historyPurchases
                    startActivity(
                        OrderCompletedPopup.newIntentForHistory(
                            requireContext(),
                            StoreProductInfo(
                                historyPurchases.type,
                                historyPurchases.image,
                                historyPurchases.name,
                                historyPurchases.isTest,
                                historyPurchases.link,
                                historyPurchases.description
                            ),
                            BuyStoreProductResponse(0, historyPurchases.code, 0, 0)
                        )
                    )
                },
                {
                    //copy promo
                   val clipboard =
                        requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    val clip = ClipData.newPlainText("Promocode", it)
                    clipboard?.setPrimaryClip(clip)
                    Toast.makeText(requireContext(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT)
                        .show()
                })
            )
            .addDelegate(LoadMoreDelegate())

        binding.rvMyPurchases.layoutManager = LinearLayoutManager(context)
        binding.rvMyPurchases.adapter = adapter

        // Fires presenter.loadMyPurchases for the next page. The same listener also shows and
        // hides the progress row on the presenter's request.
        paginationListener = InfiniteScrollListener(
            recyclerView = binding.rvMyPurchases,
            adapter = adapter,
            onLoadMore = { presenter.loadMyPurchases() }
        )
        binding.rvMyPurchases.addOnScrollListener(paginationListener)

        presenter.start()

    }

    private fun setupViews() {
        with(binding.incToolbarFake) {
            ivBack.setColorFilter(
                PorterDuffColorFilter(
                    Color.BLACK,
                    PorterDuff.Mode.SRC_IN
                )
            )

            // Guards against repeated back taps: the first tap clears notClicked, and the flag is
            // reset only after DEFAULT_DELAY_MS. For example, a second tap 100 ms after the first
            // is ignored when the delay is longer than that.
            ivBack.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true

                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        onBackPressed()
                        v.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })
            tvToolbarTitle.text = getString(R.string.my_purchases_toolbar_title)
            // debounced click listeners
            tvToolbarTitle.setOnClickListener(
                MyPurchasesFragmentSetupViewsLambdaInlinedOnClickDebounceDefaultClosure3x2(
                    DEFAULT_DELAY_MS,
                    this@MyPurchasesFragment
                )
            )

            binding.tvMakeBet.setOnClickListener(
                MyPurchasesFragmentSetupViewsLambdaInlinedOnClickDebounceDefaultClosure3x3(
                    DEFAULT_DELAY_MS,
                    this@MyPurchasesFragment
                )
            )


            // Title, balance text, balance icon and freebet counter are all set to black, matching
            // the back icon.
            tvToolbarTitle.setTextColor(Color.BLACK)
            incMenuProfileNavigation.tvToolbarBalance.setTextColor(Color.BLACK)
            incMenuProfileNavigation.ivToolbarBalanceIcon.setColorFilter(
                PorterDuffColorFilter(
                    Color.BLACK,
                    PorterDuff.Mode.SRC_IN
                )
            )
            incMenuProfileNavigation.freebetCounter.setImageColor(Color.BLACK)

            // The callback reads login state and the freebet list from the fragment on each call,
            // so the binder always sees current values. The also block fills in freebets, the
            // profile icon and the current balance once at creation.
            customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                tvBalance = incMenuProfileNavigation.tvToolbarBalance,
                ivIcon = incMenuProfileNavigation.ivToolbarBalanceIcon,
                freebetCounterView = incMenuProfileNavigation.freebetCounter,
                isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                callback = object : CustomToolbarBalanceBinder.Callback {
                    override fun isNowLoggedIn(): Boolean = this@MyPurchasesFragment.isNowLoggedIn

                    // A logged-in user goes to the payment screen with source NONE, and anyone
                    // else goes to authentication; router may be null, in which case nothing
                    // opens.
                    override fun onBalanceClick() {
                        if (isNowLoggedIn()) {
                            router?.openPaymentScreen(
                                balanceSourceScreen = BalanceSourceScreen.NONE
                            )
                        } else {
                            router?.openAuthScreen()
                        }
                    }

                    override fun showFreebetsPopup(view: FreebetCounterView) {
                       (act as? MainActivity)?.showFreeBetsCounterPopup(view, freebets, isCyberStyle = false)
                    }

                    override val freebets: List<FreeBet> get() = this@MyPurchasesFragment.freebets
                }
            ).also {
                it.updateFreebets(freebets)
                it.updateProfileIcon()
                it.updateBalance(curBalance)
            }
        }
    }

    /**
     * The light-status-bar flag is set after the base implementation has run.
     */
    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    override fun addItems(items: List<Any>) {
        // Appends rather than replaces, so successive pages accumulate until clearItems empties
        // the adapter.
        adapter.addAll(items)
    }

    override fun getAdapterItems(): List<Any> {
        // Lets the presenter inspect what is already shown.
        return adapter.items
    }

    override fun showEmpty() = with(binding) {
        // Only the list is hidden; the make-bet button keeps whatever visibility
        // changeVisibilityMakeBetButton last gave it.
        rvMyPurchases.isVisible = false
        vgNotShopItem.isVisible = true
    }

    override fun setCurrentLoggedInStatus(isLoggedIn: Boolean) {
        customToolbarBalanceBinder?.updateProfileIcon()
    }

    override fun updateBalance(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun reloadAction() {
        // Retry from the error view restarts the presenter.
        presenter.restart()
    }

    override fun clearItems() {
        adapter.clear()
    }

    /**
     * With show true, the button appears and the list gets a bottom margin of 68 dp, converted to
     * pixels through dp, leaving room beneath it. With show false, the button is hidden and
     * updateMargin(0) is applied.
     */
    override fun changeVisibilityMakeBetButton(show: Boolean) = with(binding) {
        tvMakeBet.isVisible = show
        if (show) {
            rvMyPurchases.updateMargin(bottom = 68F.dp)
        } else {
            rvMyPurchases.updateMargin(0)
        }
    }

    override fun showLoading() {
        switchToLoad(false)
    }

    override fun showContent() {
        switchToMain(true)
    }

    /**
     * The message is set before switching so the error view shows it; tvErrorMessage can be null,
     * in which case only the switch happens.
     */
    override fun showError(message: String) {
        tvErrorMessage?.text = message
        switchToError()
    }

    override fun showProgressIndicator() {
        paginationListener.showProgressIndicator()
    }

    override fun hideProgressIndicator() {
        paginationListener.hideProgressIndicator()
    }

    override fun balanceChanged(balance: Balance) {
        // Balance events can arrive before onViewCreated creates the presenter; such events are
        // dropped.
        if (::presenter.isInitialized) {
            presenter.processBalanceChanged(balance)
        }
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    override fun showDefaultError(e: DefaultError) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the presenter tied to this view; a new one is created on the next onViewCreated.
        presenter.stop()
        customToolbarBalanceBinder = null
        // Detaching unhooks the RecyclerView from the adapter, which lives as long as the
        // fragment. This must run before _binding is cleared, since it reads binding.
        binding.rvMyPurchases.adapter = null
        _binding = null
    }

    override fun authStatusChanged(isAuth: Boolean) {
        // Same guard as balanceChanged: auth changes before the presenter exists are ignored.
        if (::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth)
        }
    }

}
