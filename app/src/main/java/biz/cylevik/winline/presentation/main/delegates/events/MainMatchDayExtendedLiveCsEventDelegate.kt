/*
 * Renders live match-day cards of the BIG subtype, for SportEvent items whose country id is 20087,
 * as full-span rows in a RecyclerView list. onCreateViewHolder wires the click, long-click, swipe
 * and details listeners to MainEventsCallback once per holder. onBindViewHolder then either
 * refreshes only the favourite state or rebinds the event header followed by the betting lines.
 * The Holder keeps per-card state: team colours written by updateCs and read when tinting the
 * win-map icons, default icon margins, and a LineViewerFactory that reports line clicks and line
 * availability back to it. The swipe manager, the animation helper and the matchIsLive flag are
 * shared by every holder this delegate creates.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.createTextView
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getCyberPeriodAndTime
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import biz.cylevik.winline.databinding.ItemMatchDayExtendedCsLiveBinding
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.detailed.header.info.CsExtendedData
import biz.cylevik.winline.presentation.detailed.header.info.ScoreByPeriodsHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.BaseEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.ChangableLineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.LineViewerFactory
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.utils.LineFilter
import biz.cylevik.winline.presentation.utils.RecyclerKoefAnimateHelper
import biz.cylevik.winline.presentation.utils.SwipeLayoutManager

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.util.Locale

class MainMatchDayExtendedLiveCsEventDelegate(
        private val drawableHelper: DrawableHelper,
        private val context: Context,
        internal val adapter: ChangableLineTypeAdapter,
        internal val callback: MainEventsCallback,
        private val isNeedCyberBorder: Boolean
) : AbsListItemAdapterDelegate<SportEvent, Any, MainMatchDayExtendedLiveCsEventDelegate.Holder>() {

    /**
     * Returns true only when every condition holds: the item is a live SportEvent with country id
     * 20087, isMatchDay is set, and the match-day subtype is BIG.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // The !! relies on matchDay being non-null whenever isMatchDay is true; a match-day item
        // without matchDay throws here. The null-check on item is needed only for the later
        // conditions, since && stops at the first false one.
        return (item is SportEvent && item.isLive && item.country.id == 20087 && item.isMatchDay && item.matchDay!!.subTypeMatchDay == MainButtonResponse.MainButtonSubtype.BIG)
    }

    /**
     * Read from the adapter on every access, so a line type chosen in the adapter takes effect on
     * the next bind with no extra state kept here.
     */
    private val curSelectedLineTypeForShowing
        get() = adapter.curSelectedLineTypeForShowing

    private val inflater = LayoutInflater.from(context)
    /**
     * One helper is shared by all holders; it decides per holder whether odds changes animate,
     * using the holder's lastTypeForKoefAnimate.
     */
    private val koefAnimateHelper = RecyclerKoefAnimateHelper()
    /**
     * Shared across holders and handed to each Holder, so swipe state for all cards is managed in
     * one place; the favourite action width comes from a dimension resource.
     */
    internal val swipeLayoutManager = SwipeLayoutManager(context.resources.getDimensionPixelSize(R.dimen.event_action_favorite_width))
    private val favoritesActiveIcon = R.drawable.ic_favorites_event_item_act
    private val favoritesIcon = R.drawable.ic_favorites_event_gray
    private val bgCsPrematch = R.drawable.bg_cs_prematch
    private val scoreByPeriodsHelper = ScoreByPeriodsHelper()

    override fun onCreateViewHolder(parent: ViewGroup): Holder = Holder(
            ItemMatchDayExtendedCsLiveBinding.inflate(inflater, parent, false),
            callback,
            swipeLayoutManager
    ).also { holder ->
        val txtView = "12345678".createTextView(context, R.font.sf_pro_display_regular, 12f)
        // The map label's width is capped at the measured width of a text view built from an
        // eight-character sample in the same font at size 12, so long map names cannot push the
        // neighbouring views.
        holder.binding.tvMap.maxWidth = txtView.measuredWidth
        holder.binding.ivBgCyberGradient.visibility = if (isNeedCyberBorder) View.VISIBLE else View.GONE

        // Logo sizing depends only on screen width, so it runs once per holder here and not on
        // every bind.
        resizeLogosIfNeed(holder)

        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true

        // The click listener is a separate closure object built from
        // ViewCompatUtils.DEFAULT_DELAY_MS, the holder and this delegate; it reads the holder's
        // position when the click fires, so it stays correct after the holder is recycled.
        holder.binding.vgRoot.setOnClickListener(
                MainMatchDayExtendedLiveCsEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure4x1(
                        ViewCompatUtils.DEFAULT_DELAY_MS, holder, this@MainMatchDayExtendedLiveCsEventDelegate
                )
        )

        // Returning true consumes the long press, so a long press does not also trigger the click
        // listener above.
        holder.binding.vgRoot.setOnLongClickListener {
            callback.onLongClickForAddFavourite(holder.bindingAdapterPosition)
            true
        }

        // The favourite button revealed by swiping uses the same closure pattern as the root
        // click, with the same delay constant.
        holder.binding.swipeBtnFav.setOnClickListener(
                MainMatchDayExtendedLiveCsEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure4x2(
                        ViewCompatUtils.DEFAULT_DELAY_MS, this@MainMatchDayExtendedLiveCsEventDelegate, holder
                )
        )

        // Handles taps on the details area of the news/fact block, which is visible only when the
        // bound item has a fact.
        holder.binding.incContentNewsInEventDetail.vgDetails.setOnClickListener(
                MainMatchDayExtendedLiveCsEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure4x3(
                        ViewCompatUtils.DEFAULT_DELAY_MS, this@MainMatchDayExtendedLiveCsEventDelegate, holder
                )
        )

    }

    /**
     * An empty payload list means a full bind.
     */
    override fun onBindViewHolder(item: SportEvent, viewHolder: Holder, payloads: MutableList<Any?>) {

        // A FAV_STATUS payload refreshes only the favourite icons and skips the heavier header and
        // line binding. If other payloads arrive alongside it, they are ignored for that bind.
        if (payloads.contains(BaseEventDelegate.Payload.FAV_STATUS)) {
            updateFavStatus(viewHolder, item)
        } else {
            // The header is bound before the lines; the two steps do not depend on each other's
            // results.
            bindEventData(viewHolder, item)
            bindLines(viewHolder, item)
        }
    }

    private fun bindLines(viewHolder: Holder, item: SportEvent) {
        // Lines are first narrowed to the currently selected line type, then ordered with the
        // comparator closure, before they reach the line viewer.
        val lines = LineFilter.filter(item.lines, curSelectedLineTypeForShowing)
                .sortedWith(MainMatchDayExtendedLiveCsEventDelegateBindLinesLambdaInlinedSortedByClosure12x1())

        // The blocked flag, the selected type and the animation decision from koefAnimateHelper
        // travel with the lines, and TAG identifies this delegate to the factory.
        viewHolder.lineViewerFactory.bindData(item, lines, item.isBlocked, curSelectedLineTypeForShowing.type,
                koefAnimateHelper.withAnimation(viewHolder, curSelectedLineTypeForShowing.type), TAG)
    }

    /**
     * The helper is told about the detach before the base class runs, so it can drop any
     * per-holder animation state.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        koefAnimateHelper.onViewDetachedFromWindow(holder)
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * A single flag on the delegate, not per holder. It is only recomputed while still true, so
     * once any bound item's time contains the final-result text, it stays false for every later
     * bind.
     */
    private var matchIsLive = true

    @SuppressLint("SetTextI18n")
    private fun bindEventData(viewHolder: Holder, item: SportEvent) {
        // The colour calls come first because they depend only on matchDay's koefText and
        // koefBack; every branch below assumes these colours are already applied.
        viewHolder.binding.run {
            viewHolder.setOfTextView.forEach {
                ColorHelper.setMatchDayColorText(it, item.matchDay?.koefText)
            }

            ColorHelper.setMatchDayColorRoundText(tvRoundsText, item.matchDay?.koefText)

            ColorHelper.setCustomColorTextAndBg(tvMatchDay, item.matchDay?.koefText, item.matchDay?.koefBack)
            vEmptyLine.setBackground(item.matchDay?.koefText, item.matchDay?.koefBack, true)

            // Binds the swipe layout to this item. When it opens, the callback receives the
            // current adapter position and a closure holding this delegate and the item.
            swipeLayoutManager.bindSwipeLayout(swipeLayout, item, true) {
                callback.onSwipeLayoutOpen(
                        viewHolder.bindingAdapterPosition,
                        MainMatchDayExtendedLiveCsEventDelegateBindEventDataClosure1x2x1(this@MainMatchDayExtendedLiveCsEventDelegate, item)
                )
            }


            // Favourite state drives two views: the marker on the card and the icon on the swipe
            // button.
            if (item.isInFavorite) {
                ivInFavorite.visibility = View.VISIBLE
                drawableHelper.setImageDrawable(favoritesActiveIcon, swipeBtnFav)
            } else {
                ivInFavorite.visibility = View.GONE
                drawableHelper.setImageDrawable(favoritesIcon, swipeBtnFav)
            }

            setupVideo(viewHolder, item)

            tvTourTitlesText.text = item.tourTitle
            // Called after the title text is set, because the overlap check it posts measures the
            // laid-out title.
            setupTitleView(viewHolder, item.hasBayesVideo)

            ImageLoader.newLoadTeamImages(item.id, ivIconTeam1, ivIconTeam2, 14f)
            tvMainTeamNames.text = item.firstPlayer + " - " + item.secondPlayer
            // Hidden first so a recycled card never shows a stale map name; setupCurrentMap,
            // reached through updateCs, makes it visible again.
            tvMap.visibility = View.INVISIBLE
            // updateCs must run before updateScoreByPeriods because it sets the team colours that
            // the win-map tinting reads.
            viewHolder.updateCs(item, drawableHelper, bgCsPrematch)
            viewHolder.updateScoreByPeriods(item)

            // Once the event time contains the final-result text, the match is no longer treated as live
            if (matchIsLive) {
                // Compares the lower-cased time in the default locale against the localized
                // final-result string. Example: if the time has become that text, the flag turns
                // false here.
                matchIsLive = !item.time.lowercase(Locale.getDefault()).contains(context.getString(R.string.live_event_detail_const_itog_text))
            }

            // Without a darling team, the match-day label is always shown, and the video icons get
            // back the margins captured when the holder was created.
            if (item.darlingTeam == SportEvent.DarlingTeam.NO_DARLING_TEAM) {
                tvMatchDay.visibility = View.VISIBLE
                ivVideo.updateMargin(start = viewHolder.defaultVideoMarginStart)
                ivTurboVideo.updateMargin(start = viewHolder.defaultTurboVideoMarginStart)
                // An empty or null match-day text falls back to the default match-day string
                // resource.
                if (item.matchDay?.text.isNullOrEmpty()) {
                    tvMatchDay.text = context.getText(R.string.main_events_match_day)
                } else {
                    tvMatchDay.text = item.matchDay?.text
                }
            } else {
                // With a darling team and no match-day text, the label is hidden and only the one
                // video icon picked by hasBayesVideo is shifted.
                if (item.matchDay?.text.isNullOrEmpty()) {
                    tvMatchDay.visibility = View.GONE

                    // A one-element set, so forEach touches just the chosen icon. It gets an 8dp
                    // start margin when visible and 2dp otherwise. These margins stay on the
                    // recycled holder until a NO_DARLING_TEAM item restores the defaults.
                    setOf(
                            if (item.hasBayesVideo) ivTurboVideo else ivVideo
                    ).forEach {
                        if (it.visibility == View.VISIBLE) {
                            (it.layoutParams as ViewGroup.MarginLayoutParams).run {
                                marginStart = 8f.dp
                                it.layoutParams = this
                            }
                        } else {
                            (it.layoutParams as ViewGroup.MarginLayoutParams).run {
                                marginStart = 2f.dp
                                it.layoutParams = this
                            }
                        }
                    }
                } else {
                    // With a darling team and a non-empty text, the label shows that text and the
                    // icon margins are left as they are.
                    tvMatchDay.visibility = View.VISIBLE
                    tvMatchDay.text = item.matchDay?.text
                }
            }

            // Posted so both groups have been measured. The narrower group gets the wider one's
            // width as its minimum, so the two columns line up. Example: widths 40 and 56 give
            // vgIcons a minimumWidth of 56; equal widths change nothing.
            viewHolder.itemView.post {
                if (vgIcons.width > vgInFavorite.width) {
                    vgInFavorite.minimumWidth = vgIcons.width
                } else if (vgIcons.width < vgInFavorite.width) {
                    vgIcons.minimumWidth = vgInFavorite.width
                }
            }

            when {
                // A partner darling team takes precedence: its block is shown even when the item
                // also has a fact.
                item.isPartnerDarlingTeam -> {
                    incAdditionalFavTeam.root.visibility = View.VISIBLE
                    incContentNewsInEventDetail.root.visibility = View.GONE
                }
                // The fact block is shown only when there is no partner darling team; its title
                // comes from the fact.
                item.fact != null -> {
                    incAdditionalFavTeam.root.visibility = View.GONE
                    incContentNewsInEventDetail.root.visibility = View.VISIBLE
                    incContentNewsInEventDetail.tvTitle.text = item.fact?.title
                }
                else -> {
                    incAdditionalFavTeam.root.visibility = View.GONE
                    incContentNewsInEventDetail.root.visibility = View.GONE
                }
            }

        }
    }

    /**
     * Checks only the icon that setupVideo may have made visible: the turbo icon when
     * hasBayesVideo is true, the plain video icon otherwise.
     */
    private fun setupTitleView(viewHolder: Holder, hasBayesVideo: Boolean) {
        viewHolder.binding.apply {
            val videoVisibilityView = if (hasBayesVideo) ivTurboVideo else ivVideo
            // Posted because both visibility and bounds must be final before overlap can be
            // measured.
            videoVisibilityView.post {
                // Re-anchor the tour title after the video icon when they overlap
                if (videoVisibilityView.visibility == View.VISIBLE && ViewCompatUtils.isViewOverlapping(
                                videoVisibilityView,
                                tvTourTitlesText
                        )
                ) {
                    // The current constraints of vgContent are cloned, the title's horizontal
                    // anchors are replaced with a start link 4dp after the video icon, and the
                    // result is applied. This change is not undone on later binds of the same
                    // holder.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(vgContent)
                    constraintSet.clear(tvTourTitlesText.id, ConstraintSet.START)
                    constraintSet.clear(tvTourTitlesText.id, ConstraintSet.END)
                    constraintSet.connect(
                            tvTourTitlesText.id, ConstraintSet.START,
                            videoVisibilityView.id, ConstraintSet.END,
                            4f.dp
                    )
                    constraintSet.applyTo(vgContent)
                }
            }
        }
    }


    /**
     * Same favourite logic as in bindEventData; it is used for FAV_STATUS payload binds, so the
     * rest of the card is left untouched.
     */
    private fun updateFavStatus(viewHolder: Holder, item: SportEvent) {
        viewHolder.binding.apply {
            ivInFavorite.visibility = if (item.isInFavorite) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (item.isInFavorite) {
                drawableHelper.setImageDrawable(favoritesActiveIcon, swipeBtnFav)
            } else {
                drawableHelper.setImageDrawable(favoritesIcon, swipeBtnFav)
            }
        }
    }

    /**
     * The turbo icon wins when hasBayesVideo is true. The plain icon shows only for hasVideo
     * without hasBayesVideo, and neither shows when both flags are false. Each icon is tinted from
     * the match-day colours just before it is shown.
     */
    private fun setupVideo(viewHolder: Holder, item: SportEvent) {
        viewHolder.binding.apply {
            if (item.hasBayesVideo) {
                ColorHelper.setVideoColor(ivTurboVideo, item.matchDay?.koefText, item.matchDay?.koefBack, true)
                ivVideo.visibility = View.GONE
                ivTurboVideo.visibility = View.VISIBLE
            } else {
                ivTurboVideo.visibility = View.GONE
            }

            if (item.hasVideo && !item.hasBayesVideo) {
                ColorHelper.setVideoColor(ivVideo, item.matchDay?.koefText, item.matchDay?.koefBack, false)
                ivVideo.visibility = View.VISIBLE
                ivTurboVideo.visibility = View.GONE
            } else {
                ivVideo.visibility = View.GONE
            }
        }
    }

    /**
     * Runs once per holder. It changes the logos only when the room left beside the fixed margins
     * and background is under two full-size logos.
     */
    private fun resizeLogosIfNeed(viewHolder: Holder) {
        val context = viewHolder.itemView.context

        // Space left for both team logos; shrink or hide them on narrow screens
        val adminSpace = DisplayUtils.getScreenWidth(context) - IMAGE_MARGINS.dp - BG_WIDTH.dp
        // Example: a 300dp-wide screen leaves 300 - 56 - 154 = 90dp, which is below 100dp, so each
        // logo gets 45dp. A 250dp screen leaves 40dp, giving 20dp per logo, which is below the
        // 25dp minimum, so both logos and their backgrounds are hidden. A 360dp screen leaves
        // 150dp, and the sizes from the layout are kept.
        if (adminSpace < IMAGE_SIZE.dp * 2) {
            viewHolder.binding.run {
                val sizeAdmin = adminSpace / 2
                if (sizeAdmin < IMAGE_MIN_SIZE.dp) {
                    ivIconTeam1.visibility = View.GONE
                    ivImagePrematchTeam1Background.visibility = View.GONE

                    ivIconTeam2.visibility = View.GONE
                    ivImagePrematchTeam2Background.visibility = View.GONE
                } else {
                    ivIconTeam1.visibility = View.VISIBLE
                    ivImagePrematchTeam1Background.visibility = View.VISIBLE

                    ivIconTeam2.visibility = View.VISIBLE
                    ivImagePrematchTeam2Background.visibility = View.VISIBLE

                    // Each logo and its background get the same square size, so a background stays
                    // aligned behind its logo.
                    ivIconTeam1.layoutParams = ivIconTeam1.layoutParams.apply {
                        height = sizeAdmin
                        width = sizeAdmin
                    }
                    ivImagePrematchTeam1Background.layoutParams = ivImagePrematchTeam1Background.layoutParams.apply {
                        height = sizeAdmin
                        width = sizeAdmin
                    }

                    ivIconTeam2.layoutParams = ivIconTeam2.layoutParams.apply {
                        height = sizeAdmin
                        width = sizeAdmin
                    }
                    ivImagePrematchTeam2Background.layoutParams = ivImagePrematchTeam2Background.layoutParams.apply {
                        height = sizeAdmin
                        width = sizeAdmin
                    }
                }
            }
        }
    }

    /**
     * The ViewHolder for one card. It owns the binding and receives line events from its
     * LineViewerFactory, passing bet clicks on to the callback.
     */
    class Holder(
        val binding: ItemMatchDayExtendedCsLiveBinding,
        private val callback: MainEventsCallback,
        private val swipeLayoutManager: SwipeLayoutManager
    ) : RecyclerView.ViewHolder(binding.root),
            LineViewerFactory.Callback,
            RecyclerKoefAnimateHelper.Holder {

        /**
         * Kept for RecyclerKoefAnimateHelper, which compares it with the current line type to
         * decide whether to animate.
         */
        override var lastTypeForKoefAnimate: LineTypeAdapter.Type? = null

        /**
         * Captured from the freshly inflated layout, before any bind changes it, so bindEventData
         * can restore the original margins on a recycled card.
         */
        val defaultVideoMarginStart =
            (binding.ivVideo.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        val defaultTurboVideoMarginStart =
            (binding.ivTurboVideo.layoutParams as ViewGroup.MarginLayoutParams).marginStart

        /**
         * The factory is given this holder as its callback, so line clicks and found/not-found
         * results come back to onLineItemClick and onLineFound.
         */
        val lineViewerFactory = LineViewerFactory(binding.vgLines, true, this, true)

        /**
         * Colour resource ids, not colour values. updateCs writes them, and setupWinsMaps resolves
         * them through the context.
         */
        private var firstTeamColor: Int = R.color.cs_blue
        private var secondTeamColor: Int = R.color.cs_orange

        /**
         * These text views are coloured together from the match-day koefText on every full bind.
         */
        val setOfTextView: Set<TextView> = setOf(
                binding.tvMap,
                binding.tvRounds,
                binding.tvMainTeamNames,
                binding.tvTourTitlesText
        )

        private val bgCsCtLeft = R.drawable.bg_cs_ct_left
        private val bgCsCtRight = R.drawable.bg_cs_ct_right

        override fun onLineItemClick(line: LineWithMarket, numberOutcome: Int) {
            // The bet click goes to the callback with the current position; the callback's lambda
            // removes the value it is given from the shared swipe manager.
            callback.onBetClick(bindingAdapterPosition, line, numberOutcome) {
                swipeLayoutManager.remove(it)
            }
        }

        override fun onLineFound(isLineFound: Boolean, totalLinesCount: Int) {
            binding.run {
                vgLines.visibility = if (isLineFound) View.VISIBLE else View.GONE
                // Exactly one of the lines container and the empty-line view is visible.
                vEmptyLine.visibility = if (isLineFound) View.GONE else View.VISIBLE

                if (!isLineFound) {
                    // The empty-line view is told the total line count only when no line matched.
                    vEmptyLine.variantsCount = totalLinesCount
                }
            }
        }

        /**
         * A fixed value this holder reports to its callers through the factory callback.
         */
        override val parameterMoreForMyTracker: String get() = "normal"

        fun updateCs(
                item: SportEvent,
                drawableHelper: DrawableHelper,
                bgCsPrematch: Int
        ) {
            // The team colours, the background, the round counter and the map name all come from
            // the item's extended data, parsed on every bind.
            val csExtendedData = CsExtendedData.parseExtendedData(item.extendedData)

            binding.run {
                // With a match-day background URL, the image is loaded from the network, and
                // ctTeam only chooses the colours. Side 1 gives the first team blue, side 2 swaps
                // the colours, and any other value gives both teams black when koefText is 1 and
                // white otherwise.
                if (!item.matchDay?.backgroundUrl.isNullOrEmpty()) {
                    when (csExtendedData.ctTeam) {
                        1 -> {
                            firstTeamColor = R.color.cs_blue
                            secondTeamColor = R.color.cs_orange
                        }
                        2 -> {
                            firstTeamColor = R.color.cs_orange
                            secondTeamColor = R.color.cs_blue
                        }
                        else -> {

                            if (item.matchDay?.koefText == 1) {
                                firstTeamColor = R.color.black
                                secondTeamColor = R.color.black
                            } else {
                                firstTeamColor = R.color.white
                                secondTeamColor = R.color.white
                            }

                        }
                    }

                    ImageLoader.loadBackgroundMatchDayEvent(item, ivBackground)
                } else {
                    // Without a URL, ctTeam also picks a local background: the left or right
                    // variant for sides 1 and 2, and the prematch background with white for both
                    // teams otherwise.
                    when (csExtendedData.ctTeam) {
                        1 -> {
                            firstTeamColor = R.color.cs_blue
                            secondTeamColor = R.color.cs_orange
                            drawableHelper.setImageDrawable(bgCsCtLeft, ivBackground)
                        }
                        2 -> {
                            firstTeamColor = R.color.cs_orange
                            secondTeamColor = R.color.cs_blue
                            drawableHelper.setImageDrawable(bgCsCtRight, ivBackground)
                        }
                        else -> {
                            firstTeamColor = R.color.white
                            secondTeamColor = R.color.white
                            drawableHelper.setImageDrawable(bgCsPrematch, ivBackground)
                        }
                    }
                }

                // A round of 0 or less hides the counter with INVISIBLE, so it keeps its space in
                // the layout.
                if (csExtendedData.round > 0) {
                    llRounds.visibility = View.VISIBLE
                    tvRounds.text = csExtendedData.round.toString()
                } else {
                    llRounds.visibility = View.INVISIBLE
                }

                setupCurrentMap(item, csExtendedData.map)
            }
        }

        private fun setupCurrentMap(item: SportEvent, map: String) {
            binding.run {
                // Autosize, ellipsis and the 12sp size are reset on every bind, so a recycled view
                // starts without the autosize setup that an earlier map name may have left.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(tvMap, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)

                tvMap.ellipsize = null
                tvMap.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

                tvMap.visibility = View.VISIBLE

                if (map.isNotEmpty()) {
                    tvMap.text = map

                    // Autosize (10 to 12sp in 1sp steps) and the end ellipsis are turned on only
                    // after the text is laid out at its plain size.
                    tvMap.post {
                        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                                tvMap,
                                10,
                                12,
                                1,
                                TypedValue.COMPLEX_UNIT_SP
                        )

                        tvMap.ellipsize = TextUtils.TruncateAt.END
                    }
                } else {
                    // With no map name, the label is filled from the period that
                    // getCyberPeriodAndTime extracts from the event time.
                    val period = getCyberPeriodAndTime(item.time, true).first
                    ViewCompatUtils.setCyberMap(tvMap, period)
                }
            }
        }

        fun updateScoreByPeriods(event: SportEvent) {
            binding.run {
                // Blank scores are shown as "0".
                tvScoreTeam1.text = event.score.first.ifBlank { "0" }
                tvScoreTeam2.text = event.score.second.ifBlank { "0" }

                // toIntOrNull gives null for blank or non-numeric scores; setupWinsMaps treats
                // null like 0 and dims all three icons.
                setupWinsMaps(event.score.first.toIntOrNull(), event.score.second.toIntOrNull())
            }
        }

        /**
         * Each team has three win-map icons. The first N are tinted with the team colour at full
         * opacity, and the rest are untinted at 0.2 alpha. Any value other than 1, 2 or 3,
         * including 0, null or 4, dims all three. Every icon is set on each call, so nothing stale
         * survives recycling.
         */
        private fun setupWinsMaps(scoreFirst: Int?, scoreSecond: Int?) {
            binding.run {
                // SRC_IN keeps each icon's shape and replaces its colours with the team colour.
                val firstTeamColorFilter = PorterDuffColorFilter(
                        DrawableUtils.getColor(firstTeamColor, itemView.context),
                        PorterDuff.Mode.SRC_IN
                )

                val secondTeamColorFilter = PorterDuffColorFilter(
                        DrawableUtils.getColor(secondTeamColor, itemView.context),
                        PorterDuff.Mode.SRC_IN
                )

                tvScoreTeam1.setTextColor(DrawableUtils.getColor(firstTeamColor, itemView.context))
                tvScoreTeam2.setTextColor(DrawableUtils.getColor(secondTeamColor, itemView.context))

                // Example: a score of "2" lights map icons 1 and 2 and dims icon 3.
                when (scoreFirst) {
                    3 -> {
                        ivFirstTeamWinMap1.setColorFilter(firstTeamColorFilter)
                        ivFirstTeamWinMap1.alpha = 1f

                        ivFirstTeamWinMap2.setColorFilter(firstTeamColorFilter)
                        ivFirstTeamWinMap2.alpha = 1f

                        ivFirstTeamWinMap3.setColorFilter(firstTeamColorFilter)
                        ivFirstTeamWinMap3.alpha = 1f
                    }
                    2 -> {
                        ivFirstTeamWinMap1.setColorFilter(firstTeamColorFilter)
                        ivFirstTeamWinMap1.alpha = 1f

                        ivFirstTeamWinMap2.setColorFilter(firstTeamColorFilter)
                        ivFirstTeamWinMap2.alpha = 1f

                        ivFirstTeamWinMap3.clearColorFilter()
                        ivFirstTeamWinMap3.alpha = 0.2f
                    }
                    1 -> {
                        ivFirstTeamWinMap1.setColorFilter(firstTeamColorFilter)
                        ivFirstTeamWinMap1.alpha = 1f

                        ivFirstTeamWinMap2.clearColorFilter()
                        ivFirstTeamWinMap2.alpha = 0.2f

                        ivFirstTeamWinMap3.clearColorFilter()
                        ivFirstTeamWinMap3.alpha = 0.2f
                    }
                    else -> {
                        ivFirstTeamWinMap1.clearColorFilter()
                        ivFirstTeamWinMap1.alpha = 0.2f

                        ivFirstTeamWinMap2.clearColorFilter()
                        ivFirstTeamWinMap2.alpha = 0.2f

                        ivFirstTeamWinMap3.clearColorFilter()
                        ivFirstTeamWinMap3.alpha = 0.2f
                    }
                }

                when (scoreSecond) {
                    3 -> {
                        ivSecondTeamWinMap1.setColorFilter(secondTeamColorFilter)
                        ivSecondTeamWinMap1.alpha = 1f

                        ivSecondTeamWinMap2.setColorFilter(secondTeamColorFilter)
                        ivSecondTeamWinMap2.alpha = 1f

                        ivSecondTeamWinMap3.setColorFilter(secondTeamColorFilter)
                        ivSecondTeamWinMap3.alpha = 1f
                    }
                    2 -> {
                        ivSecondTeamWinMap1.setColorFilter(secondTeamColorFilter)
                        ivSecondTeamWinMap1.alpha = 1f

                        ivSecondTeamWinMap2.setColorFilter(secondTeamColorFilter)
                        ivSecondTeamWinMap2.alpha = 1f

                        ivSecondTeamWinMap3.clearColorFilter()
                        ivSecondTeamWinMap3.alpha = 0.2f
                    }
                    1 -> {
                        ivSecondTeamWinMap1.setColorFilter(secondTeamColorFilter)
                        ivSecondTeamWinMap1.alpha = 1f

                        ivSecondTeamWinMap2.clearColorFilter()
                        ivSecondTeamWinMap2.alpha = 0.2f

                        ivSecondTeamWinMap3.clearColorFilter()
                        ivSecondTeamWinMap3.alpha = 0.2f
                    }
                    else -> {
                        ivSecondTeamWinMap1.clearColorFilter()
                        ivSecondTeamWinMap1.alpha = 0.2f

                        ivSecondTeamWinMap2.clearColorFilter()
                        ivSecondTeamWinMap2.alpha = 0.2f

                        ivSecondTeamWinMap3.clearColorFilter()
                        ivSecondTeamWinMap3.alpha = 0.2f
                    }
                }
            }
        }
    }


    /**
     * The sizes are in dp and are turned into pixels with the dp extension in resizeLogosIfNeed.
     */
    companion object {
        private const val BG_WIDTH = 154f
        private const val IMAGE_MARGINS = 56f
        private const val IMAGE_MIN_SIZE = 25f
        private const val IMAGE_SIZE = 50f

        /**
         * Passed to the line viewer with each bindData call.
         */
        const val TAG = "MainMatchDayExtendedLiveEventDelegateTAG"
    }

}
