/*
 * Shows a promo screen whose header and task list are driven by PromoPresenter, with this fragment
 * as its View. The presenter is created in onViewCreated once the view binding exists, and it is
 * started only after the toolbar and recycler are set up. It is stopped in onDestroyView after the
 * binding is cleared. Task buttons lead to identification, the payment screen or the main
 * activity. Balance and auth changes from outside are passed to the presenter or close the screen.
 */
package biz.cylevik.winline.presentation.promo

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentPromoBinding
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.promo.adapter.PromoFreebet3000CompletedTaskDelegate
import biz.cylevik.winline.presentation.promo.adapter.PromoFreebet3000TaskDelegate
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.PromoSourceScreen
import org.koin.android.ext.android.getKoin

class PromoFragment : BaseFragment(), PromoPresenter.View, BalanceListener, AuthStatusListener {

    companion object {
        const val TAG = "PromoFragment"

        /**
         * newInstance stores the source screen under this key, and navigateFrom reads it back.
         */
        const val EXTRA_NAVIGATE_FROM = "biz.cylevik.winline.extras.NAVIGATE_FROM"

        /**
         * Create the fragment through this factory: navigateFrom requires the argument and casts
         * it to PromoSourceScreen, so a fragment built without it would throw when navigateFrom is
         * first read.
         */
        fun newInstance(sourceScreen: PromoSourceScreen): PromoFragment = PromoFragment().apply {
            arguments = Bundle().apply { putSerializable(EXTRA_NAVIGATE_FROM, sourceScreen) }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the code below reaches it through ?.let
     * and skips the work when no view exists.
     */
    private var binding: FragmentPromoBinding? = null

    /**
     * Assigned in onViewCreated; balanceChanged checks isInitialized because that listener can
     * fire before the view is created.
     */
    private lateinit var presenter: PromoPresenter

    private var taskDelegate: PromoFreebet3000TaskDelegate? = null

    override val isNeedOnResumeAction = true

    override val needHideToolbarNavigationIcon = true

    override val navigationColorResId = R.color.white

    override val backgroundProfileResId = R.color.white

    override val needHideBottomNavigation = true

    override val enableBackNavigation = true

    /**
     * One adapter per fragment instance: updateItems replaces its contents, and onExpandClick
     * mutates those items in place.
     */
    private val adapter = DelegationAdapter()

    /**
     * Read lazily on first use, in sendAnalytics, and throws if the arguments bundle or the entry
     * is missing.
     */
    private val navigateFrom by lazy { requireArguments().getSerializable(EXTRA_NAVIGATE_FROM) as PromoSourceScreen }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPromoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter = PromoPresenter(getKoin(), view = this)

        setupToolbar()
        setupPromoRecycler()

        // Started last so that presenter callbacks such as updateItems and setupHeader find the
        // toolbar and recycler already set up.
        presenter.start()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Assigned after the base call, so any value the base call set is replaced.
        isLightStatusBar = false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Each lookup is null-safe, so a missing menu item, action view or counter view skips the
        // tint.
        menu.findItem(R.id.navigation_profile)?.actionView
            ?.findViewById<FreebetCounterView>(R.id.freebetCounter)
            ?.setImageColor(ContextCompat.getColor(requireContext(), backgroundProfileResId))
    }

    private fun setupToolbar() {
        binding?.let { binding ->
            val tintColor: Int = DrawableUtils.getColor(backgroundProfileResId, requireContext())

            binding.incToolbar.tvToolbarTitle.text = getString(R.string.coupon_back)
            binding.incToolbar.tvToolbarTitle.setTextColor(tintColor)

            binding.incToolbar.ivToolbarNavigation.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)

            // Tap guard: the first tap clears notClicked, and a runnable posted delayMs later sets
            // it back, so further taps within that window send no second event and no second back
            // navigation.
            binding.incToolbar.tvToolbarTitle.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true

                val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        AnalyticsUtils.sendGlobalMyTrackerEvent("freebet_dep_close")
                        onBackPressed()
                        view.postDelayed({ notClicked = true }, delayMs)
                    }
                }
            })

            // Same guard for the icon, with its own flag, so one tap on the title and one on the
            // icon inside the same window both go through.
            binding.incToolbar.ivToolbarNavigation.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true

                val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        AnalyticsUtils.sendGlobalMyTrackerEvent("freebet_dep_close")
                        onBackPressed()
                        view.postDelayed({ notClicked = true }, delayMs)
                    }
                }
            })
        }
    }

    private fun setupPromoRecycler() {
        taskDelegate = PromoFreebet3000TaskDelegate(requireContext(),
            object : PromoFreebet3000TaskDelegate.Callback {
                override fun onExpandClick(position: Int) {
                    // Accordion behaviour: the tapped item toggles and every other Item collapses,
                    // while entries of other types are left unchanged. For example, if the item at
                    // 0 is expanded and 2 is tapped, 0 collapses and 2 expands; tapping 2 again
                    // collapses it.
                    adapter.items.forEachIndexed { index, item ->
                        if (index == position) {
                            (item as? PromoFreebet3000TaskDelegate.Item)
                                ?.let { it.isExpand = !it.isExpand }
                        } else {
                            (item as? PromoFreebet3000TaskDelegate.Item)?.isExpand = false
                        }
                    }
                    // The whole range is refreshed because any item may have changed state.
                    adapter.notifyItemRangeChanged(0, adapter.itemCount)
                }

                override fun onButtonClick(task: PromoPresenter.PromoTask) {
                    // Only these three tasks have an action; any other task is ignored.
                    when (task) {
                        PromoPresenter.PromoTask.IDENTIFICATION -> {
                            presenter.openIdentification()
                        }

                        PromoPresenter.PromoTask.ACTIVATE_BONUS -> {
                            // router is nullable, so the call is skipped when it is null.
                            router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                        }

                        PromoPresenter.PromoTask.MAKE_BET -> {
                            (activity as? MainActivity)?.getFreeBet3000()
                        }

                        else -> Unit
                    }
                }
            })

        // The delegates are registered before the adapter is attached to the RecyclerView below.
        adapter.delegatesManager
            .addDelegate(taskDelegate!!)
            .addDelegate(PromoFreebet3000CompletedTaskDelegate(requireContext()))

        binding?.let { binding ->
            binding.rvContent.layoutManager = LinearLayoutManager(requireContext())
            binding.rvContent.adapter = adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The presenter is stopped after the binding is null, so any late presenter callback that
        // touches the binding does nothing.
        presenter.stop()
    }

    override fun updateItems(items: List<Any>) {
        adapter.replaceAll(items)
    }

    override fun setupHeader(currentTask: PromoPresenter.PromoTask, extendedProfile: ExtendedProfile) {
        binding?.let { binding ->
            binding.tvTitle.text = getString(R.string.freebet_3000_promo_title, extendedProfile.freebetDepositOffer.freeBetAmount)

            when (currentTask) {
                PromoPresenter.PromoTask.IDENTIFICATION -> binding.tvDescription.text = getString(R.string.freebet_3000_promo_identification_subtitle)
                // The minimum deposit is formatted with SumValueFormatter before it is inserted
                // into the string.
                PromoPresenter.PromoTask.ACTIVATE_BONUS -> binding.tvDescription.text = getString(R.string.freebet_3000_promo_activate_bonus_subtitle, SumValueFormatter.format(extendedProfile.freebetDepositOffer.minDepositAmount))
                PromoPresenter.PromoTask.MAKE_BET -> binding.tvDescription.text = getString(R.string.freebet_3000_promo_make_bet_subtitle)
                else -> Unit
            }
        }
    }

    override fun sendAnalytics(extendedProfile: ExtendedProfile) {
        // This may be the first read of navigateFrom, so a missing argument would fail here.
        val freebetStateString = extendedProfile.freebetDepositOffer.typeParticipation.getStateString()
        val params = mapOf(
            "page_source" to navigateFrom.source,
            "promo_state" to freebetStateString
        )

        AnalyticsUtils.sendGlobalMyTrackerEvent("freebet_dep_open", params)
    }

    override fun closeScreen() {
        onBackPressed()
    }

    //BalanceListener
    override fun balanceChanged(balance: Balance) {
        // Balance updates that arrive before onViewCreated are dropped instead of reaching an
        // unassigned presenter.
        if (this::presenter.isInitialized) {
            presenter.processBalanceChanged(balance)
        }
    }

    //AuthStatusListener
    override fun authStatusChanged(isAuth: Boolean) {
        // Losing auth closes the screen; gaining auth does nothing here.
        if (!isAuth) onBackPressed()
    }

    override fun openIdentification(state: Int, needRequestFio: Boolean) {
        // Forwards the presenter's identification state; this does nothing when router is null.
        router?.openIdentificationByState(state, needRequestFio = needRequestFio)
    }
}
