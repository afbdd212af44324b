/*
 * Shows a custom events screen with a two-page swipeable header: page 0 is an image header and
 * page 1 is a video player. Below the header sit a row of sport tabs and the event list. The
 * presenter pushes header settings, sports and events into this view through the override
 * callbacks. Each new event list recomputes the set of sport ids, may start a video URL lookup and
 * rebuilds the page indicator via invalidatePagerWidget. Swiping the header pager resizes it
 * between an image height and a 16:9-like video height. The flags customVideo, videoChamp,
 * videoEvent and isNeedReload decide whether, and how, a video is requested.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom.customvideo

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import biz.cylevik.base.SwipeLayout
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.data.video.VideoError
import biz.cylevik.winline.data.video.VideoPlayerInfo
import biz.cylevik.winline.databinding.ContentEventDetailedFakeToolbarBinding
import biz.cylevik.winline.databinding.FragmentVideoCustomFilteredEventsBinding
import biz.cylevik.winline.domain.custom.CustomSportAdapter
import biz.cylevik.winline.domain.custom.CustomSportTabDelegate
import biz.cylevik.winline.domain.custom.Customs
import biz.cylevik.winline.presentation.detailed.header.video.ChangeRotateStateVideoFromHeaderFragment
import biz.cylevik.winline.presentation.detailed.header.video.VideoController
import biz.cylevik.winline.presentation.detailed.live.page_indicator.PageIndicatorImageDelegate
import biz.cylevik.winline.presentation.favorites.ChangeFavoriteStatusOnView
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.MainOutrightItem
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.BaseEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.CustomEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.HeaderVideoAdapter
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.ImageHeaderFragment
import biz.cylevik.winline.presentation.main.BottomSheetAddFavourite
import biz.cylevik.winline.presentation.main.delegates.events.MainPrematchOutrightDelegate
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import org.koin.android.ext.android.getKoin

class VideoCustomFilteredEventsFragment : CustomEventsFragment(),
    VideoCustomFilteredEventsPresenter.VideoView, ChangeFavoriteStatusOnView,
    ChangeRotateStateVideoFromHeaderFragment, HeaderVideoAdapter.Callback {

    companion object {

        private const val TOOLBAR_ALPHA = 0.8f

        /**
         * Builds the fragment with the custom id and an optional source in its arguments; a null
         * source leaves that key out, and onViewCreated then reads it back as an empty string.
         */
        fun newInstance(id: Int, source: String?) =
            VideoCustomFilteredEventsFragment().apply {
                arguments = Bundle().apply {
                    putInt("CustomEventsFragment.extras.EXTRA_SELECTED_CUSTOM_ID", id)
                    source?.let { putString("CustomEventsFragment.extras.EXTRA_SELECTED_SOURCE", it) }
                }
            }
    }

    /**
     * Backing field for the view binding; it is non-null only between onCreateView and
     * onDestroyView.
     */
    private var _binding: FragmentVideoCustomFilteredEventsBinding? = null
    /**
     * Throws a NullPointerException if read while _binding is null, so posted callbacks check
     * _binding before they touch it.
     */
    private val binding: FragmentVideoCustomFilteredEventsBinding get() = _binding!!
    private lateinit var headerAdapter: HeaderVideoAdapter
    private lateinit var tabDelegate: CustomSportTabDelegate
    /**
     * Set in setupHeader from the screen's video settings; without customVideo, loadVideo never
     * requests anything.
     */
    private var customVideo: Boolean = false
    /**
     * When true, loadVideo asks the presenter for championships instead of a single event's video,
     * and this takes precedence over videoEvent.
     */
    private var videoChamp: Boolean = false
    /**
     * When true, the video is taken from a live event that has video; checkVideoData also acts
     * only in this mode.
     */
    private var videoEvent: Boolean = false
    /**
     * Distinct sport ids of the SportEvent items in the current list. If it is empty,
     * invalidatePagerWidget shows no image/video indicator.
     */
    internal var sportIds: Set<Int> = setOf()
    /**
     * Gates loadVideo so that one event list triggers at most one video request; it is reset to
     * true when events change or the video URL is reloaded.
     */
    private var isNeedReload: Boolean = true
    private var selectedPosition = 0
    internal var statId: Int? = null
    /**
     * Text colour for the header image fragment; it falls back to white when the settings give
     * none.
     */
    private var customTheme: String = "#FFFFFF"
    /**
     * Remembers whether the stat icon should show, so invalidatePagerWidget can keep the bottom
     * strip visible even when the video page is not offered.
     */
    private var isNeedToShowEventStat = false

    private val indicatorAdapter: DelegationAdapter = DelegationAdapter()


    /**
     * Screen width in pixels, read lazily because requireContext is only valid once the fragment
     * is attached.
     */
    private val screenWidth by lazy { DisplayUtils.getScreenWidth(requireContext()) }
    /**
     * Header height while the image page is shown; processOnPageScrolled interpolates between this
     * and screenVideoHeight.
     */
    private var screenMainHeight = DimensionUtils.getDp(160f)
    /**
     * Video page height using a width/height ratio of 1.77; for example, a width of 1080 gives
     * about 610.
     */
    private val screenVideoHeight by lazy { screenWidth / 1.77f }
    /**
     * Last offset handled by processOnPageScrolled, so repeated callbacks with the same offset do
     * not relayout the pager.
     */
    private var lastPositionOffset = 0f

    private val adapterTabs = CustomSportAdapter(this)

    override val mVgHeader: ViewGroup get() = binding.vgHeader
    override val mRvItems: RecyclerView get() = binding.rvItems
    override val mVgMarketType: ViewGroup get() = binding.vgMarketType
    override val mProgressBarItems: ProgressBar get() = binding.progressBarItems
    override val mTvMarketType: TextView get() = binding.tvMarketType
    override val mIvMarketTypeArrow: ImageView get() = binding.ivMarketTypeArrow
    override val mVgMarketTypeAndTitle: ViewGroup get() = binding.vgMarketTypeAndTitle
    override val incToolbar: ContentEventDetailedFakeToolbarBinding get() = binding.incToolbarFake
    override val tvComingMatches: TextView get() = binding.tvComingMatches

    override var isFirstReload: Boolean = true

    override lateinit var presenter: VideoCustomFilteredEventsPresenter

    /**
     * Inflates the layout without attaching it and keeps the binding for the view's lifetime.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentVideoCustomFilteredEventsBinding.inflate(inflater, container, false)
        .also { _binding = it }.root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tab delegate is lateinit and is used by the presenter callbacks (afterItemsUpdated,
        // onSportsReceived), so it has to be created before the presenter starts.
        initTabDelegate()

        customSource = requireArguments().getString("CustomEventsFragment.extras.EXTRA_SELECTED_SOURCE").orEmpty()
        // The presenter is given this fragment both as the general events view and as the video
        // view.
        presenter = VideoCustomFilteredEventsPresenter(
            getKoin(),
            betsInCouponPresenter = betsInCouponPresenter,
            view = this,
            videoView = this
        )
        presenter.start()
        // After start, the presenter loads the custom screen's extra data for customId; the header
        // then arrives through setupHeader.
        presenter.loadAdditionalData(customId)


        setupAlphaForToolbar()
        setupHeaderVP()
        setupPageIndicator()
        setupRecyclerView()

        // The stat icon click handler receives the default debounce delay, this fragment and the
        // current binding.
        setupListeners()
    }



    private fun setupListeners() {
        // Does nothing when the view is already gone.
        _binding?.let { binding ->
            binding.incContentLiveEventDetailedBottom.ivStatIcon.setOnClickListener(
                VideoCustomFilteredEventsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure2x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS, this, binding
                )
            )
        }
    }

    private fun initTabDelegate() {
        // A tab click only reports its position; the tab item is then looked up again in
        // onSportTabClick.
        tabDelegate = CustomSportTabDelegate(requireContext(), adapterTabs) {
            onSportTabClick(it)
        }
        adapterTabs.delegatesManager.addDelegate(tabDelegate)
    }

    /**
     * Maps a tab position to a filter: only a concrete sport tab filters by its id. The all-sports
     * tab, the video tab, and a position that resolves to no Data item all reload with a null
     * filter.
     */
    private fun onSportTabClick(position: Int) {
        hideMarketTypePopup()
        // Stored before the reload so the position is current when events come back.
        selectedPosition = position

        when (val item = adapterTabs.getItem(position) as? CustomSportTabDelegate.Data) {
            is CustomSportTabDelegate.Data.AllSports -> showDataForFilter(null)
            is CustomSportTabDelegate.Data.Video -> showDataForFilter(null)
            is CustomSportTabDelegate.Data.ItemSport -> showDataForFilter(item.sport.id)
            null -> showDataForFilter(null)
        }
    }

    private fun setupRecyclerView() {
        binding.rvTabs.apply {
            layoutManager = LinearLayoutManager(this@VideoCustomFilteredEventsFragment.context, RecyclerView.HORIZONTAL, false)
            adapter = adapterTabs
        }

        binding.rvTabs.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the start of a drag hides the keyboard and the market type popup, not every
                // scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    activity?.let { act -> DisplayUtils.hideKeyboard(act) }
                    hideMarketTypePopup()
                }
            }
        })

        // Returning false leaves the touch unconsumed, so the tabs still scroll while the popup
        // gets closed.
        binding.rvTabs.setOnTouchListener { _, _ ->
            hideMarketTypePopup()
            return@setOnTouchListener false
        }
    }

    /**
     * Clips the sport tab container to the outline provider from the base class, if there is one,
     * before the base setup runs.
     */
    override fun setupView() {
        binding.apply {
            outlineProvider?.let {
                vgContainerSportTabs.outlineProvider = it
                vgContainerSportTabs.clipToOutline = true
            }
        }
        super.setupView()
    }

    /**
     * Uses the safe binding, so a call after the view is destroyed has no effect.
     */
    override fun setupPlayoffButton() {
        _binding?.vgPlayoff?.visibility = View.VISIBLE
        _binding?.vgPlayoff?.setOnClickListener(
            VideoCustomFilteredEventsFragmentSetupPlayoffButtonInlinedOnClickDebounceDefaultClosure(ViewCompatUtils.DEFAULT_DELAY_MS, this)
        )
    }

    /**
     * Makes the fake toolbar's back arrow, title, balance, balance icon and freebet counter
     * slightly translucent.
     */
    private fun setupAlphaForToolbar() {
        binding.incToolbarFake.apply {
            ivBack.alpha = TOOLBAR_ALPHA
            tvToolbarTitle.alpha = TOOLBAR_ALPHA

            incMenuProfileNavigation.tvToolbarBalance.alpha = TOOLBAR_ALPHA
            incMenuProfileNavigation.ivToolbarBalanceIcon.alpha = TOOLBAR_ALPHA
            incMenuProfileNavigation.freebetCounter.alpha = TOOLBAR_ALPHA
        }
    }

    private fun setupHeaderVP() {
        // Page 0 of the pager is the image header and page 1 is the video; the code below relies
        // on these indexes.
        headerAdapter = HeaderVideoAdapter(this, this)

        binding.vpHeader.also { vp ->

            vp.adapter = headerAdapter
            // A limit of 2 keeps both header pages alive, so swiping does not recreate the video
            // fragment.
            vp.offscreenPageLimit = 2
            // The pager does not save or restore its own page state, so the current page is
            // decided again after recreation.
            vp.isSaveEnabled = false
            // Adds the status bar height once so the header reaches under the status bar.
            vp.updateLayoutParams {
                height += DisplayUtils.getStatusBarHeight(requireContext())
            }

            // Reset so that the first scroll callback after setup is always processed.
            lastPositionOffset = 0f

            vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Any header swipe hides the ordinary-bet prompt before the pager height is
                    // animated.
                    hideMakeOrdinarBet()
                    processOnPageScrolled(position, positionOffset)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps the indicator's active segment in sync with the page the pager settles
                    // on.
                    switchActivePageIcon()
                }
            })
        }


    }

    private fun setupPageIndicator() {

        binding.incContentLiveEventDetailedBottom.apply {
            ivFavStatus.visibility = View.GONE
            ivSubscribe.visibility = View.GONE

            // The indicator click closure captures the binding so it can act on the pager.
            indicatorAdapter.delegatesManager.addDelegate(
                PageIndicatorImageDelegate(VideoCustomFilteredEventsFragmentSetupPageIndicatorClosure1x1(binding))
            )

            rvPageIndicator.adapter = indicatorAdapter
        }
    }

    /**
     * Finds the two indicator items by type, because the list may be empty or hold only one of
     * them.
     */
    private fun switchActivePageIcon() {
        val imageHeaderPosition =
            indicatorAdapter.items.indexOfFirst { it is PageIndicatorImageDelegate.Item.UFCHeader }
        val videoPosition =
            indicatorAdapter.items.indexOfFirst { it is PageIndicatorImageDelegate.Item.Video }

        // Only pages 0 and 1 exist; any other index leaves the items unchanged.
        when (binding.vpHeader.currentItem) {
            0 -> updateActivePageIcon(imageHeaderPosition, videoPosition, 0)
            1 -> updateActivePageIcon(imageHeaderPosition, videoPosition, 1)
        }

        // Redraws the whole indicator after updateActivePageIcon has replaced items in place.
        indicatorAdapter.notifyDataSetChanged()
    }

    /**
     * An index of -1 means that item is absent and is skipped. The present items are copied with
     * isActive set for the current page: page 0 activates the header segment and page 1 the video
     * segment.
     */
    private fun updateActivePageIcon(imageHeaderPosition: Int, videoPosition: Int, currentItem: Int) = with(indicatorAdapter) {
        if (imageHeaderPosition > -1) {
            items[imageHeaderPosition] = (items[imageHeaderPosition] as PageIndicatorImageDelegate.Item.UFCHeader).copy(
                isActive = currentItem == 0
            )
        }

        if (videoPosition > -1) {
            items[videoPosition] = (items[videoPosition] as PageIndicatorImageDelegate.Item.Video).copy(
                isActive = currentItem == 1
            )
        }
    }

    /**
     * Rebuilds the header indicator once the header fragments exist. The work is posted so that it
     * runs after the pending layout and adapter changes have been applied.
     */
    private fun invalidatePagerWidget() {
        if (view == null) return

        binding.incContentLiveEventDetailedBottom.rvPageIndicator
            .post {
                // The view may have been destroyed before the posted block runs.
                if (_binding == null) return@post
                val imageFragment = headerAdapter.getItem(0)
                val videoFragment = headerAdapter.getItem(1)

                // Re-attaches the image header callback and empties the indicator before deciding
                // what to show.
                headerAdapter.setImageHeaderCallback()
                indicatorAdapter.clear()

                // If the image page is missing, page 1 is not a VideoController, or no sport ids
                // are known, no indicator is shown. In that case the image gets rounded purple
                // corners and the bottom strip shows only when a stat icon is needed.
                if (imageFragment == null || videoFragment !is VideoController || sportIds.isEmpty()
                ) {
                    binding.incContentLiveEventDetailedBottom.root.isVisible = isNeedToShowEventStat // show stat icon in UFC header if need
                    (imageFragment as? ImageHeaderFragment)?.let {
                        it.setRoundedImage(DrawableUtils.getColor(R.color.cyber_style_purple, requireContext()))
                    }
                    return@post
                }

                // Jumps straight to the video page only for an authorised user with a video URL
                // and no error on the video fragment; otherwise the current page is kept.
                if (presenter.isAuth() && !headerAdapter.videoUrl.isNullOrEmpty() && headerAdapter.isNotErrorVideoFragment()) {
                    binding.vpHeader.setCurrentItem(1)
                }

                // The header segment carries a sport id only when all events share one sport; for
                // example, {7} gives 7 and {7, 9} gives null.
                val sportId = if (sportIds.size == 1) sportIds.first() else null

                indicatorAdapter.addAll(
                    listOf(
                        PageIndicatorImageDelegate.Item.UFCHeader(
                            background = R.drawable.bg_segment_control_first,
                            notSelectedBg = R.drawable.bg_segment_control_first_not_selected,
                            isActive = binding.vpHeader.currentItem == 0,
                            sportId = sportId
                        ),
                        PageIndicatorImageDelegate.Item.Video(
                            image = R.drawable.ic_video,
                            background = R.drawable.bg_segment_control_last,
                            notSelectedBg = R.drawable.bg_segment_control_last_not_selected,
                            isActive = binding.vpHeader.currentItem == 1,
                            isTurbo = false
                        )
                    )
                )
                // Once both segments are shown, the rounded corners of the image are removed
                // because the bottom strip now frames the header.
                binding.incContentLiveEventDetailedBottom.root.isVisible = true
                (imageFragment as? ImageHeaderFragment)?.let {
                    it.removeRoundedImage()
                }
            }
    }

    /**
     * Ignores the click unless the row at that position is an outright item.
     */
    override fun onOutrightItemClick(adapterPosition: Int, numberOutcome: Int, specialLine: SpecialMainData.Line) {
        hideMarketTypePopup()
        val item = adapter.getItem(adapterPosition) as? MainOutrightItem ?: return
        presenter.saveBet(item, adapterPosition, specialLine, numberOutcome)
    }

    /**
     * Forwards the tab filter together with the first-reload flag; afterItemsUpdated clears that
     * flag after a fallback reload.
     */
    override fun showDataForFilter(filterId: Int?) {
        presenter.reloadEvents(filterId, isFirstReload)
    }

    /**
     * Paints the list and root background in the cyber purple, tints the bottom corner images
     * purple and turns the market type, playoff and spreadsheet controls white.
     */
    override fun setupCyberStyle() {
        binding.rvItems.setBackgroundColor(DrawableUtils.getColor(R.color.cyber_style_purple, requireContext()))
        binding.vgRoot.setBackgroundColor(DrawableUtils.getColor(R.color.cyber_style_purple, requireContext()))

        val colorFilter = PorterDuffColorFilter(
            DrawableUtils.getColor(R.color.cyber_style_purple, requireContext()), PorterDuff.Mode.SRC_IN
        )
        binding.incContentLiveEventDetailedBottom.ivRoundedCornerLeft.colorFilter = colorFilter
        binding.incContentLiveEventDetailedBottom.ivRoundedCornerRight.colorFilter = colorFilter

        val cornersColorFilter = PorterDuffColorFilter(
            DrawableUtils.getColor(R.color.white, requireContext()), PorterDuff.Mode.SRC_IN
        )
        binding.vgMarketType.background.colorFilter = cornersColorFilter
        binding.tvMarketType.setTextColor(DrawableUtils.getColor(R.color.white, requireContext()))
        binding.ivMarketTypeArrow.colorFilter = cornersColorFilter

        binding.vgPlayoff.background.colorFilter = cornersColorFilter

        binding.tvSpreadsheet.setTextColor(DrawableUtils.getColor(R.color.white, requireContext()))
        binding.ivSpreadsheet.colorFilter = cornersColorFilter
        binding.ivSpreadsheetArrow.colorFilter = cornersColorFilter
    }

    /**
     * The header adapter is told first so the video can react to the hide or show before the list
     * is stopped or resumed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (view == null) return
        headerAdapter.onHiddenChanged(hidden)

        if (hidden) {
            // Hiding forgets which event's video was playing and stops the list adapter.
            presenter.clearEventIdOfVideoPlayed()
            adapter.stop()
        } else {
            // On showing, a stopped presenter is simply restarted. Otherwise the video lookup is
            // retried for the current items, the pending stop is cancelled and favourites are
            // refreshed.
            if (presenter.isStopped()) {
                presenter.start()
            } else {
                loadVideo(adapter.items)
                presenter.preventStop()
                presenter.reloadFavorites()
            }
        }
    }

    /**
     * Only event rows and prematch outright rows carry an event; any other row ignores the click.
     */
    override fun onBetClick(adapterPosition: Int, line: LineWithMarket, numberOutcome: Int, removeCallback: (SportEvent) -> Unit) {
        hideMarketTypePopup()
        val item = adapter.getItem(adapterPosition)
        val event: SportEvent = when (item) {
            is SportEvent -> item
            is MainPrematchOutrightDelegate.Item -> item.event
            else -> return
        }

        // If the row's view holder is not laid out, the click does nothing.
        val holder = binding.rvItems.findViewHolderForAdapterPosition(adapterPosition)
        holder?.let {
            val layout = it.itemView.findViewById<SwipeLayout>(R.id.swipeLayout)
            // A negative swipe offset means the row is swiped open. In that case the tap closes it
            // and reports the event to removeCallback instead of placing a bet.
            if ((layout?.offset ?: 0) < 0) {
                layout?.animateReset()
                removeCallback(event)
            } else {
                presenter.onBetClick(item, adapterPosition, line, numberOutcome)
            }
        }
    }

    /**
     * Opens the add-to-favourite sheet for an event or outright row. Its callback toggles the
     * favourite through onChangeEventFavoritedStatus at the same position.
     */
    override fun onLongClickForAddFavourite(adapterPosition: Int) {
        val item = adapter.getItem(adapterPosition)
        val event: SportEvent = when (item) {
            is SportEvent -> item
            is MainPrematchOutrightDelegate.Item -> item.event
            else -> return
        }

        val bottomSheetAddFavourite = BottomSheetAddFavourite(
            requireContext(),
            presenter.getIsInFavorite(event.id),
            event.firstPlayer,
            event.secondPlayer,
            onChangeEventFavoritedStatus = {
                onChangeEventFavoritedStatus(adapterPosition)
            }
        )
        bottomSheetAddFavourite.show()
    }

    /**
     * After the tabs are replaced, checks whether the previously selected tab still exists. A
     * sport tab matches by sport title, and the all-sports and video tabs match by type.
     */
    override fun afterItemsUpdated() {
        val selectedData = tabDelegate.selectedItem
        val hasInNewList = adapterTabs.items.indexOfFirst { newData ->
            when (selectedData) {
                is CustomSportTabDelegate.Data.AllSports -> newData is CustomSportTabDelegate.Data.AllSports
                is CustomSportTabDelegate.Data.Video -> newData is CustomSportTabDelegate.Data.Video
                is CustomSportTabDelegate.Data.ItemSport -> newData is CustomSportTabDelegate.Data.ItemSport && newData.sport.title == selectedData.sport.title
            }
        }

        // If the selected tab vanished, the selection is cleared and events reload unfiltered; the
        // first-reload flag is then cleared so later reloads are not treated as first.
        if (hasInNewList == -1) {
            tabDelegate.updateSelectedPositionById(null)
            presenter.reloadEvents(null, isFirstReload)
            isFirstReload = false
        }
    }

    override fun isCyberStyleEnabled(): Boolean = cyberStyleEnabled

    /**
     * Toggles the favourite: an event already in favourites is removed and any other event is
     * added.
     */
    override fun onChangeEventFavoritedStatus(adapterPosition: Int) {
        hideMarketTypePopup()
        val event: SportEvent = when (val item = adapter.getItem(adapterPosition)) {
            is SportEvent -> item
            is MainPrematchOutrightDelegate.Item -> item.event
            else -> return
        }

        val isAdded = !presenter.getIsInFavorite(event.id)
        presenter.changeEventFavoriteStatus(event, adapterPosition, isAdded)
    }

    /**
     * Replaces the row with a copy carrying the new favourite flag, wrapping the event back into
     * an outright item if the row was one. The FAV_STATUS payload lets the row update only that
     * part.
     */
    override fun setUpdatedFavouriteData(event: SportEvent, adapterPosition: Int, isInFavorite: Boolean) {
        val item = adapter.getItem(adapterPosition)
        adapter.replace(
            if (item is MainPrematchOutrightDelegate.Item) item.copy(event = event.copy(isInFavorite = isInFavorite))
            else event.copy(isInFavorite = isInFavorite),
            adapterPosition,
            BaseEventDelegate.Payload.FAV_STATUS
        )
        // Only an added favourite subscribes to the event through the activity and records the
        // swipe-to-favourite statistics and analytics event.
        if (isInFavorite) {
            (activity as? MainActivity)?.subscribeToEvent(
                eventId = event.id,
                champId = event.championshipId,
                sportId = event.sport.id,
                startDate = event.startDate,
                countryFlagX = event.country.flagX.toInt(),
                countryFlagY = event.country.flagY.toInt(),
                radarId = event.radarId,
                firstPlayer = event.firstPlayer,
                secondPlayer = event.secondPlayer,
                sureToShowPopup = false
            )

            GestureBusinessStatisticsHelper.updateProperty("swipeToFavorite")
            AnalyticsUtils.sendFirebaseEvent("ApplicationSwipe_favorits")
        }
    }

    /**
     * Opens the auth screen; when the event was being added to favourites, its data is saved with
     * the activity so the subscription can follow after login.
     */
    override fun openAuthScreenByAuthError(event: SportEvent, adapterPosition: Int, isInFavorite: Boolean) {
        router?.openAuthScreen()
        if (isInFavorite) {
            (activity as? MainActivity)?.saveDataBeforeOpenAuthScreen(
                eventId = event.id,
                champId = event.championshipId,
                sportId = event.sport.id,
                startDate = event.startDate,
                sureToShowPopup = false
            )
        }
    }

    /**
     * With no sports, the tab container is hidden, the corner tint is cleared and the selection
     * reset. With sports present, the container is shown and the next reload counts as a first
     * reload again.
     */
    override fun onSportsReceived(sports: List<CustomSportTabDelegate.Data.ItemSport>) {
        if (view == null) return

        val isEmpty = sports.isEmpty()
        binding.apply {
            when {
                isEmpty -> {
                    vgContainerSportTabs.isVisible = false
                    clearColorFilterForCorners()
                    tabDelegate.updateSelectedPositionById(null)
                }
                else -> {
                    vgContainerSportTabs.isVisible = true
                    isFirstReload = true
                }
            }
        }
        adapterTabs.updateTabs(sports, false)
    }

    /**
     * Uses the safe binding so it can run even when the view is gone.
     */
    private fun clearColorFilterForCorners() {
        _binding?.incContentLiveEventDetailedBottom?.let {
            it.ivRoundedCornerLeft.clearColorFilter()
            it.ivRoundedCornerRight.clearColorFilter()
        }
    }

    /**
     * Applies one bar colour to the header background and the tab row, and tints both bottom
     * corners with it.
     */
    private fun setColorFilterForFilters(barColor: Int) {
        val bottomBinding = binding.incContentLiveEventDetailedBottom
        binding.vgHeader.setBackgroundColor(barColor)
        val colorFilter = PorterDuffColorFilter(barColor, PorterDuff.Mode.SRC_IN)
        binding.rvTabs.setBackgroundColor(barColor)
        bottomBinding.ivRoundedCornerLeft.colorFilter = colorFilter
        bottomBinding.ivRoundedCornerRight.colorFilter = colorFilter
    }

    /**
     * Runs only while no video URL is set and the event mode is on. It requests the first live
     * event in list order that has video, is accepted by checkVideoLiveEvent and is not flagged by
     * checkForRemoteEventId, then stops looking.
     */
    override fun checkVideoData() {
        if (headerAdapter.videoUrl.isNullOrEmpty() && videoEvent) {
            for (item in adapter.items) {
                if (item is SportEvent && item.isLive && item.hasVideo
                    && presenter.checkVideoLiveEvent(item.id) && !presenter.checkForRemoteEventId(item.id)
                ) {
                    isNeedReload = false
                    presenter.loadVideoUrl(item)
                    return
                }
            }
        }
    }

    /**
     * Stores the error on the header adapter, forgets the played event and rebuilds the indicator
     * both now and once more after the next layout pass.
     */
    override fun showVideoError(error: VideoError) {
        headerAdapter.setVideoError(error)
        binding.incContentLiveEventDetailedBottom.rvPageIndicator.post {
            if (_binding == null) return@post
            invalidatePagerWidget()
        }
        presenter.clearEventIdOfVideoPlayed()
        invalidatePagerWidget()
    }

    /**
     * Passes the player info to the header adapter, then rebuilds the indicator after layout so
     * the video page can be counted.
     */
    override fun setVideoData(videoPlayerInfo: VideoPlayerInfo) {
        if (_binding == null) return
        headerAdapter.setVideoUrl(videoPlayerInfo)
        binding.incContentLiveEventDetailedBottom.rvPageIndicator.post {
            if (_binding == null) return@post
            invalidatePagerWidget()
        }
    }

    /**
     * Stops the presenter and clears the tab selection before the base teardown; the binding is
     * released last.
     */
    override fun onDestroyView() {
        presenter.stop()
        tabDelegate.updateSelectedPositionById(null)
        super.onDestroyView()
        _binding = null
    }

    /**
     * Parses the colour text once and applies it to the toolbar balance, its icon, the freebet
     * counter, the title and the back arrow.
     */
    override fun setupTextColor(colorText: String) {
        val color = parseLocalColor(colorText)
        incToolbar.incMenuProfileNavigation.tvToolbarBalance.setTextColor(color)
        incToolbar.incMenuProfileNavigation.ivToolbarBalanceIcon.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        incToolbar.incMenuProfileNavigation.freebetCounter.setImageColor(color)
        incToolbar.tvToolbarTitle.setTextColor(color)
        incToolbar.ivBack.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Reads the video mode flags and the stat id first, because the header, the indicator and
     * loadVideo all depend on them.
     */
    override fun setupHeader(screenData: Customs) {
        customVideo = screenData.video?.hasVideo ?: false
        videoChamp = screenData.video?.isChamp ?: false
        videoEvent = screenData.video?.isEvent ?: false

        statId = screenData.customSettings?.statId

        // The stat icon shows only for a UFC custom screen that has a stat id.
        val showIcon = screenData.customSettings?.isUfc == true && statId != null
        binding.incContentLiveEventDetailedBottom.ivStatIcon.isVisible = showIcon
        isNeedToShowEventStat = showIcon

        customTheme = screenData.customSettings?.textColor
            .let {
                if (!it.isNullOrEmpty()) it else "#FFFFFF"
            }

        val headerImage = screenData.customSettings?.imageUrl.orEmpty()
        // Picks the bar colour: an empty value gives cyber purple when the cyber style is on and
        // transparent otherwise; any other value is parsed. For example, an empty value without
        // the cyber style yields Color.TRANSPARENT.
        val headerColor = screenData.customSettings?.barColor
            .let {
                if (it.isNullOrEmpty() && cyberStyleEnabled) {
                    DrawableUtils.getColor(R.color.cyber_style_purple, requireContext())
                } else if (it.isNullOrEmpty()) {
                    null
                } else {
                    parseLocalColor(it)
                }
            } ?: Color.TRANSPARENT
        setColorFilterForFilters(headerColor)


        screenData.customSettings?.also {
            tabDelegate.setColorsForSelection(it.selectedFilterColor, it.notSelectedFilterColor)
        }
        // Adds the image page with the header image, the rpltab and xg options, the title and the
        // text colour; invalidatePagerWidget then sees page 0.
        headerAdapter.addImageFragment(
            headerImage,
            screenData.customSettings?.hasRpltab == true,
            screenData.customSettings?.hasXg == true,
            screenData.customSettings?.title.orEmpty(), customTheme
        )
        isHeaderImageSetup = true
        invalidatePagerWidget()

        val videoUrl: String? = screenData.video?.url
        // With no ready URL, the video is looked up from the loaded events; a given URL is checked
        // and loaded directly, and isNeedReload is cleared so loadVideo does not request again.
        if (customVideo) {
            if (videoUrl.isNullOrBlank()) {
                isNeedReload = true
                loadVideo(adapter.items)
            } else {
                isNeedReload = false
                presenter.loadVideoWithCheck(videoUrl)
            }
        }
    }

    /**
     * Uses structural list equality, so only a new set of items runs eventsChanged, before the
     * base class applies the list.
     */
    override fun updateEvents(events: List<Any>, needScroll: Boolean) {
        if (events != adapter.items) {
            eventsChanged(events)
        }
        super.updateEvents(events, needScroll)
        if (needScroll) {
            // Posted so the scroll to the top happens after the new items are laid out.
            _binding?.rvItems?.post {
                _binding?.rvItems?.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Scrolls to the top only when the update reports rows added above the visible area.
     */
    override fun onItemsUpdated(countItemsScrollDown: Int) {
        if (countItemsScrollDown > 0) {
            _binding?.rvItems?.post {
                _binding?.rvItems?.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * A new list re-enables the video lookup, then recomputes the distinct sport ids. The
     * indicator is rebuilt only when that set actually changed.
     */
    private fun eventsChanged(items: List<Any>) {
        isNeedReload = true
        loadVideo(items)

        val tempSportIds = items.mapNotNull { item ->
            (item as? SportEvent)?.sport?.id
        }.toSet()
        if (tempSportIds != sportIds) {
            sportIds = tempSportIds
            invalidatePagerWidget()
        }
    }

    /**
     * Drops the current URL and re-enables the lookup, so loadVideo searches the current items
     * again.
     */
    fun reloadVideoUrl() {
        isNeedReload = true
        headerAdapter.resetVideoUrl()
        loadVideo(adapter.items)
    }

    /**
     * Acts only in video mode, with items loaded, while a reload is allowed and no URL is set.
     * Each branch clears isNeedReload so one list causes at most one request.
     */
    private fun loadVideo(items: List<Any>) {
        if (customVideo && items.isNotEmpty() && isNeedReload) {
            if (headerAdapter.videoUrl.isNullOrEmpty()) {
                when {
                    videoChamp -> {
                        isNeedReload = false
                        // Championship mode collects the distinct championship ids of all event
                        // rows and asks the presenter to resolve the video from them.
                        val championshipIds: Set<Int> = items.mapNotNull { item ->
                            (item as? SportEvent)?.championshipId
                        }.toSet()
                        presenter.loadChampionships(championshipIds)
                    }
                    videoEvent -> {
                        isNeedReload = false
                        // Event mode takes the live event with video and no remote-event flag that
                        // starts earliest; for example, start dates of 200 and 100 pick the one at
                        // 100. If no event qualifies, nothing is requested.
                        items.filterIsInstance<SportEvent>()
                            .filter { it.isLive && it.hasVideo && !presenter.checkForRemoteEventId(it.id) }
                            .minByOrNull { it.startDate }
                            ?.let { presenter.loadVideoUrl(it) }
                    }
                    else -> isNeedReload = false
                }
            }
        }
    }

    /**
     * Resizes the header pager while it is swiped. Page 0 grows from the image height to the video
     * height, page 1 shrinks back, and the top margin slides under the toolbar.
     */
    private fun processOnPageScrolled(position: Int, positionOffset: Float) {
        if (lastPositionOffset == positionOffset) return
        lastPositionOffset = positionOffset

        val statusBarHeight = DisplayUtils.getStatusBarHeight(requireContext())

        when (position) {
            0 -> {
                // For example, a main height of 480, a video height of 610 and an offset of 0.5
                // give 480 + 130 × 0.5 = 545, plus the status bar.
                val delta = screenVideoHeight - screenMainHeight
                val appliedHeight = screenMainHeight + delta * positionOffset
                binding.vpHeader.apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (appliedHeight + statusBarHeight).toInt()
                    )
                    // The margin grows with the offset from 0 up to the toolbar plus status bar
                    // height, so the video clears the fake toolbar.
                    updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = ((binding.incToolbarFake.root.height + statusBarHeight) * positionOffset).toInt()
                    }
                }
            }
            1 -> {
                var xOffset = positionOffset
                // An offset of 0 on position 1 means the pager has settled on the video page, so
                // the full toolbar margin is kept instead of collapsing to 0.
                if (xOffset == 0f) {
                    xOffset = 1f
                }

                val delta = screenMainHeight - screenVideoHeight
                // The height uses the raw offset, so when the pager rests on page 1 it is exactly
                // the video height.
                val appliedHeight = screenVideoHeight + delta * positionOffset
                binding.vpHeader.apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (appliedHeight + statusBarHeight).toInt()
                    )
                    updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = ((binding.incToolbarFake.root.height + statusBarHeight) * xOffset).toInt()
                    }
                }
            }
        }
    }

    override fun setEventForAdapter(event: SportEvent) {
        headerAdapter.event = event
    }

    /**
     * Repeats the start sequence of onViewCreated after stopping the presenter.
     */
    override fun reload() {
        presenter.stop()
        presenter.start()
        presenter.loadAdditionalData(customId)
    }

    /**
     * Asks the header adapter whether the page currently shown is the video tab.
     */
    override fun isUFCVideoOpened(): Boolean {
        return headerAdapter.isVideoTabOpened(binding.vpHeader.currentItem)
    }

    /**
     * Marks only the first row with that event id. An event already in favourites causes no
     * replacement and no store update.
     */
    override fun addFavoriteStatusOnView(eventId: Int) {
        adapter.items.forEachIndexed { index, item ->
            if (item is SportEvent && item.id == eventId) {
                if (!item.isInFavorite) {
                    adapter.replace(
                        item.copy(isInFavorite = true),
                        index,
                        BaseEventDelegate.Payload.FAV_STATUS
                    )
                    presenter.updateEventFavStatusInDataMapperStore(item, true)
                }
                return
            }
        }
    }

    override fun stopRotate() {
        // The header adapter may not exist yet when rotation callbacks arrive before the view is
        // set up.
        if (::headerAdapter.isInitialized) {
            headerAdapter.stopRotateVideo()
        }
    }

    override fun startRotate() {
        if (::headerAdapter.isInitialized) {
            // Video rotation is started only while the video page is the one shown.
            if (binding.vpHeader.currentItem == 1)
                headerAdapter.startRotateVideo()
        }
    }

    override fun authStatusChanged(isAuth: Boolean) {
        super.authStatusChanged(isAuth)
        // Auth changes can arrive before onViewCreated has created the presenter.
        if (::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth)
        }
    }

    /**
     * With no header pages, the header is hidden and the market type row is pushed down by 32dp
     * plus the status bar so it does not sit under it.
     */
    override fun onEmptyHeaderFragments() {
        isHeaderImageSetup = false
        _binding?.vgHeader?.isVisible = false
        _binding?.vgMarketTypeAndTitle?.updateMargin(
            top = DimensionUtils.getDp(32f) + DisplayUtils.getStatusBarHeight(requireContext())
        )
    }

    /**
     * Shows the header again and removes the extra top margin added by onEmptyHeaderFragments.
     */
    override fun onHasHeaderFragments() {
        isHeaderImageSetup = true
        _binding?.vgHeader?.isVisible = true
        _binding?.vgMarketTypeAndTitle?.updateMargin(top = 0)
    }
}
