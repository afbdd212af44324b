package biz.cylevik.winline.presentation.detailed.live

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.ufc.UfcEventsRepository
import biz.cylevik.winline.databinding.FragmentEventLiveDetailBinding
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.HeaderAdapter
import biz.cylevik.winline.presentation.detailed.header.video.ChangeRotateStateVideoFromHeaderFragment
import biz.cylevik.winline.presentation.detailed.header.video.VideoController
import biz.cylevik.winline.presentation.detailed.prematch.EventDetailedInfoView
import biz.cylevik.winline.presentation.detailed.webView.WebViewEventDetailedFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import com.google.android.material.appbar.AppBarLayout

class LiveEventDetailedFragment : EventDetailedFragment(), LiveEventDetailedContainer,
    ChangeRotateStateVideoFromHeaderFragment {

    lateinit var presenter: LiveEventDetailedPresenter
        private set

    private var eventViewModel: EventViewModel? = null

    private var _binding: FragmentEventLiveDetailBinding? = null

    private var dotaToolbarOffset = 0

    internal var headerAdapter: HeaderAdapter? = null

    private var infoToolbarOffset = 0

    private var screenMainHeight = 0

    override fun setupCyberSportStyleIfNeed() {
        // Called from lifecycle paths where the view may already be destroyed; styling needs the
        // binding.
        if (_binding == null) return

        if (cyberStyleEnabled == EventDetailedFragment.CyberStyleType.NOT_CYBER) {
            (activity as? MainActivity)?.changeBottomToDefaultStyle()
            // Non-cyber events only reset the bottom bar; none of the purple tinting below
            // applies.
            return
        } else {
            (activity as? MainActivity)?.changeBottomToCyberStyle()
        }

        val binding = binding

        val filter = PorterDuffColorFilter(
            DrawableUtils.getColor(R.color.cyber_style_purple, requireContext()),
            PorterDuff.Mode.SRC_IN
        )

        val filterBet = PorterDuffColorFilter(
            DrawableUtils.getColor(R.color.gray_D2D6DE_op7, requireContext()),
            PorterDuff.Mode.SRC_IN
        )

        with(binding.incContentLiveEventDetailedBottom) {
            ivRoundedCornerLeft.setColorFilter(filter)
            ivRoundedCornerRight.setColorFilter(filter)
        }

        binding.rvTabs.background.colorFilter = filterBet
        binding.vgTabs.setBackgroundColor(
            DrawableUtils.getColor(
                R.color.cyber_style_purple,
                requireContext()
            )
        )
        binding.root.setBackgroundColor(
            DrawableUtils.getColor(
                R.color.cyber_style_purple,
                requireContext()
            )
        )
        binding.vLinesBackground.setBackgroundColor(
            DrawableUtils.getColor(
                R.color.cyber_style_purple,
                requireContext()
            )
        )

        if (cyberStyleEnabled == EventDetailedFragment.CyberStyleType.DOTA_OR_CS_TYPE) {
            // The zero check makes this block run once: after the first pass the offset is
            // non-zero, so repeated calls don't grow the header, toolbar or background again. With
            // getDp(60f) the header becomes getDp(120f) + getDp(60f) and the toolbar getDp(102f) +
            // getDp(60f) + getDp(27f).
            if (dotaToolbarOffset == 0) {

                // param for shift header
                dotaToolbarOffset =
                    DimensionUtils.getDp(60f)
                screenMainHeight =
                    DimensionUtils.getDp(120f) + dotaToolbarOffset

                binding.vpHeader.updateLayoutParams {
                    height =
                        DimensionUtils.getDp(120f) + dotaToolbarOffset
                }

                binding.toolbar.updateLayoutParams {
                    height =
                        DimensionUtils.getDp(102f) + dotaToolbarOffset + DimensionUtils.getDp(
                            27f
                        )
                }

                binding.ivBase.updateLayoutParams {
                    // Reads the app bar's current measured height, so before the first layout this
                    // is just the offset added to zero.
                    height = binding.appBar.height + dotaToolbarOffset
                }

                // Expanding before the app bar has been measured would use stale sizes, so the
                // expand is deferred until the next layout pass.
                if (mAppBar.isLaidOut && !mAppBar.isLayoutRequested) {
                    mAppBar.setExpanded(true, true)
                } else {
                    mAppBar.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removed first so the listener fires once and does not re-expand the
                            // app bar on every later layout.
                            v.removeOnLayoutChangeListener(this)
                            mAppBar.setExpanded(true, true)
                        }
                    })
                }
            }
        }
    }

    private fun setupIfNeedShowFactsAndAdditionalInfo(event: EventViewModel) {
        val isShowFacts =
            !(event.commentators.isEmpty() && event.channelsTitle.isEmpty()) && event.facts.isNotEmpty()

        val isShowRpl =
            event.facts.isNotEmpty()

        val isNeedShowDoubleAmount = presenter.isNeedShowDoubleAmountView()

        val isNeedShowAdditionalInfo = event.isNeedShowAdditionalInfo

        // The first match wins: facts, then RPL, then partner, then info. Null means nothing extra
        // is shown.
        val state = if (isShowFacts) {
            EventDetailedInfoView.InfoState.FACT
        } else if (isShowRpl) {
            EventDetailedInfoView.InfoState.RPL
        } else if (isNeedShowDoubleAmount) {
            EventDetailedInfoView.InfoState.PARTNER
        } else if (isNeedShowAdditionalInfo) {
            EventDetailedInfoView.InfoState.INFO
        } else null

        // The state is worked out before this check, but nothing is applied without a view.
        if (_binding == null) return

        // Each state is applied only while currentOffset is zero. The header height is getDp(120f)
        // plus the state's toolbar offset.
        if (currentOffset == 0 && state == EventDetailedInfoView.InfoState.PARTNER) {
            val binding = binding

            infoToolbarOffset =
                EventDetailedInfoView.getToolbarOffsetByState(state)
            screenMainHeight =
                DimensionUtils.getDp(120f) + infoToolbarOffset

            // Other header pages keep their own height; screenMainHeight is still updated for
            // later use.
            if (binding.vpHeader.currentItem == 0) { // only while the first header page is shown
                binding.vpHeader.updateLayoutParams {
                    height =
                        DimensionUtils.getDp(120f) + infoToolbarOffset
                }
            }
            // Only the partner state refreshes the background height here.
            checkNeedUpdateBackgroundHeight()
        } else if (currentOffset == 0 && state == EventDetailedInfoView.InfoState.FACT) {
            val binding = binding

            infoToolbarOffset =
                EventDetailedInfoView.getToolbarOffsetByState(state)
            screenMainHeight =
                DimensionUtils.getDp(120f) + infoToolbarOffset

            if (binding.vpHeader.currentItem == 0) { // only while the first header page is shown
                binding.vpHeader.updateLayoutParams {
                    height =
                        DimensionUtils.getDp(120f) + infoToolbarOffset
                }
            }
        } else if (currentOffset == 0 && state == EventDetailedInfoView.InfoState.RPL) {
            val binding = binding

            infoToolbarOffset =
                EventDetailedInfoView.getToolbarOffsetByState(state)
            screenMainHeight =
                DimensionUtils.getDp(120f) + infoToolbarOffset

            if (binding.vpHeader.currentItem == 0) { // only while the first header page is shown
                binding.vpHeader.updateLayoutParams {
                    height =
                        DimensionUtils.getDp(120f) + infoToolbarOffset
                }
            }
        } else if (currentOffset == 0 && state == EventDetailedInfoView.InfoState.INFO) {
            val binding = binding

            infoToolbarOffset =
                EventDetailedInfoView.getToolbarOffsetByState(state)
            screenMainHeight =
                DimensionUtils.getDp(120f) + infoToolbarOffset

            if (binding.vpHeader.currentItem == 0) { // only while the first header page is shown
                binding.vpHeader.updateLayoutParams {
                    height =
                        DimensionUtils.getDp(120f) + infoToolbarOffset
                }
            }

        } else if (currentOffset != 0 && state == null) {
            if (cyberStyleEnabled != EventDetailedFragment.CyberStyleType.DOTA_OR_CS_TYPE) {
                val binding = binding

                infoToolbarOffset = 0
                screenMainHeight =
                    DimensionUtils.getDp(120f)

                if (binding.vpHeader.currentItem == 0) { // only while the first header page is shown
                    binding.vpHeader.updateLayoutParams {
                        height =
                            DimensionUtils.getDp(120f)
                    }
                }
            }
        }
    }

    override fun setupStateScreen() {
        if (_binding == null) return

        val binding = binding

        (eventViewModel)?.also {
            setupIfNeedShowFactsAndAdditionalInfo(it)
        }

        // The country id is compared as a bare number; both checks must pass unless the UFC test
        // flag is on.
        val isShowUfc = eventViewModel?.countryId == 1089
        val isUfcEvent = eventViewModel?.ufcData != null

        // Every non-UFC event stops here, so the collapsing header stays as set up.
        if ((!isShowUfc || !isUfcEvent) && !UfcEventsRepository.ufc_test_enable) return

        // UFC events show their statistics in a web view instead of the collapsing header
        collapseViewGroupManager.disable()

        val params = binding.collapsingToolbar.layoutParams as? AppBarLayout.LayoutParams
        // Zero scroll flags keep the collapsing toolbar from scrolling or collapsing.
        params?.scrollFlags = 0
        binding.collapsingToolbar.layoutParams = params

        ((binding.appBar.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior)
            .setDragCallback(
                LiveEventDetailedFragmentSetupStateScreenClosure1x1()
            )

        binding.collapsingToolbar.visibility = View.GONE
        binding.vgHeaderBottom.visibility = View.GONE
        binding.ivBase.visibility = View.GONE
        binding.webViewStatistics.visibility = View.VISIBLE

        // The transaction is wrapped in runAction and committed allowing state loss, so it does
        // not throw if state was already saved. It dereferences eventViewModel, which is non-null
        // only for UFC events or with the test flag on.
        runAction {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.webViewStatistics,
                    WebViewEventDetailedFragment.newInstance(
                        eventViewModel!!.hasVideo,
                        eventViewModel!!
                    )
                ).commitAllowingStateLoss()
        }
    }

    override fun authStatusChanged(isAuth: Boolean) {
        super.authStatusChanged(isAuth)
        // Auth changes can arrive before the presenter is assigned; accessing an uninitialised
        // lateinit would throw.
        if (::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth)
        }
    }

    /**
     * Throws if called before the presenter is set.
     */
    override fun getBetRestored(): BetInCoupon? {
        return presenter.getBetRestored()
    }

    override fun showDefaultError(e: DefaultError) {
        // Without a view the error widgets cannot be updated.
        if (view == null) return

        super.showDefaultError(e)
        tvErrorMessage?.text = getString(R.string.data_request_error_message)
        switchToError()
    }

    override fun needRemoveEvent() {
        if (_binding == null) return
        // Only pops when this screen is on top, so removing an event never closes a different
        // screen.
        if (router?.topFragment !is LiveEventDetailedFragment) return

        // A missing adapter or video position becomes -1, and the cast drops items that aren't
        // VideoController. Full screen video is closed before popping.
        val partnerItem =
            headerAdapter?.getItem(headerAdapter?.firstVideoPos ?: -1)
        val partnerHeader = partnerItem as? VideoController
        partnerHeader?.closeFullScreen()

        runAction {
            router?.popBackStack()
        }
    }

    override fun blockFavButton() {
        _binding?.incContentLiveEventDetailedBottom?.also {
            // Shown as not favourite and the button is disabled, so the status can't be toggled
            // back.
            setFavouriteStatus(false)

            it.ivFavStatus.isEnabled = false
        }
    }
}
