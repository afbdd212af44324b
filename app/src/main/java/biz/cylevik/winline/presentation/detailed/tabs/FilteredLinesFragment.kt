/*
 * Shows one tab of an event's market lines in a 24-span grid. Data handling and tap handling go to
 * FilteredLinesPresenter, which calls back through the View interface. The parent
 * EventDetailedFragment is read on demand for several values: the blocked state, the cyber style,
 * the selected bet, the last market data and a restored bet. onCreate builds the presenter and the
 * row delegates. onViewCreated sets up the grid, replays the parent's last data and then starts
 * the presenter. Each delivery to showFilteredLines marks coupon state, appends a bottom padding
 * row and replaces the adapter items.
 */
package biz.cylevik.winline.presentation.detailed.tabs

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.getColor
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentFilteredLinesBinding
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.presentation.detailed.EventDetailedAdapter
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.detailed.MarketBookDataSet
import biz.cylevik.winline.presentation.detailed.MarketBookHeader
import biz.cylevik.winline.presentation.detailed.MarketBookLineItem
import biz.cylevik.winline.presentation.detailed.delegates.MarketBookHeaderDelegate
import biz.cylevik.winline.presentation.detailed.delegates.MarketBookItemBtnDelegate
import biz.cylevik.winline.presentation.detailed.delegates.MarketBookItemTextDelegate
import biz.cylevik.winline.presentation.detailed.delegates.MarketBookItemTextMiddleCaseDelegate
import biz.cylevik.winline.presentation.detailed.delegates.MarketBookLineDividerDelegate
import biz.cylevik.winline.presentation.detailed.delegates.PaddingBottomDelegate
import biz.cylevik.winline.presentation.detailed.live.LiveEventDetailedFragment
import biz.cylevik.winline.presentation.detailed.prematch.PrematchEventDetailedFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.helper.TimerHelper

class FilteredLinesFragment : BaseFragment(),
    EventDetailedAdapter.Callback,
    FilteredLinesPresenter.View {
    override var needHideRolledUpPopupCoupon: Boolean = false
    /**
     * Returns null once onDestroyView has cleared the binding, so callers must handle a missing
     * list.
     */
    override val rvContentItems: RecyclerView? get() {
        return _binding?.rvLines
    }


    companion object {
        private const val ARG_FILTER = "biz.cylevik.winline.extras.FILTER"
        private const val ARG_POSITION = "biz.cylevik.winline.extras.POSITION"
        private const val ARG_SPORT_ID = "biz.cylevik.winline.extras.SPORT_ID"
        /**
         * Default number of cells per row; with the 24-span grid each such cell takes 24 / 3 = 8
         * spans.
         */
        const val COUNT_VIEWS_IN_ROW = 3

        /**
         * Arguments go into the fragment bundle so they survive recreation. The position is kept
         * only to tell whether this is the first tab.
         */
        fun newInstance(
            filter: MarketTypeTabFilter?,
            sportId: Int,
            position: Int
        ): FilteredLinesFragment {
            return FilteredLinesFragment().apply {
                arguments = bundleOf(
                    ARG_FILTER to filter,
                    ARG_SPORT_ID to sportId,
                    ARG_POSITION to position
                )
            }
        }
    }

    /**
     * Lazy and read from arguments, so newInstance must have been used; the filter itself may be
     * null.
     */
    private val filter: MarketTypeTabFilter? by lazy { requireArguments().getParcelable(ARG_FILTER) }
    private val sportId: Int by lazy { requireArguments().getInt(ARG_SPORT_ID) }
    /**
     * True only for position 0; a missing key falls back to -1 and gives false.
     */
    private val isIdTabAll: Boolean by lazy {
        requireArguments().getInt(ARG_POSITION, -1) == 0
    }

    private var _binding: FragmentFilteredLinesBinding? = null
    /**
     * Throws outside the view's lifetime, which is why posted callbacks check _binding first.
     */
    private val binding get() = _binding!!

    /**
     * Created in onCreate. The public stop, start and showLines check isInitialized because the
     * parent may call them earlier.
     */
    private lateinit var presenter: FilteredLinesPresenter

    /**
     * The adapter outlives the view; it is only detached from the RecyclerView when the view goes.
     */
    private val adapter = EventDetailedAdapter(this)

    /**
     * Ensures that only the first delivery of items scrolls the list back to the top.
     */
    private var isFirstItemsShow = true

    /**
     * False when the parent is not an EventDetailedFragment.
     */
    val isBlocked: Boolean get() = (parentFragment as? EventDetailedFragment)?.isEventBlocked ?: false

    private val curSelectedLine: MarketBookDataSet.SelectedBet?
        get() = (parentFragment as? EventDetailedFragment)?.curSelectedLine

    private val isCyberStyleScreen get() = (parentFragment as? EventDetailedFragment)?.cyberStyleEnabled != EventDetailedFragment.CyberStyleType.NOT_CYBER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context = requireContext()

        // Exists before any view does; calls it makes to showFilteredLines before onViewCreated
        // are dropped by that method's view check.
        presenter = FilteredLinesPresenter(
            filter = filter,
            sportId = sportId,
            betsInCouponPresenter = betsInCouponPresenter,
            view = this
        )

        // The delegates read isCyberStyleScreen once here, while the fragment is being created. A later
        // change of the parent's style is not picked up by them.
        adapter.delegatesManager
            .addDelegate(
                MarketBookHeaderDelegate(
                    context,
                    adapter,
                    isCyberStyleScreen,
                    ::onHeaderClick
                )
            )
            .addDelegate(
                MarketBookItemBtnDelegate(
                    adapter,
                    isCyberStyleScreen,
                    ::onKoefClick,
                )
            )
            .addDelegate(
                MarketBookItemTextDelegate(context, isCyberStyleScreen)
            )
            .addDelegate(
                MarketBookItemTextMiddleCaseDelegate(context, isCyberStyleScreen)
            )
            .addDelegate(
                MarketBookLineDividerDelegate(isCyberStyleScreen)
            )
            .addDelegate(
                PaddingBottomDelegate(isCyberStyleScreen)
            )
    }

    /**
     * Asks the presenter to toggle the section, then closes the ordinary-bet success panel like
     * any other list interaction.
     */
    private fun onHeaderClick(item: MarketBookHeader) {
        presenter.changeExpandedState(item)
        hideMakeOrdinarBet()
    }

    /**
     * Taps are ignored while the adapter reports the event as blocked. A position out of range or
     * a non-button row yields null and does nothing.
     */
    private fun onKoefClick(pos: Int) {
        if (!adapter.isEventBlocked()) {
            val item = adapter.items.getOrNull(pos) as? MarketBookLineItem.Btn
            if (item != null) presenter.onKoefClick(item, FilteredLinesFragmentOnCreateClosure2x1(this, item))
        }
    }

    private fun hideMakeOrdinarBet() {
        // Acts only when hosted by MainActivity and that panel is in its success state.
        if ((activity as? MainActivity)?.isMakeOrdinarBetSuccessState() == true) (activity as? MainActivity)?.hideMakeOrdinarBetPanel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment framework adds the root to the container.
        _binding = FragmentFilteredLinesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isCyberStyleScreen) setupDotaStyle()
        setupRVLines()

        // Returns false so the touch is not consumed and the list still scrolls.
        binding.rvLines.setOnTouchListener { v, event ->
            hideMakeOrdinarBet()
            false
        }
        // The tint is applied over the background colour that setupRVLines set just before.
        if (isCyberStyleScreen) {
            binding.rvLines.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.cyber_style_purple))
        } else {
            binding.rvLines.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.gray_E2E6EE))
        }
        // Runs before presenter.start so a recreated view immediately shows whatever data the
        // parent already holds.
        checkLastDataFromParent()
        presenter.start()
    }

    private fun checkLastDataFromParent() {
        // Does nothing when the parent is not an EventDetailedFragment or has no data yet.
        val lastData = (parentFragment as? EventDetailedFragment)?.lastMarketBookData
        lastData?.let {
            presenter.showLines(
                it.sections,
                isIdTabAll
            )
        }
    }

    private val betRestored
        get() = (parentFragment as? EventDetailedFragment)?.betRestored

    /**
     * Safe to call repeatedly; it is also called from onDestroyView.
     */
    fun stop() {
        if (::presenter.isInitialized) {
            presenter.stop()
            adapter.stop()
        }
    }

    fun start() {
        if (::presenter.isInitialized) {
            presenter.start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the presenter and adapter before the binding is dropped, so later updates hit the
        // view check rather than a dead binding.
        stop()
        _binding = null
    }

    private fun setupRVLines() {
        val colorBg = if (isCyberStyleScreen) {
            R.color.cyber_style_event_body
        } else {
            R.color.white
        }
        binding.rvLines.setBackgroundColor(colorBg.getColor(requireContext()))
        binding.rvLines.adapter = adapter
        // 24 divides by 1, 2, 3 and 4, so every button count used below fills a row exactly; for
        // example, 4 buttons take 6 spans each.
        val countSpan = 24
        val layoutManager = GridLayoutManager(
            requireContext(),
            countSpan
        )
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Looks up the item at the grid position; the grid asks only for positions within
                // the adapter's items.
                return adapter.getItems()[position].let {
                    when {
                        it is MarketBookLineItem.Btn -> {
                            when {
                                // Checked first, so a middle-case button is 9 spans wide whatever
                                // its countBtnsInRow is. One 6-span middle text plus two 9-span
                                // cells make 24.
                                it.isTextMiddleCase -> {
                                    9
                                }
                                it.countBtnsInRow == 4 -> {
                                    countSpan / 4
                                }
                                it.countBtnsInRow == 2 -> {
                                    countSpan / 2
                                }
                                it.countBtnsInRow == 1 -> {
                                    countSpan
                                }
                                else -> {
                                    // Any count other than 1, 2 or 4, including 3 and 0, gives 8
                                    // spans.
                                    countSpan / COUNT_VIEWS_IN_ROW
                                }
                            }
                        }
                        // Checked before the middle-case test, so a cyber handicap text takes half
                        // a row even when it is also middle case.
                        it is MarketBookLineItem.Text && it.isCyberHandicap -> {
                            countSpan / 2
                        }
                        it is MarketBookLineItem.Text && it.isMiddleCase -> {
                            6
                        }
                        it is MarketBookLineItem.Text && !it.isMiddleCase -> {
                            // A leading text that owns the whole row spans all 24; other texts
                            // line up with three-per-row buttons at 8.
                            if (it.isFirstFullRow) {
                                countSpan
                            } else {
                                countSpan / COUNT_VIEWS_IN_ROW
                            }
                        }

                        // Headers, dividers and the bottom padding always take a full row, the
                        // same as the fallback for unknown item types.
                        it is MarketBookLineDividerDelegate.Item || it is PaddingBottomDelegate.Item || it is MarketBookHeaderDelegate.Item -> {
                            countSpan
                        }
                        else -> {
                            countSpan
                        }
                    }
                }
            }
        }
        binding.rvLines.layoutManager = layoutManager
        // Removes change animations, so replacing all items on each update does not make rows
        // flash.
        binding.rvLines.setItemAnimator(null)
    }

    /**
     * Entry point for the parent. The filter is set before the lines so that the new lines are
     * filtered with it. Calls made before onCreate are ignored.
     */
    fun showLines(
        filter: MarketTypeTabFilter?,
        lines: MarketBookDataSet.Sections,
        isIdTabAll: Boolean,
    ) {
        if (::presenter.isInitialized) {
            presenter.setFilter(filter)
            presenter.showLines(
                lines,
                isIdTabAll
            )
        }
    }

    /**
     * Only the three border dividers change; the list colours are handled separately.
     */
    private fun setupDotaStyle() {
        binding.bottomDivider.setBackgroundColor(
            R.color.cyber_style_purple.getColor(
                requireContext()
            )
        )
        binding.leftDivider.setBackgroundColor(
            R.color.cyber_style_purple.getColor(
                requireContext()
            )
        )
        binding.rightDivider.setBackgroundColor(
            R.color.cyber_style_purple.getColor(
                requireContext()
            )
        )
    }

    /**
     * Mutates isInCoupon on the presenter's items in place. For example, with a selected bet on
     * line L and outcome 2, only the button whose line is L and whose oddNumber is 2 is marked;
     * all other buttons are cleared.
     */
    override fun showFilteredLines(items: List<Any>) {
        if (view == null) return
        val rvLines = binding.rvLines
        if (curSelectedLine == null) {
            items
                .filterIsInstance<MarketBookLineItem.Btn>()
                .forEach {
                    it.isInCoupon = false
                }
        } else {
            items
                .filterIsInstance<MarketBookLineItem.Btn>()
                .forEach {
                    it.isInCoupon = it.line == curSelectedLine?.line && it.oddNumber == curSelectedLine?.numberOutcome
                }
        }

        // Copies the list so the padding row is always last without altering the presenter's list.
        val itemsList: MutableList<Any> = mutableListOf<Any>()
        itemsList.addAll(items)
        itemsList.add(PaddingBottomDelegate.Item())
        adapter.updateItems(itemsList)
        if (isFirstItemsShow) {
            // Posted so the scroll runs after the adapter update is laid out; the view may have
            // been destroyed by then, hence the binding check.
            rvLines.post {
                _binding ?: return@post
                rvLines.scrollToPosition(0)
            }
        }
        isFirstItemsShow = false
        // Only the first tab stops the screen-open timer. The tag depends on the cyber style and
        // the parent's type, and any parent that is not prematch falls to the live tag.
        if (isIdTabAll) {
            val timerTag = when {
                isCyberStyleScreen && parentFragment is PrematchEventDetailedFragment -> TimerHelper.Tag.OPEN_CYBER_PREMATCH_DETAILED
                isCyberStyleScreen && parentFragment is LiveEventDetailedFragment -> TimerHelper.Tag.OPEN_CYBER_LIVE_DETAILED
                parentFragment is PrematchEventDetailedFragment -> TimerHelper.Tag.OPEN_PREMATCH_DETAILED
                else -> TimerHelper.Tag.OPEN_LIVE_DETAILED
            }
            view?.post {
                TimerHelper.stop(timerTag)
            }
        }
        // A restored bet is reselected after every delivery, because the item objects have just
        // been replaced.
        betRestored?.let { item ->
            selectItem(item)
        }
    }

    /**
     * The adapter finds and redraws the matching button; this fragment keeps no selection state of
     * its own.
     */
    fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean) {
        adapter.replaceSelectedItem(betInCoupon, isInCoupon)
    }

    fun toggleSelectedLineOdd(item: MarketBookLineItem.Btn, isInCoupon: Boolean) {
        adapter.replaceSelectedItem(item, isInCoupon)
    }

    fun changeEventBlockedStatus() {
        adapter.blockedStatusChanged()
    }

    override fun scrollToPosition(position: Int) {
        if (view == null) return
        val rvLines = binding.rvLines

        // Deferred for the same reason as the first-show scroll, and skipped if the view is gone
        // when it runs.
        rvLines.post {
            _binding ?: return@post
            rvLines.scrollToPosition(position)
        }
    }

    override fun unselectItem(betInCoupon: BetInCoupon) {
        // Matches by line and outcome; numberOutcome is converted with toInt to compare with
        // oddNumber.
        val intId = adapter.items.indexOfFirst {
            it is MarketBookLineItem.Btn &&
                    it.line == betInCoupon.line &&
                    it.oddNumber == betInCoupon.numberOutcome.toInt()
        }
        // With no match the index is -1, so the parent is still called, with a null item.
        val item = adapter.items.getOrNull(intId) as? MarketBookLineItem.Btn
        (parentFragment as? LiveEventDetailedFragment)?.unselectItem(betInCoupon.eventId, item)
        (parentFragment as? PrematchEventDetailedFragment)?.unselectItem(betInCoupon.eventId, item)
    }

    override fun selectItem(betInCoupon: BetInCoupon) {
        // Finds the first button on the same line, with any outcome, so that a live parent can
        // clear it before the new outcome is selected; a prematch parent gets no such call.
        val intIdDisable = adapter.items.indexOfFirst {
            it is MarketBookLineItem.Btn &&
                    it.line == betInCoupon.line
        }
        (adapter.items.getOrNull(intIdDisable) as? MarketBookLineItem.Btn)?.let { item ->
            (parentFragment as? LiveEventDetailedFragment)?.unselectItem(betInCoupon.eventId, item)
        }

        // The exact match is then passed as selected to whichever parent type is present.
        val intId = adapter.items.indexOfFirst {
            it is MarketBookLineItem.Btn &&
                    it.line == betInCoupon.line &&
                    it.oddNumber == betInCoupon.numberOutcome.toInt()
        }
        (adapter.items.getOrNull(intId) as? MarketBookLineItem.Btn)?.let { item ->
            (parentFragment as? LiveEventDetailedFragment)?.selectedItem(item)
            (parentFragment as? PrematchEventDetailedFragment)?.selectedItem(item)
        }
    }

    override fun onItemsUpdated() {
    }

    /**
     * Falls back to an empty set when the parent is not an EventDetailedFragment.
     */
    override fun getPlayersMarketsIfExist(): Set<Int> = (parentFragment as? EventDetailedFragment)?.getPlayersMarketsIfExist() ?: setOf()
}
