package biz.cylevik.winline.presentation.detailed.live

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import biz.cylevik.winline.data.fields_state.EventDetailsScreenData
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.detailed.HeaderAdapter
import biz.cylevik.winline.presentation.detailed.header.info.HorizontalHeaderInfoFragment
import biz.cylevik.winline.presentation.detailed.header.info.vertical.VerticalHeaderInfoFragment
import biz.cylevik.winline.presentation.detailed.header.radar.LiveTableWidgetFragment
import biz.cylevik.winline.presentation.detailed.header.video.ChangeRotateStateVideoFromHeaderFragment
import biz.cylevik.winline.presentation.detailed.header.video.VideoController
import biz.cylevik.winline.presentation.detailed.tabs.MarketTypeTabFilter
import biz.cylevik.winline.presentation.detailed.tabs.MarketTypesAdapter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class LiveEventDetailedFragment :
    EventDetailedFragment(),
    ChangeRotateStateVideoFromHeaderFragment,
    LiveEventDetailedContainer {

    var headerAdapter: HeaderAdapter? = null
    private val screenWidth: Int    by lazy { StaticHelper.getScreenWidth() }
    /**
     * 16:9 height from the screen width, e.g. a width of 1600 gives 900 before design conversion.
     */
    private val screenVideoHeight: Float      by lazy {
        StaticHelper.convertWidthFromDesignTo(
            (screenWidth.toFloat() / 16f * 9f),
            mContext
        )
    }
    /**
     * Fixed 200 design units, converted the same way as the video height.
     */
    private val screenLMTHeight: Float      by lazy {
        StaticHelper.convertWidthFromDesignTo(
            200f,
            mContext
        )
    }
    /**
     * Fixed 248 design units, truncated to whole pixels.
     */
    private val screenPerformWidgetHeight: Int  by lazy {
        StaticHelper.convertWidthFromDesignTo(
            248f,
            mContext
        ).toInt()
    }

    fun sendAnalytics(position: Int) {
        when (headerAdapter?.getItem(position)) {
            is VerticalHeaderInfoFragment,
            is HorizontalHeaderInfoFragment -> {

                AnalyticsUtils.sendFirebaseEvent("EVENT_DETAIL_SCOREBORD_TAP")
                AnalyticsUtils.sendMyTrackerEvent("Line_header_score_open")
            }
            is VideoController -> {
                AnalyticsUtils.sendFirebaseEvent("EVENT_DETAIL_VIDEO_TAP")
                AnalyticsUtils.sendMyTrackerEvent("Line_header_broadcast_open")


                // The watched timer only starts for the cyber style; otherwise only the open
                // events are sent.
                if (isCyberStyle()) {
                    // A Bayes or Grid player at the first video position counts as a turbo stream
                    val isTurbo = headerAdapter?.firstVideoPlayerInfo?.isBayes ?: false ||
                            headerAdapter?.firstVideoPlayerInfo?.isGrid ?: false
                    // Turbo needs both a Bayes or Grid player and the tapped page being the first
                    // video slot; any other video page counts as classic.
                    if (isTurbo &&
                        headerAdapter?.firstVideoPos == position) {
                        AnalyticsUtils.sendGlobalMyTrackerEvent("open_turbo_stream")
                        startWatchedTimer("turbo_stream_watched")
                    } else  {
                        startWatchedTimer("classic_stream_watched")
                    }
                }
            }
            is LiveTableWidgetFragment -> {
                AnalyticsUtils.sendFirebaseEvent("EVENT_DETAIL_LMT_TAP")

                val pr = presenter.getDataLineStat()
                AnalyticsUtils.sendMyTrackerEvent(
                    "Line_LMT_open",
                    mapOf(
                        "champ" to pr.champ,
                        "sport" to pr.sport,
                        "state" to pr.state
                    )
                )
                if (isCyberStyle()) {
                    // A header widget counts only when its key is non-blank; a null widget set
                    // gives false for both.
                    val izHeaderBayes = presenter.getWidgetsPerform()?.bayesHeaderWidget?.key?.isNotBlank() == true
                    val izHeaderPerform = presenter.getWidgetsPerform()?.gridHeaderWidget?.key?.isNotBlank() == true
                    if (izHeaderBayes || izHeaderPerform) {
                        AnalyticsUtils.sendGlobalMyTrackerEvent("open_minimap")
                        AnalyticsUtils.sendGlobalMyTrackerEvent("mini_map")
                        startWatchedTimer("mini_map_watched")
                    }
                }
            }
        }
    }

    override fun onStop() {
        // Stops any running watched timer so time spent in the background is not counted.
        stopTimer(null)
        // State is saved before super.onStop() so the arguments and presenter are still in place;
        // it is keyed as "EventDetailedFragment.Data", shared with the base screen.
        presenter.saveState(saveParams(), "EventDetailedFragment.Data")
        super.onStop()
    }

    /**
     * Every argument must be present: getInt(...)!! and the NavigateFrom cast throw if the
     * fragment was opened without them. The fourth field is fixed at -1 and the fifth at true.
     */
    private fun saveParams() = EventDetailsScreenData(
            arguments?.getInt("biz.cylevik.winline.extras.EVENT_ID")!!,
            arguments?.getInt("biz.cylevik.winline.extras.IS_RADAR")!!,
            arguments?.getInt("biz.cylevik.winline.extras.SPORT_ID")!!,
            -1,
            true,
            arguments?.getInt("biz.cylevik.winline.extras.CHAMP_ID")!!,
            arguments?.getSerializable("biz.cylevik.winline.extras.NAVIGATE_FROM") as EventDetailedFragment.NavigateFrom,
            arguments?.getInt("biz.cylevik.winline.extras.COUNTRY_ID")!!
        )

    private fun setupLinesVP() {
        with(binding) {
            vpLines.adapter = marketTypesAdapter
            // Keeps up to ten market pages alive on each side so swiping between groups does not
            // rebuild them.
            vpLines.offscreenPageLimit = 10
            // Saving is off; the selected tab is restored from lastTabId through the presenter
            // state instead.
            vpLines.isSaveEnabled = false
            vpLines.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // With a single tab the last tab id and title keep their previous values
                    // rather than being overwritten.
                    if (marketTypesAdapter.marketTypesFilter.size > 1) {
                        lastTabId =
                            (marketTypesAdapter.marketTypesFilter[position] as MarketTypeTabFilter)
                                .idTab
                        lastTabTitle =
                            (marketTypesAdapter.marketTypesFilter[position] as MarketTypeTabFilter)
                                .titleTab
                    }

                    val title =
                        (vpLines.adapter as? MarketTypesAdapter)?.getPageTitleResId(position) ?: ""
                    val marketTypeFilter = marketTypesAdapter.filterForPage(position) as? MarketTypeTabFilter
                    val marketTypeId = marketTypeFilter?.idTab

                    sendMarketTypeMyTrackerEvent(marketTypeId)

                    AnalyticsUtils.reportEvent(
                        "Market_Group_Tap",
                        mapOf(
                            "Source" to "Event_Details",
                            "Selected_Filter" to title
                        )
                    )

                    // Clears the manual-scroll flag before switching tabs so the app bar state
                    // follows the new page.
                    appBar.setManuallyScrolled(false)
                    internalSelectTab(position)
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // Flags the pager for refresh after the screen returns to the foreground.
        needUpdateVP = true
        switchActivePageIcon()
    }

    override fun switchToMain(animate: Boolean) {
        super.switchToMain(false)

        with(binding) {
            vpLines.isVisible = true
            vgError.isGone = true
        }
    }

    override fun switchToError(animate: Boolean) {
        // The base main state is used here too, and the error group is then shown over it in place
        // of the pager.
        super.switchToMain(false)

        with(binding) {
            vpLines.isGone = true
            vgError.isVisible = true
        }
    }

    override fun switchToLoad(animate: Boolean) {
        super.switchToLoad(false)
        binding.vgError.isGone = true
    }

}
