package biz.cylevik.winline.presentation.detailed.live

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentEventLiveDetailBinding
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.detailed.HeaderAdapter
import biz.cylevik.winline.presentation.detailed.header.info.HeaderScroll
import biz.cylevik.winline.presentation.detailed.header.info.ProvideCollapseManager
import biz.cylevik.winline.presentation.detailed.header.video.ChangeRotateStateVideoFromHeaderFragment
import biz.cylevik.winline.presentation.detailed.live.page_indicator.PageIndicatorImageDelegate
import biz.cylevik.winline.presentation.detailed.live.page_indicator.PageIndicatorScoreDelegate
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import com.google.android.material.appbar.AppBarLayout

class LiveEventDetailedFragment : EventDetailedFragment(), LiveEventDetailedContainer,
    ChangeRotateStateVideoFromHeaderFragment {
    private var indicatorAdapter: DelegationAdapter? = null

    private var _binding: FragmentEventLiveDetailBinding? = null

    internal var headerAdapter: HeaderAdapter? = null

    private val consumed = IntArray(2)

    private fun setupPageIndicator() = with(binding) {
        val adapter = DelegationAdapter()
        adapter.delegatesManager
            .addDelegate(
                PageIndicatorImageDelegate(
                    SetupPageIndicatorScrollAction(this)
                )
            )
            .addDelegate(
                PageIndicatorScoreDelegate(
                    requireContext(),
                    LiveEventDetailedFragmentSetupPageIndicatorClosure1x1x2(this, this@LiveEventDetailedFragment)
                )
            )

        indicatorAdapter = adapter

        incContentLiveEventDetailedBottom.rvPageIndicator.adapter = indicatorAdapter
    }

    // Switches the header pager to the page matching the tapped indicator item.
    private inner class SetupPageIndicatorScrollAction(
        private val binding: FragmentEventLiveDetailBinding
    ) : (PageIndicatorImageDelegate.Item) -> Unit {
        override fun invoke(item: PageIndicatorImageDelegate.Item) {
            when (item) {
                is PageIndicatorImageDelegate.Item.Video -> {
                    // A null position skips to the firstVideoPos branch; -1 means the page is
                    // absent. The second video wins over the first when both exist.
                    if (headerAdapter?.secondVideoPos != null) {
                        if (headerAdapter?.secondVideoPos == -1) {
                            if (headerAdapter?.firstVideoPos != null) {
                                if (headerAdapter?.firstVideoPos == -1) {
                                    // Neither video page exists, so the tap does nothing and no
                                    // analytics are sent.
                                    return
                                } else {
                                    // The !! cannot fail here because the null check above passed,
                                    // unless headerAdapter changes in between.
                                    binding.vpHeader.currentItem =
                                        headerAdapter?.firstVideoPos!!
                                    headerAdapter?.let {
                            sendAnalytics(it.firstVideoPos)
                        }
                                }
                            }
                        } else {
                            binding.vpHeader.currentItem =
                                headerAdapter?.secondVideoPos!!
                            headerAdapter?.let {
                            sendAnalytics(it.secondVideoPos)
                        }
                        }
                    } else if (headerAdapter?.firstVideoPos != null) {
                        if (headerAdapter?.firstVideoPos == -1) {
                            return
                        } else {
                            binding.vpHeader.currentItem =
                                headerAdapter?.firstVideoPos!!
                            headerAdapter?.let {
                            sendAnalytics(it.firstVideoPos)
                        }
                        }
                    }
                }
                is PageIndicatorImageDelegate.Item.PerformXG -> {
                    // Stat-style pages only switch the pager; unlike the video and LMT pages they
                    // send no analytics.
                    if (headerAdapter?.performXGPos != null) {
                        if (headerAdapter?.performXGPos == -1) {
                            return
                        } else {
                            binding.vpHeader.currentItem =
                                headerAdapter?.performXGPos!!
                        }
                    }
                }
                is PageIndicatorImageDelegate.Item.PerformStat -> {
                    if (headerAdapter?.performStatsPos != null) {
                        if (headerAdapter?.performStatsPos == -1) {
                            return
                        } else {
                            binding.vpHeader.currentItem =
                                headerAdapter?.performStatsPos!!
                        }
                    }
                }
                is PageIndicatorImageDelegate.Item.PerformInsights -> {
                    if (headerAdapter?.performInsightPos != null) {
                        if (headerAdapter?.performInsightPos == -1) {
                            return
                        } else {
                            binding.vpHeader.currentItem =
                                headerAdapter?.performInsightPos!!
                        }
                    }
                }
                is PageIndicatorImageDelegate.Item.LMT -> {
                    if (headerAdapter?.lmtPos != null) {
                        if (headerAdapter?.lmtPos == -1) {
                            return
                        } else {
                            binding.vpHeader.currentItem =
                                headerAdapter?.lmtPos!!
                            headerAdapter?.let {
                            sendAnalytics(it.lmtPos)
                        }
                        }
                    }
                }
                is PageIndicatorImageDelegate.Item.UFCHeader -> {

                }
                is PageIndicatorImageDelegate.Item.TurboVideo -> {
                    // Turbo video always targets the first video slot, never the second.
                    if (headerAdapter?.firstVideoPos != null) {
                        if (headerAdapter?.firstVideoPos == -1) {
                            return
                        } else {
                            binding.vpHeader.currentItem =
                                headerAdapter?.firstVideoPos!!
                            headerAdapter?.let {
                            sendAnalytics(it.firstVideoPos)
                        }
                        }
                    }
                }
            }
        }
    }

    override fun proceedOffsetChanged() {
        // Offset callbacks can arrive after the view is destroyed, so a null binding means there
        // is nothing to update.
        if (_binding == null) return

        val counter = headerAdapter?.itemCount ?: 0
        // With no header pages there is no collapse manager to hand out.
        if (counter == 0) return

        (0 until counter).forEach { ind ->

            val fragment = headerAdapter?.getItem(ind)

            (fragment as? ProvideCollapseManager)?.provide(collapseViewGroupManager)

            (fragment as? HeaderScroll)?.let {
                // Order matters only if the effects share views: scale first, then translate, then
                // the two fade passes.
                it.scaleViews(collapseViewGroupManager, binding.ivBase)
                it.scrollViews(collapseViewGroupManager)
                it.fadeViews(collapseViewGroupManager)
                it.invertedFadeViews(collapseViewGroupManager)
            }
        }


    }

    override fun updateToolBarColor(color: Int) {
        super.updateToolBarColor(color)
        // The bottom border always stays black_20 whatever toolbar colour was set, so it is not
        // tinted with the header.
        _binding?.incContentLiveEventDetailedBottom?.vBorderBottom?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(), R.color.black_20
            )
        )
    }

    override fun scrollAppBar(dif: Int) {

        // The fragment may be asked to scroll after its view is gone.
        _binding ?: return

        // While a web view fragment is shown the app bar is left as it is.
        if (webViewFragment != null) {
            return
        }

        with(binding) {

            // A user drag takes priority over programmatic scrolling.
            if (appBar.isManuallyScrolled) return

            (appBar.layoutParams as? CoordinatorLayout.LayoutParams)?.let { layoutParams ->

                val behavior = layoutParams.behavior
                val scrollBehavior = (behavior as? AppBarLayout.Behavior)
                // Only the standard AppBarLayout behavior knows how to apply nested scroll
                // offsets; any other behavior is ignored.
                scrollBehavior ?: return

                // Negative dif goes through onNestedScroll with it as both consumed and unconsumed
                // delta, which expands the bar; positive dif uses pre-scroll, which collapses it
                // before content scrolls. Both pass type 0, a touch scroll.
                if (dif < 0) {
                    // consumed is reused across calls to avoid allocating an array on every scroll
                    // step.
                    scrollBehavior.onNestedScroll(
                        appBarRootView, appBar, appBar, 0, dif, 0, dif,
                        0, consumed
                    )
                } else {
                    scrollBehavior.onNestedPreScroll(
                        appBarRootView, appBar, appBar,
                        0, dif, consumed, 0
                    )
                }
            }

        }
    }

    override fun setIsSubscribedOnEvent(isSubscribed: Boolean) {
        presenter.setSubscribedOnEvent(isSubscribed)
        // Subscribing also marks the event as favourite, but unsubscribing leaves the favourite
        // state as it was.
        if (isSubscribed) presenter.setInFavourite(true)
    }

    private fun setListeners() = with(binding) {

        appBarRootView.setOnTouchListener { _, _ ->
            hideMakeOrdinarBet()
            // Returning false lets the touch continue to scrolling and clicks after the bet panel
            // is hidden.
            false
        }
        rvTabs.setOnTouchListener { _, _ ->
            hideMakeOrdinarBet()
            false
        }
        btnRetry.setOnClickListener(
            LiveEventDetailedFragmentSetListenersLambdaInlinedOnClickDebounceDefaultClosure15x1(
                DEFAULT_DELAY_MS, this@LiveEventDetailedFragment
            )
        )
        incContentLiveEventDetailedBottom.apply {
            ivStatIcon.setOnClickListener(
                LiveEventDetailedFragmentSetListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure15x14x1(
                    DEFAULT_DELAY_MS, this@LiveEventDetailedFragment, this
                )
            )
            // The favourite toggle uses a fixed 250 ms debounce rather than the default delay.
            ivFavStatus.setOnClickListener(
                LiveEventDetailedFragmentSetListenersLambdaLambdaInlinedOnClickDebounceClosure15x14x1(
                    250L, this@LiveEventDetailedFragment
                )
            )
        }
        // ivSubscribed is taken from the fragment, not from the bottom include, so the receiver is
        // named explicitly.
        this@LiveEventDetailedFragment.ivSubscribed.setOnClickListener(
            LiveEventDetailedFragmentSetListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure15x14x2(
                DEFAULT_DELAY_MS, this@LiveEventDetailedFragment
            )
        )
    }

    override fun openAuthScreen(
        eventId: Int,
        lineType: Int?,
        sportId: Int,
        startDate: Int?,
        isInFavorite: Boolean
    ) {
        // The auth screen opens whether or not the event is a favourite; the event data is saved
        // only when it is, with false passed as the last flag.
        router?.openAuthScreen()
        if (isInFavorite) {
            (activity as? MainActivity)?.saveDataBeforeOpenAuthScreen(
                eventId, lineType, sportId, startDate, false
            )
        }
    }

    /**
     * Any cyber style other than NOT_CYBER counts as enabled.
     */
    override fun isCyberStyleEnabled() = cyberStyleEnabled != EventDetailedFragment.CyberStyleType.NOT_CYBER
}
