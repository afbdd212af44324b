package biz.cylevik.winline.presentation.detailed.live

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import biz.cylevik.base.adapter.enforceSingleScrollDirection
import biz.cylevik.base.adapter.getRecyclerView
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.dpInt
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentEventLiveDetailBinding
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.detailed.HeaderAdapter
import biz.cylevik.winline.presentation.detailed.header.radar.LiveTableWidgetFragment
import biz.cylevik.winline.presentation.detailed.header.video.ChangeRotateStateVideoFromHeaderFragment
import biz.cylevik.winline.presentation.detailed.header.video.VideoController
import biz.cylevik.winline.presentation.detailed.perform.InsightPerformFragment
import biz.cylevik.winline.presentation.detailed.perform.StatsPerformFragment
import biz.cylevik.winline.presentation.detailed.perform.XGPerformFragment
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class LiveEventDetailedFragment : EventDetailedFragment(), LiveEventDetailedContainer, ChangeRotateStateVideoFromHeaderFragment {

    private var _binding: FragmentEventLiveDetailBinding? = null

    private var lastPositionOffset = 0f
    var headerAdapter: HeaderAdapter? = null
    private var analyticsWatchedEvent: String? = null
    private var startLoadTime: Long = 0

    private fun setupHeaderVP() {
        val adapter = HeaderAdapter(this, false)
        headerAdapter = adapter
        with(binding) {
            with(appBar) {
                // Pushes header content below the status bar and keeps the other padding.
                setPadding(
                    paddingLeft,
                    DisplayUtils.getStatusBarHeight(requireContext()),
                    paddingRight,
                    paddingBottom
                )
            }
            vpHeader.adapter = adapter
            // Keeps up to three pages on each side of the current one attached, so header pages
            // are not rebuilt on every swipe.
            vpHeader.offscreenPageLimit = 3
            // The pager does not save or restore its own state; the current item comes from the
            // initial adapter position.
            vpHeader.setSaveEnabled(false)
            // A drag locks to one axis, so vertical scrolling is not taken as a page swipe.
            vpHeader.getRecyclerView().enforceSingleScrollDirection()
            lastPositionOffset = 0f
            vpHeader.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    processOnPageScrolled(position, positionOffset)
                    // Any swipe of the header hides the ordinary-bet prompt.
                    hideMakeOrdinarBet()
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    switchActivePageIcon()
                    // A newly selected page resets the manual-scroll flag.
                    appBar.setManuallyScrolled(false)
                    // Leaving a page ends its watch session and clears the pending name before the
                    // new page can start its own.
                    stopTimer(null)

                    // A missing adapter or absent page gives -1, which never equals a real page
                    // position, so that branch is skipped. `when` runs only the first matching
                    // branch, so if two getters return the same position, only the earlier one
                    // fires.
                    when (position) {
                        headerAdapter?.getFirstVideoPos() ?: -1 -> {
                            // The position alone is not enough; analytics and the timer run only
                            // when that page actually hosts a video.
                            if (headerAdapter?.getItem(position) is VideoController) {
                                presenter.sendVideoAnalytics()
                                val isBayesVideo =
                                    headerAdapter?.getFirstVideoPlayerInfo()?.isBayes() ?: false
                                val isGridVideo =
                                    headerAdapter?.getFirstVideoPlayerInfo()?.isGrid() ?: false
                                if (isBayesVideo) {
                                    presenter.showTurboStreamOnBoardingIfNeed()
                                    AnalyticsUtils.sendGlobalMyTrackerEvent("turbo_stream")
                                    startWatchedTimer("turbo_stream_watched")
                                } else if (isGridVideo) {
                                    presenter.showGridStreamOnBoardingIfNeed()
                                    AnalyticsUtils.sendGlobalMyTrackerEvent("turbo_stream")
                                    startWatchedTimer("turbo_stream_watched")
                                } else {
                                    AnalyticsUtils.sendGlobalMyTrackerEvent("classic_stream")
                                    startWatchedTimer("classic_stream_watched")
                                }
                            }
                        }
                        headerAdapter?.getSecondVideoPos() ?: -1 -> {
                            if (headerAdapter?.getItem(position) is VideoController) {
                                presenter.sendVideoAnalytics()
                                AnalyticsUtils.sendGlobalMyTrackerEvent("classic_stream")
                                startWatchedTimer("classic_stream_watched")
                            }
                        }
                        headerAdapter?.getPerformXGPos() ?: -1 -> {
                            presenter.checkNeedShowXGOToast()
                            presenter.sendXGOpenAnalytics()
                            (headerAdapter?.getItem(position) as? XGPerformFragment)?.loadXGUrl()
                        }
                        headerAdapter?.getPerformStatsPos() ?: -1 -> {
                            presenter.sendStatsOpenAnalytic()
                            (headerAdapter?.getItem(position) as? StatsPerformFragment)?.loadStatsUrl()
                        }
                        headerAdapter?.getPerformInsightPos() ?: -1 -> {
                            presenter.sendInsightsOpenAnalytics()
                            (headerAdapter?.getItem(position) as? InsightPerformFragment)?.loadInsightUrl()
                        }
                        headerAdapter?.getLmtPos() ?: -1 -> {
                            (headerAdapter?.getItem(position) as? LiveTableWidgetFragment)?.loadURLForLiveTableWidget()

                            if (isCyberStyle()) {
                                val item = headerAdapter?.getItem(position)
                                if (item is LiveTableWidgetFragment) {
                                    item.loadURLForLiveTableWidget()
                                    val isBayesStreamEnabled =
                                        presenter.getWidgetsPerform()?.getBayesHeaderWidget()?.getKey()
                                            .orEmpty().isNotBlank()
                                    val isGridStreamEnabled =
                                        presenter.getWidgetsPerform()?.getGridHeaderWidget()?.getKey()
                                            .orEmpty().isNotBlank()
                                    // The mini-map is reported only when a Bayes or Grid header
                                    // widget has a non-blank key.
                                    if (isBayesStreamEnabled || isGridStreamEnabled) {
                                        AnalyticsUtils.sendGlobalMyTrackerEvent("mini_map")
                                        startWatchedTimer("mini_map_watched")
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Timers run only in cyber style. If a session is running, it is reported and `event` becomes
     * the name for the restarted one. If none is running, the clock restarts without changing the
     * stored name.
     */
    fun startWatchedTimer(event: String) {
        if (isCyberStyle()) {
            if (startLoadTime > 0) {
                stopTimer(event)
            }
            startLoadTime = System.currentTimeMillis()
        }
    }

    fun stopTimer(event: String?) {
        // Reports the session that was running under the name stored by the previous call, then
        // stores `event` as the name for the next report. Passing null ends the session without
        // arming a new one.
        if (analyticsWatchedEvent != null && startLoadTime > 0) {
            // Whole seconds, truncated: 301 500 ms gives 301. A 300-second session is not
            // reported; 301 seconds is.
            val spentTime = (System.currentTimeMillis() - startLoadTime) / 1000
            // only watch sessions longer than 300 seconds are reported
            if (spentTime > 300) {
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    analyticsWatchedEvent!!,
                    mapOf("time" to spentTime.toString())
                )
            }
        }
        // Always reset, reported or not, so an old start time is never reused.
        startLoadTime = 0
        analyticsWatchedEvent = event
    }

    fun playWebView() {
        // Null once the view binding is released.
        val needPlay = _binding?.vpHeader?.currentItem
        // A page at the first video position that is Bayes or Grid is timed as a turbo stream.
        // Otherwise it is timed as classic, the same split used when the page is selected.
        if (needPlay == headerAdapter?.getFirstVideoPos()) {
            headerAdapter?.playWebView()
            val isBayesVideo = headerAdapter?.getFirstVideoPlayerInfo()?.isBayes() ?: false
            val isGridVideo = headerAdapter?.getFirstVideoPlayerInfo()?.isGrid() ?: false
            startWatchedTimer(
                if (isBayesVideo || isGridVideo) "turbo_stream_watched" else "classic_stream_watched"
            )
        } else if (needPlay == headerAdapter?.getSecondVideoPos()) {
            startWatchedTimer("classic_stream_watched")
            headerAdapter?.playWebView()
        } else if (needPlay == headerAdapter?.getLmtPos()) {
            startWatchedTimer("mini_map_watched")
        }
    }

    override fun setupIconForStatistic() {
        _binding?.incContentLiveEventDetailedBottom?.apply {
            if (presenter.isBayesStatistic()) {
                invalidateStatisticWidget(true)
                ivStatIcon.setImageDrawable(
                    DrawableUtils.getDrawable(
                        R.drawable.ic_stat_bayes_inactive,
                        requireContext()
                    )
                )

                // The Bayes icon is drawn without the round background or horizontal padding.
                ivStatIcon.background = null
                ivStatIcon.setPadding(0, 0, 0, 0)
            } else {
                ivStatIcon.setImageDrawable(
                    DrawableUtils.getDrawable(
                        R.drawable.ic_stats_new,
                        requireContext()
                    )
                )
                ivStatIcon.background =
                    DrawableUtils.getDrawable(R.drawable.event_detailed_statistic_icon_bg, requireContext())
                // 8 dp on the left and right only; top and bottom padding stay as they were.
                ivStatIcon.setPadding(8.0f.dpInt, ivStatIcon.paddingTop, 8.0f.dpInt, ivStatIcon.paddingBottom)
            }
        }
    }
    private fun invalidateStatisticWidget(visibility: Boolean) {
        with(binding.incContentLiveEventDetailedBottom) {
            // A Bayes statistic keeps the icon visible even when `visibility` is false.
            if (visibility || presenter.isBayesStatistic()) {
                ivStatIcon.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE, so the icon keeps its space and the bottom bar
                // layout does not shift.
                ivStatIcon.visibility = View.INVISIBLE
            }
        }
    }

}
