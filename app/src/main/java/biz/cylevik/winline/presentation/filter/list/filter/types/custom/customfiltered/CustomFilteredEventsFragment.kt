/*
 * Shows a custom event list with a horizontal sport tab bar, a header image, optional league table
 * and statistics buttons, and extra Euro widgets, driven by a CustomFilteredEventsPresenter
 * created in onViewCreated. The base CustomEventsFragment reaches this layout's header, market
 * type and list views through the overridden view properties, and overridden callbacks such as
 * setupScreen, setupHeader, onSportsReceived and afterItemsUpdated fill them in. Tab clicks become
 * a sport id filter passed to presenter.reloadEvents. Bet, favorite and outright clicks look up
 * the adapter item by position and hand it to the presenter. View bindings exist only between
 * onCreateView and onDestroyView, so most code reaches them through _binding?.let.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom.customfiltered

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ImageView

import androidx.core.view.children
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.SwipeLayout
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.getStatusBarHeight
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.databinding.ContentEventDetailedFakeToolbarBinding
import biz.cylevik.winline.databinding.EuroCustomChangeTeamBinding
import biz.cylevik.winline.databinding.EuroCustomChooseTeamBigBinding
import biz.cylevik.winline.databinding.EuroCustomTournamentBigBinding
import biz.cylevik.winline.databinding.EuroCustomTournamentSmallBinding
import biz.cylevik.winline.databinding.FragmentCustomFilteredEventsBinding
import biz.cylevik.winline.domain.custom.CustomSportAdapter
import biz.cylevik.winline.domain.custom.CustomSportTabDelegate
import biz.cylevik.winline.domain.custom.Customs
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.favorites.ChangeFavoriteStatusOnView
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.MainOutrightItem
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.BaseEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.CustomEventsFragment
import biz.cylevik.winline.presentation.main.BottomSheetAddFavourite
import biz.cylevik.winline.presentation.main.delegates.events.MainPrematchOutrightDelegate
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import org.koin.android.ext.android.getKoin

class CustomFilteredEventsFragment: CustomEventsFragment(), ChangeFavoriteStatusOnView {

    /**
     * lateinit and assigned in onViewCreated, so code that may run earlier, such as
     * authStatusChanged, checks ::presenter.isInitialized first.
     */
    override lateinit var presenter: CustomFilteredEventsPresenter

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside that window.
     */
    private var _binding: FragmentCustomFilteredEventsBinding? = null

    /**
     * Bindings for the Euro widgets inflated from view stubs. Each stays null until its show
     * method first inflates the stub, and all are reset in onDestroyView.
     */
    private var bindingChooseTeamBig: EuroCustomChooseTeamBigBinding? = null
    private var bindingEuroTournamentBig: EuroCustomTournamentBigBinding? = null
    private var bindingEuroTournamentSmall: EuroCustomTournamentSmallBinding? = null
    private var bindingEuroChangeTeam: EuroCustomChangeTeamBinding? = null

    private lateinit var tabDelegate: CustomSportTabDelegate
    private lateinit var adapterTabs: CustomSportAdapter
    /**
     * Position of the last tapped sport tab, written by onSportTabClick.
     */
    private var selectedPosition = 0

    /**
     * Set to true when a non-empty sport list arrives and passed to presenter.reloadEvents.
     * afterItemsUpdated clears it after the reload it starts.
     */
    override var isFirstReload = false
    /**
     * True once the header bitmap has been shown, and false again after onHeaderImageError.
     */
    private var headerImageSetup = false

    /**
     * Non-null view of _binding. It throws if read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentCustomFilteredEventsBinding
        get() = _binding!!

    /**
     * These overrides give the base fragment the views of this layout.
     */
    override val mVgMarketType: ViewGroup
        get() = binding.vgMarketType
    override val mVgHeader: ViewGroup
        get() = binding.vgHeader
    override val mRvItems: RecyclerView
        get() = binding.rvItems
    override val mTvMarketType: TextView
        get() = binding.tvMarketType
    override val mVgMarketTypeAndTitle: ViewGroup
        get() = binding.vgMarketTypeAndTitle
    override val tvComingMatches: TextView
        get() = binding.tvComingMatches

    override val mProgressBarItems: ProgressBar
        get() = binding.progressBarItems

    override val mIvMarketTypeArrow: ImageView
        get() = binding.ivMarketTypeArrow

    override val incToolbar: ContentEventDetailedFakeToolbarBinding
        get() = binding.incToolbarFake

    override fun isCyberStyleEnabled(): Boolean {
        return cyberStyleEnabled
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentCustomFilteredEventsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab adapter and delegate must exist before setupRecyclerView attaches them to rvTabs
        // below.
        initTabDelegate()

        (requireArguments().getString("CustomEventsFragment.extras.EXTRA_SELECTED_SOURCE") ?: "").let {
            customSource = it
        }

        // The presenter is built only after customSource is set. It is then started and asked for
        // data tied to customId before the list and listeners are wired.
        presenter = CustomFilteredEventsPresenter(di = getKoin(), betsInCouponPresenter = betsInCouponPresenter, view = this)
        presenter.start()
        presenter.loadAdditionalData(customId)

        setupRecyclerView()
        setupListeners()
    }

    private fun setupListeners() {
        // Nothing is wired when the view is already gone.
        _binding?.let {
            it.incToolbarRPL.tvTablesRPL.setOnClickListener(
                CustomFilteredEventsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure2x1(DEFAULT_DELAY_MS, this)
            )

            it.incToolbarRPL.tvStatisticsXG.setOnClickListener(
                CustomFilteredEventsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure2x2(DEFAULT_DELAY_MS, this)
            )
        }
    }

    private fun initTabDelegate() {
        adapterTabs = CustomSportAdapter(this)
        // onSportTabClick is the delegate's callback, so tab taps reach it with the tapped
        // position.
        tabDelegate = CustomSportTabDelegate(requireContext(), adapterTabs, callback = ::onSportTabClick)
        adapterTabs.delegatesManager.addDelegate(tabDelegate)
    }

    override fun setupPlayoffButton() {
        _binding?.vgPlayoff?.visibility = View.VISIBLE
        _binding?.vgPlayoff?.setOnClickListener(
            CustomFilteredEventsFragmentSetupPlayoffButtonInlinedOnClickDebounceDefaultClosure(DEFAULT_DELAY_MS, this)
        )
    }

    /**
     * Shows the league table toolbar when either flag is true. The container is never hidden here,
     * and a null flag leaves its button's visibility as it was. For example, (true, null) makes
     * the toolbar and the tables button visible and leaves the XG button untouched, while (false,
     * false) only sets both buttons to GONE.
     */
    private fun setupRPLToolbarHeader(isNeedShowTableButton: Boolean?, isNeedShowTableXGButton: Boolean?) {
        _binding?.let {
            if (isNeedShowTableButton == true || isNeedShowTableXGButton == true) {
                it.vgToolbarRPL.visibility = View.VISIBLE
                it.vBottomGradient.visibility = View.VISIBLE
            }

            isNeedShowTableButton?.let { isNeedShow ->
                it.incToolbarRPL.tvTablesRPL.visibility = if (isNeedShow) View.VISIBLE else View.GONE
            }

            isNeedShowTableXGButton?.let { isNeedShow ->
                it.incToolbarRPL.tvStatisticsXG.visibility = if (isNeedShow) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onOutrightItemClick(adapterPosition: Int, numberOutcome: Int, specialLine: SpecialMainData.Line) {
        hideMarketTypePopup()
        // Clicks on items that are not a MainOutrightItem are ignored.
        val item = adapter.getItem(adapterPosition) as? MainOutrightItem ?: return
        presenter.saveBet(item, adapterPosition, specialLine, numberOutcome)
    }

    override fun showDataForFilter(filterId: Int?) {
        // Every tab selection ends here, and a null filterId means no sport filter.
        presenter.reloadEvents(filterId, isFirstReload)
    }

    override fun setupCyberStyle() {
        val context = requireContext()
        binding.rvItems.setBackgroundColor(getColor(R.color.cyber_style_purple, context))
        binding.vgRoot.setBackgroundColor(getColor(R.color.cyber_style_purple, context))

        val color = getColor(R.color.white, context)
        // SRC_IN keeps each drawable's shape and alpha but replaces its colors with white, so
        // icons and rounded backgrounds turn white on the purple base.
        val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        binding.vgHeader.setBackgroundColor(getColor(R.color.cyber_style_purple, context))
        binding.vgMarketType.background.setColorFilter(colorFilter)
        binding.tvMarketType.setTextColor(getColor(R.color.white, context))
        binding.ivMarketTypeArrow.setColorFilter(colorFilter)
        binding.vgPlayoff.background.colorFilter = colorFilter
        binding.tvSpreadsheet.setTextColor(getColor(R.color.white, context))
        binding.ivSpreadsheet.colorFilter = colorFilter
        binding.ivSpreadsheetArrow.colorFilter = colorFilter
    }

    override fun setupView() {
        _binding?.let {
            // Clips the sport tab container to the outline shape when the base fragment provides
            // one.
            outlineProvider?.let { outline ->
                it.vgContainerSportTabs.outlineProvider = outline
                it.vgContainerSportTabs.clipToOutline  = true
            }
            it.ivTeamFilter.setOnClickListener(
                CustomFilteredEventsFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure11x1(DEFAULT_DELAY_MS, this)
            )
        }
        // This fragment's own setup runs before super.setupView.
        super.setupView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Returns early when the view is gone, since the code below works on the adapter and
        // presenter set up with the view.
        if (view == null) return

        if (hidden) {
            // Hiding stops only the adapter.
            adapter.stop()
        } else {
            // On showing again, a stopped presenter is restarted. Otherwise preventStop is called
            // and favorites are reloaded.
            if (presenter.isStopped()) {
                presenter.start()
            } else {
                presenter.preventStop()
                presenter.reloadFavorites()
            }
        }
    }

    override fun setupScreen(screenData: Customs, profile: Profile?) {
        super.setupScreen(screenData, profile)
        // The toolbar flags and the Euro layout both come from customSettings, and the Euro
        // widgets are set up only when isEuro is true.
        setupRPLToolbarHeader(screenData.customSettings?.hasRpltab, screenData.customSettings?.hasXg)
        if (screenData.customSettings?.isEuro == true) setupScreenForEuro(screenData, profile)
    }

    internal fun changeTeamFilter() {
        // The flag is flipped first so that both the alpha below and the reload read the new
        // state.
        presenter.teamFilterIsSelected = !presenter.teamFilterIsSelected
        // The selected filter shows at full opacity and the unselected one is dimmed to 0.68. The
        // list is then reloaded with a forced scroll.
        val alpha = if (presenter.teamFilterIsSelected) 1f else 0.68f
        _binding?.ivTeamFilter?.alpha = alpha
        presenter.reload(needForceScroll = true)
    }

    /**
     * Resets the filter without reloading. It runs on every auth status change.
     */
    private fun clearTeamFilter() {
        _binding?.ivTeamFilter?.alpha = 0.68f
        presenter.teamFilterIsSelected = false
    }

    private fun setupScreenForEuro(screenData: Customs, profile: Profile?) {
        setupBtnTableEuro(screenData)

        _binding?.let { binding ->
            val nationalTeamIsChoose = profile?.nationalTeamIsChoose == true && profile.nationalTeamInGame
            binding.ivTeamFilter.visibility = if (nationalTeamIsChoose) View.VISIBLE else View.GONE

            // All Euro stub children are hidden first, so only the widgets picked below end up
            // visible, even when setupScreen runs again.
            binding.vgEuroViewStub.children.forEach { child ->
                child.visibility = View.GONE
            }

            profile?.let {
                if (nationalTeamIsChoose) {
                    val favoriteNationalTeamId = profile.favoriteNationalTeamId
                    ImageLoader.loadNationalTeamLogoForEuro(favoriteNationalTeamId, binding.ivTeamFilter)
                }

                // With no team chosen, the choose-team widget shows if hasFavoriteTeamWidget is
                // set. A chosen team that can't be changed shows the big tournament button if
                // hasBtnEuro is set. A changeable team shows the small tournament button plus the
                // change button when both flags are set, or else the big button with hasBtnEuro
                // alone. The tournament button is enabled only for VIP clients.
                if (!profile.nationalTeamIsChoose) {
                    if (screenData.customSettings?.hasFavoriteTeamWidget == true) showChooseTeamBig()
                } else if (profile.nationalTeamIsChoose && !profile.nationalTeamChangeAvailable) {
                    if (screenData.customSettings?.hasBtnEuro == true) showTournamentBig(profile.isVipClient())
                } else if (profile.nationalTeamIsChoose && profile.nationalTeamChangeAvailable) {
                    if (screenData.customSettings?.hasBtnEuro == true && screenData.customSettings?.hasFavoriteTeamWidget == true) {
                        showTournamentSmall(profile.isVipClient())
                        showChangeTeam()
                    } else if (screenData.customSettings?.hasBtnEuro == true) {
                        showTournamentBig(profile.isVipClient())
                    }
                }
            } ?: run {
                // Without a profile, the big tournament button is shown enabled.
                if (screenData.customSettings?.hasBtnEuro == true) showTournamentBig(isEnabled = true)
            }
        }
    }

    private fun setupBtnTableEuro(screenData: Customs) {
        _binding?.let {
            // The button appears only when both the text and the URL are non-blank. Otherwise it
            // keeps its earlier state.
            if (!screenData.customSettings?.euroBtnUrl.isNullOrBlank() && !screenData.customSettings?.euroBtnText.isNullOrBlank()) {
                binding.btnTableEuro.text = screenData.customSettings?.euroBtnText ?: ""
                // The old listener is cleared before the new one, built with the current
                // screenData, is set.
                binding.btnTableEuro.setOnClickListener(null)
                binding.btnTableEuro.setOnClickListener(
                    CustomFilteredEventsFragmentSetupBtnTableEuroLambdaInlinedOnClickDebounceDefaultClosure18x1(DEFAULT_DELAY_MS, this, screenData)
                )
                binding.btnTableEuro.visibility = View.VISIBLE
            }
        }
    }

    override fun setupTextColor(colorText: String) {
        binding.incToolbarFake.let {
            // One parsed color goes to the toolbar title, balance, custom title, back arrow,
            // balance icon and freebet counter. The two icons get both a color filter and a tint
            // list.
            val color = parseLocalColor(colorText)
            val viewTextSet = setOf(it.tvToolbarTitle, it.incMenuProfileNavigation.tvToolbarBalance, binding.tvCustomTitle)
            val viewImageSet = setOf(it.ivBack, it.incMenuProfileNavigation.ivToolbarBalanceIcon)

            viewTextSet.forEach { it.setTextColor(color) }
            it.incMenuProfileNavigation.ivToolbarBalanceIcon.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
            it.incMenuProfileNavigation.freebetCounter.setImageColor(color)
            it.ivBack.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
            viewImageSet.forEach { view ->
                ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
            }
        }
    }

    override fun onBetClick(adapterPosition: Int, line: LineWithMarket, numberOutcome: Int, removeCallback: (SportEvent) -> Unit) {
        hideMarketTypePopup()
        val item = adapter.getItem(adapterPosition)

        // Only plain events and outright items that wrap an event are handled, and any other item
        // type returns.
        val event: SportEvent
        when (item) {
            is SportEvent -> event = item
            is MainPrematchOutrightDelegate.Item -> event = item.event
            else -> return
        }

        // Nothing happens when the row is not laid out, since findViewHolderForAdapterPosition
        // then gives null.
        val viewHolder = binding.rvItems.findViewHolderForAdapterPosition(adapterPosition)

        viewHolder?.let {
            val swipeLayout = it.itemView.findViewById<SwipeLayout>(R.id.swipeLayout)
            // A negative offset means the row is swiped open, so the tap closes it and hands the
            // event to removeCallback instead of betting. A row without a SwipeLayout counts as
            // offset 0 and places the bet.
            val offset = swipeLayout?.offset ?: 0
            if (offset < 0) {
                swipeLayout?.animateReset()
                removeCallback.invoke(event)
            } else {
                presenter.onBetClick(item, adapterPosition, line, numberOutcome)
            }
        }
    }

    override fun onLongClickForAddFavourite(adapterPosition: Int) {

        val item = adapter.getItem(adapterPosition)
        val event: SportEvent

        when (item) {
            is SportEvent -> event = item
            is MainPrematchOutrightDelegate.Item -> event = item.event
            else -> return
        }

        // The dialog gets the current favorite state and the player names. Its callback toggles
        // the favorite for the same adapter position captured here.
        val dialog = BottomSheetAddFavourite(
            requireContext(),
            presenter.getIsInFavorite(event.id),
            event.firstPlayer,
            event.secondPlayer,
        ) {
            onChangeEventFavoritedStatus(adapterPosition)
        }
        dialog.show()
    }

    /**
     * Keeps the tab selection consistent with a new tab list, matching the selected tab by kind
     * and sport tabs by sport id. For example, if sport id 5 was selected and the new tabs lack
     * it, index is -1. The selection is then cleared and events reload unfiltered, with
     * isFirstReload passed and then cleared.
     */
    override fun afterItemsUpdated() {
        val selectedItem = tabDelegate.selectedItem
        val list = adapterTabs.items
        val index = list.indexOfFirst {
            when (selectedItem) {
                is CustomSportTabDelegate.Data.AllSports -> it is CustomSportTabDelegate.Data.AllSports
                is CustomSportTabDelegate.Data.Video -> it is CustomSportTabDelegate.Data.Video
                is CustomSportTabDelegate.Data.ItemSport -> it is CustomSportTabDelegate.Data.ItemSport && it.sport.id == selectedItem.sport.id
            }
        }

        if (index == -1) {
            tabDelegate.updateSelectedPositionById(null)
            presenter.reloadEvents(null, isFirstReload)
            isFirstReload = false
        }
    }

    override fun onChangeEventFavoritedStatus(adapterPosition: Int) {
        hideMarketTypePopup()
        val item = adapter.getItem(adapterPosition)
        ((item as? MainPrematchOutrightDelegate.Item)?.event ?: item as? SportEvent)?.let {
            val isInFavorite = presenter.getIsInFavorite(it.id)

            presenter.changeEventFavoriteStatus(it, adapterPosition, !isInFavorite)
        }
    }

    override fun setUpdatedFavouriteData(event: SportEvent, adapterPosition: Int, isInFavorite: Boolean) {
        val item = adapter.getItem(adapterPosition)
        // The replacement keeps the item's type: an outright item gets a copy with an updated
        // event, and a plain event is copied directly. The FAV_STATUS payload lets the row rebind
        // only that part.
        adapter.replace(
            if (item is MainPrematchOutrightDelegate.Item) item.copy(event = event.copy(isInFavorite = isInFavorite))
            else event.copy(isInFavorite = isInFavorite),
            adapterPosition,
            BaseEventDelegate.Payload.FAV_STATUS
        )

        // Only adding to favorites subscribes through MainActivity, with the flag coordinates
        // truncated to Int. It also records the swipe statistics and the analytics event.
        if (isInFavorite) {
            (activity as? MainActivity)?.let {
                it.subscribeToEvent(
                    event.id,
                    event.championshipId,
                    event.sport.id,
                    event.startDate,
                    event.country.flagX.toInt(),
                    event.country.flagY.toInt(),
                    event.radarId,
                    event.firstPlayer,
                    event.secondPlayer,
                    sureToShowPopup = false
                )
            }
            GestureBusinessStatisticsHelper.updateProperty("swipeToFavorite")
            AnalyticsUtils.sendFirebaseEvent("ApplicationSwipe_favorits")
        }
    }

    override fun openAuthScreenByAuthError(event: SportEvent, adapterPosition: Int, isInFavorite: Boolean) {
        // The auth screen opens in every case. Event data is saved for later only when the user
        // was adding a favorite.
        router?.openAuthScreen()

        if (isInFavorite) {
            (activity as? MainActivity)?.let {
                it.saveDataBeforeOpenAuthScreen(
                    event.id,
                    event.championshipId,
                    event.sport.id,
                    event.startDate,
                    sureToShowPopup = false
                )
            }
        }
    }

    private fun setupRecyclerView() {
        binding.rvTabs.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvTabs.adapter = adapterTabs

        binding.rvTabs.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Starting a drag on the tab bar hides the keyboard and the market type popup.
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        activity?.let { it.hideKeyboard() }
                        hideMarketTypePopup()
                    }
                }
            }
        })

        // Returning false leaves the touch unconsumed, so the tab list still scrolls.
        binding.rvTabs.setOnTouchListener { _, _ ->
            hideMarketTypePopup()
            false
        }
    }

    private fun onSportTabClick(position: Int) {
        hideMarketTypePopup()

        selectedPosition = position

        val item = adapterTabs.getItem(position) as? CustomSportTabDelegate.Data
        // Tabs for all sports, video or an unknown item reload without a sport filter. Only a
        // sport tab passes its id.
        when (item) {
            is CustomSportTabDelegate.Data.AllSports -> showDataForFilter(null)
            is CustomSportTabDelegate.Data.Video -> showDataForFilter(null)
            is CustomSportTabDelegate.Data.ItemSport -> showDataForFilter(item.sport.id)
            null -> showDataForFilter(null)
        }
    }

    override fun onSportsReceived(sports: List<CustomSportTabDelegate.Data.ItemSport>) {
        // Returns early if the view is gone, since binding would throw.
        if (view == null) return

        // An empty list hides the tab bar and clears the selection. A non-empty one sets
        // isFirstReload so the next reload is flagged as first.
        if (sports.isEmpty()) {
            binding.vgContainerSportTabs.visibility = View.GONE
            tabDelegate.updateSelectedPositionById(null)
        } else {
            binding.vgContainerSportTabs.visibility = View.VISIBLE
            isFirstReload = true
        }

        // No video tab is added here.
        adapterTabs.updateTabs(sports = sports, withVideo = false)
    }

    override fun onDestroyView() {
        // Order matters. The presenter and tab adapter are stopped and the selection cleared while
        // binding is still valid, and rvTabs drops its adapter. Only then are all bindings nulled,
        // before super runs.
        presenter.stop()
        adapterTabs.stop()
        tabDelegate.updateSelectedPositionById(null)
        binding.rvTabs.adapter = null

        bindingChooseTeamBig = null
        bindingEuroTournamentBig = null
        bindingEuroTournamentSmall = null
        bindingEuroChangeTeam = null
        _binding = null
        super.onDestroyView()
    }

    override fun setupHeader(screenData: Customs) {
        binding.let { safeBinding ->
            val imageUrl = screenData.customSettings?.imageUrl ?: ""

            val barColorStr = screenData.customSettings?.barColor
            // A missing or empty barColor falls back to 0, a fully transparent color int.
            val barColor = if (barColorStr.isNullOrEmpty().not()) parseLocalColor(barColorStr) else 0
            screenData.customSettings?.let {
                tabDelegate.setColorsForSelection(it.selectedFilterColor, it.notSelectedFilterColor)
            }

            binding.rvTabs.setBackgroundColor(barColor)

            // preload only fetches the bitmap. The listener below places it, so the image view is
            // filled only on success.
            if (imageUrl.isNotEmpty()) {
                Glide.with(requireContext())
                        .asBitmap()
                        .load(imageUrl)
                        .addListener(object: RequestListener<Bitmap> {

                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                                // On a failure while the view exists, setupHeader is called again
                                // until count reaches 3, and then the header falls back to the
                                // no-image layout. Returning false lets Glide carry on with its
                                // normal failure handling.
                                if (view != null) {
                                    if (count < 3) {
                                        count++
                                        setupHeader(screenData)
                                    } else {
                                        onHeaderImageError()
                                    }
                                }
                                return false
                            }

                            override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                resource?.let { bitmap ->
                                    if (view != null) {
                                        // The bitmap is applied only when the router's top
                                        // fragment is a CustomFilteredEventsFragment. The header
                                        // margin then drops to 0.
                                        val topFragment = router?.getTopFragment()

                                        if (topFragment is CustomFilteredEventsFragment) {
                                            safeBinding.ivUpHeaderBg.setImageBitmap(bitmap)
                                            safeBinding.ivUpHeaderBg.visibility = View.VISIBLE
                                            safeBinding.vgIvHeader.updateMargin(top = 0)

                                            headerImageSetup = true

                                            (screenData.customSettings?.title)?.let {
                                                safeBinding.tvCustomTitle.visibility = View.VISIBLE
                                                safeBinding.tvCustomTitle.text = getString(R.string.text_header_favourite_team, it)
                                            } ?: run {
                                                CustomFilteredEventsFragmentSetupHeaderOnResourceReadyClosure1x2x1x2(safeBinding)
                                            }
                                        }
                                    }
                                }
                                // Returning true tells Glide the resource was handled here, so the
                                // target itself is not given it.
                                return true
                            }
                        })
                        .preload()
            } else {
                onHeaderImageError()
            }

            // Outline clipping is applied whatever the image result is.
            outlineProvider?.let {
                safeBinding.vgIvHeader.outlineProvider = it
                safeBinding.vgIvHeader.clipToOutline = true
            }
        }
    }

    /**
     * Hides the header image and pushes the header down by 32F.dp plus the status bar height.
     */
    private fun onHeaderImageError() {
        _binding?.let {
            it.ivUpHeaderBg.visibility = View.GONE
            val topOffset = 32F.dp + getStatusBarHeight(requireContext())
            it.vgIvHeader.updateMargin(top = topOffset)
            headerImageSetup = false
        }
    }

    override fun reload() {
        // Stop must come before start. Additional data for customId is then requested again.
        presenter.stop()
        presenter.start()
        presenter.loadAdditionalData(customId)
    }

    /**
     * Интерфейс [ChangeFavoriteStatusOnView]
     */
    override fun addFavoriteStatusOnView(eventId: Int) {
        // Only the first plain SportEvent with this id is touched, and outright items are skipped.
        // The loop returns after that match whether or not it changed anything. An event already
        // in favorites is left as is; otherwise both the row and the presenter's stored copy are
        // updated.
        adapter.items.forEachIndexed { index, item ->
            if (item is SportEvent && item.id == eventId) {
                if (!item.isInFavorite) {
                    adapter.replace(item.copy(isInFavorite = true), index, BaseEventDelegate.Payload.FAV_STATUS)
                    presenter.updateEventFavStatusInDataMapperStore(item, true)
                }
                return
            }
        }
    }

    override fun onItemsUpdated(countItemsScrollDown: Int) {
        if (countItemsScrollDown > 0) {
            // The scroll is posted so it runs after the list has applied the new items. _binding
            // is read again inside because the view may be gone by then.
            _binding?.rvItems?.post {
                _binding?.rvItems?.smoothScrollToPosition(0)
            }
        }
    }

    override fun authStatusChanged(isAuth: Boolean) {
        super.authStatusChanged(isAuth)
        // The team filter is cleared on every auth change, before the check that the presenter
        // exists.
        clearTeamFilter()

        if (::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth)
        }
    }

    override fun isUFCVideoOpened(): Boolean = false

    private fun showChooseTeamBig() {
        _binding?.let { binding ->
            if (bindingChooseTeamBig == null) {
                bindingChooseTeamBig = EuroCustomChooseTeamBigBinding.bind(binding.viewStubChooseTeamBig.inflate()).apply {
                    btnChooseTeam.setOnClickListener(
                        CustomFilteredEventsFragmentShowChooseTeamBigLambdaLambdaInlinedOnClickDebounceDefaultClosure35x34x1(DEFAULT_DELAY_MS, this@CustomFilteredEventsFragment)
                    )
                }
            }
            binding.viewStubChooseTeamBig.visibility = View.VISIBLE
        }
    }


    private fun showTournamentBig(isEnabled: Boolean) {
        _binding?.let { binding ->
            if (bindingEuroTournamentBig == null) {
                bindingEuroTournamentBig = EuroCustomTournamentBigBinding.bind(binding.viewStubEuroTournamentBig.inflate()).apply {
                    btnTournament.setOnClickListener(
                        CustomFilteredEventsFragmentShowTournamentBigLambdaLambdaInlinedOnClickDebounceDefaultClosure38x37x1(DEFAULT_DELAY_MS, this@CustomFilteredEventsFragment)
                    )
                }
            }
            // Applies isEnabled to every tournament button already inflated, not only the big one.
            isBtnTournamentEnabled(isEnabled)
            binding.viewStubEuroTournamentBig.visibility = View.VISIBLE
        }
    }


    private fun showTournamentSmall(isEnabled: Boolean) {
        _binding?.let { binding ->
            if (bindingEuroTournamentSmall == null) {
                bindingEuroTournamentSmall = EuroCustomTournamentSmallBinding.bind(binding.viewStubEuroTournamentSmall.inflate()).apply {
                    btnTournament.setOnClickListener(
                        CustomFilteredEventsFragmentShowTournamentSmallLambdaLambdaInlinedOnClickDebounceDefaultClosure41x40x1(DEFAULT_DELAY_MS, this@CustomFilteredEventsFragment)
                    )
                }
            }
            isBtnTournamentEnabled(isEnabled)
            binding.viewStubEuroTournamentSmall.visibility = View.VISIBLE
        }
    }

    /**
     * Disabled buttons are dimmed to 0.32 alpha. Both the big and small variants are updated when
     * present.
     */
    private fun isBtnTournamentEnabled(isEnabled: Boolean) {
        bindingEuroTournamentBig?.let {
            it.btnTournament.isEnabled = isEnabled
            if (isEnabled) it.btnTournament.alpha = 1f else it.btnTournament.alpha = 0.32f
        }
        bindingEuroTournamentSmall?.let {
            it.btnTournament.isEnabled = isEnabled
            if (isEnabled) it.btnTournament.alpha = 1f else it.btnTournament.alpha = 0.32f
        }
    }

    private fun showChangeTeam() {
        _binding?.let { binding ->
            if (bindingEuroChangeTeam == null) {
                bindingEuroChangeTeam = EuroCustomChangeTeamBinding.bind(binding.viewStubChangeTeam.inflate()).apply {
                    btnChange.setOnClickListener(
                        CustomFilteredEventsFragmentShowChangeTeamLambdaLambdaInlinedOnClickDebounceDefaultClosure46x45x1(DEFAULT_DELAY_MS, this@CustomFilteredEventsFragment)
                    )
                }
            }
            // setupScreenForEuro shows this together with the small tournament button.
            binding.viewStubChangeTeam.visibility = View.VISIBLE
        }
    }

    companion object {
        const val TAG = "CustomFilteredEventsFragment"

        fun newInstance(id: Int, source: String?): CustomFilteredEventsFragment {
            return CustomFilteredEventsFragment().apply {
                arguments = Bundle().apply {
                    putInt("CustomEventsFragment.extras.EXTRA_SELECTED_CUSTOM_ID", id)
                    // The source key is written only when source is non-null. Otherwise
                    // onViewCreated reads an empty string.
                    if (source != null) putString("CustomEventsFragment.extras.EXTRA_SELECTED_SOURCE", source)
                }
            }
        }

    }
}
