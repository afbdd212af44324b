/*
 * Binds live Dota match-day events into an extended list row inside a RecyclerView
 * adapter-delegate setup, and wires the row's clicks, long-click and swipe-to-favourite actions to
 * MainEventsCallback. onCreateViewHolder builds a Holder once, sizes its team logos to the screen
 * and attaches listeners. onBindViewHolder then either updates only the favourite icons for a
 * FAV_STATUS payload, or runs bindEventData and bindLines for a full bind. bindEventData feeds the
 * parsed extended data into Holder.updateTowers, which sets the score header. bindLines hands the
 * filtered lines to the holder's LineViewerFactory, which reports back through onLineFound and
 * onLineItemClick. The adapter's selected line type and one SwipeLayoutManager are shared by every
 * row this delegate creates.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.getCyberPeriodAndTime
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.ViewCompatUtils.setCyberMap
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import biz.cylevik.winline.databinding.ItemMatchDayExtendedDotaLiveBinding
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.detailed.header.info.DotaExtendedData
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
 * isNeedCyberBorder only toggles the gradient border view at creation time; adapter supplies the
 * currently selected line type read on every bind.
 */
class MainMatchDayExtendedLiveDotaEventDelegate(
    private val drawableHelper: DrawableHelper,
    private val context: Context,
    internal val adapter: ChangableLineTypeAdapter,
    internal val callback: MainEventsCallback,
    private val isNeedCyberBorder: Boolean
) :
    AbsListItemAdapterDelegate<SportEvent, Any, MainMatchDayExtendedLiveDotaEventDelegate.Holder>() {

    companion object {
        /**
         * Passed as the last argument to LineViewerFactory.bindData in bindLines.
         */
        const val TAG = "MainMatchDayExtendedLiveEventDelegateTAG"

        /**
         * Width reserved for the score background block, subtracted from the screen width in
         * resizeLogosIfNeed.
         */
        private const val BG_WIDTH = 154f

        /**
         * Длина картинки
         */
        private const val IMAGE_SIZE = 50f

        /**
         * Длина картинки, до которой блок будет сужаться
         */
        private const val IMAGE_MIN_SIZE = 25f

        /**
         * Длина запаса, для [IMAGE_SIZE] чтобы выглядело хорошо
         */
        private const val IMAGE_MARGINS = 56f

        /**
         * Отступ снизу для tvTime, когда счет по вышкам не отображается
         */
        private const val TV_TIME_BOTTOM_PADDING = 20f
    }

    private val inflater = LayoutInflater.from(context)
    private val koefAnimateHelper = RecyclerKoefAnimateHelper()
    /**
     * One instance is shared by the delegate and every Holder, so swipe state for all rows is
     * tracked in one place.
     */
    internal val swipeLayoutManager =
        SwipeLayoutManager(context.resources.getDimensionPixelSize(R.dimen.event_action_favorite_width))

    private val favoritesActiveIcon = R.drawable.ic_favorites_event_item_act
    private val favoritesIcon = R.drawable.ic_favorites_event_gray

    private val bgMatchDayDota = R.drawable.bg_matchday_dota
    private var matchIsLive: Boolean = true

    private fun getCurSelectedLineTypeForShowing(): LineTypeAdapter.Item {
        return adapter.curSelectedLineTypeForShowing
    }

    /**
     * Matches only live match-day events whose country id equals 20086 and whose match-day subtype
     * is BIG. The !! assumes matchDay is non-null whenever isMatchDay is true, and throws
     * otherwise.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is SportEvent && item.isLive && item.country.id == 20086
                && item.isMatchDay
                && item.matchDay!!.subTypeMatchDay == MainButtonResponse.MainButtonSubtype.BIG
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemMatchDayExtendedDotaLiveBinding.inflate(inflater, parent, false)
        val holder = Holder(binding, callback, swipeLayoutManager)

        // Fixed per delegate, so it is set once here rather than on every bind.
        binding.ivBgCyberGradient.visibility = if (isNeedCyberBorder) View.VISIBLE else View.GONE

        // Runs once per holder, since the screen width does not change between binds.
        resizeLogosIfNeed(holder)

        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.apply {
            // The as? cast skips this for other layout managers; under a staggered grid the row
            // spans every column.
            isFullSpan = true
        }

        // Each listener gets ViewCompatUtils.DEFAULT_DELAY_MS together with the holder and this
        // delegate, so the position is read from the holder at click time rather than captured at
        // creation.
        holder.binding.vgRoot.setOnClickListener(
            MainMatchDayExtendedLiveDotaEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure4x1(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                holder,
                this
            )
        )

        holder.binding.vgRoot.setOnLongClickListener {
            callback.onLongClickForAddFavourite(holder.bindingAdapterPosition)
            // Returning true consumes the long press, so the regular click listener on vgRoot does
            // not also fire.
            return@setOnLongClickListener true
        }

        holder.binding.swipeBtnFav.setOnClickListener(
            MainMatchDayExtendedLiveDotaEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure4x2(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                this,
                holder
            )
        )

        holder.binding.incContentNewsInEventDetail.vgDetails.setOnClickListener(
            MainMatchDayExtendedLiveDotaEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure4x3(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                this,
                holder
            )
        )

        return holder
    }

    private fun resizeLogosIfNeed(holder: Holder) {
        // Space left for the two logos is screen width minus the margins and the score block.
        // Example with getDp returning the dp value unchanged on a 300-wide screen: 300 - 56 - 154
        // = 90.
        val availableSpace =
            DisplayUtils.getScreenWidth(holder.itemView.context) - DimensionUtils.getDp(IMAGE_MARGINS) - DimensionUtils.getDp(
                BG_WIDTH
            )
        // Only when the two logos at IMAGE_SIZE do not fit. At 90 < 100 resizing runs; at 100 or
        // more the layout's own sizes are kept untouched.
        if (availableSpace < DimensionUtils.getDp(IMAGE_SIZE) * 2) {

            holder.binding.apply {
                // Integer half of the space: 90 gives 45, which is at least IMAGE_MIN_SIZE, so
                // each logo and its background become 45 by 45. A 240-wide screen gives 30, so 15,
                // and all four views are hidden.
                val cDim = availableSpace / 2
                if (cDim < DimensionUtils.getDp(IMAGE_MIN_SIZE)) {
                    ivIconTeam1.visibility = View.GONE
                    ivImagePrematchTeam1Background.visibility = View.GONE
                    ivIconTeam2.visibility = View.GONE
                    ivImagePrematchTeam2Background.visibility = View.GONE
                    // Returning here skips the resizing, so hidden logos keep their original
                    // layout params.
                    return
                } else {
                    ivIconTeam1.visibility = View.VISIBLE
                    ivImagePrematchTeam1Background.visibility = View.VISIBLE
                    ivIconTeam2.visibility = View.VISIBLE
                    ivImagePrematchTeam2Background.visibility = View.VISIBLE
                }

                fun updateImageViewWidth(imageView: ImageView) {
                    val params = imageView.layoutParams
                    params.height = cDim
                    params.width = cDim
                    // Reassigning layoutParams is what triggers a new layout; mutating the params
                    // object alone would not.
                    imageView.layoutParams = params
                }

                fun updateBackgroundImageViewWidth(imageView: ImageView) {
                    val params = imageView.layoutParams
                    params.height = cDim
                    params.width = cDim
                    imageView.layoutParams = params
                }
                updateImageViewWidth(ivIconTeam1)
                updateBackgroundImageViewWidth(ivImagePrematchTeam1Background)
                updateImageViewWidth(ivIconTeam2)
                updateBackgroundImageViewWidth(ivImagePrematchTeam2Background)
            }
        }
    }

    override fun onBindViewHolder(
        item: SportEvent,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        // contains is used, so a payload list holding FAV_STATUS among other entries still gets
        // only the favourite update and no full rebind.
        if (payloads.contains(BaseEventDelegate.Payload.FAV_STATUS)) {
            updateFavStatus(viewHolder, item)
        } else {
            bindEventData(viewHolder, item)
            bindLines(viewHolder, item)
        }
    }

    private fun bindLines(viewHolder: Holder, item: SportEvent) {
        // Lines are filtered by the line type currently selected in the adapter and then sorted
        // before display.
        val lines = LineFilter.filter(
            item.lines,
            getCurSelectedLineTypeForShowing()
        ).sortedWith(MainMatchDayExtendedLiveDotaEventDelegateBindLinesLambdaInlinedSortedByClosure12x1())

        // The animation flag comes from koefAnimateHelper, which tracks per holder the last type
        // it animated (lastTypeForKoefAnimate).
        viewHolder.lineViewerFactory.bindData(
            item,
            lines,
            item.isBlocked,
            getCurSelectedLineTypeForShowing().type,
            koefAnimateHelper.withAnimation(viewHolder, getCurSelectedLineTypeForShowing().type),
            TAG
        )
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // The helper is told about the detach before the base class handles it.
        koefAnimateHelper.onViewDetachedFromWindow(holder)
        super.onViewDetachedFromWindow(holder)
    }

    private fun bindEventData(viewHolder: Holder, item: SportEvent) {
        viewHolder.binding.apply {
            // кэфы
            vEmptyLine.setBackground(item.matchDay?.koefText, item.matchDay?.koefBack, true)
            // Sets scores, towers and the header background before the rest of the row is bound.
            viewHolder.updateTowers(item, item.extendedData, drawableHelper)

            // свайп лейаут
            swipeLayoutManager.bindSwipeLayout(
                swipeLayout,
                item,
                true
            ) {
                // Opening the swipe layout reports the current adapter position plus an action
                // that captures this delegate and the item being bound.
                callback.onSwipeLayoutOpen(
                    viewHolder.bindingAdapterPosition,
                    MainMatchDayExtendedLiveDotaEventDelegateBindEventDataClosure1x1x1(
                        this@MainMatchDayExtendedLiveDotaEventDelegate,
                        item
                    )
                )
            }

            // Избранное
            if (item.isInFavorite) {
                // Иконка избранное
                ivInFavorite.visibility = View.VISIBLE
                // Same icon choice as updateFavStatus, so a full bind and a payload bind leave the
                // favourite views in the same state.
                drawableHelper.setImageDrawable(favoritesActiveIcon, swipeBtnFav)
            } else {
                // Иконка избранное
                ivInFavorite.visibility = View.GONE
                // иконка favorites в свайпе
                drawableHelper.setImageDrawable(favoritesIcon, swipeBtnFav)
            }
            // Must run before setupTitleView, which reads the video icons' visibility to decide
            // whether the title overlaps them.
            setupVideo(viewHolder, item)

            tvTourTitlesText.text = item.tourTitle
            setupTitleView(viewHolder, item.hasBayesVideo)
            // Team logos are loaded by event id into both icon views; they stay hidden when
            // resizeLogosIfNeed has hidden them.
            ImageLoader.newLoadTeamImages(item.id, ivIconTeam1, ivIconTeam2, 14f)

            // задаем имена команд
            tvMainTeamNames.text = item.firstPlayer + " - " + item.secondPlayer
            // отображение времени
            tvTime.run {
                visibility = View.VISIBLE
                val concatTimeAndPeriod =
                    getCyberPeriodAndTime(item.time, true).first
                setCyberMap(concatTimeAndPeriod)
            }
            if (matchIsLive){
                if (item.time.lowercase(Locale.getDefault())
                    .contains(context.getString(R.string.live_event_detail_const_itog_text))
                ) {
                    matchIsLive = false
                }
            }


            // background and text in textViews
            if (!(item.matchDay?.backgroundUrl.isNullOrEmpty())) {
                // The !! holds here: isNullOrEmpty on a null-safe chain is true when matchDay is
                // null, so this branch only runs with matchDay present.
                viewHolder.setOfTextView.forEach {
                    ColorHelper.setMatchDayColorTextWhite(it, item.matchDay!!.koefText)
                }
                ivBackground.let { ImageLoader.loadBackgroundMatchDayEvent(item, it) }
            } else {
                // Without a background URL the row falls back to the bundled Dota drawable and the
                // non-white text colouring.
                ivBackground.let { drawableHelper.setImageDrawable(bgMatchDayDota, it) }
                viewHolder.setOfTextView.forEach {
                    ColorHelper.setMatchDayColorText(it, item.matchDay?.koefText)
                }
            }


            // for live matchday show text or video
            tvMatchDay.run {
                ColorHelper.setCustomColorTextAndBg(
                    this,
                    item.matchDay?.koefText,
                    item.matchDay?.koefBack
                )

                // With no darling team the badge always shows, using the default string when there
                // is no text. With a darling team and no text the badge is hidden and the video
                // icon margin shrinks. Each branch sets tvMatchDay visibility, so a reused row
                // does not keep what the last bind left.
                if (item.darlingTeam == SportEvent.DarlingTeam.NO_DARLING_TEAM) {
                    tvMatchDay.visibility = View.VISIBLE
                    // The no-darling-team branch restores the margins captured when the holder was
                    // created, undoing the 8dp or 2dp set by the second branch on an earlier bind.
                    ivVideo.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginStart = viewHolder.defaultVideoMarginStart
                    }
                    ivTurboVideo.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginStart = viewHolder.defaultTurboVideoMarginStart
                    }
                    if (item.matchDay?.text.isNullOrEmpty())
                        this.text = context.getText(R.string.main_events_match_day)
                    else
                        this.text = item.matchDay?.text
                } else if (item.matchDay?.text.isNullOrEmpty()) {
                    tvMatchDay.visibility = View.GONE
                    (if (item.hasBayesVideo) ivTurboVideo else ivVideo).apply {
                        if (this.visibility == View.VISIBLE)
                            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                marginStart = DimensionUtils.getDp(8f)
                            }
                        else {
                            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                marginStart = DimensionUtils.getDp(2f)
                            }
                        }
                    }
                } else {
                    tvMatchDay.visibility = View.VISIBLE
                    this.text = item.matchDay?.text
                }
            }

            // Posted so it runs after layout, when both widths are measured. The narrower group
            // gets the wider one's width as its minimum, so both columns line up; equal widths
            // change nothing.
            viewHolder.itemView.post {
                when {
                    vgIcons.width > vgInFavorite.width -> {
                        vgInFavorite.minimumWidth = vgIcons.width
                    }
                    vgIcons.width < vgInFavorite.width -> {
                        vgIcons.minimumWidth = vgInFavorite.width
                    }
                }
            }

            // The partner darling-team block takes priority over the fact block, and at most one
            // of the two is shown.
            if (item.isPartnerDarlingTeam) {
                incAdditionalFavTeam.root.visibility = View.VISIBLE
                incContentNewsInEventDetail.root.visibility = View.GONE
            } else if (item.fact != null) {
                incAdditionalFavTeam.root.visibility = View.GONE
                incContentNewsInEventDetail.root.visibility = View.VISIBLE
                // The !! relies on fact being checked non-null in this same condition.
                incContentNewsInEventDetail.tvTitle.text = item.fact!!.title
            } else {
                incAdditionalFavTeam.root.visibility = View.GONE
                incContentNewsInEventDetail.root.visibility = View.GONE
            }
        }
    }

    private fun setupTitleView(viewHolder: Holder, hasBayesVideo: Boolean) {
        viewHolder.binding.apply {
            val checkedView = if (hasBayesVideo) ivTurboVideo else ivVideo
            // Posted so visibility and positions are final after layout before the overlap is
            // checked.
            checkedView.post {
                if (checkedView.visibility == View.VISIBLE) {
                    val overlay = ViewCompatUtils.isViewOverlapping(
                        checkedView,
                        tvTourTitlesText
                    )

                    if (overlay) {
                        // Clones the current constraints of vgContent, drops the title's start and
                        // end anchors, and pins its start 4dp after the visible video icon, moving
                        // the title clear of the icon.
                        ConstraintSet().apply {
                            clone(vgContent)
                            clear(tvTourTitlesText.id, ConstraintSet.START)
                            clear(tvTourTitlesText.id, ConstraintSet.END)
                            connect(
                                tvTourTitlesText.id,
                                ConstraintSet.START,
                                checkedView.id,
                                ConstraintSet.END,
                                DimensionUtils.getDp(4f)
                            )
                            applyTo(vgContent)
                        }
                    }
                }
            }
        }
    }

    /**
     * Touches only the favourite marker and the swipe button icon, leaving the rest of the row as
     * bound before.
     */
    private fun updateFavStatus(viewHolder: Holder, item: SportEvent) {
        viewHolder.binding.apply {
            if (item.isInFavorite)
                ivInFavorite.visibility = View.VISIBLE
            else
                ivInFavorite.visibility = View.GONE
            // Cвайп лейаут НЕ обновляем
            if (item.isInFavorite)
                drawableHelper.setImageDrawable(favoritesActiveIcon, swipeBtnFav)
            else
                drawableHelper.setImageDrawable(favoritesIcon, swipeBtnFav)
        }
    }

    /**
     * if both info of bayes video and availible video ignore common video
     */
    private fun setupVideo(viewHolder: Holder, item: SportEvent) {
        // At most one video icon ends up visible. Bayes video shows only the turbo icon, even when
        // hasVideo is also true, because the second check then fails and hides ivVideo. hasVideo
        // alone shows only ivVideo, and neither flag hides both.
        viewHolder.binding.apply {
            if (item.hasBayesVideo) {
                ivTurboVideo.let {
                    ColorHelper.setVideoColor(
                        it,
                        item.matchDay?.koefText,
                        item.matchDay?.koefBack,
                        true
                    )
                }
                ivVideo.visibility = View.GONE
                ivTurboVideo.visibility = View.VISIBLE
            } else {
                ivTurboVideo.visibility = View.GONE
            }

            if (item.hasVideo && !item.hasBayesVideo) {
                ivVideo.let {
                    ColorHelper.setVideoColor(
                        it,
                        item.matchDay?.koefText,
                        item.matchDay?.koefBack,
                        false
                    )
                }
                ivVideo.visibility = View.VISIBLE
                ivTurboVideo.visibility = View.GONE
            } else {
                ivVideo.visibility = View.GONE
            }
        }
    }

    /**
     * Implements LineViewerFactory.Callback and RecyclerKoefAnimateHelper.Holder, so line viewing
     * and coefficient animation report back through this holder.
     */
    class Holder(
        val binding: ItemMatchDayExtendedDotaLiveBinding,
        private val callback: MainEventsCallback,
        private val swipeLayoutManager: SwipeLayoutManager
    ) : RecyclerView.ViewHolder(binding.root), LineViewerFactory.Callback,
        RecyclerKoefAnimateHelper.Holder {
        override var lastTypeForKoefAnimate: LineTypeAdapter.Type? = null

        /**
         * Read from the freshly inflated layout, before any bind changes it, so bindEventData can
         * restore the original start margins.
         */
        val defaultVideoMarginStart =
            (binding.ivVideo.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        val defaultTurboVideoMarginStart =
            (binding.ivTurboVideo.layoutParams as ViewGroup.MarginLayoutParams).marginStart

        /**
         * Renders lines into vgLines and uses this holder as its callback.
         */
        val lineViewerFactory =
            LineViewerFactory(
                binding.vgLines,
                true,
                this,
                true
            )

        /**
         * The two texts recoloured to match the match-day background in bindEventData.
         */
        val setOfTextView = setOf<TextView>(
            binding.tvMainTeamNames, binding.tvTourTitlesText
        )

        override fun onLineFound(isLineFound: Boolean, totalLinesCount: Int) {
            binding.apply {
                // Exactly one of the lines container and the empty-line view is visible at a time.
                vgLines.visibility = if (isLineFound) View.VISIBLE else View.GONE
                vEmptyLine.visibility = if (isLineFound) View.GONE else View.VISIBLE
                if (!isLineFound)
                    // The variant count is set only when no line is shown; otherwise the empty
                    // view is hidden and its count is left as it was.
                    vEmptyLine.variantsCount = totalLinesCount
            }
        }

        override fun onLineItemClick(line: LineWithMarket, numberOutcome: Int) {
            // Passes a removal action on the shared swipe manager along with the position, so the
            // callback can clear swipe state for the item it receives.
            callback.onBetClick(
                bindingAdapterPosition,
                line,
                numberOutcome
            ) { swipeLayoutManager.remove(it) }
        }

        /**
         * update header scores
         */
        private fun updateScoreByPeriods(event: SportEvent, score: String?) {
            binding.apply {
                // A null or blank score shows as "0"; the original string is shown otherwise.
                tvScoreTeam1.text = if (event.score.first.isNullOrBlank()) "0" else event.score.first
                tvScoreTeam2.text = if (event.score.second.isNullOrBlank()) "0" else event.score.second
                // Non-numeric scores become null through toIntOrNull and count as 0 in
                // setupWinsMaps.
                setupWinsMaps(
                    event.score.first?.toIntOrNull(),
                    event.score.second?.toIntOrNull()
                )
            }
        }

        fun updateTowers(
            event: SportEvent,
            extendedData: String,
            drawableHelper: DrawableHelper,
        ) {
            // Parses the extended data together with the raw set score.
            val data = DotaExtendedData.parseExtendedData(extendedData, event.rawSetScore)
            updateScoreByPeriods(event, data.setScore)
            binding.apply {
                // Towers count as available only when both sides are 0 or more. Example: home 5
                // and away -1 clears both tower texts and switches the header to the score-only
                // variant.
                val towersIsAvailable = data.awayTowers >= 0 && data.homeTowers >= 0
                if (towersIsAvailable) {
                    tvScoreTowers1.text = data.homeTowers.toString()
                    tvScoreTowers2.text = data.awayTowers.toString()
                } else {
                    tvScoreTowers1.text = ""
                    tvScoreTowers2.text = ""
                }
                setupDotaHeader(drawableHelper, towersIsAvailable, event)
            }
        }

        /**
         * if we have towers na coins show back with coin/towers
         */
        private fun setupDotaHeader(
            drawableHelper: DrawableHelper,
            towersIsAvailable: Boolean,
            event: SportEvent,
        ) {
            binding.apply {
                if (towersIsAvailable) {
                    tvTime.setPadding(
                        tvTime.paddingLeft,
                        tvTime.paddingTop,
                        tvTime.paddingRight,
                        0
                    )
                    ivBgDotaScore.let {
                        drawableHelper.setImageDrawable(
                            R.drawable.bg_dota_score_without_coins,
                            it
                        )
                    }
                    llScoreTowers.visibility = View.VISIBLE
                    ivDotaIcon.visibility = View.GONE
                } else {
                    tvTime.setPadding(
                        tvTime.paddingLeft,
                        tvTime.paddingTop,
                        tvTime.paddingRight,
                        DimensionUtils.getDp(TV_TIME_BOTTOM_PADDING)
                    )
                    ivBgDotaScore.let {
                        drawableHelper.setImageDrawable(
                            R.drawable.bg_dota_only_score,
                            it
                        )
                    }
                    var flagX = event.country.flagX
                    var flagY = event.country.flagY
                    // The flag offset falls back to (0, 0) only when both coordinates are at least
                    // 100. For example, (120, 150) becomes (0, 0), while (120, 50) is kept.
                    if (event.country.flagX >= 100 && event.country.flagY >= 100) {
                        flagX = 0
                        flagY = 0
                    }
                    ivDotaIcon.let { ImageLoader.loadFlag(it, flagX.toInt(), flagY.toInt()) }
                    llScoreTowers.visibility = View.GONE
                    ivDotaIcon.visibility = View.VISIBLE
                }
            }
        }

        /**
         * ввожу в действие иконки веток
         */
        private fun setupWinsMaps(
            scoreFirst: Int?,
            scoreSecond: Int?
        ) {
            binding.apply {
                // Elvis binds tighter than >=, so a null score counts as 0. A score of 2 shows map
                // icons 1 and 2, and scores above 3 show all three. INVISIBLE keeps the icons'
                // space, so the layout does not shift as maps are won.
                ivFirstTeamWinMap1.visibility =
                    if (scoreFirst ?: 0 >= 1) View.VISIBLE else View.INVISIBLE
                ivFirstTeamWinMap2.visibility =
                    if (scoreFirst ?: 0 >= 2) View.VISIBLE else View.INVISIBLE
                ivFirstTeamWinMap3.visibility =
                    if (scoreFirst ?: 0 >= 3) View.VISIBLE else View.INVISIBLE
                ivSecondTeamWinMap1.visibility =
                    if (scoreSecond ?: 0 >= 1) View.VISIBLE else View.INVISIBLE
                ivSecondTeamWinMap2.visibility =
                    if (scoreSecond ?: 0 >= 2) View.VISIBLE else View.INVISIBLE
                ivSecondTeamWinMap3.visibility =
                    if (scoreSecond ?: 0 >= 3) View.VISIBLE else View.INVISIBLE
            }
        }


        /**
         * Constant value reported for this row type.
         */
        override val parameterMoreForMyTracker: String get() = "normal"
    }
}
