/*
 * Renders one full-width list card for a live, big-format match-day SportEvent as one delegate in
 * an adapter-delegates list. onCreateViewHolder inflates the layout and sets the click,
 * long-click, swipe-favourite and detail listeners once per holder. onBindViewHolder either
 * refreshes only the favourite marks for a FAV_STATUS payload, or runs bindEventData and then
 * bindLines. bindEventData fills colours, icons, scores, time text and the extra panels, and posts
 * the work that needs measured widths so it runs after layout. bindLines hands the filtered market
 * lines to the holder's LineViewerFactory, which reports back through the Holder callbacks. The
 * swipe layout manager, the koef animation helper and the market type read from the shared adapter
 * are shared by every holder this delegate creates.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import biz.cylevik.winline.databinding.ItemMatchDayExtendedLiveBinding
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel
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

/**
 * isCustom changes which extra panel wins in bindEventData when an event has both a fact and a
 * partner team. adapter supplies the market type that is read on every bind.
 */
class MainMatchDayExtendedLiveEventDelegate(
    private val drawableHelper: DrawableHelper,
    private val context: Context,
    internal val adapter: ChangableLineTypeAdapter,
    internal val callback: MainEventsCallback,
    private val isCustom: Boolean
) : AbsListItemAdapterDelegate<SportEvent, Any, MainMatchDayExtendedLiveEventDelegate.Holder>() {
    /**
     * Built once from the constructor context and reused for every holder this delegate inflates.
     */
    private val inflater = LayoutInflater.from(context)
    /**
     * Shared by all holders. bindLines asks it whether to animate coefficient changes, and
     * onViewDetachedFromWindow tells it when a holder leaves the window.
     */
    private val koefAnimateHelper = RecyclerKoefAnimateHelper()

    /**
     * One instance serves every card. Its width comes from event_action_favorite_width.
     * bindEventData binds each swipe layout through it, and Holder.onLineItemClick removes entries
     * from it after a bet click.
     */
    internal val swipeLayoutManager = SwipeLayoutManager(
        context.resources.getDimensionPixelSize(R.dimen.event_action_favorite_width)
    )
    /**
     * Drawable ids applied to swipeBtnFav by both bindEventData and updateFavStatus, so both paths
     * show the same icon for the same favourite state.
     */
    private val favoritesActiveIcon = R.drawable.ic_favorites_event_item_act
    private val favoritesIcon = R.drawable.ic_favorites_event_gray

    private val scoreByPeriodsHelper = ScoreByPeriodsHelper()
    /**
     * Delegate-wide, not per holder: it starts true and is only ever set to false in
     * bindEventData. Nothing in this class sets it back to true.
     */
    private var matchIsLive = true

    /**
     * Widths resolved on first use. setupScoreView picks one of these by the digit count of the
     * longer score.
     */
    private val scoreWidth3Numbers: Int by lazy(MainMatchDayExtendedLiveEventDelegateScoreWidth3NumbersClosure2)
    private val scoreWidth2Numbers: Int by lazy(MainMatchDayExtendedLiveEventDelegateScoreWidth2NumbersClosure2)
    private val scoreWidth1Numbers: Int by lazy(MainMatchDayExtendedLiveEventDelegateScoreWidth1NumbersClosure2)

    /**
     * Sizes written through TextView.textSize, whose setter takes sp values. changeTimeSize steps
     * the time and period texts between these two sizes.
     */
    private val minTextSize = 9F
    private val maxTextSize = 10F
    /**
     * The Paint is used only for measuring. It carries this typeface so getScoreByPeriodsTextWidth
     * measures text in that font.
     */
    private val periodTypeface = ResourcesCompat.getFont(context, R.font.sf_pro_display_medium)
    private val paint = Paint().apply {
        typeface = periodTypeface
        textAlign = Paint.Align.CENTER
    }

    /**
     * A getter rather than a stored copy, so a market type changed in the shared adapter takes
     * effect at the next bind.
     */
    private val curSelectedLineTypeForShowing: LineTypeAdapter.Item
        get() = adapter.curSelectedLineTypeForShowing

    /**
     * The && chain runs left to right, so the !! on matchDay is reached only for live match-day
     * items. It relies on matchDay being non-null whenever isMatchDay is true. Items that are
     * tennis-type, not BIG, or from either excluded country id fall through to other delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) =
        item is SportEvent
                && item.type != EventViewModel.Type.TENNIS
                && item.isLive
                && item.isMatchDay
                && item.matchDay!!.subTypeMatchDay == MainButtonResponse.MainButtonSubtype.BIG
                && item.country.id != 20086
                && item.country.id != 20087

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = ItemMatchDayExtendedLiveBinding.inflate(inflater, parent, false)
        val holder = Holder(binding, callback, swipeLayoutManager)

        with(holder) {
            (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true

            // Listeners are set once per holder, not per bind. They get the holder and this
            // delegate so that they can work out which item was clicked when they fire.
            binding.vgRoot.setOnClickListener(
                MainMatchDayExtendedLiveEventDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure7x6x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    holder,
                    this@MainMatchDayExtendedLiveEventDelegate
                )
            )

            binding.vgRoot.setOnLongClickListener {
                // The adapter position is read when the press happens, so it stays correct after
                // items move. Returning true consumes the gesture, so no ordinary click follows.
                callback.onLongClickForAddFavourite(holder.bindingAdapterPosition)
                true
            }

            // The swipe favourite button's listener also receives the binding, so it can reach the
            // card's views when it fires.
            binding.swipeBtnFav.setOnClickListener(
                MainMatchDayExtendedLiveEventDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure7x6x2(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@MainMatchDayExtendedLiveEventDelegate,
                    holder,
                    binding
                )
            )

            binding.incContentNewsInEventDetail.vgDetails.setOnClickListener(
                MainMatchDayExtendedLiveEventDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure7x6x3(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@MainMatchDayExtendedLiveEventDelegate,
                    holder
                )
            )

            // Unlike the other listeners, this one is given only the delay, not the holder or the
            // delegate.
            binding.incContentNewsInEventDetail.ivInfo.setOnClickListener(
                MainMatchDayExtendedLiveEventDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure7x6x4(
                    ViewCompatUtils.DEFAULT_DELAY_MS
                )
            )
        }

        return holder
    }

    override fun onBindViewHolder(item: SportEvent, viewHolder: Holder, payloads: MutableList<Any>) {
        // A partial bind only updates the favourite marker and the swipe icon. It returns early,
        // so colours, animators, posted layout work and lines are not redone.
        if (payloads.contains(BaseEventDelegate.Payload.FAV_STATUS)) {
            updateFavStatus(viewHolder, item)
            return
        }

        with(viewHolder.binding) {
            with(viewHolder) {

                // Event data is bound before the lines. bindLines depends only on the item and the
                // market type selected in the adapter.
                bindEventData(this, item)
                bindLines(viewHolder, item)

            }
        }
    }

    private fun bindLines(viewHolder: Holder, item: SportEvent) {
        // LineFilter keeps the lines that match the selected market type, and the comparator then
        // fixes their display order.
        val lineWithMarkets = LineFilter.filter(item.lines, curSelectedLineTypeForShowing)
            .sortedWith(MainMatchDayExtendedLiveEventDelegateBindLinesLambdaInlinedSortedByClosure9x1())

        // Sends the blocked flag, the current market type and the koef helper's animate decision
        // for this holder. TAG identifies the caller.
        viewHolder.lineViewerFactory.bindData(
            item,
            lineWithMarkets,
            item.isBlocked,
            curSelectedLineTypeForShowing.type,
            koefAnimateHelper.withAnimation(viewHolder, curSelectedLineTypeForShowing.type),
            TAG
        )
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // The helper is notified before the base class handles the detach.
        koefAnimateHelper.onViewDetachedFromWindow(holder)
        super.onViewDetachedFromWindow(holder)
    }

    private fun parseExtendedData(extendedData: String): String {
        var out = extendedData

        if (out.isNotEmpty() && out.contains("@"))
            out = out.split("@").getOrNull(0) ?: ""

        return out
    }

    @SuppressLint("SetTextI18n")
    private fun bindEventData(viewHolder: Holder, item: SportEvent) {
        val binding = viewHolder.binding

        // Every text view in setOfTextView takes the match-day text colour. A null matchDay passes
        // null colours to ColorHelper.
        for (textView in viewHolder.setOfTextView)
            ColorHelper.setMatchDayColorText(textView, item.matchDay?.koefText)
        ColorHelper.setCustomColorTextAndBg(binding.tvMatchDay, item.matchDay?.koefText, item.matchDay?.koefBack)
        ColorHelper.setVideoColor(binding.ivVideo, item.matchDay?.koefText, item.matchDay?.koefBack, item.hasBayesVideo)
        ColorHelper.setVideoWithChannelColor(binding.ivVideoChannel, item.matchDay?.koefText)
        ColorHelper.setVideoBgColor(binding.vgIconsWithChannels, item.matchDay?.koefBack)
        binding.vEmptyLine.setBackground(item.matchDay?.koefText, item.matchDay?.koefBack, false)
        // Only the animator for this event's type is started. Both animators loop forever until
        // onViewRecycled cancels them.
        if (item.type == EventViewModel.Type.FIGHT)
            viewHolder.fightAnimator.start()
        else
            viewHolder.defaultScoreDelimiterAnimator.start()

        // Both win markers are reset on every bind because holders are reused. Only the FIGHT
        // branch below may show one again.
        binding.tvPlayerWin1.visibility = View.GONE
        binding.tvPlayerWin2.visibility = View.GONE

        ImageLoader.loadBackgroundMatchDayEvent(item, binding.ivBackground)

        with(swipeLayoutManager) {
            // When the swipe layout opens, the callback gets the holder's current adapter position
            // and a listener bound to this delegate and the item.
            bindSwipeLayout(
                binding.swipeLayout,
                item,
                true
            ) {
                with(callback) {
                    onSwipeLayoutOpen(
                        viewHolder.bindingAdapterPosition,
                        MainMatchDayExtendedLiveEventDelegateBindEventDataClosure1x2x1(
                            this@MainMatchDayExtendedLiveEventDelegate,
                            item
                        )
                    )
                }
            }
        }

        // Applies the same visibility and icon rules as updateFavStatus, so a full bind and a
        // FAV_STATUS bind agree.
        if (item.isInFavorite) {
            binding.ivInFavorite.visibility = View.VISIBLE
            drawableHelper.setImageDrawable(favoritesActiveIcon, binding.swipeBtnFav)
        } else {
            binding.ivInFavorite.visibility = View.GONE
            drawableHelper.setImageDrawable(favoritesIcon, binding.swipeBtnFav)
        }
        // The channel row replaces the normal icon row only when a channel title exists and
        // isWc2022 is set. Otherwise the icon row shows, with the video icon following hasVideo.
        if (item.channelTitle.isNotEmpty() && item.isWc2022) {
            binding.vgIconsWithChannels.visibility = View.VISIBLE
            binding.ivVideoChannel.visibility = View.VISIBLE
            binding.tvChannels.text =  item.channelTitle
            binding.vgIcons.visibility = View.GONE
            binding.ivVideo.visibility = View.GONE
        } else {
            binding.vgIcons.visibility = View.VISIBLE
            if (item.hasVideo) {
                binding.ivVideo.visibility = View.VISIBLE
            } else {
                binding.ivVideo.visibility = View.GONE
            }
            binding.vgIconsWithChannels.visibility = View.GONE
        }

        binding.tvTourTitlesText.text = item.tourTitle

        // Called after the title and the icon visibility are set, because the posted overlap check
        // reads them.
        setupTitleView(viewHolder)
        setupScoreView(viewHolder, item)

        ImageLoader.newLoadTeamImages(
            item.id,
            binding.ivIconTeam1,
            binding.ivIconTeam2,
            14f
        )

        binding.tvMainTeamNames.text = "${item.firstPlayer} - ${item.secondPlayer}"

        // Hidden by default. Only the non-FIGHT branch below shows it again.
        binding.tvTime.visibility = View.GONE

        if (item.type == EventViewModel.Type.FIGHT) {
            binding.groupFight.visibility = View.VISIBLE
            binding.groupDefault.visibility = View.GONE
        } else {
            binding.groupFight.visibility = View.GONE
            binding.groupDefault.visibility = View.VISIBLE
        }

        // Kept as a var because the penalty, shoot-out and break branches below replace or prefix
        // it. For the two listed country ids the text comes from extendedData; otherwise it is
        // built from rawSetScore.
        var resultScoreText =  if (item.country.id == 20086
            || item.country.id == 20092)
            parseExtendedData(item.extendedData)
        else
            scoreByPeriodsHelper.scoreByPeriods(item.rawSetScore, item.type)

        when {
            item.type == EventViewModel.Type.FIGHT -> {
                // When the time holds the literal word, the word is removed case-insensitively and
                // the rest is put into events_fight_score_frames. Any other time text is shown as
                // it is.
                if (item.time.contains("раунд", ignoreCase = true)) {
                    binding.tvFightRound.text = context.getString(
                        R.string.events_fight_score_frames,
                        item.time.replace("раунд", "", ignoreCase = true)
                    )
                } else {
                    binding.tvFightRound.text = item.time
                }

                // When the time holds the final-result text and the sport id is one of the two
                // listed, the win marker goes to the side with the higher integer score. A tie
                // shows the second player's marker.
                val isTennis = item.sport.id == 10 || item.sport.id == 117

                if (item.time.contains(context.getString(R.string.live_event_detail_const_itog_text), ignoreCase = true) && isTennis) {
                    if (CouponHelper.getScoreToInt(item.score.first) > CouponHelper.getScoreToInt(item.score.second))
                        binding.tvPlayerWin1.visibility = View.VISIBLE
                    else
                        binding.tvPlayerWin2.visibility = View.VISIBLE
                }
            }
            else -> {
                // Scores are shown as integers from CouponHelper.getScoreToInt, not as the raw
                // score strings.
                binding.tvScoreTeam1.text = "${CouponHelper.getScoreToInt(item.score.first)}"
                binding.tvScoreTeam2.text = "${CouponHelper.getScoreToInt(item.score.second)}"

                // For the penalty and shoot-out cases only the last '-' segment is kept, so
                // "1:0-2:1" gives "2:1".
                val rawSetScoreSplit = item.rawSetScore.split("-")
                // Branches are tested in order and the first match wins. Final-result text is
                // checked before penalty, break, shoot-out and live, so a finished match shows
                // "match is over" even if other markers are present.
                when {
                    item.time.contains(context.getString(R.string.live_event_detail_const_itog_text), ignoreCase = true) -> {
                        binding.tvTime.visibility = View.VISIBLE
                        binding.tvTime.text = context.getString(R.string.live_event_detail_match_is_over)
                    }
                    item.time.contains(context.getString(R.string.live_event_detail_const_penalty_text), ignoreCase = true) -> {
                        binding.tvTime.visibility = View.VISIBLE
                        binding.tvTime.text = context.getString(R.string.live_event_detail_penalty_text)
                        resultScoreText = rawSetScoreSplit.last()
                    }
                    // On a break, tvTime stays hidden and the time text is put in front of the
                    // period score instead.
                    item.time.contains(context.getString(R.string.live_event_detail_const_break_text), ignoreCase = true)
                            || item.time.contains(context.getString(R.string.live_event_detail_const_ot_break_text), ignoreCase = true) -> {
                        resultScoreText = "${item.time} $resultScoreText"
                    }
                    item.time.contains(context.getString(R.string.live_event_detail_const_bul_text), ignoreCase = true) -> {
                        binding.tvTime.visibility = View.VISIBLE
                        binding.tvTime.text = context.getString(R.string.live_event_detail_bul_text)
                        resultScoreText = rawSetScoreSplit.last()
                    }
                    item.time.contains(context.getString(R.string.live_event_detail_const_live), ignoreCase = true) -> {
                        binding.tvTime.visibility = View.VISIBLE
                        binding.tvTime.text = context.getString(R.string.live_event_detail_live_text)
                    }
                    else -> {
                        binding.tvTime.visibility = View.VISIBLE
                        binding.tvTime.text = item.time
                    }
                }
            }
        }

        // Posted so vgTime and tvTime have measured widths by the time changeTimeSize reads them.
        binding.tvTime.post{
            changeTimeSize(binding.tvTime, binding.tvScoreByPeriodsText, binding.vgTime.width, context, resultScoreText)
        }


        // Compares with equality, not contains, after lowercasing the time with the default
        // locale.
        if (matchIsLive && item.time.lowercase(Locale.getDefault()) == context.getString(R.string.live_event_detail_const_itog_text))
            matchIsLive = false
        binding.tvMatchDay.visibility = View.VISIBLE
        // Restores the layout's original margin on every bind, because the darling-team branch
        // below may have changed it on this reused holder.
        binding.ivVideo.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = viewHolder.defaultVideoMarginStart
        }
        // Without a darling team the badge shows matchDay text, or the default label when that
        // text is empty. With a darling team and no text, isWc2022 shows the default label.
        // Otherwise the badge is hidden and the video icon's margin becomes 8dp if it is visible,
        // else 2dp.
        if (item.darlingTeam == SportEvent.DarlingTeam.NO_DARLING_TEAM) {
            if (item.matchDay?.text.isNullOrEmpty())
                binding.tvMatchDay.text = context.getText(R.string.main_events_match_day)
            else
                binding.tvMatchDay.text = item.matchDay?.text
        } else {
            if (item.matchDay?.text.isNullOrEmpty()) {
                if (item.isWc2022)
                    binding.tvMatchDay.text = context.getText(R.string.main_events_match_day)
                else {
                    binding.tvMatchDay.visibility = View.GONE
                    if (binding.ivVideo.isVisible)
                        (binding.ivVideo.layoutParams as ViewGroup.MarginLayoutParams).let {
                            it.marginStart = DimensionUtils.getDp(8f)
                            binding.ivVideo.layoutParams = it
                        }
                    else
                        (binding.ivVideo.layoutParams as ViewGroup.MarginLayoutParams).let {
                            it.marginStart = DimensionUtils.getDp(2f)
                            binding.ivVideo.layoutParams = it
                        }
                }
            } else {
                binding.tvMatchDay.visibility = View.VISIBLE
                binding.tvMatchDay.text = item.matchDay?.text
            }
        }

        // After layout, the narrower of vgIcons and vgInFavorite gets a minimumWidth equal to the
        // wider one, so the two columns line up. When the widths are equal, neither is changed.
        viewHolder.itemView.post {
            if (binding.vgIcons.width > binding.vgInFavorite.width)
                binding.vgInFavorite.minimumWidth = binding.vgIcons.width
            else if (binding.vgIcons.width < binding.vgInFavorite.width)
                binding.vgIcons.minimumWidth = binding.vgInFavorite.width

        }

        // At most one extra panel is shown. With isCustom and isChampRPl, a fact takes priority
        // over the partner-team panel; in every other case the partner team takes priority over
        // the fact.
        if (isCustom && item.isChampRPl) {
            when {
                item.fact != null -> {
                    binding.incAdditionalFavTeam.root.visibility = View.GONE
                    binding.incContentNewsInEventDetail.root.visibility = View.VISIBLE
                    binding.incContentNewsInEventDetail.tvTitle.text = item.fact?.title
                }
                item.isPartnerDarlingTeam -> {
                    binding.incAdditionalFavTeam.root.visibility = View.VISIBLE
                    binding.incContentNewsInEventDetail.root.visibility = View.GONE
                }
                else -> {
                    binding.incAdditionalFavTeam.root.visibility = View.GONE
                    binding.incContentNewsInEventDetail.root.visibility = View.GONE
                }
            }
        } else {
            if (item.isPartnerDarlingTeam) {
                binding.incAdditionalFavTeam.root.visibility = View.VISIBLE
                binding.incContentNewsInEventDetail.root.visibility = View.GONE
            } else if (item.fact != null) {
                binding.incAdditionalFavTeam.root.visibility = View.GONE
                binding.incContentNewsInEventDetail.root.visibility = View.VISIBLE
                binding.incContentNewsInEventDetail.tvTitle.text = item.fact?.title
            } else {
                binding.incAdditionalFavTeam.root.visibility = View.GONE
                binding.incContentNewsInEventDetail.root.visibility = View.GONE
            }
        }
    }

    /**
     * Measures the period text at its current size and adds tvTime's width, unless the time is
     * visible and the period text is blank, in which case only the time width counts. If the total
     * fills vgTime, text at or above maxTextSize is shrunk to minTextSize and measured again.
     * Otherwise both sizes are set to maxTextSize and the period text is hidden. When it fits, the
     * text is set and shown only if it is non-empty.
     */
    private fun changeTimeSize(
        tvTime: TextView,
        tvScoreByPeriodsText: TextView,
        vgTimeWidth: Int,
        context: Context,
        scoreByPeriodsText: String
    ) {
        var scoreByPeriodsTextWidth = getScoreByPeriodsTextWidth(tvScoreByPeriodsText.textSize.toInt(), scoreByPeriodsText)

        when {
            tvTime.isVisible && scoreByPeriodsText.isBlank() -> scoreByPeriodsTextWidth = tvTime.width
            tvTime.isVisible || scoreByPeriodsText.isBlank() -> scoreByPeriodsTextWidth += tvTime.width
        }

        if (vgTimeWidth <= scoreByPeriodsTextWidth) {
            if (tvTime.textSize >= DimensionUtils.getSp(maxTextSize)) {

                tvTime.textSize = minTextSize
                tvScoreByPeriodsText.textSize = minTextSize

                changeTimeSize(tvTime, tvScoreByPeriodsText, vgTimeWidth, context, scoreByPeriodsText)

            } else {
                tvTime.textSize = maxTextSize
                tvScoreByPeriodsText.textSize = maxTextSize
                tvScoreByPeriodsText.isVisible = false
            }
        } else {
            tvScoreByPeriodsText.text = scoreByPeriodsText
            tvScoreByPeriodsText.isVisible = scoreByPeriodsText.isNotEmpty()
        }
    }

    private fun getScoreByPeriodsTextWidth(size: Int, label: String): Int {
        // tvScoreByPeriodsText.textSize is in pixels and is truncated to Int by the caller before
        // it reaches the Paint.
        paint.textSize = size.toFloat()
        return paint.measureText(label).toInt()
    }

    private fun setupTitleView(viewHolder: Holder) {
        val binding = viewHolder.binding

        // Posted because the overlap check needs laid-out bounds. If the visible video icon
        // overlaps the tour title, the title's horizontal constraints are cleared and its start is
        // tied to the icon's end with 4dp. This change stays on the reused holder for later binds.
        binding.ivVideo.post {
            if (binding.ivVideo.isVisible) {
                if (ViewCompatUtils.isViewOverlapping(binding.ivVideo, binding.tvTourTitlesText)) {
                    ConstraintSet().apply {
                        clone(binding.vgContent)
                        clear(binding.tvTourTitlesText.id, ConstraintSet.START)
                        clear(binding.tvTourTitlesText.id, ConstraintSet.END)
                        connect(binding.tvTourTitlesText.id, ConstraintSet.START, binding.ivVideo.id, ConstraintSet.END, DimensionUtils.getDp(4f))
                        applyTo(binding.vgContent)
                    }
                }
            }
        }
    }

    private fun setupScoreView(viewHolder: Holder, item: SportEvent) {
        val binding = viewHolder.binding
        // Picks a width by the longer score string: length 3 on either side wins, then length 2,
        // and any other length uses the one-digit width. For example "10" against "7" gives
        // scoreWidth2Numbers.
        val width = when {
            item.score.first.length == 3 || item.score.second.length == 3 -> scoreWidth3Numbers
            item.score.first.length == 2 || item.score.second.length == 2 -> scoreWidth2Numbers
            else -> scoreWidth1Numbers
        }
        binding.tvScoreTeam1.updateLayoutParams { this.width = width }
        binding.tvScoreTeam2.updateLayoutParams { this.width = width }
    }

    /**
     * Used for FAV_STATUS payloads and mirrors the favourite handling in bindEventData.
     */
    private fun updateFavStatus(viewHolder: Holder, item: SportEvent) {
        val binding = viewHolder.binding
        if (item.isInFavorite)
            binding.ivInFavorite.visibility = View.VISIBLE
        else
            binding.ivInFavorite.visibility = View.GONE

        if (item.isInFavorite)
            drawableHelper.setImageDrawable(favoritesActiveIcon, binding.swipeBtnFav)
        else
            drawableHelper.setImageDrawable(favoritesIcon, binding.swipeBtnFav)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? Holder)?.stopAnimators()
        super.onViewRecycled(holder)
    }

    /**
     * Acts as the LineViewerFactory callback for its own lines and as the holder type
     * RecyclerKoefAnimateHelper works with.
     */
    class Holder(
        val binding: ItemMatchDayExtendedLiveBinding,
        private val callback: MainEventsCallback,
        private val swipeLayoutManager: SwipeLayoutManager
    ) : RecyclerView.ViewHolder(binding.root), LineViewerFactory.Callback, RecyclerKoefAnimateHelper.Holder {

        /**
         * Required by RecyclerKoefAnimateHelper.Holder. No code in this file reads or writes it.
         */
        override var lastTypeForKoefAnimate: LineTypeAdapter.Type? = null
        /**
         * Renders the market lines into vgLines and reports clicks and line availability back to
         * this holder.
         */
        val lineViewerFactory: LineViewerFactory = LineViewerFactory(binding.vgLines, true, this)
        /**
         * Read from the freshly inflated layout before any bind changes it, so bindEventData can
         * restore it each time.
         */
        val defaultVideoMarginStart =
            (binding.ivVideo.layoutParams as ViewGroup.MarginLayoutParams).marginStart

        // Text views tinted with the match day text colour
        val setOfTextView: Set<TextView> = setOf(
            binding.tvTime,
            binding.tvScoreByPeriodsText,
            binding.tvFightRound,
            binding.tvScoreDelimiter,
            binding.tvChannels,
            binding.tvMainTeamNames,
            binding.tvTourTitlesText
        )

        /**
         * Fades flFightLive from 1 to 0 and back over each cycle, repeating forever. It is created
         * on first start or cancel.
         */
        val fightAnimator by lazy {
            ObjectAnimator.ofFloat(
                binding.flFightLive,
                View.ALPHA,
                1f, 0f, 1f
            ).apply {
                duration = ANIMATION_DURATION_SCORE_DELIMITER
                repeatCount = ObjectAnimator.INFINITE
            }
        }
        /**
         * Same blink as fightAnimator, but on tvScoreDelimiter for non-FIGHT events.
         */
        val defaultScoreDelimiterAnimator by lazy {
            ObjectAnimator.ofFloat(
                binding.tvScoreDelimiter,
                View.ALPHA,
                1f, 0f, 1f
            ).apply {
                duration = ANIMATION_DURATION_SCORE_DELIMITER
                repeatCount = ObjectAnimator.INFINITE
            }
        }

        override fun onLineItemClick(line: LineWithMarket, numberOutcome: Int) {
            // Forwards the bet with the current adapter position. The lambda the callback gets
            // removes the given entry from the shared swipeLayoutManager.
            callback.onBetClick(bindingAdapterPosition, line, numberOutcome) {
                swipeLayoutManager.remove(it)
            }
        }

        override fun onLineFound(isLineFound: Boolean, totalLinesCount: Int) {
            // Shows either the lines or the empty placeholder. variantsCount is updated only when
            // no line matches, so the placeholder can show the total line count.
            binding.vgLines.isVisible = isLineFound
            binding.vEmptyLine.isVisible = !isLineFound
            if (!isLineFound)
                binding.vEmptyLine.variantsCount = totalLinesCount
        }

        fun stopAnimators() {
            fightAnimator.cancel()
            defaultScoreDelimiterAnimator.cancel()
        }

        /**
         * Always returns the constant "normal" for this card type.
         */
        override val parameterMoreForMyTracker: String get() {
            return "normal"
        }
    }

    companion object {
        /**
         * Passed to LineViewerFactory.bindData to identify this delegate.
         */
        const val TAG = "MainMatchDayExtendedLiveEventDelegateTAG"

        /**
         * Length in milliseconds of one full 1 to 0 to 1 alpha cycle for both animators.
         */
        private const val ANIMATION_DURATION_SCORE_DELIMITER = 1400L
    }
}
