package biz.cylevik.winline.presentation.detailed.live

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.FragmentEventLiveDetailBinding
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.HeaderAdapter
import biz.cylevik.winline.presentation.detailed.header.video.ChangeRotateStateVideoFromHeaderFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity

// Live event details: toast notifications for match start and end, favourite button state,
// and the scroll-driven resizing of the header and the video, widget and LMT areas.
class LiveEventDetailedFragment : EventDetailedFragment(), LiveEventDetailedContainer,
    ChangeRotateStateVideoFromHeaderFragment {

    private var _binding: FragmentEventLiveDetailBinding? = null

    private var eventViewModel: EventViewModel? = null

    private var screenMainHeight: Int = 0

    private var heightToolbarPlusVgBottom: Int = 0

    private var lastPositionOffset: Float = 0.0f

    private var headerAdapter: HeaderAdapter? = null

    override fun unBlockFavButton() {
        _binding?.incContentLiveEventDetailedBottom?.ivFavStatus?.isEnabled = true
    }

    /**
     * This returns true when there is no first video URL, that is, when it is null or blank.
     */
    override fun checkVideoData() = headerAdapter?.firstVideoUrl.isNullOrBlank()

    override fun isLoggedIn(): Boolean {
        // This is false when the host activity is not a MainActivity.
        return (act as? MainActivity)?.isLoggedIn() ?: false
    }

    override fun setFavouriteStatus(isInFavourite: Boolean) {
        super.setFavouriteStatus(isInFavourite)
        // getBinding() is called after super, so the base class state is updated before the views
        // are.
        val bottomBinding = getBinding().incContentLiveEventDetailedBottom
        if (isInFavourite) {
            bottomBinding.ivSubscribe.isVisible = true
            bottomBinding.ivFavStatus.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_event_detailed_fav_act
            )
            bottomBinding.ivFavStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_favorites_event_detailed_act
                )
            )
        } else {
            bottomBinding.ivSubscribe.isVisible = false
            bottomBinding.ivFavStatus.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_event_detailed_fav
            )
            bottomBinding.ivFavStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_favorites_event_detailed
                )
            )
        }
        // Toggling ivSubscribe visibility can change the layout, so the overlap check runs after
        // it.
        checkWidgetsOverlappingIvSubscribe()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hidden changes can arrive after the view is destroyed; without a view there is nothing
        // to update.
        if (view == null) return
        headerAdapter?.onHiddenChanged(hidden)
        // When hidden, toasts are cleared and updates stop. When shown again, loading is switched
        // off and market updates restart before the presenter.
        if (hidden) {
            clearAllToastNotification()
            getPresenter().stop()
            marketTypesAdapter.stopUpdates()
        } else {
            switchToLoad(false)
            marketTypesAdapter.startUpdates()
            getPresenter().start()
        }
    }

    fun stopVideo() {
        headerAdapter?.stopVideo()
        // The timer is stopped together with the video, with a null argument.
        stopTimer(null)
    }

    fun reloadVideoUrl() {
        getPresenter().reloadVideoUrl()
    }

    override fun showMatchToast(icon1: String, icon2: String, sportId: Int, toastType: Int) {
        // The bitmaps load asynchronously; the view model is checked again in the callback, and a
        // null view model shows nothing.
        if (view == null) return
        ImageLoader.loadTeamImagesBitmap(this, icon1, icon2) { team1, team2 ->
            eventViewModel?.let {
                // 2 - match start, 3 - match end
                when (toastType) {
                    2 -> {
                        showToastInGameNotification(
                            team1, team2, getString(R.string.toast_text_match_start),
                            "${it.firstTeam} - ${it.secondTeam}", true
                        )
                    }
                    3 -> {
                        showToastInGameNotification(
                            team1, team2, getString(R.string.toast_text_match_end),
                            "${it.firstTeam} - ${it.secondTeam}", true
                        )
                    }
                }
            }
        }
    }

    private fun processOnPageScrolled(position: Int, positionOffset: Float) {
        val binding = getBinding()
        // Repeated callbacks with an unchanged offset are skipped, so the header is not resized
        // again for the same frame; the first call with offset 0.0 is also skipped because
        // lastPositionOffset starts at 0.0.
        if (lastPositionOffset == positionOffset) {
            return
        }
        lastPositionOffset = positionOffset
        // The branches run in order and the first equal value wins, so if two adapter positions
        // share a value, only the earlier branch runs. The !! on the position fields throws when
        // headerAdapter is null, unless position 0 matched first.
        when (position) {
            0 -> {
                // Linear blend from the main height toward the next page's height. For example, a
                // main height of 600, a video height of 900 and an offset of 0.5 give 600 + 300 *
                // 0.5 = 750.
                val changeHeight =
                    if (headerAdapter?.firstVideoUrl.isNullOrBlank().not()) {
                        screenMainHeight + ((getScreenVideoHeight() - screenMainHeight) * positionOffset)
                    } else {
                        screenMainHeight + if (getPresenter().isPerformWidgetsAvailable()) {
                            (getScreenPerformWidgetHeight() - screenMainHeight) * positionOffset
                        } else {
                            (getScreenLMTHeight() - screenMainHeight) * positionOffset
                        }
                    }.toInt()
                updateHeightVpHeader(changeHeight)
                // When isGetImage() is true, the background image follows the app bar height, not
                // the computed header height.
                if (isGetImage()) {
                    updateHeightIvBase(binding.appBar.height + getCurrentOffset())
                } else {
                    // The background image covers the header plus the toolbar and bottom group,
                    // shifted by the current collapse offset.
                    updateHeightIvBase(changeHeight + heightToolbarPlusVgBottom + getCurrentOffset())
                }
                // Past half of the collapse range, the app bar snaps to expanded, otherwise to
                // collapsed, with no animation.
                if (collapseViewGroupManager.getCurOffsetFraction() > 0.5) {
                    binding.appBar.setExpanded(true, false)
                } else {
                    binding.appBar.setExpanded(false, false)
                }
                collapsingToolbarFlagsChange(false)
            }
            headerAdapter?.firstVideoPos!! -> {
                // This checks only for null, while position 0 uses isNullOrBlank, so a blank URL
                // takes the video path here.
                if (headerAdapter?.firstVideoUrl != null) {
                    // An offset fraction of exactly 0.0 means the header is at one end of its
                    // range; the height is then pinned to this page and the bar is collapsed
                    // instead of interpolated.
                    if (collapseViewGroupManager.getCurOffsetFraction() != 0.0f) {
                        val changeHeight =
                            if (getPresenter().isPerformWidgetsAvailable()) {
                                getScreenVideoHeight() + ((getScreenPerformWidgetHeight() - getScreenVideoHeight()) * positionOffset)
                            } else {
                                // Without LMT, the height stays at the video height for the whole
                                // swipe.
                                if (headerAdapter?.isLmtAvailable != true
                                ) getScreenVideoHeight() else getScreenVideoHeight() + ((getScreenLMTHeight() - getScreenVideoHeight()) * positionOffset)
                            }.toInt()
                        updateHeightVpHeader(changeHeight)
                        if (isGetImage()) {
                            updateHeightIvBase(binding.appBar.height + getCurrentOffset())
                        } else {
                            updateHeightIvBase(changeHeight + heightToolbarPlusVgBottom + getCurrentOffset())
                        }
                        if (collapseViewGroupManager.getCurOffsetFraction() > 0.5) {
                            binding.appBar.setExpanded(true, false)
                        }
                    } else {
                        updateHeightVpHeader(getScreenVideoHeight().toInt())
                        if (isGetImage()) {
                            updateHeightIvBase(binding.appBar.height + getCurrentOffset())
                        } else {
                            updateHeightIvBase(getScreenVideoHeight().toInt() + heightToolbarPlusVgBottom + getCurrentOffset())
                        }
                        binding.appBar.setExpanded(false, false)
                    }
                } else {
                    if (collapseViewGroupManager.getCurOffsetFraction() != 0.0f) {
                        val changeHeight =
                            (if (getPresenter().isPerformWidgetsAvailable()) {
                                // With no first video URL, this page blends from the widget or LMT
                                // height back toward the main height.
                                getScreenPerformWidgetHeight() + ((screenMainHeight - getScreenPerformWidgetHeight()) * positionOffset)
                            } else {
                                getScreenLMTHeight() + ((screenMainHeight - getScreenLMTHeight()) * positionOffset)
                            }).toInt()
                        updateHeightVpHeader(changeHeight)
                        if (isGetImage()) {
                            updateHeightIvBase(binding.appBar.height + getCurrentOffset())
                        } else {
                            updateHeightIvBase(changeHeight + heightToolbarPlusVgBottom + getCurrentOffset())
                        }
                    } else {
                        updateHeightVpHeader(getScreenLMTHeight().toInt())
                        if (isGetImage()) {
                            updateHeightIvBase(binding.appBar.height + getCurrentOffset())
                        } else {
                            updateHeightIvBase(getScreenLMTHeight().toInt() + heightToolbarPlusVgBottom + getCurrentOffset())
                        }
                        binding.appBar.setExpanded(false, false)
                    }
                }
                collapsingToolbarFlagsChange(false)
            }
            headerAdapter?.performXGPos!! -> {
                if (collapseViewGroupManager.getCurOffsetFraction() != 0.0f) {
                    val changeHeight =
                        if (getPresenter().isStatsSourceAvailable() || getPresenter().isInsightSourceAvailable()) {
                            getScreenPerformWidgetHeight()
                        } else {
                            getScreenPerformWidgetHeight() + ((getScreenLMTHeight() - getScreenPerformWidgetHeight()) * positionOffset)
                        }.toInt()
                    updateHeightVpHeader(changeHeight)
                    if (isGetImage()) {
                        updateHeightIvBase(binding.appBar.height + getCurrentOffset())
                    } else {
                        updateHeightIvBase(changeHeight + heightToolbarPlusVgBottom + getCurrentOffset())
                    }
                    if (collapseViewGroupManager.getCurOffsetFraction() > 0.5) {
                        binding.appBar.setExpanded(true, false)
                    }
                } else {
                    updateHeightVpHeader(getScreenPerformWidgetHeight())
                    if (isGetImage()) {
                        updateHeightIvBase(binding.appBar.height + getCurrentOffset())
                    } else {
                        updateHeightIvBase(getScreenPerformWidgetHeight() + heightToolbarPlusVgBottom + getCurrentOffset())
                    }
                    binding.appBar.setExpanded(false, false)
                }
                // The widget pages pass true to collapsingToolbarFlagsChange, while the video, LMT
                // and main pages pass false.
                collapsingToolbarFlagsChange(true)
            }
            headerAdapter?.performStatsPos!! -> {
                if (collapseViewGroupManager.getCurOffsetFraction() != 0.0f) {
                    val changeHeight =
                        if (getPresenter().isInsightSourceAvailable()) {
                            getScreenPerformWidgetHeight()
                        } else {
                            getScreenPerformWidgetHeight() + ((getScreenLMTHeight() - getScreenPerformWidgetHeight()) * positionOffset)
                        }.toInt()
                    updateHeightVpHeader(changeHeight)
                    if (isGetImage()) {
                        updateHeightIvBase(binding.appBar.height + getCurrentOffset())
                    } else {
                        updateHeightIvBase(changeHeight + heightToolbarPlusVgBottom + getCurrentOffset())
                    }
                    if (collapseViewGroupManager.getCurOffsetFraction() > 0.5) {
                        binding.appBar.setExpanded(true, false)
                    }
                } else {
                    updateHeightVpHeader(getScreenPerformWidgetHeight())
                    if (isGetImage()) {
                        updateHeightIvBase(binding.appBar.height + getCurrentOffset())
                    } else {
                        updateHeightIvBase(getScreenPerformWidgetHeight() + heightToolbarPlusVgBottom + getCurrentOffset())
                    }
                    binding.appBar.setExpanded(false, false)
                }
                collapsingToolbarFlagsChange(true)
            }
            headerAdapter?.performInsightPos!! -> {
                (getScreenPerformWidgetHeight() + ((getScreenLMTHeight() - getScreenPerformWidgetHeight()) * positionOffset)).toInt().let { changeHeight ->
                    updateHeightVpHeader(changeHeight)
                    if (isGetImage()) {
                        updateHeightIvBase(binding.appBar.height + getCurrentOffset())
                    } else {
                        updateHeightIvBase(changeHeight + heightToolbarPlusVgBottom + getCurrentOffset())
                    }
                    if (collapseViewGroupManager.getCurOffsetFraction() > 0.5) {
                        binding.appBar.setExpanded(true, false)
                    } else {
                        binding.appBar.setExpanded(false, false)
                    }
                    collapsingToolbarFlagsChange(true)
                }
            }
            headerAdapter?.lmtPos!! -> {
                if (collapseViewGroupManager.getCurOffsetFraction() != 0.0f) {
                    val changeHeight =
                        (getScreenLMTHeight() + ((getScreenVideoHeight() - getScreenLMTHeight()) * positionOffset)).toInt()
                    updateHeightVpHeader(changeHeight)
                    if (isGetImage()) {
                        updateHeightIvBase(binding.appBar.height + getCurrentOffset())
                    } else {
                        updateHeightIvBase(changeHeight + heightToolbarPlusVgBottom + getCurrentOffset())
                    }
                    if (collapseViewGroupManager.getCurOffsetFraction() > 0.5) {
                        binding.appBar.setExpanded(true, false)
                    }
                } else {
                    updateHeightVpHeader(getScreenLMTHeight().toInt())
                    if (isGetImage()) {
                        updateHeightIvBase(binding.appBar.height + getCurrentOffset())
                    } else {
                        updateHeightIvBase(getScreenLMTHeight().toInt() + heightToolbarPlusVgBottom + getCurrentOffset())
                    }
                    binding.appBar.setExpanded(false, false)
                }
                collapsingToolbarFlagsChange(false)
            }
            // This position is nullable and is not forced with !!, so a null value never matches.
            // The height is pinned only when the collapse fraction is exactly 0.
            headerAdapter?.secondVideoPos -> {
                if (collapseViewGroupManager.getCurOffsetFraction() == 0.0f) {
                    updateHeightVpHeader(getScreenVideoHeight().toInt())
                    if (isGetImage()) {
                        updateHeightIvBase(binding.appBar.height + getCurrentOffset())
                    } else {
                        updateHeightIvBase(getScreenVideoHeight().toInt() + heightToolbarPlusVgBottom + getCurrentOffset())
                    }
                    binding.appBar.setExpanded(false, false)
                }
                collapsingToolbarFlagsChange(false)
            }
        }

        // The lambda's view is unused, so the same appBar.bottom is set once for each adapter item
        // that has a non-null view.
        for (i in 0 until marketTypesAdapter.itemCount) {
            marketTypesAdapter.getItem(i)?.view?.let { view ->
                collapseViewGroupManager.setLastOffsetFromTop(
                    binding.appBar.bottom
                )
            }
        }
    }

}
