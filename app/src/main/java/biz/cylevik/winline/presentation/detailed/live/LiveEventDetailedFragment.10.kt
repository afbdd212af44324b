package biz.cylevik.winline.presentation.detailed.live

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentEventLiveDetailBinding
import biz.cylevik.winline.databinding.LayoutBayesStatisticOnboardingBinding
import biz.cylevik.winline.databinding.LayoutTurboStreamOnboardingBinding
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.detailed.HeaderAdapter
import biz.cylevik.winline.presentation.detailed.MarketBookDataSet
import biz.cylevik.winline.presentation.detailed.header.video.ChangeRotateStateVideoFromHeaderFragment
import biz.cylevik.winline.presentation.detailed.live.page_indicator.PageIndicatorImageDelegate
import biz.cylevik.winline.presentation.detailed.webView.WebViewEventDetailedFragment
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.helper.TargetOnBoardingHelper
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import com.google.android.material.appbar.AppBarLayout

class LiveEventDetailedFragment : EventDetailedFragment(), LiveEventDetailedContainer, ChangeRotateStateVideoFromHeaderFragment {

    companion object {
        @JvmStatic
        fun newInstance(
            eventId: Int,
            sourceType: Int,
            sportId: Int,
            championId: Int,
            navigateFrom: EventDetailedFragment.NavigateFrom,
            openedFromPreMatchScreen: Boolean,
            countryId: Int,
            openedXgStats: Boolean,
            source: String
        ): LiveEventDetailedFragment {

            // Cyber sports and other sports start separate open timers, so the timer tag must
            // match the sport chosen here.
            if (Consts.SportsIds.CYBERSPORT_LIST.contains(sportId)) {
                TimerHelper.start(TimerHelper.Tag.OPEN_CYBER_LIVE_DETAILED)
            } else {
                TimerHelper.start(TimerHelper.Tag.OPEN_LIVE_DETAILED)
            }
            return LiveEventDetailedFragment().apply {
                arguments = Bundle().also {
                    it.putInt("biz.cylevik.winline.extras.EVENT_ID", eventId)
                    // The source type is stored under the IS_RADAR key; readers must use the same
                    // key and type int.
                    it.putInt("biz.cylevik.winline.extras.IS_RADAR", sourceType)
                    it.putInt("biz.cylevik.winline.extras.SPORT_ID", sportId)
                    it.putInt("biz.cylevik.winline.extras.CHAMP_ID", championId)
                    // NavigateFrom goes in as Serializable, so it must stay serializable for the
                    // arguments to survive recreation.
                    it.putSerializable("biz.cylevik.winline.extras.NAVIGATE_FROM", navigateFrom)
                    it.putBoolean("biz.cylevik.winline.extras.OPENED_FROM_PRE_MATCH", openedFromPreMatchScreen)
                    it.putBoolean(
                        "biz.cylevik.winline.extras.EXTRA_OPENED_XG_STATS",
                        openedXgStats
                    )
                    it.putInt("biz.cylevik.winline.extras.COUNTRY_ID", countryId)
                    it.putString("biz.cylevik.winline.extras.SOURCE", source)
                }
            }
        }
    }

    private var _binding: FragmentEventLiveDetailBinding? = null

    private var indicatorAdapter: DelegationAdapter? = null

    private var bindingBayesStatisticOnBoarding: LayoutBayesStatisticOnboardingBinding? = null

    private var bindingTurboStreamOnBoarding: LayoutTurboStreamOnboardingBinding? = null


    /**
     * Fixed to false: this screen always shows a live event.
     */
    override fun isPrematch(): Boolean {
        return false
    }

    private fun getImageForLiveTableWidget(): Int {
        // With a Bayes or Grid header widget, Dota 2 and CS events get their own widget icon
        return when {
            presenter.getWidgetsPerform()?.bayesHeaderWidget != null ||
                    presenter.getWidgetsPerform()?.gridHeaderWidget != null -> {
                when (countryId) {
                    20086 -> R.drawable.dota_bayes_widget_active
                    20087 -> R.drawable.cs_bayes_widget_active
                    else -> R.drawable.ic_lmt
                }
            }
            else -> R.drawable.ic_lmt
        }

    }


    internal var headerAdapter: HeaderAdapter? = null

    private fun collapsingToolbarFlagsChange(isCollapseDisable: Boolean) {
        with(binding.collapsingToolbar) {
            val params = layoutParams as? AppBarLayout.LayoutParams
            // A zero flag value pins the collapsing toolbar; otherwise it scrolls away and stops
            // at its collapsed height. If the params are not AppBarLayout params, the cast gives
            // null and nothing changes.
            params?.scrollFlags =
                if (isCollapseDisable) 0
                else AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            // Reassigning layoutParams makes the view pick up the changed flags; mutating the
            // object alone does not request a new layout.
            layoutParams = params
        }
    }

    /**
     * The value is applied straight to height as pixels, despite the parameter name.
     */
    private fun updateHeightIvBase(dp: Int) {
        binding.ivBase.updateLayoutParams {
            height = dp
        }
    }


    private fun updateHeightVpHeader(dp: Int) {
        // Replaces the pager's params wholesale with LinearLayout params, so any margins or weight
        // set earlier are dropped.
        binding.vpHeader.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dp
        )
    }

    /**
     * Null while the fragment is detached from its host, since childFragmentManager is not usable
     * then; with several web view fragments, the most recently added one wins.
     */
    private val webViewFragment: WebViewEventDetailedFragment?
        get() = if (host != null) childFragmentManager.fragments.filterIsInstance<WebViewEventDetailedFragment>()
            .lastOrNull()
        else null

    override fun isUFCVideoOpened(): Boolean {
        val webViewFragment = webViewFragment
        return webViewFragment?.hasVideo() ?: false
    }

    override fun stopRotate() {
        headerAdapter?.stopRotateVideo()
    }

    override fun startRotate() {
        // Returns early once the view binding is cleared, so a call after the view is gone does
        // not touch the pager.
        val binding = _binding ?: return
        val headerAdapter = headerAdapter
        // Rotation restarts only when the header pager is showing the adapter's first video page,
        // so other pages never start playback.
        if (headerAdapter != null && binding.vpHeader.currentItem == headerAdapter.firstVideoPos) {
            this.headerAdapter?.startRotateVideo()
        }
    }


    override fun getLastMarketBookData(): MarketBookDataSet.Data =
        presenter.marketBookDataSet.lastData

    /**
     * Only Bayes statistics swap the icon to the inactive variant; other statistic types leave it
     * unchanged.
     */
    override fun onHideStatistic() {
        if (presenter.isBayesStatistic()) {
            _binding?.incContentLiveEventDetailedBottom?.ivStatIcon?.setImageDrawable(
                DrawableUtils.getDrawable(R.drawable.ic_stat_bayes_inactive, requireContext())
            )
        }
    }


    private var bayesStatisticOnboardingHelper: TargetOnBoardingHelper? = null

    override fun showBayesStatisticOnBoarding() {
        // The view stub can be inflated only once, so the binding is created on the first call and
        // reused afterwards.
        if (bindingBayesStatisticOnBoarding == null) {
            bindingBayesStatisticOnBoarding =
                LayoutBayesStatisticOnboardingBinding.bind(viewStubBayesStatisticOnboarding.inflate())
            internalShowBayesStatisticOnBoarding()
        } else {
            internalShowBayesStatisticOnBoarding()
        }
    }

    private fun internalShowBayesStatisticOnBoarding() {
        val statisticOnboarding = bindingBayesStatisticOnBoarding ?: return
        // The helper is built once per fragment and reused, so repeated calls repaint the same
        // onboarding view instead of stacking new ones.
        if (bayesStatisticOnboardingHelper == null) {
            bayesStatisticOnboardingHelper = TargetOnBoardingHelper(
                root = root,
                onboardingView = statisticOnboarding.root,
                arrow = statisticOnboarding.ivArrow,
                onCloseAction = LiveEventDetailedFragmentInternalShowBayesStatisticOnBoardingClosure1x1
            )
        }
        bayesStatisticOnboardingHelper?.paintOnBoarding(
            ivStatistic,
            null,
            null,
            statisticOnboarding.vgOnBoarding,
            TargetOnBoardingHelper.Params(
                false,
                true,
                0f,
                0f,
                20f,
                false,
                true,
                DimensionUtils.getDp(4f),
                true,
                DimensionUtils.getDp(21f),
                null
            ),
            null,
            false
        )
    }


    private var turboStreamOnboardingHelper: TargetOnBoardingHelper? = null


    override fun showTurboStreamOnBoarding() {
        // Same one-time stub inflation as the Bayes onboarding; later calls only repaint.
        if (bindingTurboStreamOnBoarding == null) {
            bindingTurboStreamOnBoarding =
                LayoutTurboStreamOnboardingBinding.bind(viewStubTurboStreamOnboarding.inflate())
            internalShowTurboStreamOnBoarding()
        } else {
            internalShowTurboStreamOnBoarding()
        }
    }

    private fun internalShowTurboStreamOnBoarding() {
        val streamOnBoarding = bindingTurboStreamOnBoarding ?: return

        if (turboStreamOnboardingHelper == null) {
            turboStreamOnboardingHelper = TargetOnBoardingHelper(
                root = root,
                onboardingView = streamOnBoarding.root,
                arrow = streamOnBoarding.ivArrow,
                onCloseAction = LiveEventDetailedFragmentInternalShowTurboStreamOnBoardingClosure1x1
            )
        }

        // Without a target view nothing is painted, but the helper above is still created and kept
        // for the next call.
        val targetViewOnboarding = getTurboVideoIcon() ?: return

        turboStreamOnboardingHelper?.paintOnBoarding(
            targetViewOnboarding,
            null,
            null,
            streamOnBoarding.vgOnBoarding,
            TargetOnBoardingHelper.Params(
                false,
                true,
                0f,
                0f,
                20f,
                true,
                true,
                DimensionUtils.getDp(6f),
                false,
                null,
                7f
            ),
            null,
            true
        )
    }

    private fun getTurboVideoIcon(): View? {
        // indexOfFirst yields -1 when no TurboVideo item exists, and a null adapter yields null;
        // both end in returning null.
        val itemIndex: Int? = indicatorAdapter?.items?.indexOfFirst {
            it is PageIndicatorImageDelegate.Item.TurboVideo
        }
        if (itemIndex != null && itemIndex != -1) {
            // The adapter index is used directly as a child index of the RecyclerView, which holds
            // only attached children, so this matches only while the first item is laid out at
            // child 0 and the TurboVideo item is on screen.
            return binding.incContentLiveEventDetailedBottom.rvPageIndicator.getChildAt(itemIndex)
        }
        return null
    }


    private fun getBackgroundForWidget(isPerformXG: Boolean) = if (isPerformXG)
        R.drawable.bg_segment_control_perform_center
    else R.drawable.bg_segment_control_center

    private fun getNotSelectedBackgroundForWidget(
        itemPosition: Int,
        listSize: Int,
        isPerformXG: Boolean
    ): Int {
        // Positions below listSize get the center not-selected shape; any position at or past
        // listSize is treated as the last segment. Without the xG variant, both cases use the same
        // transparent background.
        return if (itemPosition < listSize) {
            if (isPerformXG)
                R.drawable.bg_segment_control_center_perform_not_selected
            else R.drawable.bg_segment_control_transparent
        } else {
            if (isPerformXG)
                R.drawable.bg_segment_control_perform_last_not_selected
            else R.drawable.bg_segment_control_transparent
        }
    }
}
