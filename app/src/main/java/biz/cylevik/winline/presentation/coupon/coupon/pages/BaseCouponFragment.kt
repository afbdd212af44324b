/*
 * Base for coupon pages hosted inside a parent CouponFragment. It fills the bet list adapter from
 * the parent presenter's loaded bets and shows a horizontal strip of quick bet amounts while the
 * keyboard is open. It passes presenter view callbacks (bet success, errors, identification,
 * coefficient updates) on to the parent fragment, the router or the activity. Several members
 * reach the parent with !!, so a page must sit under a CouponFragment. The adapter and strip view
 * are lateinit and set in onViewCreated, which must run before the keyboard or bet-removal
 * methods.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.CyberStyleEnabled
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.BetDelegateResourceProvider
import biz.cylevik.winline.presentation.coupon.CouponFragment
import biz.cylevik.winline.presentation.coupon.CouponOverlayContainer
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.coupon.CouponPresenter
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.mainscreen.MakeBetErrorDialogsHelper
import biz.cylevik.winline.presentation.mainscreen.MakeBetSuccessController
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.helper.TimerHelper

abstract class BaseCouponFragment : BaseFragment(), BaseCouponPresenter.View,
    DefaultBetSummDelegate.Callback, BetAdapter.Callback {


    lateinit var adapter: BetAdapter
        protected set
    /**
     * Only keyboardOpened and keyboardClosed change this flag, and they show or hide the
     * quick-amount strip at the same time.
     */
    protected var isKeyboardOpen = false
        private set
    protected var makeBetErrorDialogsHelper: MakeBetErrorDialogsHelper? = null

    /**
     * Null when the parent fragment is missing or is not a CouponFragment, so each optional call
     * below then does nothing.
     */
    val couponFragment: CouponFragment?
        get() = parentFragment as? CouponFragment

    private val defaultBetSumsAdapter = DelegationAdapter()
    private lateinit var rvDefaultBetSums: RecyclerView

    /**
     * Each constant in Consts.DEFAULT_BET_SUMS becomes an item cut to Int and flagged false. A
     * balance of at least 50 adds one more item flagged true at the front; for example, 123.9
     * gives a leading 123. A null balance or one below 50 leaves only the constants. Any previous
     * items are replaced.
     */
    override fun initDefaultSumsAdapter(balance: Double?) {
        val defaultBetSums = mutableListOf<Any>()

        defaultBetSums.addAll(Consts.DEFAULT_BET_SUMS.map {
            DefaultBetSummDelegate.Item(
                it.toInt(),
                false,
                isCyberStyleEnabled
            )
        })

        if (balance != null && balance >= 50) {
            defaultBetSums.add(
                0, DefaultBetSummDelegate.Item(
                    balance.toInt(),
                    true,
                    isCyberStyleEnabled
                )
            )
        }

        defaultBetSumsAdapter.replaceAll(defaultBetSums)
    }

    abstract fun updatePossibleWinningSum()

    protected val profile: Profile?
        get() = couponFragment?.presenter?.profile

    /** может ли быть применены подтверждения о смене коэффициентов кеша */
    protected val isApplyKoefChangesEnabled
        get() = couponFragment?.presenter?.isKoefChangesEnabled ?: false

    /**
     * Read again on each access from the router's top fragment; false if the router is null or
     * that fragment does not implement CyberStyleEnabled.
     */
    private val isCyberStyleEnabled
        get() = (router?.topFragment as? CyberStyleEnabled)?.isCyberStyleEnabled() ?: false

    abstract fun updateData(data: List<CouponPresenter.CouponUpdatedData>)
    abstract fun onApplyKoefChanges(isEnabled: Boolean)
    abstract fun confirmKoefsChanges()
    abstract fun maxBetOff()


    /**
     * Throws if the page is not hosted in a CouponFragment.
     */
    protected val betResourceProvider: BetDelegateResourceProvider
        get() = couponFragment!!.betResourceProvider

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.adapter = BetAdapter(this)
        defaultBetSumsAdapter.delegatesManager.addDelegate(
            DefaultBetSummDelegate(
                requireContext(),
                this
            )
        )
        // Seeds the list at position 0 with the bets the parent presenter already holds, so the
        // page opens with the current coupon.
        adapter.addAll(couponFragment!!.presenter.loadedBets, 0)
        rvDefaultBetSums = view.findViewById(R.id.incDefaultBetSum)
        setupDefaultBetSumsRV()

        makeBetErrorDialogsHelper = MakeBetErrorDialogsHelper(requireContext())
        // Stops the open-coupon timer once the page's view exists.
        TimerHelper.stop(TimerHelper.Tag.OPEN_COUPON)
    }

    override fun onDestroyView() {
        adapter.stop()
        super.onDestroyView()
    }

    private fun setupDefaultBetSumsRV() {
        rvDefaultBetSums.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL, false
        )
        rvDefaultBetSums.adapter = defaultBetSumsAdapter
        // The background is set only in cyber style; otherwise the layout's own background stays.
        if (isCyberStyleEnabled) {
            rvDefaultBetSums.setBackgroundColor(
                getColor(
                    R.color.cyber_style_not_selected_koef_bg,
                    requireContext()
                )
            )
        }
    }

    open fun keyboardOpened() {
        isKeyboardOpen = true
        rvDefaultBetSums.visibility = View.VISIBLE
    }

    open fun keyboardClosed() {
        isKeyboardOpen = false
        // GONE rather than INVISIBLE, so the hidden strip takes no space.
        rvDefaultBetSums.visibility = View.GONE
    }


    protected fun sendTapToEventDetailAnalytics() {
        AnalyticsUtils.sendFirebaseEvent("BASCKET_EVENT_DETAIL_TAP")
    }

    override fun hasNetworkConnection(): Boolean {
        return NetworkStateHelper.hasNetwork
    }

    override fun setSendingBet(isSending: Boolean) {
        couponFragment?.isSendingBetNow = isSending
    }

    open fun removeAllBets() {
        adapter.clear()
    }

    /**
     * Removes the first BetInCouponViewModel with the same eventId. If it was not at index 0, the
     * row just above it is then rebound with the UPDATE payload. For example, a match at index 2
     * removes 2 and notifies 1. A match at 0 notifies nothing, and no match changes nothing.
     */
    open fun betRemoved(betInCoupon: BetInCoupon, itemsCount: Int, itemSize: Int) {
        var indexToDelete = -1
        for ((index, o) in adapter.items.withIndex()) {
            if (o is BetInCouponViewModel && betInCoupon.eventId == o.betInCoupon.eventId) {
                indexToDelete = index
                break
            }
        }
        if (indexToDelete != -1) {
            adapter.remove(indexToDelete)
            // Same as indexToDelete > 0: the first row has no row above it to refresh.
            if ((indexToDelete - 1) != -1) {
                adapter.notifyItemChanged(
                    indexToDelete - 1,
                    BaseBetDelegate.Payload.UPDATE
                )
            }
        }
    }

    fun removeAllBets(eventIds: List<Int>) {
        adapter.removeEventsByIds(eventIds)
    }

    /**
     * Hides the quick-amount strip and clears the keyboard flag exactly as keyboardClosed does.
     */
    fun hideDefaultSums() {
        keyboardClosed()
    }

    fun switchToMain() = couponFragment?.switchToMain()

    fun switchToLoad() = couponFragment?.switchToLoad()

    /**
     * Records the property, hides the keyboard and returns the parent to its main state before the
     * success view is shown. That view appears only if the parent implements
     * CouponOverlayContainer.
     */
    override fun showBetSuccess(betSuccessState: MakeBetSuccessController.State, isError: Boolean) {
        GestureBusinessStatisticsHelper.updateProperty("makeBet")
        act?.hideKeyboard()
        switchToMain()
        (parentFragment as? CouponOverlayContainer)?.showBetSuccess(betSuccessState, isError)
    }

    fun getCountBets(): Int {
        return adapter.bets.size
    }

    /**
     * Clears the loading dialog and main state first, then has the parent drop the events that
     * were placed.
     */
    override fun removeSuccessBets(successEventsIds: List<Int>) {
        dismissLoadingDialog()
        switchToMain()
        couponFragment?.removeItems(successEventsIds)
    }

    /**
     * The coupon is closed before the router opens identification for the given state.
     */
    override fun showIdentifyScreen(state: Int, needRequestFio: Boolean) {
        couponFragment?.closeCoupon()
        router?.openIdentificationByState(state, needRequestFio)
    }

    override fun showDefaultError(e: DefaultError) {
        dismissLoadingDialog()
        couponFragment?.showDefaultError(e)
    }

    /**
     * Coefficient updates go straight to the adapter, separate from the abstract updateData.
     */
    override fun updateSpecialBetsKoefs(updatedList: List<CouponPresenter.CouponUpdatedData>) {
        adapter.updateData(updatedList)
    }

    override fun updateRolledUpCouponKoef() {
        couponFragment?.updateRolledUpCouponKoef()
    }

    fun applyConfirmChanges() {
        couponFragment?.applyConfirmKoefsChanged()
    }

    /**
     * Does nothing unless the host activity is a MainActivity.
     */
    override fun openFreeBet3000Popup(
        isNeedToReplenishBalance: Boolean,
        minDepositAmount: Int,
        freeBetAmount: String
    ) {
        (activity as? MainActivity)?.apply {
            openFreeBet3000Popup(isNeedToReplenishBalance, minDepositAmount, freeBetAmount)
        }
    }
}
