/*
 * Shows one championship's special and outright bets. A multi-delegate grid adapter, an image or
 * colour header and a toolbar with balance and freebets are set up first. Then
 * SpecialEventsPresenter is created and started, and it drives the screen through the View
 * methods: item lists, header data, expand and collapse results, bet selection toggles and live
 * event, line and championship updates, all forwarded to the adapter. Taps in the list go back to
 * the presenter. The status bar colour and lightness are remembered in fields, reapplied when this
 * fragment returns to the top of the back stack, and the earlier lightness is restored when the
 * view is destroyed.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.special

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.CyberStyleEnabled
import biz.cylevik.base.extension.closeSwipeLayouts
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentSpecialEventsBinding
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.LiveEventUpdated
import biz.cylevik.winline.domain.events.RemovedLine
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.coupon.CouponFragment
import biz.cylevik.winline.presentation.detailed.tabs.special.SpecialBetLineViewModel
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.BaseEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.outright.OutrightLiveEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates.ChampionshipLiveOutrightDelegate
import biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates.HeadToHeadHeaderDelegate
import biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates.HeadToHeadKoefDelegate
import biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates.HeadToHeadTitleDelegate
import biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates.SpecialBetEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates.SpecialBetLineDelegate
import biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates.SpecialBetLineDividerDelegate
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.helper.TimerHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.shape.CornerFamily

import org.koin.android.ext.android.getKoin

class SpecialEventsFragment : BaseFragment(), SpecialEventsPresenter.View, ScreenState, AuthStatusListener, BalanceListener, FreebetsListener, CyberStyleEnabled {

    /**
     * Read lazily from the arguments bundle filled by newInstance. A missing key gives 0, and
     * requireArguments throws if the fragment has no arguments at all.
     */
    val sportId: Int by lazy { requireArguments().getInt(SPORT_ID_KEY, 0) }
    val champId: Int by lazy { requireArguments().getInt(CHAMP_ID_KEY, 0) }
    val countryId: Int by lazy { requireArguments().getInt(COUNTRY_ID_KEY, 0) }

    /**
     * Assigned in onViewCreated after the adapter is built. Delegate click lambdas only reach it
     * when a click happens, so by then it is set.
     */
    private lateinit var presenter: SpecialEventsPresenter

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override var tvErrorMessage: TextView? = null

    /**
     * Kept so the same listener instance can be unregistered in onDestroyView.
     */
    private var onBackStackChangedListener: FragmentManager.OnBackStackChangedListener? = null

    /**
     * Light status bar value captured in bindStatusBar before this screen forces a dark one. It is
     * written back in onDestroyView.
     */
    private var returnStatusBarIsLight = false

    /**
     * Last lightness passed to updateStatusBar, reapplied by the back-stack listener.
     */
    private var statusBarIsLight = false

    /**
     * Last status bar colour applied. 0 means none has been set yet, and then the back-stack
     * listener does nothing.
     */
    private var currentToolbarColor = 0

    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null

    /**
     * Nulled in onDestroyView, so every adapter?. forward from the presenter after that does
     * nothing.
     */
    private var adapter: SpecialAdapter? = null

    override val isNeedOnResumeAction: Boolean = true

    override val enableBackNavigation: Boolean = true

    override val needHideRolledUpPopupCoupon: Boolean = false

    override val mainView: View
        get() = binding.vgMain

    /**
     * Goes through _binding, so it gives null after onDestroyView instead of throwing like
     * binding.
     */
    override val rvContentItems: RecyclerView?
        get() = _binding?.rvItems

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter throws a
     * NullPointerException outside that window.
     */
    private var _binding: FragmentSpecialEventsBinding? = null

    private val binding: FragmentSpecialEventsBinding
        get() = _binding!!

    // Cyber sport is shown in a dedicated style
    val cyberStyleEnabled: Boolean
        get() = sportId == 205

    /**
     * Used by the base class and delegates for styling; it depends only on the sport id argument.
     */
    override fun isCyberStyleEnabled(): Boolean = cyberStyleEnabled

    /**
     * Inflates without attaching, since the fragment manager attaches the returned root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSpecialEventsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters here. The adapter and its delegates, the toolbar binder and the recycler exist
     * before the presenter is created and started, so view calls from the presenter find them
     * ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainActivity)?.setDrawerLockMode(true)
        initCrossFadeAnimator()
        // Cyber style gets a white loading indicator; null keeps the default colour.
        val loadingColor = if(cyberStyleEnabled) R.color.white else null
        addLoadAndErrorViews(requireContext(),colorResId = R.color.colorAccent, loadingColorResId = loadingColor)

        // The adapter's addEvent callback ignores null lines and passes the rest to the presenter.
        SpecialAdapter(object : SpecialAdapter.Callback {
            override fun addEvent(line: LineWithMarket?) {
                line?.let { presenter.addEvent(it) }
            }
        }).also {
            // The field is assigned before the delegates are added, because the expand lambdas and
            // OutrightLiveEventDelegate read adapter, the latter with !!. Line taps call saveBet
            // with the inverse of the line's current isInCoupon flag, so a tap toggles the bet in
            // or out of the coupon.
            adapter = it
            it.delegatesManager
                ?.addDelegate(
                    SpecialBetEventDelegate(
                        context = requireContext(),
                        isCyberStyle = cyberStyleEnabled,
                        onExpandClick = { clickedItem, clickedEventPosition ->
                            if (adapter?.isSpecialBetEventExpanded(clickedEventPosition) == true) {
                                // The adapter's current expanded state at the tapped position
                                // picks the action. The presenter then calls back
                                // collapseSpecialBetEvent or expandSpecialBetEvent on this view,
                                // and those reach the adapter.
                                presenter.collapseSpecialBetEvent(clickedEventPosition)
                            } else {
                                presenter.expandSpecialBetEvent(clickedEventPosition)
                            }
                        }
                    )
                )
                ?.addDelegate(
                    SpecialBetLineDelegate(
                        context = requireContext(),
                        isCyberStyle = cyberStyleEnabled,
                        onLineClick = {
                            presenter.saveBet(it, !it.line.isInCoupon)
                        })
                )
                ?.addDelegate(SpecialBetLineDividerDelegate(isCyberStyle = cyberStyleEnabled))
                ?.addDelegate(HeadToHeadHeaderDelegate(
                    isCyberStyle = cyberStyleEnabled
                ) { clickedItemPosition ->
                    if (adapter?.isHeadToHeadHeaderExpanded(clickedItemPosition) == true) {
                        // Same toggle pattern as special bet events. The adapter state decides,
                        // and the presenter answers through collapseHeadToHeadHeader or
                        // expandHeadToHeadHeader, where expanding supplies the child items.
                        presenter.collapseHeadToHeadHeader(clickedItemPosition)
                    } else {
                        presenter.expandHeadToHeadHeader(clickedItemPosition)
                    }
                })
                ?.addDelegate(HeadToHeadTitleDelegate(isCyberStyle = cyberStyleEnabled))
                ?.addDelegate(
                    HeadToHeadKoefDelegate(
                        isCyberStyle = cyberStyleEnabled,
                        onKoefClick = {
                            val item = (adapter?.getItem(it) as? HeadToHeadKoefDelegate.Item) ?: return@HeadToHeadKoefDelegate
                            presenter.saveBet(item.line, item.event, item.outcome, !item.isInCoupon)
                        })
                )
                ?.addDelegate(
                    OutrightLiveEventDelegate(
                        drawableHelper!!,
                        requireContext(),
                        adapter!!,
                        object : BaseEventDelegate.Callback {
                            // Of the BaseEventDelegate callbacks, only onBetClick acts on this
                            // screen.
                            override fun onEventClick(adapterPosition: Int, isAllButtonsBlocked: Boolean, moreParameter: String, removeCallback: ((SportEvent) -> Unit)?) {

                            }

                            override fun onBetClick(adapterPosition: Int, line: LineWithMarket, numberOutcome: Int, removeCallback: (SportEvent) -> Unit) {
                                // The outcome number picks which outcome of the line the presenter
                                // saves.
                                presenter.saveBet(line, numberOutcome)
                            }

                            override fun onLongClickForAddFavourite(adapterPosition: Int) {

                            }

                            override fun onChangeEventFavoritedStatus(adapterPosition: Int) {

                            }
                        },
                        true,
                        ContextCompat.getColor(requireContext(), R.color.pale_grey),
                        false,
                        cyberStyleEnabled
                    ) { carouselPosition, handler ->
                        binding.rvItems.closeSwipeLayouts(carouselPosition, handler)
                    }
                )
                ?.addDelegate(ChampionshipLiveOutrightDelegate(
                    context = requireContext(),
                    isCyberStyle = cyberStyleEnabled,
                    callback = object : ChampionshipLiveOutrightDelegate.Callback {
                        // Favourite and expand-state changes for championship rows are not handled
                        // here.
                        override fun onChangeChampionshipFavoritedStatus(position: Int) {}
                        override fun onItemExpandedStateChanged(position: Int, isExpanded: Boolean) {}
                    }
                ))
        }

        // Must run after the adapter exists, because setupRecyclerView's span lookup reads adapter
        // items.
        setupToolbar()
        setupRecyclerView()

        // Rounds only the bottom corners of the header image by 16dp, converted to pixels.
        binding.ivHeaderBg.shapeAppearanceModel = binding.ivHeaderBg.shapeAppearanceModel
            .toBuilder()
            .setBottomLeftCorner(CornerFamily.ROUNDED, 16f.dp.toFloat())
            .setBottomRightCorner(CornerFamily.ROUNDED, 16f.dp.toFloat())
            .build()

        // Receives the Koin container and the shared coupon presenter from the base class.
        presenter = SpecialEventsPresenter(
            di = getKoin(),
            sportId = sportId,
            champId = champId,
            view = this,
            betsInCouponPresenter = betsInCouponPresenter
        )

        // Registered before start, so a header colour applied during start can later be reapplied
        // from the back stack.
        initBackStackChangedListener()
        presenter.start()

        // When the user starts dragging the list, the keyboard and the ordinar bet success panel
        // are dismissed.
        binding.rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    recyclerView.hideKeyboard()
                    hideMakeOrdinarBet()
                }
            }
        })
    }

    /**
     * The panel is hidden only when the activity reports its success state.
     */
    private fun hideMakeOrdinarBet(){
        if((activity as? MainActivity)?.isMakeOrdinarBetSuccessState() == true){
            (activity as? MainActivity)?.hideMakeOrdinarBetPanel()
        }
    }

    /**
     * The listener reapplies this screen's status bar when fragments above it are popped.
     */
    private fun initBackStackChangedListener() {
        val fragmentManager = requireActivity().supportFragmentManager
        onBackStackChangedListener = FragmentManager.OnBackStackChangedListener {
            val fragments = fragmentManager.fragments
            if (fragments.isNotEmpty()) {
                // Skips the reapply when the topmost fragment is another class or no colour has
                // been recorded (0).
                if (fragments[fragments.size - 1] !is SpecialEventsFragment || currentToolbarColor == 0) {
                    return@OnBackStackChangedListener
                }
                // Reapplies through updateStatusBar, which records the same values again.
                updateStatusBar(statusBarIsLight, currentToolbarColor)
            }
        }
        fragmentManager.addOnBackStackChangedListener(onBackStackChangedListener!!)
    }

    /**
     * A null listener means registration never happened, so there is nothing to remove.
     */
    private fun removeBackStackChangeListener(backStackChangedListener: FragmentManager.OnBackStackChangedListener?) {
        if (backStackChangedListener == null) {
            return
        }
        val fragmentManager = requireActivity().supportFragmentManager
        fragmentManager.removeOnBackStackChangedListener(backStackChangedListener)
    }

    /**
     * Both the back arrow and the title navigate back, with a debounce to drop repeated taps.
     */
    private fun setupToolbar() {
        binding.incToolbarFake.apply {
            ivBack.onClickDebounce {
                activity?.onBackPressed()
            }
            tvToolbarTitle.onClickDebounce {
                activity?.onBackPressed()
            }
            // Toolbar balance views start white. setupTextColor can recolour them later from
            // presenter data.
            incMenuProfileNavigation.tvToolbarBalance.setTextColor(Color.WHITE)
            incMenuProfileNavigation.ivToolbarBalanceIcon.setColorFilter(Color.WHITE)
            incMenuProfileNavigation.freebetCounter.setImageColor(Color.WHITE)
        }

        // The binder owns the balance text, icon and freebet counter. It reads login state and
        // freebets back from this fragment through the callback.
        customToolbarBalanceBinder = CustomToolbarBalanceBinder(
            tvBalance = binding.incToolbarFake.incMenuProfileNavigation.tvToolbarBalance,
            ivIcon = binding.incToolbarFake.incMenuProfileNavigation.ivToolbarBalanceIcon,
            freebetCounterView = binding.incToolbarFake.incMenuProfileNavigation.freebetCounter,
            isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
            callback = object : CustomToolbarBalanceBinder.Callback {
                // Reads login state live from the fragment, not a copy taken at construction.
                override fun isNowLoggedIn(): Boolean = this@SpecialEventsFragment.isNowLoggedIn

                // Logged-in users go to payment, guests go to authentication.
                override fun onBalanceClick() {
                    if (this@SpecialEventsFragment.isNowLoggedIn) {
                        router?.openPaymentScreen(
                            balanceSourceScreen = BalanceSourceScreen.NONE
                        )
                    } else {
                        router?.openAuthScreen()
                    }
                }

                // The activity shows the popup anchored to the counter view, styled by the cyber
                // flag.
                override fun showFreebetsPopup(view: FreebetCounterView) {
                    (act as? MainActivity)?.showFreeBetsCounterPopup(
                        view = view,
                        freeBets = this@SpecialEventsFragment.freebets,
                        isCyberStyle = this@SpecialEventsFragment.isCyberStyleEnabled()
                    )
                }

                override val freebets: List<FreeBet> get() = this@SpecialEventsFragment.freebets

            }
        ).apply {
            // Pushes the current freebets, balance and profile icon at once, instead of waiting
            // for listener callbacks.
            updateFreebets(freebets)
            updateBalance(curBalance)
            updateProfileIcon()
        }
    }

    /**
     * The grid manager assigned next is the one that stays on the recycler.
     */
    private fun setupRecyclerView() {
        binding.rvItems.layoutManager = LinearLayoutManager(requireContext(),RecyclerView.VERTICAL, false)
        // The grid has 4 columns. Head-to-head odds, and special lines whose event has exactly 2
        // lines, take 2 spans, so two fit per row. A special line in an event with 3 lines takes 4
        // spans, one per row. Every other item, and a position missing from items, spans the full
        // width.
        binding.rvItems.layoutManager = GridLayoutManager(requireContext(),4)
            .apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val item = adapter?.items?.getOrNull(position)
                        return when (item) {
                            is HeadToHeadKoefDelegate.Item, is SpecialBetLineViewModel -> {
                                if(item is SpecialBetLineViewModel && item.event.lines.size != 2) {
                                    4
                                } else {
                                    2
                                }
                            }
                            else -> {
                                4
                            }
                        }
                    }
                }
            }
        // Attached after the layout manager, so span sizes are in place for the first layout.
        binding.rvItems.setAdapter(adapter)
    }

    override fun showLoading() {
        switchToLoad()
    }

    override fun showContent() {
        switchToMain()
    }

    /**
     * Used when no header image is available. It also records the colour with a dark-style status
     * bar, for back-stack reapply.
     */
    override fun setupHeaderColor(@ColorInt color: Int) {
        _binding?.ivHeaderBg?.setBackgroundColor(color)
        updateStatusBar(false, color)
    }

    /**
     * Delegates to setupHeaderImage, which falls back to sportColor.
     */
    override fun setupHeader(backgroundUrl: String, statusBarColor: String?, sportColor: Int) {
        setupHeaderImage(backgroundUrl, statusBarColor, sportColor)
    }

    /**
     * With an icon URL, the logo fills its frame and loads from the network, tinted with color.
     * Otherwise the bundled cup drawable is shown, tinted only when a colour is given.
     */
    override fun setupSportTitle(sportTile: String?, iconUrl: String?, color: String?) {
        if (!iconUrl.isNullOrEmpty()) {
            binding.ivLogo.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
            binding.ivLogo.scaleType = ImageView.ScaleType.CENTER_CROP
            ImageLoader.loadOutrightSportIcon(binding.ivLogo, iconUrl, color)
        } else {
            if (!color.isNullOrEmpty()) {
                // The tint is set before the drawable. A colour filter on the ImageView stays in
                // effect for any drawable set later.
                binding.ivLogo.setColorFilter(parseLocalColor(color))
            }
            binding.ivLogo.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_cup_outright
                )
            )
        }

        binding.incToolbarFake.tvToolbarTitle.text = sportTile
    }

    /**
     * Captures the lightness the base class left in place, then forces a dark status bar for this
     * screen.
     */
    override fun bindStatusBar() {
        super.bindStatusBar()
        returnStatusBarIsLight = isLightStatusBar
        isLightStatusBar = false
    }

    override fun setupChampTitle(champTitle: String) {
        binding.tvTitle.apply {
            // The title keeps a trailing space after the championship name.
            text = "$champTitle "
        }
    }

    /**
     * Replaces the whole list. Each delivery also stops the OPEN_OUTRIGHT_EVENTS timer that
     * newInstance started.
     */
    override fun showItems(items: List<Any>) {
        adapter?.replaceAll(items)
        TimerHelper.stop(TimerHelper.Tag.OPEN_OUTRIGHT_EVENTS)
    }

    override fun reloadAction() {

    }

    /**
     * Updates the toolbar first, then lets the presenter reload state for the new login status.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        customToolbarBalanceBinder?.updateLoggedInStatus(isAuth)
        presenter.processAuthStatusChanged(isAuth)
    }

    /**
     * Balance changes only affect the toolbar.
     */
    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    /**
     * Reads the current freebets from the base fragment and refreshes the counter.
     */
    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    override fun collapseSpecialBetEvent(position: Int) {
        adapter?.collapseSpecialBetEvent(position)
    }

    /**
     * Expansion needs the championship and current coupon bets, so child lines can show which ones
     * are selected.
     */
    override fun expandSpecialBetEvent(position: Int, champ: Championship, betsInCoupon: List<BetInCoupon>) {
        adapter?.expandSpecialBetEvent(position, champ, betsInCoupon)
    }

    override fun collapseHeadToHeadHeader(position: Int) {
        adapter?.collapseHeadToHeadHeader(position)
    }

    /**
     * Items are inserted by the adapter under the header at this position.
     */
    override fun expandHeadToHeadHeader(position: Int, items: List<Any>) {
        adapter?.expandHeadToHeadHeader(position,items)
    }

    /**
     * The parsed colour, with white passed as the fallback, goes to the toolbar title, balance,
     * championship title, balance icon, back arrow and freebet counter.
     */
    override fun setupTextColor(colorText: String?) {
        with(binding) {
            val textColor = parseLocalColor(colorText, Color.WHITE)
            val textSet : Set<TextView> =
                setOf(
                    incToolbarFake.tvToolbarTitle,
                    incToolbarFake.incMenuProfileNavigation.tvToolbarBalance,
                    tvTitle,
                )
            val iconsSet : Set<ImageView> = setOf(incToolbarFake.incMenuProfileNavigation.ivToolbarBalanceIcon, incToolbarFake.ivBack)

            textSet.onEach { it.setTextColor(textColor) }
            iconsSet.onEach { it.setColorFilter(textColor) }

            incToolbarFake.incMenuProfileNavigation.freebetCounter.setImageColor(textColor)

            // The logo is tinted only when the result is exactly white, so a coloured text setting
            // leaves the logo's own tint alone.
            if(textColor == Color.WHITE){
                ivLogo.setColorFilter(textColor)
            }
        }
    }

    /**
     * The flag blocks a second dialog while one is showing, and the dismiss listener clears it.
     * The coupon is hidden and the dialog is added to the base dialogs list.
     */
    override fun maxBetsInCouponExceed() {
        if (isMaxBetsInCouponDialogShowing) {
            return
        }

        isMaxBetsInCouponDialogShowing = true
        (act as? MainActivity)?.showCoupon(false)
        dialogs.add(AlertDialog.Builder(requireContext())
            .setMessage(R.string.coupon_add_bet_error_exceed_limit_message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { isMaxBetsInCouponDialogShowing = false }
            .show())
    }

    /**
     * The header bitmap is preloaded through Glide. The listener places it by hand, because
     * returning true from onResourceReady stops Glide from delivering it to a target. An empty URL
     * or a failed load falls back to setupHeaderColor with the sport colour.
     */
    private fun setupHeaderImage(imageUrl: String, statusBarColor: String?, sportColor: Int) {
        if (imageUrl.isNotEmpty()) {
            Glide.with(requireContext())
                .asBitmap()
                .load(imageUrl)
                .addListener(object : RequestListener<Bitmap?> {

                    override fun onLoadFailed(e: GlideException?, model: Any?,
                                              target: Target<Bitmap?>,
                                              isFirstResource: Boolean): Boolean {
                        // Returning false lets Glide continue its normal failure handling after
                        // the colour fallback.
                        setupHeaderColor(sportColor)
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap, model: Any,
                                                 target: Target<Bitmap?>?,
                                                 dataSource: DataSource,
                                                 isFirstResource: Boolean): Boolean {
                        if (resource == null) {
                            setupHeaderColor(sportColor)
                        } else if (view != null) {
                            binding.ivHeaderBg.setImageBitmap(resource)
                            val statusBarBackColor = parseLocalColor(statusBarColor)
                            if (statusBarBackColor == 0 && statusBarBackColor != 0) {
                                updateStatusBar(isLight = true, color = view?.context?.let { ContextCompat.getColor(it, R.color.gray_E2E6EE) } ?: return true)
                            } else {
                                // The status bar takes the colour parsed from statusBarColor, dark
                                // style, and is recorded for back-stack reapply.
                                updateStatusBar(isLight = false, color = statusBarBackColor)
                            }
                        }

                        // Marks the resource as handled, so Glide does not deliver it further.
                        return true
                    }
                })
                .preload()
        } else {
            // No image URL, so the header shows only the sport colour.
            setupHeaderColor(sportColor)
        }
    }

    /**
     * Toggles the selected state of a special bet line in the adapter after the presenter saved or
     * removed the bet.
     */
    override fun toggleSelectedLineOdd(line: SpecialBetLineViewModel, isInCoupon: Boolean) {
        adapter?.replaceSelectedItem(line, isInCoupon)
    }

    /**
     * Same toggle for an outright line, identified by line and outcome number.
     */
    override fun toggleSelectedLineOdd(line: Line, numberOutcome: Int, isInCoupon: Boolean) {
        adapter?.replaceSelectedItem(line, numberOutcome, isInCoupon)
    }

    /**
     * Lets the adapter drop the previously shown selection before a new one is marked.
     */
    override fun removePrevSelection() {
        adapter?.removePrevSelection()
    }

    /**
     * Syncs the selection when a coupon bet changes, for example when it is removed from the
     * coupon.
     */
    override fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean) {
        adapter?.replaceSelectedItem(betInCoupon, isInCoupon)
    }

    /**
     * Cyber style gets a purple background and the activity's cyber bottom bar. Otherwise it uses
     * pale grey and the default bottom bar.
     */
    fun setupCyberStyleIfNeed() {
        if(cyberStyleEnabled) {
            binding.rootView.setBackgroundColor(getColor(R.color.cyber_style_purple, requireContext()))
            (act as? MainActivity)?.changeBottomToCyberStyle()
        } else {
            binding.rootView.setBackgroundColor(getColor(R.color.pale_grey, requireContext()))
            (activity as? MainActivity)?.changeBottomToDefaultStyle()
        }
    }

    /**
     * Live updates from the presenter, applied in place by the adapter without replacing the list.
     */
    override fun updateChampionship(champItem: ChampionshipLiveOutrightDelegate.Item) {
        adapter?.updateChampionship(champItem)
    }

    /**
     * Events are removed by id.
     */
    override fun removeEvents(eventsIds: List<Int>) {
        adapter?.removeEvents(eventsIds)
    }

    /**
     * Updated events are passed as full event objects.
     */
    override fun updateEvents(events: List<SportEvent>) {
       adapter?.updateEvents(events)
    }

    /**
     * Only state changes of live events are applied here.
     */
    override fun updateEventsState(eventsUpdate: List<LiveEventUpdated>) {
       adapter?.updateEventsState(eventsUpdate)
    }

    /**
     * Removed lines arrive as RemovedLine records.
     */
    override fun removeLines(removedLines: List<RemovedLine>) {
       adapter?.removeLines(removedLines)
    }

    /**
     * Updated or new lines arrive together with their market.
     */
    override fun updateLines(lines: List<LineWithMarket>) {
      adapter?.updateLines(lines)
    }

    /**
     * Records the values for back-stack reapply and applies the lightness through the base
     * isLightStatusBar.
     */
    private fun updateStatusBar(isLight: Boolean, @ColorInt color: Int) {
        currentToolbarColor = color
        statusBarIsLight = isLight
        isLightStatusBar = isLight
    }

    override fun showDefaultError(e: DefaultError) {

    }

    /**
     * When the coupon is on top, its bets are reloaded before pausing, so selections made here
     * show in it.
     */
    override fun onPause() {
        if(router?.getTopFragment() is CouponFragment) {
            (router?.findCouponFragment())?.reloadBetsInCoupon()
        }
        super.onPause()
    }

    /**
     * Teardown steps: stop the presenter, unlock the drawer, clear the timer, restore the status
     * bar lightness captured in bindStatusBar, unregister the back-stack listener, then drop the
     * binder, adapter and binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        (activity as? MainActivity)?.setDrawerLockMode(false)
        TimerHelper.clear(TimerHelper.Tag.OPEN_OUTRIGHT_EVENTS)
        isLightStatusBar = returnStatusBarIsLight
        removeBackStackChangeListener(onBackStackChangedListener)
        customToolbarBalanceBinder = null
        adapter = null
        _binding = null
    }

    companion object {

        /**
         * Public tag for finding or adding this fragment.
         */
        const val TAG = "SpecialEventsFragmentTAG"

        private const val SPORT_ID_KEY = "SPORT_ID_KEY"

        private const val CHAMP_ID_KEY = "CHAMP_ID_KEY"

        private const val COUNTRY_ID_KEY = "COUNTRY_ID_KEY"

        /**
         * Starts the OPEN_OUTRIGHT_EVENTS timer at creation. It is stopped in showItems and
         * cleared in onDestroyView.
         */
        fun newInstance(sportId: Int, champId: Int,countryId: Int): SpecialEventsFragment {
            TimerHelper.start(TimerHelper.Tag.OPEN_OUTRIGHT_EVENTS)
            return SpecialEventsFragment().apply {
                arguments = Bundle().apply {
                    putInt(SPORT_ID_KEY, sportId)
                    putInt(CHAMP_ID_KEY, champId)
                    putInt(COUNTRY_ID_KEY, countryId)
                }
            }
        }
    }
}
