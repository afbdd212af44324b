/*
 * Shows the live-events list and adds a "video only" filter button on top of the shared
 * filtered-events screen. onViewCreated hides the toolbar, wires the filter button and tells the
 * presenter to start listening for per-sport loads. A tap toggles isOnlyWithVideo and calls
 * invalidateForSportId, which asks the presenter to load the selected sport with that flag. When
 * updateEvents receives items, it resets the scroll position, falls back to an unfiltered load if
 * the video filter produced nothing, and enables or dims the button depending on whether any event
 * has video.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.liveevents

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.filter.list.LiveEventsFragment
import biz.cylevik.winline.presentation.filter.list.SportTabDelegateNew
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsPresenter
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import org.koin.android.ext.android.getKoin

class FilterLiveEventsFragment : FilteredEventsFragment() {

    override var isNeedOnResumeAction: Boolean = false


    /**
     * Lazy cast of the base presenter; it relies on createPresenter returning a
     * FilterLiveEventsPresenter and must not be read before the presenter exists.
     */
    private val livePresenter by lazy { presenter as FilterLiveEventsPresenter }
    override val navigationColorResId = R.color.gray_454647

    /**
     * Set by invalidateForSportId when a per-sport load is requested, and cleared by the next
     * updateEvents so the list scrolls to the top only once per reload.
     */
    private var isReloaded: Boolean = false

    /**
     * Current filter state passed to loadDataForSport; disableOnlyWithVideo resets it.
     */
    internal var isOnlyWithVideo: Boolean = false
    /**
     * Written by updateEvents from presenter.sportEvents; while false, taps on the filter button
     * change nothing.
     */
    internal var anyEventHasVideo: Boolean = false

    /**
     * Both drawables are resolved on first use with requireContext(), so they must first be read
     * while the fragment is attached.
     */
    internal val videoOffImage by lazy {
        AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.new_video_filter_off
        )
    }
    internal val videoOnImage by lazy {
        AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.new_video_filter_on
        )
    }

    override val backgroundProfileResId: Int?
        get() = R.color.gray_454647

    /**
     * screenType is passed as null when it is not a Data.Live.
     */
    override fun createPresenter(): FilteredEventsPresenter = FilterLiveEventsPresenter(
        getKoin(),
        screenType as? Data.Live,
        betsInCouponPresenter = betsInCouponPresenter,
        view = this
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Убираем отступ для статус бара?
        binding.incToolbar.toolbar.visibility = View.GONE
        binding.statusBar.visibility = View.GONE

        with(binding.incMarketsTabs) {
            ivVideoFilter.visibility = View.VISIBLE
            // The button starts at half alpha and only becomes fully opaque once updateEvents
            // finds an event with video.
            binding.incMarketsTabs.ivVideoFilter.alpha = .5f
            binding.incMarketsTabs.ivVideoFilter.setOnClickListener(object : View.OnClickListener {
                // Debounce flag: after one tap, further taps are ignored until DEFAULT_DELAY_MS
                // has passed.
                private var notClicked = true
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        if (anyEventHasVideo) {
                            (parentFragment as? LiveEventsFragment)?.selectedSportTab?.let { selectedTab ->
                                val isAll = selectedTab is SportTabDelegateNew.Data.AllSports
                                val currentSportId =
                                    (selectedTab as? SportTabDelegateNew.Data.ItemSport)?.sport?.id
                                // The filter toggles only on the All sports tab (sport id null) or
                                // on a sport tab with an id; any other tab leaves the state
                                // unchanged.
                                if (isAll || currentSportId != null) {
                                    isOnlyWithVideo = !isOnlyWithVideo
                                    if (isOnlyWithVideo) {
                                        AnalyticsUtils.sendMyTrackerEvent("live_videofilter")
                                        AnalyticsUtils.sendFirebaseEvent("live_videofilter")
                                    }
                                    // With the All sports tab, sportId is null, so the adapter is
                                    // cleared before the reload; with a sport tab, the current
                                    // items stay until new ones arrive.
                                    invalidateForSportId(
                                        sportId = currentSportId,
                                        needRestartPresenter = false,
                                    )
                                    if (isOnlyWithVideo) {
                                        binding.incMarketsTabs.ivVideoFilter.setImageDrawable(
                                            videoOnImage
                                        )
                                    } else {
                                        binding.incMarketsTabs.ivVideoFilter.setImageDrawable(
                                            videoOffImage
                                        )
                                    }
                                }
                            }
                        }
                        // The re-enable is scheduled after every accepted tap, even when nothing
                        // was toggled.
                        v.postDelayed(
                            {
                                notClicked = true
                            },
                            DEFAULT_DELAY_MS,
                        )
                    }
                }

            })
        }

        livePresenter.listeningChangingLoadDataForSport()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    /**
     * Returns early once the view binding is gone. For example, (5, false) keeps the adapter, sets
     * isReloaded and calls loadDataForSport(5, isOnlyWithVideo). (null, true) clears the adapter,
     * shows the main state and restarts the presenter without setting isReloaded.
     */
    fun invalidateForSportId(
        sportId: Int?,
        needRestartPresenter: Boolean,
    ) {
        if (_binding == null) return

        // When the filter is on, the icon is left showing its on state.
        if (!isOnlyWithVideo) {
            binding.incMarketsTabs.ivVideoFilter.setImageDrawable(videoOffImage)
        }

        // Очищаем адаптер если меняем отображаемый спорт или перезапускаем презентер
        if (sportId == null || needRestartPresenter) {
            adapter.clear()
        }

        if (needRestartPresenter) {
            switchToMain()
            presenter.start()
        } else {
            isReloaded = true
            livePresenter.loadDataForSport(sportId, isOnlyWithVideo)
        }
    }

    override fun updateEvents(
        items: List<Any>,
        countScrollDownItems: Int,
    ) {
        super.updateEvents(
            items = items,
            countScrollDownItems = countScrollDownItems,
        )
        // Checked after super so that the binding is not touched once the view is destroyed.
        if (view == null) return

        binding.rvChamps.visibility = View.VISIBLE
        binding.tvChampsIsEmpty.visibility = View.GONE

        if (isReloaded) {
            // Сбрасываем позицию скорлла при выборе спорта
            isReloaded = false
            binding.rvChamps.scrollToPosition(0)
        }


        if (items.isEmpty()) {
            // An empty result with the video filter on is not shown as the empty state; the filter
            // is switched off and the same sport is reloaded without it. The next updateEvents
            // call then shows either the events or the empty state.
            if (isOnlyWithVideo) {
                val selectedTab = (parentFragment as? LiveEventsFragment)?.selectedSportTab
                // The id is null on the All sports tab, or when the parent is not a
                // LiveEventsFragment.
                val currentSportId =
                    (selectedTab as? SportTabDelegateNew.Data.ItemSport)?.sport?.id
                disableOnlyWithVideo()
                livePresenter.loadDataForSport(currentSportId, isOnlyWithVideo = false)
            } else {
                setVisibleMarketTypePopup(false)
                binding.rvChamps.visibility = View.GONE
                binding.tvChampsIsEmpty.visibility = View.VISIBLE
                binding.tvChampsIsEmpty.text = getString(R.string.live_screen_empty_state)
            }
        } else {
            // Video presence is read from presenter.sportEvents, not from the items passed in.
            val anyHasVideo = presenter.sportEvents.any { it.hasVideo }
            if (anyHasVideo) {
                binding.incMarketsTabs.ivVideoFilter.alpha = 1f
                anyEventHasVideo = true

                setVisibleMarketTypePopup(true)
            } else {
                // Если видео нет убеждаемся, что у нас только коэф тотал и фора на каждом событии
                presenter.eventLinesContainsOnlyTotalAndHandicap(items)
                disableOnlyWithVideo()

                anyEventHasVideo = false
            }
        }

        val selectedTab = (parentFragment as? LiveEventsFragment)?.selectedSportTab
        // The OPEN_LIVE timer is stopped only when the All sports tab is selected.
        if (selectedTab is SportTabDelegateNew.Data.AllSports) {
            TimerHelper.stop(TimerHelper.Tag.OPEN_LIVE)
        }
    }

    /**
     * Turns the flag off and dims the icon; anyEventHasVideo is not changed here.
     */
    private fun disableOnlyWithVideo() {
        isOnlyWithVideo = false
        binding.incMarketsTabs.ivVideoFilter.setImageDrawable(videoOffImage)
        binding.incMarketsTabs.ivVideoFilter.alpha = .5f
    }

    /**
     * Skips the loading state once the view binding has been released.
     */
    override fun switchToLoad(animate: Boolean) {
        if (_binding == null) return
        super.switchToLoad(animate)
    }

    override fun isCyberStyleEnabled(): Boolean = isCyberStyle

    override fun onBetClick(
        adapterPosition: Int,
        line: LineWithMarket,
        numberOutcome: Int,
        removeCallback: (SportEvent) -> Unit,
    ) {
        super.onBetClick(adapterPosition, line, numberOutcome, removeCallback)
        // The outcome analytics event is sent after the base class has handled the bet tap.
        presenter.sendOutComeEvent(line, numberOutcome)
    }

    override fun onEventClick(
        adapterPosition: Int,
        isAllButtonsBlocked: Boolean,
        moreParameter: String,
        removeCallback: ((SportEvent) -> Unit)?,
    ) {
        super.onEventClick(adapterPosition, isAllButtonsBlocked, moreParameter, removeCallback)
        presenter.sendOpenEventDetailScreenEvent()
        AnalyticsUtils.sendMyTrackerEvent("Live_line")
    }

    /**
     * The presenter is stopped first, then listening to the live start data is restarted.
     */
    override fun reloadScreen() {
        livePresenter.stop()
        livePresenter.listeningLiveStartDataParser()
    }

    /**
     * INVISIBLE is used instead of GONE, so the market-type group and the video button keep their
     * space in the tabs layout.
     */
    override fun setVisibleMarketTypePopup(visible: Boolean) {
        if (_binding != null) {
            if (visible) {
                binding.incMarketsTabs.vgMarketType.visibility = View.VISIBLE
                binding.incMarketsTabs.ivVideoFilter.visibility = View.VISIBLE
            } else {
                binding.incMarketsTabs.vgMarketType.visibility = View.INVISIBLE
                binding.incMarketsTabs.ivVideoFilter.visibility = View.INVISIBLE
            }
        }
    }
}
