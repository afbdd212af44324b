/*
 * Hosts a two-page payment screen in a ViewPager fed by PaymentPagerAdapter, with page 0 for
 * cash-in and page 1 for withdrawal, plus a horizontal tab strip built from TabDelegate. Tabs and
 * pager stay in step both ways: a tab click sets the pager item, and a page change sets
 * tabDelegate.curSelectedPosition. Arguments from newInstance pick the starting page and can open
 * a PaymentWebViewFragment on top. saveFields reads the pages' inputs back into a parcelable
 * ScreenData. Keyboard, visibility and hidden-state events are passed on to the page fragments,
 * and the pager's bottom margin depends on whether the router reports the coupon fragment as open.
 */
package biz.cylevik.winline.presentation.profile.payment

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.profile.payment.cashin.ProfileCashInFragment
import biz.cylevik.winline.presentation.utils.KeyboardUtil
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.ScreenEvent
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.parcel.Parcelize
import timber.log.Timber

class OldPaymentFragment : BaseFragment(), KeyboardUtil.Callback {

    override val isNeedProcessSetUserVisibleHint: Boolean
        get() = true

    /**
     * Read lazily from the arguments. It is null unless newInstance got dataWebView, and when set,
     * onViewCreated opens a web view fragment with its url, type and sum.
     */
    private val paymentWebViewScreenData by lazy {
        arguments?.getParcelable<PaymentWebViewFragment.ScreenData>(EXTRA_WEB_VIEW_SCREEN_DATA)
    }

    /**
     * Null unless newInstance got data. This class only reads its curSelectedPage, which sets the
     * initial pager item.
     */
    val screenData by lazy {
        arguments?.getParcelable<ScreenData>(EXTRA_SCREEN_DATA)
    }

    override val nedBindToolbar: Boolean = true

    override val enableBackNavigation: Boolean = true

    override val needCloseAfterDeAuth: Boolean = true

    /**
     * Set in setupPager during onViewCreated. setToolbarTitle and setUserVisibleHint check
     * isInitialized, but the other users assume the view has already been created.
     */
    private lateinit var adapter: PaymentPagerAdapter
    /**
     * Set in setupTabs, so it exists before setupPager installs the page listener that writes to
     * it.
     */
    private lateinit var tabDelegate: TabDelegate

    companion object {
        const val TAG = "PaymentFragment"
        private const val EXTRA_SHOW_CASH_OUT = "biz.cylevik.winline.extras.SHOW_CASH_OUT"
        private const val EXTRA_SCREEN_DATA = "biz.cylevik.winline.extras.SCREEN_DATA"
        private const val EXTRA_WEB_VIEW_SCREEN_DATA = "biz.cylevik.winline.extras.EXTRA_WEB_VIEW_SCREEN_DATA"
        const val PREFS_DATA_KEY = "OldPaymentFragment.Data"

        /**
         * Every parameter is optional. Null data or dataWebView is simply not put into the bundle,
         * so the lazy reads above return null, while scrollToCashOut is always stored.
         */
        fun newInstance(
            data: ScreenData? = null,
            dataWebView: PaymentWebViewFragment.ScreenData? = null,
            scrollToCashOut: Boolean = false
        ): OldPaymentFragment {
            val fragment = OldPaymentFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(EXTRA_SHOW_CASH_OUT, scrollToCashOut)
                data?.let { putParcelable(EXTRA_SCREEN_DATA, it) }
                dataWebView?.let { putParcelable(EXTRA_WEB_VIEW_SCREEN_DATA, it) }
            }
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_payment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsUtils.reportScreen(ScreenEvent.ProfileBalance())

        val appBarLayout = view.findViewById<AppBarLayout>(R.id.appBar)
        // If the layout has no appBar, the tinting is skipped. mutate() gives this drawable its
        // own state, so the colour filter does not leak to other users of the same resource.
        // SRC_IN keeps the drawable's shape and alpha but paints it the given colour.
        appBarLayout?.apply {
            val backgroundDrawable =
                ContextCompat.getDrawable(requireContext(), R.drawable.toolbar_bottom_rounded_bg)!!.mutate()
            backgroundDrawable.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(requireContext(), R.color.black_242424),
                PorterDuff.Mode.SRC_IN
            )
            background = backgroundDrawable
        }

        // At this point the adapter is not yet initialised, so this call only clears the toolbar
        // title and skips the balance refresh.
        setToolbarTitle()

        // Must run before setupPager, because the page-change listener writes to tabDelegate.
        setupTabs()
        setupPager()

        Timber.i(" is:: " + paymentWebViewScreenData)

        // enableClicks is called on the router before navigateDeeper pushes the web view fragment
        // with showFragment = false.
        paymentWebViewScreenData?.let {
            router?.enableClicks()
            router?.navigateDeeper(
                PaymentWebViewFragment.newInstance(it.url, it.type, it.sum),
                showFragment = false,
                tag = "PaymentWebViewFragment"
            )
        }

        // Applied in order, so the cash-out flag wins. For example, curSelectedPage 0 with
        // scrollToCashOut true leaves the pager on page 1. Both jumps skip the scroll animation.
        screenData?.let {
            view.findViewById<ViewPager>(R.id.pager).setCurrentItem(it.curSelectedPage, false)
        }
        if (arguments?.getBoolean(EXTRA_SHOW_CASH_OUT) == true) {
            view.findViewById<ViewPager>(R.id.pager).setCurrentItem(1, false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    /**
     * The info icon is loaded into the profile item's action view each time the menu is prepared.
     * If the item or its ImageView is missing, nothing changes.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val miProfile = menu.findItem(R.id.navigation_profile)
        miProfile?.let {
            val actionView = it.actionView
            actionView?.findViewById<ImageView>(R.id.ivAction)?.apply {
                setImageDrawable(DrawableUtils.loadVector(R.drawable.ic_info_outline, requireContext()))
            }
        }
    }

    /**
     * Taps on the profile item are consumed without further action, and every other item falls
     * through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.navigation_profile -> {
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Requires this fragment's view. A page not yet registered gives an Item with both fields
     * null. A registered page without a view makes requireView throw.
     */
    fun saveFields(): ScreenData {
        val (cashInRegFrag, cashOutRegFrag) = adapter.run {
            getRegisteredFragment(0) as? ProfilePaymentFragment to
                    getRegisteredFragment(1) as? ProfilePaymentFragment
        }

        val curSelectedPage = requireView().findViewById<ViewPager>(R.id.pager).currentItem

        val dataCashIn = ScreenData.Item(
            cashInRegFrag?.requireView()?.findViewById<EditText>(R.id.etSum)?.text?.toString(),
            cashInRegFrag?.getCurSelectedPaymentMethodTechName()
        )
        val dataCashOut = ScreenData.Item(
            cashOutRegFrag?.requireView()?.findViewById<EditText>(R.id.etSum)?.text?.toString(),
            cashOutRegFrag?.getCurSelectedPaymentMethodTechName()
        )

        return ScreenData(
            curSelectedPage,
            dataCashIn,
            dataCashOut
        )
    }

    /**
     * The click callback only moves the pager when the tapped index differs from the current item,
     * and it jumps without animation.
     */
    private fun setupTabs() {
        val tabDelManager = PaymentTabAdapter()

        tabDelegate = TabDelegate(
            requireContext(), tabDelManager,
            R.color.tangerine_two,
            R.color.black_242424,
            R.color.white,
            R.color.tangerine_two,
            { selectedItem ->
                with(requireView()) {
                    if (findViewById<ViewPager>(R.id.pager).currentItem != selectedItem) {
                        findViewById<ViewPager>(R.id.pager).setCurrentItem(selectedItem, false)
                    }
                }
            })

        tabDelManager.delegatesManager.addDelegate(tabDelegate)

        // The tabs lay out horizontally in a single non-reversed row.
        requireView().findViewById<RecyclerView>(R.id.rvTabs).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        requireView().findViewById<RecyclerView>(R.id.rvTabs).adapter = tabDelManager
    }

    /**
     * Pages are created through childFragmentManager, so they are children of this fragment and
     * are looked up later by position through getRegisteredFragment.
     */
    private fun setupPager() {
        adapter = PaymentPagerAdapter(requireContext(), childFragmentManager)

        requireView().findViewById<ViewPager>(R.id.pager).apply {
            // The qualified reference is needed because inside apply a bare adapter would mean the
            // ViewPager's own adapter property.
            adapter = this@OldPaymentFragment.adapter
        }

        requireView().findViewById<ViewPager>(R.id.pager)
            .addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // Each page change hides the keyboard when an activity is available, moves the tab
                // highlight, and reports analytics. Any position other than 0 is reported as
                // withdrawal.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    act?.let { DisplayUtils.hideKeyboard(it, false) }
                    tabDelegate.curSelectedPosition = position

                    if (position == 0) {
                        AnalyticsUtils.reportScreen(ScreenEvent.PaymentsCharge())
                        AnalyticsUtils.sendFirebaseEvent("PAYMENT_SCREEN_VIEW")
                    } else {
                        AnalyticsUtils.reportScreen(ScreenEvent.PaymentsWithdrawal())
                        AnalyticsUtils.sendFirebaseEvent("WITHDRAWAL_SCREEN_VIEW")
                    }
                }
            })
    }

    /**
     * While the coupon fragment is open, the pager keeps a bottom margin equal to the bottom
     * navigation height, so content is not covered.
     */
    override fun onResume() {
        super.onResume()
        if (router?.isCouponFragmentOpened() == true) {
            requireView().findViewById<ViewPager>(R.id.pager).apply {
                ViewCompatUtils.invalidateBottomMargin(
                    this,
                    resources.getDimensionPixelSize(R.dimen.bottom_navigation_height)
                )
            }
        }
    }

    /**
     * Returns early with no view. Otherwise it clears the title and, once the adapter exists, asks
     * every registered ProfilePaymentFragment to refresh its balance.
     */
    fun setToolbarTitle() {
        view ?: return
        val title = requireView().findViewById<Toolbar>(R.id.toolbar)
        title.title = ""
        Timber.i("setToolbarTitle:: isInit = ${::adapter.isInitialized}")
        if (::adapter.isInitialized) {

            for (i in 0 until adapter.count) {
                (adapter.getRegisteredFragment(i) as? ProfilePaymentFragment)?.updateBalance()
            }
        }
    }


    /**
     * While the coupon fragment is open, the bottom margin drops to 0 as the keyboard appears.
     * Only the currently shown page is notified.
     */
    override fun onKeyboardShown(diff: Int) {
        if (router?.isCouponFragmentOpened() == true) {
            Timber.i("onKeyboardShown")
            requireView().findViewById<ViewPager>(R.id.pager).apply {
                ViewCompatUtils.invalidateBottomMargin(this, 0)
            }
        }
        (adapter.getRegisteredFragment(requireView().findViewById<ViewPager>(R.id.pager).currentItem) as? KeyboardUtil.Callback)?.onKeyboardShown(
            diff
        )
    }

    /**
     * Restores the bottom navigation margin while the coupon fragment is open. Unlike
     * onKeyboardShown, both pages 0 and 1 are notified, so a page hidden during the change also
     * sees the keyboard close.
     */
    override fun onKeyboardHide(diff: Int) {
        if (router?.isCouponFragmentOpened() == true) {
            Timber.i("onKeyboardHide")
            requireView().findViewById<ViewPager>(R.id.pager).apply {
                ViewCompatUtils.invalidateBottomMargin(
                    this,
                    resources.getDimensionPixelSize(R.dimen.bottom_navigation_height)
                )
            }
        }
        (adapter.getRegisteredFragment(0) as? KeyboardUtil.Callback)?.onKeyboardHide(diff)
        (adapter.getRegisteredFragment(1) as? KeyboardUtil.Callback)?.onKeyboardHide(diff)
    }

    /**
     * This can arrive before the view exists, so the isInitialized check guards the adapter. Only
     * the current page receives the new hint.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Timber.i("setUserVisibleHint:: isVisibleToUser = $isVisibleToUser")
        if (::adapter.isInitialized) {
            (adapter.getRegisteredFragment(
                requireView().findViewById<ViewPager>(
                    R.id.pager
                ).currentItem
            ) as? ProfilePaymentFragment)?.setUserVisibleHint(isVisibleToUser)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Without a view there is no pager to query, so nothing is forwarded and no margin is
        // changed.
        view ?: return
        Timber.i("onHiddenChanged:: hidden = $hidden")
        for (i in 0 until adapter.count) {
            (adapter.getRegisteredFragment(
                requireView().findViewById<ViewPager>(
                    R.id.pager
                ).currentItem
            ) as? ProfilePaymentFragment)
                ?.onHiddenChanged(hidden)
        }
        // The margin matches the bottom navigation height while the coupon fragment is open, and
        // is 0 otherwise.
        if (router?.isCouponFragmentOpened() == true) {
            requireView().findViewById<ViewPager>(R.id.pager).apply {
                ViewCompatUtils.invalidateBottomMargin(
                    this,
                    resources.getDimensionPixelSize(R.dimen.bottom_navigation_height)
                )
            }
        } else {
            requireView().findViewById<ViewPager>(R.id.pager).apply {
                ViewCompatUtils.invalidateBottomMargin(this, 0)
            }
        }
    }

    /**
     * Acts only when page 0 is registered and is a ProfileCashInFragment; otherwise it does
     * nothing.
     */
    fun addCashInOperation(sum: Double) {
        (adapter.getRegisteredFragment(0) as? ProfileCashInFragment)?.addCashInOperation(sum)
    }

    /**
     * Built by saveFields and passed back through newInstance, where curSelectedPage restores the
     * page. Item fields are null when the page was not registered.
     */
    @Parcelize
    data class ScreenData(
        val curSelectedPage: Int,
        val cashInData: Item,
        val cashOutData: Item,
    ) : Parcelable {

        @Parcelize
        data class Item(
            val inputSum: String?,
            val selectedPaymentMethodTechName: String?
        ) : Parcelable
    }
}
