package biz.cylevik.winline.presentation.detailed.live

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.cyberMatchScore
import biz.cylevik.winline.databinding.FragmentEventLiveDetailBinding
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.HeaderAdapter
import biz.cylevik.winline.presentation.detailed.header.radar.LiveTableWidgetFragment
import biz.cylevik.winline.presentation.detailed.header.video.ChangeRotateStateVideoFromHeaderFragment
import biz.cylevik.winline.presentation.detailed.header.video.VideoController
import biz.cylevik.winline.presentation.detailed.live.page_indicator.PageIndicatorImageDelegate
import biz.cylevik.winline.presentation.detailed.live.page_indicator.PageIndicatorScoreDelegate
import biz.cylevik.winline.presentation.detailed.perform.InsightPerformFragment
import biz.cylevik.winline.presentation.detailed.perform.StatsPerformFragment
import biz.cylevik.winline.presentation.detailed.perform.XGPerformFragment
import biz.cylevik.winline.presentation.utils.Consts

class LiveEventDetailedFragment : EventDetailedFragment(), LiveEventDetailedContainer, ChangeRotateStateVideoFromHeaderFragment {

    private var _binding : FragmentEventLiveDetailBinding? = null

    private var eventViewModel : EventViewModel? = null

    private var headerAdapter : HeaderAdapter? = null
    private var indicatorAdapter : DelegationAdapter? = null
    private var isFirstInvalidateIndicatorAdapter = false

    private fun invalidatePagerWidget(){
        if (_binding == null)
            return
        // This list keeps a null for each absent page, so every position keeps its meaning. The
        // null-free copy is taken afterwards.
        val pages = mutableListOf<Fragment?>()
        pages += headerAdapter?.getItem(0)
        pages += headerAdapter?.getItem(headerAdapter?.firstVideoPos ?: -1)
        pages += headerAdapter?.getItem(headerAdapter?.performXGPos ?: -1)
        pages += headerAdapter?.getItem(headerAdapter?.performStatsPos ?: -1)
        pages += headerAdapter?.getItem(headerAdapter?.performInsightPos ?: -1)
        pages += headerAdapter?.getItem(headerAdapter?.lmtPos ?: -1)
        pages += headerAdapter?.getItem(headerAdapter?.secondVideoPos ?: -1)

        // Events in CS-style countries format each side through cyberMatchScore. With no view
        // model the score is an empty string.
        val score = eventViewModel?.let {
            if (Consts.CountryIds.isCsStyle(it.countryId)){
                "${it.score.first.cyberMatchScore}:${it.score.second.cyberMatchScore}"
            }else{
                "${it.score.first}:${it.score.second}"
            }
        } ?: ""

        val trueNotNullPages = pages.filterNotNull()
        // The indicator is shown for cyber-style events even when only the score page exists.
        // Otherwise it needs at least two pages.
        val viewPagerText = (isCyberStyle() || trueNotNullPages.size > 1)

        binding.incContentLiveEventDetailedBottom.cvPageIndicator.visibility =
            if (viewPagerText) View.VISIBLE else View.GONE
        indicatorAdapter?.let {delegationAdapter ->
            delegationAdapter.clear()
            setupIndicatorAdapter(trueNotNullPages, delegationAdapter, score, binding.vpHeader)
        }
        // The indexes 1 and 2 below refer to the fixed slots built above (1 is the first video, 2
        // is the XG page). The list always holds seven entries, nulls included, so the slots never
        // shift.
        binding.let {
            // The XG onboarding check is skipped only in one case: the user is logged in and the
            // event has video (or no view model is set yet), but no first video page exists.
            if (!((eventViewModel == null || eventViewModel!!.hasVideo) &&
                pages[1] == null && isNowLoggedIn())
            ) {
                if (pages[2] != null) presenter.checkNeedShowXGOnboarding()
            }
            // The first-video jump and the XG jump both require isFirstInvalidateIndicatorAdapter
            // and then clear it. The pager is moved only once, and whichever condition matches
            // first wins; the other sees false.
            if (pages[1] is VideoController && getNavigateFrom() == EventDetailedFragment.NavigateFrom.TOP_LEVEL_CHAMPIONSHIP_BROADCAST
                && isFirstInvalidateIndicatorAdapter) {
                // The `!!` relies on firstVideoPos being set whenever pages[1] is a
                // VideoController, since that page was fetched through this position.
                it.vpHeader.setCurrentItem(headerAdapter?.firstVideoPos!!)
                isFirstInvalidateIndicatorAdapter = false
            }
            if (pages[2] is XGPerformFragment && isFirstInvalidateIndicatorAdapter
                && isNeedOpenXgStats()) {
                headerAdapter?.let { adapter ->
                    it.vpHeader.setCurrentItem(adapter.performXGPos)
                }
                isFirstInvalidateIndicatorAdapter = false
            }
        }
    }

    private fun setupIndicatorAdapter(
        pages: List<Fragment>,
        delegationAdapter: DelegationAdapter,
        score: String,
        vpHeader: ViewPager2
    ) {
        if (pages.isNullOrEmpty() || pages.firstOrNull() == null) return
        val listPagerIndicatorItem: MutableList<Any> = mutableListOf()
        // The first page is the score page, shown by the PageIndicatorScoreDelegate item added
        // below. Only the remaining pages get image indicators, so `index` counts from 0 within
        // this sublist.
        val handlePages = pages.subList(1, pages.size)
        for ((index, page) in handlePages.withIndex()) {
            if (page is VideoController) {
                // This counts every video page in the sublist, not just those seen so far. With
                // two videos, both go through the `countVideoPage == 2` branch.
                val countVideoPage = handlePages.count { it is VideoController }
                when {
                    countVideoPage == 1 -> {
                        val isBayes = headerAdapter?.firstVideoPlayerInfo?.isBayes ?: false
                        val isGrid = headerAdapter?.firstVideoPlayerInfo?.isGrid ?: false
                        val isTurbo = headerAdapter?.firstVideoPlayerInfo?.isTurbo ?: false
                        // A single Bayes or Grid broadcast uses the TurboVideo indicator even when
                        // isTurbo is false. Only the image depends on isTurbo.
                        if (isBayes || isGrid) {
                            val turboVideo = PageIndicatorImageDelegate.Item.TurboVideo(
                                imageResId = getImageForBroadcast(isTurbo),
                                backgroundForSelectResId = getBackgroundForWidget(false),
                                backgroundForNotSelectResId = getNotSelectedBackgroundForWidget(index,handlePages.size-1, false),
                                isSelect = headerAdapter?.firstVideoPos == vpHeader?.currentItem,
                                isTurbo = isTurbo
                            )
                            listPagerIndicatorItem.add(turboVideo)
                        } else {
                            val video = PageIndicatorImageDelegate.Item.Video(
                                imageResId = getImageForBroadcast(isTurbo),
                                backgroundForSelectResId = getBackgroundForWidget(false),
                                backgroundForNotSelectResId = getNotSelectedBackgroundForWidget(index, handlePages.size-1, false),
                                isSelect = headerAdapter?.firstVideoPos == vpHeader?.currentItem,
                                isTurbo = isTurbo
                            )
                            listPagerIndicatorItem.add(video)
                        }
                    }
                    countVideoPage == 2 -> {
                        // With two videos, the first one seen becomes TurboVideo and the second
                        // becomes Video. The second one finds the TurboVideo already in the list,
                        // so the two get distinct indicator types.
                        val containsTurboVideo = listPagerIndicatorItem.firstOrNull { it is PageIndicatorImageDelegate.Item.TurboVideo } != null
                        if (!containsTurboVideo) {
                            // The fallback here is true, unlike the false used elsewhere. When
                            // player info is missing, the first of two videos is shown as turbo.
                            val isTurbo = headerAdapter?.firstVideoPlayerInfo?.isTurbo ?: true
                            val video = PageIndicatorImageDelegate.Item.TurboVideo(
                                imageResId = getImageForBroadcast(isTurbo),
                                backgroundForSelectResId = getBackgroundForWidget(false),
                                backgroundForNotSelectResId = getNotSelectedBackgroundForWidget(index, handlePages.size-1, false),
                                isSelect = headerAdapter?.firstVideoPos == vpHeader?.currentItem,
                                isTurbo = isTurbo
                            )
                            listPagerIndicatorItem.add(video)
                        } else {
                            val isTurbo = headerAdapter?.secondVideoPlayerInfo?.isTurbo ?: false
                            val video = PageIndicatorImageDelegate.Item.Video(
                                imageResId = getImageForBroadcast(isTurbo),
                                backgroundForSelectResId = getBackgroundForWidget(false),
                                backgroundForNotSelectResId = getNotSelectedBackgroundForWidget(index, handlePages.size-1, false),
                                isSelect = headerAdapter?.secondVideoPos == vpHeader?.currentItem,
                                isTurbo = isTurbo
                            )
                            listPagerIndicatorItem.add(video)
                        }
                    }
                }
            } else if (page is LiveTableWidgetFragment) {
                listPagerIndicatorItem.add(
                    PageIndicatorImageDelegate.Item.LMT(
                        imageResId = getImageForLiveTableWidget(),
                        backgroundForSelectResId = getBackgroundForWidget(false),
                        backgroundForNotSelectResId = getNotSelectedBackgroundForWidget(index, handlePages.size-1, false),
                        isSelect = headerAdapter?.lmtPos == vpHeader?.currentItem)
                )
            } else if (page is XGPerformFragment) {
                listPagerIndicatorItem.add(
                    PageIndicatorImageDelegate.Item.PerformXG(
                        backgroundForSelectResId = getBackgroundForWidget(true),
                        backgroundForNotSelectResId = getNotSelectedBackgroundForWidget(index, handlePages.size-1, true),
                        isSelect = headerAdapter?.performXGPos == vpHeader?.currentItem
                    )
                )
            } else if (page is StatsPerformFragment) {
                listPagerIndicatorItem.add(
                    PageIndicatorImageDelegate.Item.PerformStat(
                        backgroundForSelectResId = getBackgroundForWidget(false),
                        backgroundForNotSelectResId = getNotSelectedBackgroundForWidget(index, handlePages.size-1, false),
                        isSelect = headerAdapter?.performStatsPos == vpHeader?.currentItem
                    )
                )
            } else if (page is InsightPerformFragment) {
                listPagerIndicatorItem.add(
                    PageIndicatorImageDelegate.Item.PerformInsights(
                        backgroundForSelectResId = getBackgroundForWidget(false),
                        backgroundForNotSelectResId = getNotSelectedBackgroundForWidget(index, handlePages.size-1, false),
                        isSelect = headerAdapter?.performInsightPos == vpHeader?.currentItem
                    )
                )
            }
        }
        // The score item always goes first, matching pager position 0. It is marked selected when
        // the pager shows page 0.
        val item = listOf(PageIndicatorScoreDelegate.Item(score,
            vpHeader?.currentItem == 0, listPagerIndicatorItem.size == 0))
        val collection = mutableListOf<Any>()
        collection.addAll(item)
        collection.addAll(listPagerIndicatorItem)
        delegationAdapter.replaceAll(collection)
        checkWidgetsOverlappingIvSubscribe()
    }

    private fun checkWidgetsOverlappingIvSubscribe() {
        // The overlap check is posted so it runs after the indicator has been laid out. The
        // binding may be cleared before the post runs, so it is checked again inside.
        _binding?.root?.post {
            if (_binding == null) return@post
            val rectSubscribe = binding.incContentLiveEventDetailedBottom.cvPageIndicator
            checkWidgetsOverlappingIvSubscribe(rectSubscribe)
        }
    }
}
