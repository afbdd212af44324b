/*
 * Shows one event's special bets as a list that the user can expand: championship rows open to
 * event rows, and event rows open to bet lines. In onCreate the fragment registers adapter
 * delegates whose click callbacks call the presenter. The presenter itself is built only in
 * onViewCreated, so those callbacks depend on items being on screen, which needs a view. The
 * presenter answers through the View methods below, which change the adapter in place. Each view
 * lifecycle gets its own presenter, stopped in onDestroyView before the binding is cleared.
 */
package biz.cylevik.winline.presentation.detailed.tabs.special

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentEventDetailedSpecialBetBinding
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.detailed.live.LiveEventDetailedFragment
import biz.cylevik.winline.presentation.detailed.prematch.PrematchEventDetailedFragment
import biz.cylevik.winline.presentation.detailed.tabs.special.delegates.EventDetailedChampDividerDelegate
import biz.cylevik.winline.presentation.detailed.tabs.special.delegates.EventDetailedSpecialBetChampionshipDelegate
import biz.cylevik.winline.presentation.detailed.tabs.special.delegates.EventDetailedSpecialBetEventDelegate
import biz.cylevik.winline.presentation.detailed.tabs.special.delegates.EventDetailedSpecialBetEventDividerDelegate
import biz.cylevik.winline.presentation.detailed.tabs.special.delegates.EventDetailedSpecialBetLineDelegate
import biz.cylevik.winline.presentation.mainscreen.MainActivity

import org.koin.android.ext.android.getKoin

class EventDetailedSpecialBetFragment : BaseFragment(), EventDetailedSpecialBetPresenter.View,
    ScreenState {
    private val adapter = EventDetailedSpecialAdapter()

    /**
     * Read lazily from the bundle that newInstance fills; a missing key yields 0, while a missing
     * bundle makes requireArguments throw.
     */
    private val eventId: Int by lazy {
        requireArguments().getInt(EVENT_ID_KEY, 0)
    }

    private val sportId: Int by lazy {
        requireArguments().getInt(SPORT_ID_KEY, 0)
    }

    private var _binding: FragmentEventDetailedSpecialBetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window checkNotNull throws
     * IllegalStateException.
     */
    private val binding: FragmentEventDetailedSpecialBetBinding
        get() = checkNotNull(_binding)

    private lateinit var layoutManager: GridLayoutManager

    /**
     * Assigned in onViewCreated, so public entry points check isInitialized before they use it.
     */
    private lateinit var presenter: EventDetailedSpecialBetPresenter
    private lateinit var eventDetailedSpecialBetLineDelegate: EventDetailedSpecialBetLineDelegate

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override var tvErrorMessage: TextView? = null
    override var needHideRolledUpPopupCoupon: Boolean = false

    override val mainView: View get() = binding.vgRoot
    /**
     * Uses the nullable backing field so that callers get null instead of an exception after the
     * view is gone.
     */
    override val rvContentItems: RecyclerView?
        get() = _binding?.rvSpecialBets
    override fun reloadAction() {}

    /**
     * When the parent is not an EventDetailedFragment, the safe cast gives null, and null differs
     * from NOT_CYBER, so the cyber style is chosen.
     */
    private fun isCyberStyle(): Boolean {
        val cyberStyleType = (parentFragment as? EventDetailedFragment)?.cyberStyleEnabled
        return cyberStyleType != EventDetailedFragment.CyberStyleType.NOT_CYBER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        val isCyberStyle = isCyberStyle()

        // Kept in a field because setTeams forwards the team names to it. The click passes the
        // negation of isInCoupon, so a line already in the coupon is removed and any other line is
        // added.
        eventDetailedSpecialBetLineDelegate = EventDetailedSpecialBetLineDelegate(
            context = context,
            onBetClick = { line ->
                presenter.saveOrRemoveBet(line.champ.title, line, line.event, !line.line.isInCoupon)
            },
            isCyberStyle = isCyberStyle
        )

        adapter.delegatesManager
            .addDelegate(
                EventDetailedSpecialBetChampionshipDelegate(context, { position, phItemPosition, isExpand ->
                    if (isExpand) {
                        // isExpand is the current state, so an expanded championship is collapsed,
                        // using only phItemPosition.
                        presenter.collapseChampionship(phItemPosition)
                    } else {
                        // Expanding needs both the adapter position and phItemPosition, unlike
                        // collapsing.
                        presenter.expandChampionship(position, phItemPosition)
                    }
                }, isCyberStyle)
            )
            .addDelegate(
                EventDetailedSpecialBetEventDelegate(context, { position, isExpand ->
                    if (isExpand) {
                        // As with championships, an event that is already expanded collapses on
                        // click and any other event expands.
                        presenter.collapseSpecialBetEvent(position)
                    } else {
                        presenter.expandSpecialBetEvent(position)
                    }
                }, isCyberStyle)
            )
            .addDelegate(eventDetailedSpecialBetLineDelegate)
            .addDelegate(EventDetailedSpecialBetEventDividerDelegate(isCyberStyle))
            .addDelegate(EventDetailedChampDividerDelegate(isCyberStyle))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentEventDetailedSpecialBetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here, not in onCreate, because it needs betsInCouponPresenter and the Koin
        // container; onDestroyView stops it.
        presenter = EventDetailedSpecialBetPresenter(
            di = getKoin(),
            eventId = eventId,
            sportId = sportId,
            betsInCouponPresenter = betsInCouponPresenter,
            view = this
        )
        initCrossFadeAnimator()
        val isCyberStyle = isCyberStyle()
        // A null colour is passed for the refresh loader when the screen is not in cyber style.
        val refreshLoaderColor = if (isCyberStyle) R.color.white else null
        addLoadAndErrorViews(requireContext(), R.color.colorAccent, refreshLoaderColor)
        setupRv()
        // The loader is shown before start() so that it stays visible until the presenter calls
        // showContent.
        showLoading()
        presenter.start()

        if (isCyberStyle()) {
            binding.root.setBackgroundColor(
                DrawableUtils.getColor(R.color.cyber_style_purple, requireContext())
            )
            // The background tint follows the style: purple for cyber style, pale grey otherwise.
            binding.rvSpecialBets.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(), R.color.cyber_style_purple
                )
            )
        } else {
            binding.rvSpecialBets.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(
                requireContext(), R.color.pale_grey)
            )
        }
    }

    override fun unselectKoef(bet: BetInCoupon) {
        (parentFragment as? PrematchEventDetailedFragment)?.unselectKoef(bet)
        (parentFragment as? LiveEventDetailedFragment)?.unselectKoef(bet)
    }

    private fun setupRv() {
        binding.run {
            layoutManager = GridLayoutManager(requireContext(), COUNT_VIEWS_IN_ROW).apply {
                // With COUNT_VIEWS_IN_ROW = 3, each branch returns a span size of 3 out of 3
                // spans, so the grid behaves as a single column whatever the item type.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Every item takes the whole row
                    override fun getSpanSize(position: Int): Int {
                        val items = adapter.items
                        return when (items[position]) {
                            is SpecialBetLineViewModel, is EventDetailedSpecialBetChampionshipDelegate.Item, is SpecialBetEventViewModel ->
                                COUNT_VIEWS_IN_ROW
                            else -> COUNT_VIEWS_IN_ROW
                        }
                    }
                }
            }
            if (isCyberStyle())
                // The plain background colour is set here, while onViewCreated later sets a
                // separate backgroundTintList on the same view.
                binding.rvSpecialBets.setBackgroundColor(DrawableUtils.getColor(R.color.cyber_style_event_body, requireContext()))
            rvSpecialBets.layoutManager = layoutManager
            rvSpecialBets.adapter = adapter
        }
    }

    fun loadOutright() {
        if (this::presenter.isInitialized) {
            presenter.loadOutright()
        }
    }

    override fun setTeams(team1: String, team2: String) {
        eventDetailedSpecialBetLineDelegate.setTeams(team1, team2)
    }

    /**
     * The adapter is cleared first, so the new list replaces the old one entirely rather than
     * merging with it.
     */
    override fun showItems(items: List<Any>) {
        adapter.clear()
        adapter.replaceAll(items)
    }

    override fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean) {
        adapter.replaceSelectedItem(betInCoupon, isInCoupon)
    }

    override fun toggleSelectedLineOdd(item: SpecialBetLineViewModel, isInCoupon: Boolean) {
        adapter.replaceSelectedItem(item, isInCoupon)
    }

    /**
     * The flag keeps repeated limit errors from stacking dialogs, and the dismiss listener resets
     * it. The coupon is hidden first when the host is MainActivity.
     */
    override fun maxBetsInCouponExceed() {
        if (isMaxBetsInCouponDialogShowing) return
        isMaxBetsInCouponDialogShowing = true

        (act as? MainActivity)?.showCoupon(false)

        // The dialog goes into the dialogs collection inherited from BaseFragment.
        dialogs.add(AlertDialog.Builder(requireContext())
            .setMessage(R.string.coupon_add_bet_error_exceed_limit_message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { isMaxBetsInCouponDialogShowing = false }
            .show()
        )
    }

    override fun collapseChampionship(position: Int) {
        adapter.collapseChampionship(position)
    }

    override fun expandChampionship(position: Int, itemsToExpand: List<Any>) {
        adapter.expandChampionship(position, itemsToExpand)
    }

    override fun collapseSpecialBetEvent(position: Int) {
        adapter.collapseSpecialBetEvent(position)
    }

    override fun expandSpecialBetEvent(position: Int, betsInCoupon: List<BetInCoupon>) {
        adapter.expandSpecialBetEvent(position, betsInCoupon)
    }

    /**
     * Like loadOutright, the call is dropped, not queued, if it arrives before onViewCreated has
     * created the presenter.
     */
    fun removeSelectedKoef() {
        if (this::presenter.isInitialized) {
            presenter.removeSelectedKoef()
        }
    }

    fun scrollToPosition(position: Int) {
        // Returns early when there is no view, since binding would throw without one.
        if (view == null) return

        val rvBinding = binding

        // Posting defers the scroll until after pending layout passes. The view may be destroyed
        // before the runnable runs, hence the _binding check inside.
        rvBinding.rvSpecialBets.post {
            if (_binding == null) return@post
            rvBinding.rvSpecialBets.scrollToPosition(position)
        }
    }

    override fun showLoading() {
        switchToLoad()
    }

    override fun showContent() {
        switchToMain()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is stopped before the binding is cleared.
        presenter.stop()
        _binding = null
    }

    companion object {
        const val TAG = "EventDetailedSpecialBetFragmentTAG"

        private const val EVENT_ID_KEY = "EVENT_ID_KEY"
        private const val SPORT_ID_KEY = "SPORT_ID_KEY"

        /**
         * This is the grid's span count, and also the span size the lookup returns for every item.
         */
        private const val COUNT_VIEWS_IN_ROW = 3

        /**
         * Both ids travel in the arguments bundle, so the lazy eventId and sportId properties can
         * read them after the fragment is recreated.
         */
        fun newInstance(eventId: Int, sportId: Int) = EventDetailedSpecialBetFragment()
            .also {
                val args = Bundle()
                args.putInt(EVENT_ID_KEY, eventId)
                args.putInt(SPORT_ID_KEY, sportId)
                it.arguments = args
            }
    }
}
