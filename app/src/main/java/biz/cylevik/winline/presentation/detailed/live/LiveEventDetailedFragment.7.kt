package biz.cylevik.winline.presentation.detailed.live

import android.os.Handler
import android.os.Looper
import android.view.View
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.data.video.VideoError
import biz.cylevik.winline.data.video.VideoPlayerInfo
import biz.cylevik.winline.databinding.FragmentEventLiveDetailBinding
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.HeaderAdapter
import biz.cylevik.winline.presentation.detailed.MarketBookDataSet
import biz.cylevik.winline.presentation.detailed.MarketBookLineItem
import biz.cylevik.winline.presentation.detailed.header.info.HorizontalHeaderInfoFragment
import biz.cylevik.winline.presentation.detailed.header.info.vertical.VerticalHeaderInfoFragment
import biz.cylevik.winline.presentation.detailed.header.radar.LiveTableWidgetFragment
import biz.cylevik.winline.presentation.detailed.header.video.ChangeRotateStateVideoFromHeaderFragment
import biz.cylevik.winline.presentation.detailed.header.video.VideoController
import biz.cylevik.winline.presentation.detailed.live.page_indicator.PageIndicatorImageDelegate
import biz.cylevik.winline.presentation.detailed.webView.WebViewEventDetailedFragment
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class LiveEventDetailedFragment : EventDetailedFragment(), LiveEventDetailedContainer,
        ChangeRotateStateVideoFromHeaderFragment {


    companion object {
        private const val DELAY_TO_SHOW_SCREEN_ON_BOARDING = 500L
        private const val ZERO_INT = 0
    }

    private var _binding: FragmentEventLiveDetailBinding? = null
    private var eventViewModel: EventViewModel? = null
    private var headerAdapter: HeaderAdapter? = null
    private var indicatorAdapter: DelegationAdapter? = null
    private var isNeedShowToastLiveStarted = true
    private val mainHandler = Handler(Looper.getMainLooper())
    private var isFirstCallingShowEvent = true


    fun onKoefClick(
        item: MarketBookLineItem.Btn?,
        isNeedAddToCoupon: Boolean,
        isNeedSendAnalytics: Boolean
    ) {
        if (item == null) return
        getPresenter().saveOrRemoveBet(item, item.oddNumber, isNeedAddToCoupon)

        if (isNeedSendAnalytics) {
            // A current position outside the filter list gives a null tabId instead of throwing.
            val tabId = marketTypesAdapter.getMarketTypesFilter().getOrNull(curPosition())?.idTab
            getPresenter().sendOnKoefClickAnalytics(item, item.oddNumber, tabId, isNeedAddToCoupon)
        }
        if (isNeedAddToCoupon) {
            sendAddKoefAnalitics()
        }

    }

    fun unselectItem(eventId: Int, item: MarketBookLineItem.Btn?) {
        // Items from other events are ignored, so one event's coupon changes do not clear
        // another's selection.
        if (eventId == this.eventId) {
            getPresenter().unselectItem(item)
        }
    }

    fun selectedItem(item: MarketBookLineItem.Btn?) {
        getPresenter().selectItem(item)
    }

    private fun sendAddKoefAnalitics() {
        val curFragment =
            headerAdapter?.getItem(
                getBinding().vpHeader.currentItem
            )
        // Taps made while an info or video header page is visible send no extra event. Only the
        // live table widget page reports odds clicks.
        if (curFragment is HorizontalHeaderInfoFragment
            || curFragment is VerticalHeaderInfoFragment
            || curFragment is VideoController) return

        if (curFragment is LiveTableWidgetFragment) {
            AnalyticsUtils.sendMyTrackerEvent("Line_header_schema_odds")
        }

    }


    fun showToastEndGame() {
        getPresenter().showMatchToast(
            eventId,
            context,
            3
        )
    }


    fun changeToolbarHeight() {
        if (_binding == null) return
        // Dota/CS styled headers keep their own toolbar height. The 110 dp height is applied only
        // to the other styles.
        if (getCyberStyleEnabled() == EventDetailedFragment.CyberStyleType.DOTA_OR_CS_TYPE) return
        val binding = getBinding()
        val params = binding.toolbar.layoutParams
        params.height = getDp(110f)
        binding.toolbar.layoutParams = params
    }


    override fun showEvent(event: EventViewModel) {
        super.showEvent(event)
        if (view == null) return

        val binding = getBinding()
        eventViewModel = event
        checkWinner()

        // The "live started" toast is shown at most once per fragment instance, and only when the
        // screen was opened from pre-match.
        if (isOpenedFromPreMatch() && isNeedShowToastLiveStarted) {
            isNeedShowToastLiveStarted = false
            getPresenter().showMatchToast(
                eventId,
                context,
                2
            )
        }

        headerAdapter?.setWidgetsPerform(getPresenter().getWidgetsPerform())
        headerAdapter?.setXgWidgets(getPresenter().getXgWidgets())
        headerAdapter?.setEvent(event)

        val videoAnalyticsParams =
            HeaderAdapter.VideoAnalyticsParams().apply { putAll(getPresenter().getVideoAnalyticsParams()) }

        headerAdapter?.setVideoAnalyticsParams(videoAnalyticsParams)
        // The indicator is rebuilt after a post, so it reads the adapter state set just above. The
        // binding check covers a view destroyed before the post runs.
        binding.incContentLiveEventDetailedBottom.rvPageIndicator.post {
            if (_binding == null) return@post
            invalidatePagerWidget()
        }

        // True only when sourceId is 0 and sourceType is 5, 3 or 0. For cyber-sport countries this
        // flag hides the statistic widget, whatever the radarId is.
        val isCyberSportFromOddinOrPandaWithStateId =
            event.sourceId == 0 && (event.sourceType == 5
                    || event.sourceType == 3
                    || event.sourceType == 0)
        // The statistic widget is shown when a non-cyber-sport event has a non-zero radarId, or
        // when a cyber-sport event is not from the sourceId/sourceType pair above. Country 1089
        // never shows it.
        invalidateStatisticWidget(
            (
                    (
                            event.radarId != ZERO_INT
                                    && !Consts.CountryIds.isCyberSportForOddinOrPanda(event.countryId)
                            )
                            || (Consts.CountryIds.isCyberSportForOddinOrPanda(event.countryId)
                            && isCyberSportFromOddinOrPandaWithStateId.not()
                            ))
                    && event.countryId != 1089
        )
        setEventBlocked(event.isBlocked)
        marketTypesAdapter.changeEventBlockedStatus()
        act?.invalidateOptionsMenu()
        // Only the first showEvent sizes the background, schedules the onboarding check and syncs
        // the offset. Later updates skip this, so each is posted only once.
        if (isFirstCallingShowEvent) {
            isFirstCallingShowEvent = false
            view?.post {
                if (_binding == null) return@post
                // Setting layoutParams back on the view is what requests a new layout. Changing
                // the height field alone does not apply it.
                getBinding().ivBase.run {
                    layoutParams.height = getBinding().appBar.height
                    layoutParams = layoutParams
                }
            }
            // The onboarding check waits DELAY_TO_SHOW_SCREEN_ON_BOARDING (500 ms) after the first
            // event. It runs on the main looper and does not check the binding first.
            mainHandler.postDelayed( {
                getPresenter().checkNeedShowSubscribeOnMatchOnBoarding()
            }, DELAY_TO_SHOW_SCREEN_ON_BOARDING)
            // Sync the collapse offset with the app bar once the market pages have views
            mainHandler.postDelayed({
                // The app bar height is read only after the first layout pass, so the 100 ms delay
                // lets it settle first; the binding check stops a callback that fires after the
                // view is destroyed.
                if (_binding == null) return@postDelayed

                // Only pages that already have a view get the offset. If none do, the last offset
                // is left as it was, and proceedOffsetChanged still runs.
                for (i in 0 until marketTypesAdapter.itemCount) {
                    val currentFragment = marketTypesAdapter.getItem(i)

                    if (currentFragment?.view != null) {
                        collapseViewGroupManager.setLastOffsetFromTop(binding.appBar.height)
                    }
                }
                proceedOffsetChanged()


            }, 100)
        }
    }

    override fun setXGOnboardingWasShown() {
        getPresenter().setXGOnboardingWasShown()
        getPresenter().sendXGGuidShownAnalytic()
    }

    /**
     * Returns the indicator row view for the PerformXG item, or null when the adapter is missing,
     * has no such item (index -1) or the row is not laid out yet.
     */
    override fun getXGView(): View? {
        val xgDelegationItemIndex =
            indicatorAdapter?.let { indicatorAdapter ->
                indicatorAdapter.getItems()?.indexOfFirst { delegationViewItem ->
                    delegationViewItem is PageIndicatorImageDelegate.Item.PerformXG
                }
            }?.takeIf {
                it != -1
            }
        return xgDelegationItemIndex?.let { index ->
            getBinding().incContentLiveEventDetailedBottom.rvPageIndicator.getChildAt(index)
        }
    }

    private fun checkWinner() {
        eventViewModel?.let { event ->
            val isUfc = (event.sportId == 10 || event.sportId == 117)
                    && event.countryId == 1089 && event.ufcData != null
            // The winner is set only when the time text contains the final-result string
            // (case-insensitive) and the event is UFC, meaning sport 10 or 117 in country 1089
            // with ufcData present. A draw in score counts as false.
            if (event.time.contains(getString(R.string.live_event_detail_const_itog_text), true)
                && isUfc
            ) {
                if (CouponHelper.getScoreToInt(event.score.first) > CouponHelper.getScoreToInt(event.score.second)) {
                    getWebViewFragment()?.setWinnerFight(true)
                } else {
                    getWebViewFragment()?.setWinnerFight(false)
                }
            }
        }

    }

    override fun curPosition() = getBinding().vpLines.currentItem


    override fun showLines(data: MarketBookDataSet.Data, isAfterLoadPlayerProps: Boolean) {
        if (view == null) return
        // With no network the error state is shown, and the incoming lines are dropped instead of
        // rendered.
        if (!NetworkStateHelper.hasNetwork) {
            switchToError()
            return
        }

        super.showLines(data, isAfterLoadPlayerProps)

        switchToMain(false)
    }


    override fun setFirstVideoData(videoPlayerInfo: VideoPlayerInfo) {
        if (_binding == null) return
        val webViewFragment = getWebViewFragment()
        if (webViewFragment != null) {
            webViewFragment.setUrlVideo(videoPlayerInfo.url)
            hideStatisticsWebViewIfNeed()
        } else {
            headerAdapter?.setFirstVideoUrl(videoPlayerInfo)
            getBinding().incContentLiveEventDetailedBottom.rvPageIndicator.post {
                if (_binding == null) return@post
                invalidatePagerWidget()
            }
        }
        _binding?.root?.post {
            if (_binding == null) return@post
            proceedOffsetChanged()
        }
    }

    override fun setSecondVideoData(videoPlayerInfo: VideoPlayerInfo) {
        if (_binding == null) return
        headerAdapter?.setSecondVideoUrl(videoPlayerInfo)
        getBinding().incContentLiveEventDetailedBottom.rvPageIndicator.post {
            if (_binding == null) return@post
            invalidatePagerWidget()
        }
        _binding?.root?.post {
            if (_binding == null) return@post
            proceedOffsetChanged()
        }
    }

    override fun showFirstVideoError(error: VideoError) {
        if (_binding == null) return
        val item =
            (headerAdapter?.getItem(headerAdapter?.firstVideoPos ?: -1) as? VideoController)
        if (item == null && !isNetworkConnected) return
        // The error is applied when hasVideo is true or the event is not known yet. It is skipped
        // only when hasVideo is explicitly false.
        if (eventViewModel?.hasVideo != false) {
            val webViewFragment = getWebViewFragment()
            if (webViewFragment != null) {
                // Clearing the URL before setting the error means the web view shows the error and
                // not a stale stream.
                webViewFragment.setUrlVideo("")
                webViewFragment.setErrorVideo(error)
                hideStatisticsWebViewIfNeed()
            } else {
                headerAdapter?.setFirstVideoError(error)
                getBinding().incContentLiveEventDetailedBottom.rvPageIndicator.post {
                    if (_binding == null) return@post
                    invalidatePagerWidget()
                }
            }
        }
    }

    override fun showSecondVideoError(error: VideoError) {
        if (_binding == null) return
        val item =
            (headerAdapter?.getItem(headerAdapter?.secondVideoPos ?: -1) as? VideoController)
        if (item == null && !isNetworkConnected) return
        if (eventViewModel?.hasVideo != false) {
            val webViewFragment = getWebViewFragment()
            if (webViewFragment != null) {
                webViewFragment.setUrlVideo("")
                webViewFragment.setErrorVideo(error)
                hideStatisticsWebViewIfNeed()
            } else {
                headerAdapter?.setSecondVideoError(error)
                getBinding().incContentLiveEventDetailedBottom.rvPageIndicator.post {
                    if (_binding == null) return@post
                    invalidatePagerWidget()
                }
            }
        }
    }

    private fun hideStatisticsWebViewIfNeed() {
        val binding = this.getBinding()
        // Runs 100 ms later, after layout, so the heights are real. Statistics are hidden when
        // vpLines is under 150 dp or taller than the root view.
        view?.postDelayed({
            if (_binding == null) return@postDelayed
            val mediaHeight = binding.vpLines.height
            val rootHeight = binding.rootView.height
            if (mediaHeight < getDp(150f) || rootHeight < mediaHeight) {
                getWebViewFragment()?.hideAnimStatistics()
            }
        }, 100)
    }


    /**
     * The presenter is stopped before it is started again, so the reload begins from a fresh
     * subscription state while the loader shows.
     */
    override fun reload() {
        switchToLoad()
        getPresenter().stop()
        getPresenter().start()
    }

    private fun checkNeedUpdateBackgroundHeight() {
        _binding?.root?.post {
            if (_binding == null) return@post
            // The background only grows, to match the app bar. It is never shrunk when the app bar
            // gets smaller.
            if (getBinding().ivBase.height < getBinding().appBar.height) {
                getBinding().ivBase.run {
                    layoutParams.height = getBinding().appBar.height
                    layoutParams = layoutParams
                }
            }
        }
    }

}
