/*
 * Shows either the RPL club table or the bombardiers list in a RecyclerView, depending on a screen
 * type passed in the fragment arguments. onCreate registers the row delegates and creates the
 * presenter for that screen type. onViewCreated builds the loading and error views, shows the
 * loading state and starts the presenter. The presenter sends rows back through updateEvents,
 * which switches to the content and swaps the whole list. onDestroyView stops the presenter and
 * releases the binding, so each view lifetime has one start/stop pair.
 */
package biz.cylevik.winline.presentation.rpl.spreadsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.SpreadsheetFragmentBinding
import biz.cylevik.winline.presentation.rpl.spreadsheet.delegates.bombardiers.BombardiersCommonDelegate
import biz.cylevik.winline.presentation.rpl.spreadsheet.delegates.bombardiers.BombardiersCommonEmptyDelegate
import biz.cylevik.winline.presentation.rpl.spreadsheet.delegates.bombardiers.BombardiersHeaderDelegate
import biz.cylevik.winline.presentation.rpl.spreadsheet.delegates.table_club.RplClubStatisticsEmptyItemDelegate
import biz.cylevik.winline.presentation.rpl.spreadsheet.delegates.table_club.RplClubStatisticsHeaderDelegate
import biz.cylevik.winline.presentation.rpl.spreadsheet.delegates.table_club.RplClubStatisticsItemDelegate
import biz.cylevik.winline.presentation.rpl.popup.RPLStatisticsInfoPopupActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

class SpreadsheetFragment : BaseFragment(), ScreenState, SpreadsheetPresenter.View {

    companion object {
        const val TAG = "SpreadsheetFragment"

        private const val EXTRA_SCREEN_TYPE = "biz.cylevik.winline.extras.EXTRA_SCREEN_TYPE"
        private const val EXTRA_TABLE_TYPE = "biz.cylevik.winline.extras.EXTRA_TABLE_TYPE"

        /**
         * Both enums are stored by ordinal, and the lazy readers index values() with it.
         * Reordering the constants therefore changes what existing arguments mean.
         */
        fun newInstance(sceenType: ScreenType, type: TableType): SpreadsheetFragment =
            SpreadsheetFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_SCREEN_TYPE, sceenType.ordinal)
                    putInt(EXTRA_TABLE_TYPE, type.ordinal)
                }
            }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
     * mainView's !! throws if it is read then.
     */
    private var binding: SpreadsheetFragmentBinding? = null

    private val adapter: DelegationAdapter = DelegationAdapter()
    private lateinit var presenter: SpreadsheetPresenter

    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override val mainView: View get() = binding!!.rootView
    override val isNeedOnResumeAction: Boolean = true

    /**
     * Lets the open-analytics event fire only on the first resume of this fragment instance. Later
     * resumes, such as returning from the info popup, send nothing.
     */
    private var isFirstOpen = true

    /**
     * The first read happens in onCreate, and requireArguments throws if no arguments were set. A
     * missing key falls back to 0, which is TABLE_RPL.
     */
    val screenType by lazy {
        ScreenType.values()[requireArguments().getInt(EXTRA_SCREEN_TYPE, 0)]
    }

    private val tableType by lazy {
        TableType.values()[requireArguments().getInt(EXTRA_TABLE_TYPE, 0)]
    }

    private var currentTableType = TableType.DEFAULT


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Delegates are added once per fragment instance. The adapter field outlives the view, so
        // a recreated view reuses it without adding the delegates again. Every item passed to
        // updateEvents must match one of these six delegates.
        adapter.delegatesManager
            .addDelegate(RplClubStatisticsHeaderDelegate(requireContext()))
            .addDelegate(RplClubStatisticsItemDelegate(requireContext()))
            .addDelegate(RplClubStatisticsEmptyItemDelegate(requireContext()))
            .addDelegate(BombardiersCommonDelegate(requireContext()))
            .addDelegate(BombardiersHeaderDelegate(requireContext()))
            .addDelegate(BombardiersCommonEmptyDelegate(requireContext()))
        // The presenter reports back through this fragment as its View.
        presenter = SpreadsheetPresenter(getKoin(), screenType = screenType, view = this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SpreadsheetFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animator, the load and error views and the list are all prepared before switchToLoad
        // and presenter.start. Rows the presenter delivers then land in a list that already has
        // its adapter.
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext(), R.color.colorAccent)
        setupRecyclerView()
        switchToLoad()
        setupView()
        setupListeners()
        presenter.start()
    }

    private fun setupView() {
        // Copies the argument value into currentTableType when the view is set up.
        currentTableType = tableType
        binding?.run {
            // Picks the title and the label of the clickable type row for each screen type.
            when (screenType) {
                ScreenType.TABLE_RPL -> {
                    tvTitle.text = getString(R.string.rpl_fragment_table_title)
                    tvType.text = getString(R.string.xg_xga_stat)
                }
                ScreenType.BOMBARDIERS -> {
                    tvTitle.text = getString(R.string.rpl_second_tab)
                    tvType.text = getString(R.string.rpl_delegate_table_club_header_xG_label)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirstOpen) {
            when (screenType) {
                ScreenType.TABLE_RPL -> AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("RPL_table_open")
                ScreenType.BOMBARDIERS -> AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("RPL_bombard_open")
            }
        }
        isFirstOpen = false
    }

    private fun setupListeners() {
        binding?.run {
            // Ignores repeated clicks until the debounce delay has passed
            vgType.setOnClickListener(object : View.OnClickListener {
                // Belongs to this listener instance only, so each new view gets a fresh gate.
                private var notClicked = true

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false

                        // Every screen other than BOMBARDIERS, which today means only TABLE_RPL,
                        // opens the popup with true. Bombardiers opens it with false, and each
                        // branch logs its own event.
                        if (screenType != ScreenType.BOMBARDIERS) {
                            AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("RPL_table_xG_open")
                            startActivity(RPLStatisticsInfoPopupActivity.newIntent(requireContext(), true))
                        } else {
                            AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("RPL_bombard_xG_open")
                            startActivity(
                                RPLStatisticsInfoPopupActivity.newIntent(
                                    requireContext(),
                                    false
                                )
                            )
                        }

                        // Re-opens the gate after DEFAULT_DELAY_MS. Clicks within that window
                        // after the first one are dropped.
                        view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })
        }
    }

    private fun setupRecyclerView() {
        binding?.run {
            rvContent.layoutManager = LinearLayoutManager(context)
            rvContent.adapter = adapter
            // With no item animator, replacing the whole list redraws at once and runs no change
            // animations.
            rvContent.itemAnimator = null
        }
    }

    /**
     * Called by the presenter with mixed row objects. The loading state is hidden first, then the
     * adapter's contents are replaced in one step.
     */
    override fun updateEvents(events: List<Any>) {
        switchToMain()
        adapter.replaceAll(events)
    }

    override fun reloadAction() {
    }

    override fun showDefaultError(e: DefaultError) {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopped together with releasing the binding, matching the presenter.start call in
        // onViewCreated.
        presenter.stop()
        binding = null
    }

    /**
     * Read from arguments by ordinal. DEFAULT is index 0 and the fallback value.
     */
    enum class TableType {
        DEFAULT, XG
    }

    enum class ScreenType {
        TABLE_RPL, BOMBARDIERS
    }
}
