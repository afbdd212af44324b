/*
 * Shows one round of the tournament bracket as a vertical list of match cells, titled by that
 * column's stage. The column data, its pager position and the previous column's match count arrive
 * through the Bundle built by newInstance and are read lazily. onViewCreated sets the title,
 * copies the matches into list with starting cell heights, binds them to the RecyclerView and
 * starts the presenter. The presenter is stopped again when the fragment is hidden or its view is
 * destroyed. Tapping a cell asks the presenter for the event, and the presenter calls back
 * openEventScreen to navigate.
 */
package biz.cylevik.winline.presentation.team_world_champ.tournament.bracket.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentBracketsColomnBinding
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.tournament.ColumnData
import biz.cylevik.winline.domain.tournament.MatchData
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.team_world_champ.tournament.bracket.view_holder.BracketsCellDelegate

import org.koin.android.ext.android.getKoin

class BracketsColumnFragment : BaseFragment(), BracketsColumnPresenter.View {
    private var binding: FragmentBracketsColomnBinding? = null
    lateinit var presenter: BracketsColumnPresenter
    val handler = Handler(Looper.getMainLooper())
    /**
     * Needs the arguments set by newInstance; if the entry is missing, the cast throws on first
     * access.
     */
    val colomnData: ColumnData by lazy {
        requireArguments().getSerializable(ARG_COLUMN_DATA) as ColumnData
    }
    val sectionNumber: Int by lazy {
        requireArguments().getInt(ARG_POSITION, 0)
    }
    /**
     * Match count of the preceding column; for position 0 the adapter passes this column's own
     * count.
     */
    val previousBracketSize: Int by lazy {
        requireArguments().getInt(ARG_PREVIOUS_SIZE, 0)
    }

    /**
     * Working copy of the matches whose height fields are set here and handed to the adapter;
     * getExtras replaces it each time the view is created.
     */
    var list = ArrayList<MatchData>()

    companion object {
        const val ARG_COLUMN_DATA = "biz.cylevik.winline.args.ARG_COLUMN_DATA"
        const val ARG_POSITION = "biz.cylevik.winline.args.ARG_POSITION"
        const val ARG_PREVIOUS_SIZE = "biz.cylevik.winline.args.ARG_PREVIOUS_SIZE"

        fun newInstance(
            columnData: ColumnData,
            position: Int,
            previousSectionSize: Int
        ) = BracketsColumnFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_COLUMN_DATA, columnData)
                putInt(ARG_POSITION, position)
                putInt(ARG_PREVIOUS_SIZE, previousSectionSize)
            }
        }
    }

    private val adapter = DelegationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created once per fragment instance, so it lives through view recreation
        // and is started again from onViewCreated.
        presenter = BracketsColumnPresenter(getKoin(), view = this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBracketsColomnBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getExtras must run before initAdapter, because initAdapter submits list to the adapter.
        setTitle()
        getExtras()
        initAdapter()
        presenter.start()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            presenter.stop()
        } else {
            // The presenter is restarted only while the fragment is attached to its host.
            if (isAdded) {
                presenter.start()
            }
        }
    }

    private fun setTitle() {
        val title = when (colomnData.currentStage) {
            CurrentStage.FINAL -> resources.getString(R.string.tournament_fragment_playof_final)
            CurrentStage.SEMI_FINAL -> resources.getString(R.string.tournament_fragment_playof_semifinal)
            CurrentStage.QUARTER_FINAL -> resources.getString(R.string.tournament_fragment_playof_quarterfinal)
            CurrentStage.EIGHT_FINAL -> resources.getString(R.string.tournament_fragment_playof_eightfinal)
            CurrentStage.ROUND_OF_32 -> resources.getString(R.string.tournament_fragment_playof_round32)
            // The group stage reuses the round-of-32 title.
            CurrentStage.GROUP -> resources.getString(R.string.tournament_fragment_playof_round32)
        }
        binding?.tvTitle?.text = title
    }

    private fun getExtras() {
        list = arrayListOf()
        list.addAll(colomnData.matches)
        setInitialHeightForList()
    }

    /**
     * Every cell in a column gets the same height. Column 0 always uses 176 dp. Column 1 uses 352
     * dp when the previous count differs, otherwise 176 dp. Later columns use 352 dp when the
     * previous column had more matches, and 176 dp when the counts are equal. When the previous
     * column had fewer matches, the height is left unchanged. Example: position 2 with 2 matches
     * after 4 gives 352 dp each.
     */
    private fun setInitialHeightForList() {
        for (i in list) {
            if (sectionNumber == 0) {
                i.height = dpToPx(176)
            } else if (sectionNumber == 1 && previousBracketSize != list.size) {
                i.height = dpToPx(352)
            } else if (sectionNumber == 1 && previousBracketSize == list.size) {
                i.height = dpToPx(176)
            } else if (previousBracketSize > list.size) {
                i.height = dpToPx(352)
            } else if (previousBracketSize == list.size) {
                i.height = dpToPx(176)
            }
        }
    }

    private fun dpToPx(dp: Int): Int {
        val displayMetrics = resources.displayMetrics
        // Scales by the horizontal physical dpi over 160; with xdpi 320, a value of 176 becomes
        // 352 px.
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).toInt()
    }

    /**
     * Gives every cell the same height and resubmits the whole list so the cells rebind;
     * shrinkView does exactly the same.
     */
    fun expandHeight(height: Int) {
        for (i in list) {
            i.height = height
        }
        adapter.replaceAll(list)
    }

    fun shrinkView(height: Int) {
        for (i in list) {
            i.height = height
        }
        adapter.replaceAll(list)
    }

    private fun initAdapter() {
        binding?.let { b ->
            adapter.delegatesManager.addDelegate(
                BracketsCellDelegate(
                    requireContext(),
                    handler
                ) { position ->
                    (adapter.items.getOrNull(position) as? MatchData)?.eventId?.let {
                        presenter.getEventAndOpenEventDetailedScreen(it)
                    }
                }
            )
            b.rvScoreBoard.setHasFixedSize(true)
            b.rvScoreBoard.isNestedScrollingEnabled = false
            b.rvScoreBoard.adapter = adapter
            b.rvScoreBoard.smoothScrollToPosition(0)
            b.rvScoreBoard.layoutManager =
                LinearLayoutManager(activity).apply {
                    this.orientation = RecyclerView.VERTICAL
                }
            b.rvScoreBoard.itemAnimator = DefaultItemAnimator()
            adapter.replaceAll(list)
        }
    }

    /**
     * Number of matches in this column.
     */
    fun getCurrentBracketSize() = list.size

    override fun onDestroyView() {
        // Stops the presenter before the view and its binding are released.
        presenter.stop()
        super.onDestroyView()
        binding = null
    }

    /**
     * Passes the event's fields to the router, tagged with the WC2022 table origin; nothing
     * happens when router is null.
     */
    override fun openEventScreen(event: Event, navigateFrom: EventDetailedFragment.NavigateFrom) {
        router?.openEventScreen(
            event.id,
            event.sourceType.toInt(),
            event.sportId,
            event.props,
            event.isLive,
            event.championshipId,
            event.countryId,
            navigateFrom,
            false,
            false,
            true,
            BetsInCouponPresenter.NavigationFrom.WC2022_TABLE.screen
        )
    }
}
