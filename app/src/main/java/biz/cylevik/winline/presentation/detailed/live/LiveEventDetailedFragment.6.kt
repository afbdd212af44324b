package biz.cylevik.winline.presentation.detailed.live

import android.os.Handler
import android.os.Looper
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.databinding.FragmentEventLiveDetailBinding
import biz.cylevik.winline.presentation.coupon.CouponFragment
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.detailed.HeaderAdapter
import biz.cylevik.winline.presentation.detailed.header.video.ChangeRotateStateVideoFromHeaderFragment
import biz.cylevik.winline.presentation.detailed.live.page_indicator.PageIndicatorImageDelegate
import biz.cylevik.winline.presentation.detailed.live.page_indicator.PageIndicatorScoreDelegate
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.helper.TimerHelper

class LiveEventDetailedFragment :
    EventDetailedFragment(),
    LiveEventDetailedContainer,
    ChangeRotateStateVideoFromHeaderFragment {

    private var indicatorAdapter: DelegationAdapter? = null
    internal var headerAdapter: HeaderAdapter? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    private var isFirstCallingShowEvent = true

    private var infoToolbarOffset = 0
    private var dotaToolbarOffset = 0

    private var _binding: FragmentEventLiveDetailBinding? = null

    // Marks the page indicator icon that matches the current header page as active
    private fun switchActivePageIcon() {
        indicatorAdapter ?: return
        val pageIndicators = indicatorAdapter!!
        val scorePos = pageIndicators.items.indexOfFirst { it is PageIndicatorScoreDelegate.Item }
        var firstVideoPos = -1
        var secondVideoPos = -1

        val videoCount =
            pageIndicators.items.count { it is PageIndicatorImageDelegate.Item.TurboVideo || it is PageIndicatorImageDelegate.Item.Video }

        // With one video the Turbo item is preferred and a plain Video is the fallback; with two,
        // Turbo takes the first slot and Video the second, so two Turbo items would leave the
        // second slot at -1.
        if (videoCount == 1) {
            firstVideoPos =
                pageIndicators.items.indexOfFirst { it is PageIndicatorImageDelegate.Item.TurboVideo }
            if (firstVideoPos == -1) firstVideoPos =
                pageIndicators.items.indexOfFirst { it is PageIndicatorImageDelegate.Item.Video }
        } else if (videoCount == 2) {
            firstVideoPos =
                pageIndicators.items.indexOfFirst { it is PageIndicatorImageDelegate.Item.TurboVideo }
            secondVideoPos =
                pageIndicators.items.indexOfFirst { it is PageIndicatorImageDelegate.Item.Video }
        }

        val lmtPos = pageIndicators.items.indexOfFirst { it is PageIndicatorImageDelegate.Item.LMT }
        val performXGPos =
            pageIndicators.items.indexOfFirst { it is PageIndicatorImageDelegate.Item.PerformXG }
        val performStatPos =
            pageIndicators.items.indexOfFirst { it is PageIndicatorImageDelegate.Item.PerformStat }
        val performInsightPos =
            pageIndicators.items.indexOfFirst { it is PageIndicatorImageDelegate.Item.PerformInsights }

        // A position that is -1 in the header can never equal currentItem, so pages absent from
        // the header never match a branch; when branches share a position the first listed one
        // wins.
        when (binding.vpHeader.currentItem) {
            0 -> updateActivePageIcon(
                scorePos,
                firstVideoPos,
                lmtPos,
                performXGPos,
                performStatPos,
                performInsightPos,
                secondVideoPos,
                0
            )
            // The !! calls throw if headerAdapter is null here, so this method must run only while
            // the header adapter is set; every branch is evaluated until one matches.
            headerAdapter?.getFirstVideoPos()!! -> updateActivePageIcon(
                scorePos,
                firstVideoPos,
                lmtPos,
                performXGPos,
                performStatPos,
                performInsightPos,
                secondVideoPos,
                headerAdapter?.getFirstVideoPos()!!
            )
            headerAdapter?.getPerformXGPos()!! -> updateActivePageIcon(
                scorePos,
                firstVideoPos,
                lmtPos,
                performXGPos,
                performStatPos,
                performInsightPos,
                secondVideoPos,
                headerAdapter?.getPerformXGPos()!!
            )
            headerAdapter?.getPerformStatsPos()!! -> updateActivePageIcon(
                scorePos,
                firstVideoPos,
                lmtPos,
                performXGPos,
                performStatPos,
                performInsightPos,
                secondVideoPos,
                headerAdapter?.getPerformStatsPos()!!
            )
            headerAdapter?.getPerformInsightPos()!! -> updateActivePageIcon(
                scorePos,
                firstVideoPos,
                lmtPos,
                performXGPos,
                performStatPos,
                performInsightPos,
                secondVideoPos,
                headerAdapter?.getPerformInsightPos()!!
            )
            headerAdapter?.getLmtPos()!! -> updateActivePageIcon(
                scorePos,
                firstVideoPos,
                lmtPos,
                performXGPos,
                performStatPos,
                performInsightPos,
                secondVideoPos,
                headerAdapter?.getLmtPos()!!
            )
            headerAdapter?.getSecondVideoPos()!! -> updateActivePageIcon(
                scorePos,
                firstVideoPos,
                lmtPos,
                performXGPos,
                performStatPos,
                performInsightPos,
                secondVideoPos,
                headerAdapter?.getSecondVideoPos()!!
            )
        }

        // Items are replaced by copies rather than changed in place, so the list must be redrawn
        // in full for the new isActive flags to show.
        pageIndicators.notifyDataSetChanged()
    }

    private fun updateActivePageIcon(
        scorePos: Int,
        firstVideoPos: Int,
        lmtPos: Int,
        performXGPos: Int,
        performStatPos: Int,
        performInsightPos: Int,
        secondVideoPos: Int,
        activePos: Int
    ) {
        indicatorAdapter ?: return
        val pageIndicators = indicatorAdapter!!

        // Every found indicator is rewritten, not only the active one, so the previously active
        // icon is cleared in the same pass; -1 means the icon is not in the list and is skipped.
        if (scorePos > -1) {
            // The cast holds because scorePos was found by type in the same list and nothing
            // changes the list between the search and this write.
            pageIndicators.items[scorePos] =
                (pageIndicators.items[scorePos] as PageIndicatorScoreDelegate.Item).copy(
                    isActive = activePos == 0
                )
        }

        if (firstVideoPos > -1) {
            // The first video slot can hold either kind, so its type is checked before copying;
            // the second slot is only ever found as a plain Video.
            if (pageIndicators.items[firstVideoPos] is PageIndicatorImageDelegate.Item.TurboVideo) {
                pageIndicators.items[firstVideoPos] =
                    (pageIndicators.items[firstVideoPos] as PageIndicatorImageDelegate.Item.TurboVideo).copy(
                        isActive = activePos == headerAdapter?.getFirstVideoPos()
                    )
            } else {
                pageIndicators.items[firstVideoPos] =
                    (pageIndicators.items[firstVideoPos] as PageIndicatorImageDelegate.Item.Video).copy(
                        isActive = activePos == headerAdapter?.getFirstVideoPos()
                    )
            }
        }

        if (performXGPos > -1) {
            pageIndicators.items[performXGPos] =
                (pageIndicators.items[performXGPos] as PageIndicatorImageDelegate.Item.PerformXG).copy(
                    isActive = activePos == headerAdapter?.getPerformXGPos()
                )
        }

        if (performStatPos > -1) {
            pageIndicators.items[performStatPos] =
                (pageIndicators.items[performStatPos] as PageIndicatorImageDelegate.Item.PerformStat).copy(
                    isActive = activePos == headerAdapter?.getPerformStatsPos()
                )
        }

        if (performInsightPos > -1) {
            pageIndicators.items[performInsightPos] =
                (pageIndicators.items[performInsightPos] as PageIndicatorImageDelegate.Item.PerformInsights).copy(
                    isActive = activePos == headerAdapter?.getPerformInsightPos()
                )
        }

        if (lmtPos > -1) {
            pageIndicators.items[lmtPos] =
                (pageIndicators.items[lmtPos] as PageIndicatorImageDelegate.Item.LMT).copy(
                    isActive = activePos == headerAdapter?.getLmtPos()
                )
        }

        if (secondVideoPos > -1) {
            pageIndicators.items[secondVideoPos] =
                (pageIndicators.items[secondVideoPos] as PageIndicatorImageDelegate.Item.Video).copy(
                    isActive = activePos == headerAdapter?.getSecondVideoPos()
                )
        }
    }

    override fun onPause() {
        // Bets are reloaded only when the coupon screen is on top as this fragment pauses.
        if (router?.getTopFragment() is CouponFragment) {
            router?.findCouponFragment()?.reloadBetsInCoupon()
        }
        super.onPause()
    }

    override fun reloadAction() {
        switchToLoad()
        presenter.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Presenter updates and queued main-thread callbacks are stopped before the binding is
        // cleared, so none of them reach a null binding afterwards.
        presenter.stop()
        mainHandler.removeCallbacksAndMessages(null)
        marketTypesAdapter.stopUpdates()
        // Adapters are detached from the views and then released so the destroyed view hierarchy
        // does not keep them alive.
        _binding?.vpLines?.adapter = null
        _binding?.incContentLiveEventDetailedBottom?.rvPageIndicator?.adapter = null
        // The indicator adapter is nulled here, which makes switchActivePageIcon return early
        // until a new view sets it again.
        indicatorAdapter?.stop()
        indicatorAdapter = null
        headerAdapter?.stop()

        _binding?.vpHeader?.adapter = null
        headerAdapter = null

        _binding = null

        // View-scoped state is reset because the fragment instance can outlive its view and build
        // a new one later.
        isFirstCallingShowEvent = true
        infoToolbarOffset = 0
        dotaToolbarOffset = 0

        // Cyber sports sports use a separate timer tag, so the tag cleared must match the one
        // chosen for this sport id.
        if (getSportId() in Consts.SportsIds.CYBERSPORT_LIST) {
            TimerHelper.clear(TimerHelper.Tag.OPEN_CYBER_LIVE_DETAILED)
        } else {
            TimerHelper.clear(TimerHelper.Tag.OPEN_LIVE_DETAILED)
        }
    }

}
