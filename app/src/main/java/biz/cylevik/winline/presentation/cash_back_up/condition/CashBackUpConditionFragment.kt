/*
 * Shows the cashback conditions as an expandable list in a RecyclerView and acts as the view for
 * CashBackUpConditionPresenter. The adapter and its delegates are set up in onCreate. The binding,
 * the load and error views and the app bar height are set up in onViewCreated, and only after that
 * is the presenter started. The presenter pushes the finished item list through showCondition or a
 * message through showError, and reloadAction asks it to fetch again. Expanding and collapsing
 * never reach the presenter: each tap swaps the tapped item in the adapter for a copy with
 * isExpanded flipped.
 */
package biz.cylevik.winline.presentation.cash_back_up.condition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentCashBackUpConditionBinding
import biz.cylevik.winline.presentation.cash_back_up.condition.adapter.CashBackUpCondition12Delegate
import biz.cylevik.winline.presentation.cash_back_up.condition.adapter.CashBackUpCondition3Delegate
import biz.cylevik.winline.presentation.cash_back_up.condition.adapter.CashBackUpConditionDelegate
import biz.cylevik.winline.presentation.cashback.CashBackTab
import biz.cylevik.winline.presentation.cashback.utils.CashBackSpaceDelegate
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

class CashBackUpConditionFragment : BaseFragment(), CashBackUpConditionPresenter.View, ScreenState, CashBackTab {

    companion object {
        const val TAG = "CashBackUpConditionFragment"
        private const val ARG_IS_NEED_IDENTIFY = "ARG_IS_NEED_IDENTIFY"

        /**
         * The flag travels in the arguments bundle, so it survives recreation of the fragment;
         * onViewCreated reads it back with requireArguments.
         */
        fun newInstance(isNeedIdentify: Boolean) =
            CashBackUpConditionFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_NEED_IDENTIFY, isNeedIdentify)
                }
            }
    }

    private var _binding: FragmentCashBackUpConditionBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !! on the cleared backing field.
     */
    private val binding: FragmentCashBackUpConditionBinding
        get() = _binding!!

    override var tvErrorMessage: TextView? = null

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override val needCloseAfterDeAuth: Boolean = true

    private lateinit var presenter: CashBackUpConditionPresenter

    /**
     * Created together with the fragment, so it outlives each view; onDestroyView detaches it from
     * the RecyclerView.
     */
    private val adapter = DelegationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = CashBackUpConditionPresenter(getKoin(), view = this)

        // Each toggle callback replaces the item at the given position with a copy whose
        // isExpanded is inverted, so expand state lives only in the adapter and is lost when the
        // presenter sends a new list; the first delegate's second callback opens the loyalty
        // screen and does nothing while router is null.
        adapter.delegatesManager
            .addDelegate(
                CashBackUpConditionDelegate(
                    requireContext(),
                    { position, item ->
                        adapter.replace(item.copy(isExpanded = !item.isExpanded), position)
                    },
                    { router?.openNewLoyaltyScreen() }
                )
            )
            .addDelegate(
                CashBackUpCondition12Delegate(
                    requireContext(),
                    { position, item ->
                        adapter.replace(
                            item.copy(isExpanded = !item.isExpanded), position)
                    }
                )
            )
            .addDelegate(
                CashBackUpCondition3Delegate(
                    requireContext(),
                    { position, item ->
                        adapter.replace(
                            item.copy(isExpanded = !item.isExpanded), position)
                    }
                )
            )
            .addDelegate(CashBackSpaceDelegate(requireContext()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCashBackUpConditionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        switchToLoad(false)

        setupRecycler(savedInstanceState)

        setNeedIdentify(requireArguments().getBoolean(ARG_IS_NEED_IDENTIFY))

        // Started last, after the recycler and app bar are ready, because its first request ends
        // in showCondition or showError, which touch those views.
        presenter.start()

        AnalyticsUtils.sendMyTrackerEvent("Cashback_open_rules")
    }

    private fun setupRecycler(savedInstanceState: Bundle?) {
        binding.rvConditions.layoutManager = LinearLayoutManager(context)
        binding.rvConditions.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        // The adapter is removed from the RecyclerView before the binding is dropped, since the
        // fragment keeps the adapter across views.
        binding.rvConditions.adapter = null
        _binding = null
    }

    override fun showCondition(items: List<Any>) {
        switchToMain()
        adapter.replaceAll(items)
    }

    override fun getAdapterItems(): List<Any> = adapter.items

    override fun showError(message: String) {
        tvErrorMessage?.text = message
        switchToError()
    }

    override fun showDefaultError(e: DefaultError) {
        tvErrorMessage?.text = getString(R.string.data_request_error_message)
        switchToError()
    }

    /**
     * Fetches again through getCashBackData rather than start, so the presenter itself is not
     * restarted.
     */
    override fun reloadAction() {
        switchToLoad()
        presenter.getCashBackData()
    }

    override val mainView: View
        get() = binding.rvConditions

    /**
     * Returns early when no view exists; otherwise the app bar height is the matching top margin
     * plus the status bar height, e.g. a 100.5 px dimension plus a 24 px status bar gives 124.5,
     * truncated to 124 px.
     */
    override fun setNeedIdentify(isNeedIdentify: Boolean) {
        view ?: return

        val toolbarHeight = if (isNeedIdentify) {
            resources.getDimension(R.dimen.cash_back_up_top_margin_not_identified) + DisplayUtils.getStatusBarHeight(requireContext())
        } else {
            resources.getDimension(R.dimen.cash_back_up_top_margin) + DisplayUtils.getStatusBarHeight(requireContext())
        }

        binding.vgAppBar.apply {
            val params = layoutParams
            params.height = toolbarHeight.toInt()
            // Assigning layoutParams back makes the view request a new layout, which changing the
            // height field alone does not do.
            layoutParams = params
        }
    }
}
