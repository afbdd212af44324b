/*
 * Shows the battle pass inventory as a two-column grid under a custom toolbar with balance and
 * freebet counter. A presenter built in onCreate is started once the view exists and stopped when
 * the view is destroyed, and it hands rows back through updateItems, which replaces the adapter
 * contents. Tapping a completed reward row goes through openAgain, which either asks the presenter
 * to accrue a freebet or opens the reward screen. The balance, freebet and auth listeners keep the
 * toolbar current and close the screen on logout.
 */
package biz.cylevik.winline.presentation.battle_pass.inventory

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.onClickDebounceWithHaptic
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.databinding.FragmentBattlePassInventoryBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.battle_pass.main.BattlePassMainPresenter
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AuthSource
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import org.koin.android.ext.android.getKoin

class BattlePassInventoryFragment : BaseFragment(), BattlePassInventoryPresenter.View,
    AuthStatusListener, BalanceListener, FreebetsListener {

    companion object {
        const val TAG = "BattlePassInventoryFragment"

        fun newInstance() = BattlePassInventoryFragment()
    }

    /**
     * Set to null in onDestroyView, and every use goes through a safe call, so work that arrives
     * after the view is gone does nothing.
     */
    private var binding: FragmentBattlePassInventoryBinding? = null

    private val adapter = DelegationAdapter()
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null
    override val isNeedOnResumeAction = true

    private lateinit var presenter: BattlePassInventoryPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created with the fragment rather than with its view, so one instance
        // outlives view re-creation; its start and stop calls are paired with onViewCreated and
        // onDestroyView.
        presenter = BattlePassInventoryPresenter(getKoin(), view = this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBattlePassInventoryBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The delegates and the layout manager are set up before the presenter starts, so rows it
        // passes to updateItems have somewhere to render.
        setupView()
        presenter.start()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = false
    }

    private fun setupView() {
        setupToolbar()
        setupRecyclerView()
    }

    fun setupRecyclerView() {
        adapter.delegatesManager
            .addDelegate(InventoryCountDelegate(requireContext()))
            .addDelegate(InventoryItemDelegate(requireContext(), ::openAgain))

        binding?.rvItems?.let {
            val layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Rows whose view type is 1 take one of the two spans, so two of them share a
                    // line; any other type takes both spans. For example, types [0,1,1,1] give one
                    // full-width row, then a pair, then one half-width cell.
                    override fun getSpanSize(position: Int) =
                        when (adapter.getItemViewType(position)) {
                            1 -> 1
                            else -> 2
                        }
                }
            }
            it.layoutManager = layoutManager
            it.adapter = adapter
            // Item animations are turned off, so list updates show at once with no change
            // animation.
            it.itemAnimator = null
        }
    }

    /**
     * Turns the tapped row into a BattlePassMainPresenter.CompletedLevel and acts on it. A
     * CompletedWithError row is used first, and the CompletedNotReceivedItem conversion, computed
     * up front, is the fallback. Any other row type, or a position outside the list such as -1,
     * gives null and the tap does nothing.
     */
    private fun openAgain(adapterPosition: Int) {

        val getCompletedNotReceivedItem =
            (adapter.items.getOrNull(adapterPosition) as? InventoryItemDelegate.CompletedLevel.CompletedNotReceivedItem)
                ?.run {
                    BattlePassMainPresenter.CompletedLevel(
                        winItem?.openedItem,
                        userRewardId,
                        freeBetAmount,
                        rewardType,
                        error
                    )
                }
        val item =
            adapter.items.getOrNull(adapterPosition)
                ?.let { it as? InventoryItemDelegate.CompletedLevel.CompletedWithError }
                ?.run {
                    BattlePassMainPresenter.CompletedLevel(
                        winItem?.openedItem,
                        userRewardId,
                        freeBetAmount,
                        rewardType,
                        error
                    )
                } ?: run {
                getCompletedNotReceivedItem
            }

        item?.let {

            // Both the reward and the user reward id must be present; if either is null the tap is
            // ignored.
            if (item.reward != null && item.userRewardId != null) {
                // Freebets are accrued through the presenter without leaving the screen; every
                // other reward type opens the reward screen with the row's data plus the
                // presenter's trade link and current level.
                if (item.rewardType == WlRewardTypes.FREEBET) {
                    presenter.accrualFreebet(item.userRewardId)
                } else {
                    // A missing rewardType falls back to CS_GO, and a missing error text falls
                    // back to an empty string.
                    router?.openRewardFragment(
                        item.rewardType ?: WlRewardTypes.CS_GO,
                        rewardItem = item.reward,
                        userRewardId = item.userRewardId,
                        freeBetAmount = item.freeBetAmount,
                        tradeLink = presenter.userTradeLink,
                        errorCode = item.error?.battlePassError,
                        errorText = item.error?.errorText ?: "",
                        currentLevel = presenter.currentLevel.toString(),
                        fromArea51 = false,
                        0.0
                    )
                }
            }
        }

    }

    private fun setupToolbar() {
        binding?.incToolbarFake?.apply {

            ivBack.onClickDebounceWithHaptic { onBackPressed() }
            tvToolbarTitle.onClickDebounceWithHaptic { onBackPressed() }

            tvToolbarTitle.setText(getString(R.string.battle_pass_winpass_label))
            incMenuProfileNavigation.tvToolbarBalance.setTextColor(Color.WHITE)
            // SRC_IN keeps the icon's shape but replaces its colours with white, matching the
            // balance text and the freebet counter.
            incMenuProfileNavigation.ivToolbarBalanceIcon.colorFilter =
                PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            incMenuProfileNavigation.freebetCounter.setImageColor(Color.WHITE)

            customToolbarBalanceBinder =
                CustomToolbarBalanceBinder(
                    incMenuProfileNavigation.tvToolbarBalance,
                    incMenuProfileNavigation.ivToolbarBalanceIcon,
                    incMenuProfileNavigation.freebetCounter,
                    isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                    callback = object : CustomToolbarBalanceBinder.Callback {
                        override fun isNowLoggedIn() = this@BattlePassInventoryFragment.isNowLoggedIn

                        override fun onBalanceClick() {
                            // Login state is read at click time, so a login that happens after
                            // setup is honoured.
                            if (this@BattlePassInventoryFragment.isNowLoggedIn) {
                                router?.openPaymentScreen(
                                    balanceSourceScreen = BalanceSourceScreen.NONE
                                )
                            } else {
                                router?.openAuthScreen(source = AuthSource.WP)
                            }
                        }

                        override fun showFreebetsPopup(view: FreebetCounterView) {
                            (act as? MainActivity)?.showFreeBetsCounterPopup(
                                view,
                                freebets,
                                true
                            )
                        }

                        // This getter reads the fragment's list on every access, so the popup and
                        // the binder see the current freebets rather than a copy taken at setup.
                        override val freebets: List<FreeBet> get() =
                            this@BattlePassInventoryFragment.freebets

                    }
                )
            // Seeds the binder with the values the fragment already holds; later changes arrive
            // through balanceChanged and updateFreebets.
            customToolbarBalanceBinder?.updateFreebets(freebets)
            customToolbarBalanceBinder?.updateBalance(curBalance)
            customToolbarBalanceBinder?.updateProfileIcon()
        }

    }

    fun setupCyberSportStyle() {
        (act as? MainActivity)?.changeBottomToCyberStyle()
    }

    override fun updateItems(list: List<Any>) {
        adapter.replaceAll(list)
    }

    override fun authStatusChanged(isAuth: Boolean) {
        // Logging out closes this screen, and logging in is ignored.
        if (!isAuth) {
            onBackPressed()
        }
    }

    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    override fun onDestroyView() {
        // The binding is released and the presenter stopped before the base class teardown runs.
        binding = null
        presenter.stop()
        super.onDestroyView()
    }
}
