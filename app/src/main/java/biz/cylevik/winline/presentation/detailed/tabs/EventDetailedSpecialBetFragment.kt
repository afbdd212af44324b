/*
 * Lists the special bets of one championship in a RecyclerView and lets the user toggle a bet line
 * in or out of the coupon. onCreate builds a SpecialBetsPresenter with injected loaders and this
 * fragment as its view, shares betsInCouponPresenter with it, registers the event and line
 * delegates, starts the presenter and loads the sport. onViewCreated attaches the adapter and
 * requests bets only while the adapter is empty. Presenter callbacks then push results back into
 * the adapter, a toast or a dialog.
 */
package biz.cylevik.winline.presentation.detailed.tabs

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.R
import biz.cylevik.winline.di.Injection
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.special.SpecialBetEvent
import biz.cylevik.winline.domain.special.SpecialBetLine
import biz.cylevik.winline.presentation.special.SpecialAdapter
import biz.cylevik.winline.presentation.special.SpecialBetEventDelegate
import biz.cylevik.winline.presentation.special.SpecialBetLineDelegate
import biz.cylevik.winline.presentation.special.SpecialBetsPresenter

class EventDetailedSpecialBetFragment : BaseFragment(), SpecialBetsPresenter.View, SpecialBetLineDelegate.Callback {

    private lateinit var presenter: SpecialBetsPresenter
    /**
     * Owned by the fragment, not the view, so items survive view recreation; onViewCreated relies
     * on this to skip reloading.
     */
    private var adapter = SpecialAdapter()

    /**
     * Falls back to -1 when the key is missing.
     */
    private val sportId by lazy { arguments!!.getInt(SPORT_ID_KEY, -1) }
    /**
     * Throws on first use if arguments or the title are missing.
     */
    private val champTitle by lazy { arguments?.getString(CHAMP_TITLE_KEY)!! }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_event_detailed_special_bet, container, false)
    }

    /**
     * onCreate runs before onCreateView, so the delegates are registered before setupRv attaches
     * the adapter; context!! needs the fragment to be attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = SpecialBetsPresenter(
            Injection.provideLoadSpecialBets(),
            Injection.provideLoadSports(),
            this
        )
        presenter.betsInCouponPresenter = betsInCouponPresenter
        adapter.delegatesManager
            .addDelegate(SpecialBetEventDelegate(context!!))
            .addDelegate(SpecialBetLineDelegate(context!!, this))
        presenter.start()
        presenter.loadSport(sportId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRv()
        // A missing champ id is sent as -1.
        if (adapter.itemCount == 0) presenter.getSpecialBets(arguments?.getInt(CHAMP_ID_KEY) ?: -1)
    }


    override fun showBets(bets: List<Any>) {
        // Appends to the current items rather than replacing them.
        adapter.addAll(bets)
    }

    override fun showDefaultError() {
        Toast.makeText(
            context,
            resources.getString(R.string.data_request_error_message),
            Toast.LENGTH_SHORT
        ).apply {
            show()
        }
    }

    /**
     * The position must hold a SpecialBetLine or the cast throws. The requested state is the
     * inverse of the line's current one, so a line already in the coupon is asked to leave it. The
     * click is ignored when no event is found for the line.
     */
    override fun onBetClick(adapterPosition: Int) {
        val line = adapter.getItem(adapterPosition) as SpecialBetLine
        val event = adapter.findEventForLine(adapterPosition)
        val isInCoupon = !line.isInCoupon
        if (event != null) {
            presenter.saveBet(champTitle, line, event, isInCoupon)
        }
    }

    override fun selectedLineOddChanged(
        betInCoupon: BetInCoupon,
        isInCoupon: Boolean
    ) {
        adapter.replaceSelectedItem(betInCoupon, isInCoupon)
    }

    override fun toggleSelectedLineOdd(
        line: SpecialBetLine,
        event: SpecialBetEvent,
        isInCoupon: Boolean
    ) {
        adapter.replaceSelectedItem(line, isInCoupon)
    }

    /**
     * The OK button has a null listener, so it only dismisses the dialog.
     */
    override fun maxBetsInCouponExceed() {
        AlertDialog.Builder(context!!)
            .setTitle(R.string.error_title)
            .setMessage(R.string.coupon_add_bet_error_exceed_limit_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun setupRv() {
        view!!.findViewById<RecyclerView>(R.id.rvSpecialBets).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rvSpecialBets).adapter = adapter
    }

    companion object {
        private const val CHAMP_ID_KEY = "biz.cylevik.winline.extras.CHAMP_ID"
        private const val SPORT_ID_KEY = "biz.cylevik.winline.extras.SPORT_ID"
        private const val CHAMP_TITLE_KEY = "biz.cylevik.winline.extras.CHAMP_TITLE"


        /**
         * Stores the three values under the keys that the lazy properties and onViewCreated read
         * back.
         */
        fun newInstance(
            champId: Int,
            sportId: Int,
            champTitle: String
        ): EventDetailedSpecialBetFragment {
            return EventDetailedSpecialBetFragment().apply {
                arguments = Bundle().apply {
                    putInt(CHAMP_ID_KEY, champId)
                    putInt(SPORT_ID_KEY, sportId)
                    putString(CHAMP_TITLE_KEY, champTitle)
                }
            }
        }
    }
}
