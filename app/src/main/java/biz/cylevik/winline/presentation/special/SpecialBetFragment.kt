/*
 * Shows a championship's special bets in a two-column staggered grid, with expandable events and
 * tappable bet lines. onCreate builds the presenter, registers the event and line delegates on an
 * adapter that lives as long as the fragment, then starts the presenter and loads the sport.
 * onViewCreated attaches that adapter to the list, fills the toolbar and requests the bets, and
 * showBets puts whatever list it receives into the adapter. Line taps go to the presenter to flip
 * coupon membership, and the presenter's callbacks redraw the chosen line or show a limit dialog.
 */
package biz.cylevik.winline.presentation.special

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.getLastVisibleItemPosition
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.special.SpecialBetEvent
import biz.cylevik.winline.domain.special.SpecialBetLine

import org.koin.android.ext.android.getKoin

import timber.log.Timber

class SpecialBetFragment : BaseFragment(), SpecialBetsPresenter.View,
    SpecialBetLineDelegate.Callback,
    SpecialBetEventDelegate.Callback {
    override val enableBackNavigation: Boolean get() = true

    private lateinit var presenter: SpecialBetsPresenter
    private var adapter: SpecialAdapter =
        SpecialAdapter()
    /**
     * Read lazily on first use; -1 when the argument is absent.
     */
    private val sportId: Int by lazy { requireArguments().getInt(SPORT_ID_KEY, -1) }
    /**
     * Throws if arguments or the title are missing; newInstance always sets the title.
     */
    private val champTitle: String by lazy { arguments?.getString(CHAMP_TITLE_KEY)!! }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_special_bet, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = SpecialBetsPresenter(getKoin(), view = this)
        // Set before start() so the presenter has it from its first call.
        presenter.betsInCouponPresenter = betsInCouponPresenter
        // Delegates are registered here, before any list reaches the adapter; the event delegate
        // also gets the adapter itself.
        adapter.delegatesManager
            .addDelegate(SpecialBetEventDelegate(requireContext(), adapter, this))
            .addDelegate(SpecialBetLineDelegate(requireContext(), SPAN_COUNT, this))
        presenter.start()
        presenter.loadSport(sportId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRv()
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            title = resources.getString(R.string.special_bets_title)
            subtitle = champTitle
            setNavigationOnClickListener { act?.onBackPressed() }
        }
        // Runs on every view creation, so a recreated view requests the bets again; the champ id
        // is -1 when absent.
        presenter.getSpecialBets(arguments?.getInt(CHAMP_ID_KEY) ?: -1)
    }

    private fun setupRv() {
        with(rvSpecialBets) {
            layoutManager = StaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL)
            adapter = this@SpecialBetFragment.adapter
        }
    }

    private val rvSpecialBets: RecyclerView
        get() = requireView().findViewById(R.id.rvSpecialBets)

    override fun showBets(bets: List<Any>) {
        // The adapter outlives the view, so a load for a recreated view replaces what it holds.
        adapter.replaceAll(bets)
    }

    override fun onExpandedStateChanged(adapterPosition: Int, isExpanded: Boolean) {
        val eventItem = adapter.getItem(adapterPosition) as? SpecialBetEvent ?: return
        // Measured before the expand change, so it uses the old layout: with last visible position
        // 7, items at 6 and above count as near the bottom.
        val needScroll = adapterPosition >= rvSpecialBets.getLastVisibleItemPosition() - 1
        Timber.i("onExpandedStateChanged:: isExpanded = $isExpanded, adapterPosition = $adapterPosition, lastVisibleItemPosition = ${rvSpecialBets.getLastVisibleItemPosition()}")
        adapter.changeExpandedState(eventItem, adapterPosition, isExpanded)
        if (needScroll) {
            // Scrolls four rows past the last visible one, e.g. from 7 to 11, so the expanded
            // content comes into view.
            rvSpecialBets
                .smoothScrollToPosition(rvSpecialBets.getLastVisibleItemPosition()+ 4)
        }
    }

    override fun onBetClick(adapterPosition: Int) {
        // The cast throws unless the item is a SpecialBetLine; only the line delegate calls this.
        val addedBet = adapter.getItem(adapterPosition) as SpecialBetLine
        val betEvent = adapter.findEventForLine(adapterPosition)
        // The inverse of the line's current state, i.e. the state being requested.
        val isInCoupon = !addedBet.isInCoupon
        // A line with no owning event is ignored.
        betEvent?.let {
            presenter.saveBet(champTitle, addedBet, it, isInCoupon)
        }
    }

    override fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean) {
        adapter.replaceSelectedItem(betInCoupon, isInCoupon)
    }

    override fun toggleSelectedLineOdd(
        line: SpecialBetLine,
        event: SpecialBetEvent,
        isInCoupon: Boolean
    ) {
        adapter.replaceSelectedItem(line, isInCoupon)
    }

    override fun maxBetsInCouponExceed() {
        // The shown dialog is kept in the inherited dialogs collection.
        dialogs += AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(R.string.coupon_add_bet_error_exceed_limit_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        private const val CHAMP_ID_KEY = "CHAMP_ID"
        private const val CHAMP_TITLE_KEY = "CHAMP_TITLE"
        private const val SPORT_ID_KEY = "SPORT_ID"

        /**
         * Shared by the grid's column count and the line delegate's cell width.
         */
        const val SPAN_COUNT = 2

        fun newInstance(champId: Int, sportId: Int, champTitle: String): SpecialBetFragment {
            return SpecialBetFragment().apply {
                arguments = Bundle().apply {
                    putInt(CHAMP_ID_KEY, champId)
                    putInt(SPORT_ID_KEY, sportId)
                    putString(CHAMP_TITLE_KEY, champTitle)
                }
            }
        }
    }
}
