/*
 * Renders one live sport event as a full-width card in an AdapterDelegates-based RecyclerView. It
 * accepts only live events that are neither match-day nor live-outright and whose sport id is not
 * 5. onCreateViewHolder wires each holder's listeners once. onBindViewHolder then either refreshes
 * only the favourite markers for a FAV_STATUS payload, or runs bindEventData followed by
 * bindLines. bindEventData picks one of three looks (event background image, cyber style,
 * default), and most views get a value in every branch because holders are reused across events.
 * bindLines hands the lines filtered by the adapter's selected line type to the holder's
 * LineViewerFactory, which reports back through the Holder's callbacks; swipeLayoutManager and
 * koefAnimateHelper are shared by all holders of one delegate.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.getCyberMap
import biz.cylevik.base.extension.getCyberMatchScore
import biz.cylevik.base.extension.getCyberPeriodAndTime
import biz.cylevik.base.extension.isViewOverlapping
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemMainLiveEventBinding
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.header.info.DotaExtendedData
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.BaseEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.ChangableLineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.LineViewerFactory
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.LineFilter
import biz.cylevik.winline.presentation.utils.RecyclerKoefAnimateHelper
import biz.cylevik.winline.presentation.utils.SwipeLayoutManager
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * isCyberStyle is fixed per delegate instance, so every holder this delegate creates and binds
 * uses the same style. The adapter supplies the selected line type on each bind, and callback
 * receives clicks, long presses, swipe opens and bet clicks.
 */
class MainLiveEventDelegate(
    private val drawableHelper: DrawableHelper,
    private val context: Context,
    internal val adapter: ChangableLineTypeAdapter,
    internal val callback: MainEventsCallback,
    private val isCyberStyle: Boolean
) : AbsListItemAdapterDelegate<SportEvent, Any, MainLiveEventDelegate.Holder>() {

    companion object {
        /**
         * Passed as the last argument of LineViewerFactory.bindData in bindLines.
         */
        const val TAG = "MainLiveEventDelegateTAG"
    }

    private val inflater = LayoutInflater.from(context)

    /**
     * One helper for all holders: bindLines asks it per bind whether odds should animate for the
     * current line type, and onViewDetachedFromWindow forwards detach events to it.
     */
    private val koefAnimateHelper = RecyclerKoefAnimateHelper()
    /**
     * A single manager sized by the favourite action width, bound to each card's swipe layout in
     * bindEventData and also given to every Holder so that a bet click can remove an entry from
     * it.
     */
    internal val swipeLayoutManager = SwipeLayoutManager(
        context.resources.getDimensionPixelSize(R.dimen.event_action_favorite_width)
    )

    /**
     * Re-read from the adapter on each access, so a line type change on the adapter takes effect
     * on the next bind without recreating the delegate.
     */
    private val curSelectedLineTypeForShowing: LineTypeAdapter.Item
        get() = adapter.curSelectedLineTypeForShowing

    /**
     * Both icon ids are applied in bindEventData and in updateFavStatus with the same rule, so a
     * change to one path must be mirrored in the other.
     */
    private val favoritesActiveIcon = R.drawable.ic_favorites_event_item_act
    private val favoritesIcon = R.drawable.ic_favorites_event_gray

    /**
     * Loaded once per delegate, and setTurboVideoDrawable hands these same three instances to
     * every holder instead of loading a drawable per bind.
     */
    private val icTurboVideo = ContextCompat.getDrawable(context, R.drawable.ic_turbo_video)
    private val icTurboVideoWhite = ContextCompat.getDrawable(context, R.drawable.ic_turbo_video_white)
    private val icTurboVideoBlack = ContextCompat.getDrawable(context, R.drawable.ic_turbo_video_black)

    /**
     * All four conditions must hold. For example, a live SportEvent with isMatchDay true, or one
     * whose outrightData is a live outright, is left for another delegate; any item that is not a
     * SportEvent is rejected first.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is SportEvent &&
                item.sport.id != 5 &&
                item.isLive && !item.isMatchDay && !item.outrightData.isLiveOutright
    }

    /**
     * Listeners are attached here once per holder, not per bind. They read bindingAdapterPosition
     * when the event fires, so they follow the holder to whatever position it is bound to at that
     * moment.
     */
    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemMainLiveEventBinding.inflate(inflater, parent, false)
        // The isFullSpan assignment that follows uses a safe cast: under a
        // StaggeredGridLayoutManager the card spans every column, and under any other layout
        // manager the step does nothing.
        return Holder(binding, callback, swipeLayoutManager, isCyberStyle).also { holder ->
            (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan =
                true

            // The root click listener is built from DEFAULT_DELAY_MS, the holder and this
            // delegate.
            holder.binding.vgRoot.setOnClickListener(
                MainLiveEventDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure6x5x1(
                    DEFAULT_DELAY_MS,
                    holder,
                    this
                )
            )

            // Returning true consumes the long press, so releasing the finger afterwards does not
            // also trigger the root click listener.
            holder.binding.vgRoot.setOnLongClickListener {
                callback.onLongClickForAddFavourite(holder.bindingAdapterPosition)
                return@setOnLongClickListener true
            }

            // The swipe favourite button gets its own listener, built from the delegate, the
            // holder and its binding.
            holder.binding.swipeBtnFav.setOnClickListener(
                MainLiveEventDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure6x5x2(
                    DEFAULT_DELAY_MS,
                    this,
                    holder,
                    holder.binding
                )
            )

            // Set only at creation: no bind path changes ivLiveLabel's visibility; the bind paths
            // only recolour it through the image view sets.
            holder.binding.incBottomInfo.ivLiveLabel.visibility = View.VISIBLE

            // Если название карты наезжает на контейнер счета устанавливаем visibility в gone
            binding.tvCurrentMap.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                if (binding.tvCurrentMap.isViewOverlapping(binding.vgBottom)) {
                    // The overlap test runs on every layout change of tvCurrentMap, so it uses the
                    // size and position the current map text actually produced, not a value known
                    // at bind time.
                    binding.tvCurrentMap.visibility = View.GONE
                } else {
                    binding.tvCurrentMap.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Any list containing FAV_STATUS takes the short path, even if other payloads are present. An
     * empty list, or one holding other payloads only, leads to a full rebind.
     */
    override fun onBindViewHolder(
        item: SportEvent,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        if (payloads.contains(BaseEventDelegate.Payload.FAV_STATUS)) {
            updateFavStatus(viewHolder, item)
            return
        }

        // bindLines runs after bindEventData, so tvTitleMarket ends with the title the line viewer
        // computed for this event.
        bindEventData(viewHolder, item)
        bindLines(viewHolder, item)
    }

    /**
     * Filters the event's lines with LineFilter for the selected line type, orders them with the
     * supplied comparator, and passes the blocked flag and an animation decision from
     * koefAnimateHelper to the holder's LineViewerFactory.
     */
    private fun bindLines(viewHolder: Holder, item: SportEvent) {
        val lines = LineFilter.filter(item.lines, curSelectedLineTypeForShowing)
            .sortedWith(MainLiveEventDelegateBindLinesLambdaInlinedSortedByClosure8x1())

        viewHolder.lineViewerFactory.bindData(
            item,
            lines,
            item.isBlocked,
            curSelectedLineTypeForShowing.type,
            koefAnimateHelper.withAnimation(
                viewHolder,
                curSelectedLineTypeForShowing.type
            ),
            TAG
        )
        // Must be read after bindData, because currentOutcomeTitle reflects the lines that were
        // just bound.
        viewHolder.binding.tvTitleMarket.text = viewHolder.lineViewerFactory.currentOutcomeTitle
    }

    /**
     * The helper is told before the superclass call, so it sees every holder that leaves the
     * window.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        koefAnimateHelper.onViewDetachedFromWindow(holder)
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Fills everything except the line block, in a fixed order: video icons, colour overrides,
     * team icons, background theme, score area, titles, red cards, time, favourites, swipe layout,
     * sport icon, counters and the serve markers.
     */
    private fun bindEventData(viewHolder: Holder, item: SportEvent) {
        val binding = viewHolder.binding

        // video
        setupVideo(viewHolder, item)

        // Runs before the background branch below. For events without a background image, that
        // branch sets the title and info text colours itself, so those colours come from the
        // branch and not from here.
        setupCustomColorIfNeed(viewHolder, item)

        setupTeamIcons(item.id, binding.ivTeam1, binding.ivTeam2)

        // The background image takes priority over isCyberStyle: a cyber-style delegate still
        // draws a white card with the loaded image for such an event, and vEmptyLine takes its
        // colours from btnTxtTheme and btnBgTheme.
        if (item.visibilityData?.imgUrl?.isNotBlank() == true) {
            // загрузка кастомного фона, если он есть
            binding.vgContent.background = null
            binding.cardView.setCardBackgroundColor(
                DrawableUtils.getColor(
                    R.color.white,
                    context
                )
            )
            binding.ivBgDotaGradient.visibility = View.GONE

            binding.vEmptyLine.setCustomBackground(
                item.visibilityData?.btnTxtTheme,
                item.visibilityData?.btnBgTheme
            )
            val imageView = binding.ivBackground

            ImageLoader.loadBackgroundEvent(item, imageView)
        } else if (isCyberStyle) {
            setOf(
                binding.incBottomInfo.tvTime,
                binding.incBottomInfo.tvCountLines,
                binding.incBottomInfo.tvNoExpress
            ).forEach {
                it.setTextColor(DrawableUtils.getColor(R.color.white_50, context))
            }

            binding.tvTeam1Title.setTextColor(DrawableUtils.getColor(R.color.white, context))
            binding.tvTeam2Title.setTextColor(DrawableUtils.getColor(R.color.white, context))
            binding.tvTitleMarket.setTextColor(DrawableUtils.getColor(R.color.white, context))
            binding.vgContent.setBackgroundColor(
                DrawableUtils.getColor(R.color.cyber_style_event_body, context)
            )

            binding.cardView.setCardBackgroundColor(
                DrawableUtils.getColor(R.color.cyber_style_event_body, context)
            )
            binding.vEmptyLine.setCyberStyle(isCyberStyle)

            binding.ivBackground.setImageResource(android.R.color.transparent)
            binding.ivBgDotaGradient.visibility = View.VISIBLE
        } else {
            // установка дефолтной заливки
            binding.vgContent.background = null
            binding.ivBgDotaGradient.visibility = View.GONE

            binding.cardView.setCardBackgroundColor(
                DrawableUtils.getColor(
                    R.color.white,
                    context
                )
            )
            // The order matters because setOfTextView overlaps setOfCustomTextView. tvTime,
            // tvTitleMarket, tvCountLines and tvNoExpress are first set to black and then to colo,
            // so only the two team titles stay black.
            viewHolder.setOfCustomTextView.forEach {
                it.setTextColor(ContextCompat.getColor(context, R.color.black))
            }

            viewHolder.setOfTextView.forEach {
                it.setTextColor(ContextCompat.getColor(context, R.color.colo))
            }

            binding.vEmptyLine.setDefaultBg()

            val imageView = binding.ivBackground
            imageView.setImageResource(android.R.color.transparent)
        }

        // очистить view
        binding.tvPlayerWin1.visibility = View.GONE
        binding.tvPlayerWin2.visibility = View.GONE

        // Fight events show no score-area extras. Both score texts are cleared, the dividers,
        // match scores and map label are hidden, and the score margin becomes 6dp, as in
        // setupScore's non-cyber case.
        if (item.type == EventViewModel.Type.FIGHT) {
            binding.tvScoreTeam1.text = ""
            binding.tvScoreTeam2.text = ""
            setOf(
                binding.vLineDivider1,
                binding.vLineDivider3,
                binding.vLineDivider4,
                binding.tvMatchScore1,
                binding.tvMatchScore2,
                binding.tvCurrentMap
            ).forEach {
                it.visibility = View.GONE
            }
            binding.tvScoreTeam1.updateMargin(left = DimensionUtils.getDp(6f))
            binding.tvScoreTeam2.updateMargin(left = DimensionUtils.getDp(6f))

            // итог
            val sportNameEventForCheck =
                item.sport.id == 10 || item.sport.id == 117

            // The marker text comes from string resources, so it is matched in the app's current
            // locale and without regard to case.
            val hasItogScoreInTimeField = item.time.contains(
                context.getString(R.string.live_event_detail_const_itog_text),
                ignoreCase = true
            )

            // A winner badge appears only for sport ids 10 and 117 once the time field carries the
            // marker. If getScoreToInt gives 3 and 1, tvPlayerWin1 shows; for 1 and 1, or 1 and 3,
            // tvPlayerWin2 shows, because only a strict greater-than picks team 1.
            if (hasItogScoreInTimeField && sportNameEventForCheck) {
                val itog = CouponHelper.getScoreToInt(item.score.first) >
                        CouponHelper.getScoreToInt(item.score.second)

                if (itog) {
                    binding.tvPlayerWin1.visibility = View.VISIBLE
                } else {
                    binding.tvPlayerWin2.visibility = View.VISIBLE
                }
            }

        } else {
            setupScore(viewHolder, item)
        }

        binding.tvTeam1Title.text = item.firstPlayer
        binding.tvTeam2Title.text = item.secondPlayer

        showRedCards(viewHolder, item)

        // For these events the trimmed time is split by getCyberPeriodAndTime into a period part
        // and a clock part. The period part becomes a map label through getCyberMap, and the clock
        // part, when present, is cut down to whole minutes.
        if (item.isCyberPanda || Consts.CountryIds.isCyberSportForOddinOrPanda(item.country.id)) {
            val mapAndTime = item.time.trim()
                .getCyberPeriodAndTime(Consts.CountryIds.isCsDotaStyle(item.country.id))

            val time = mapAndTime.first.getCyberMap()
            val formatted = if (mapAndTime.second.isEmpty()) {
                time
            } else {
                // Keeps only the text before the first colon: a clock part of "12:34" becomes
                // "12'", and the label reads "<map> 12'".
                val tempTime = mapAndTime.second.split(":").first() + "'"
                "$time $tempTime"
            }
            binding.incBottomInfo.tvTime.text = formatted
        } else {
            binding.incBottomInfo.tvTime.text = item.time
        }

        // The same rule as in updateFavStatus, so a payload-only update and a full bind leave the
        // swipe button looking the same.
        if (item.isInFavorite) {
            drawableHelper.setImageDrawable(favoritesActiveIcon, binding.swipeBtnFav)
        } else {
            drawableHelper.setImageDrawable(favoritesIcon, binding.swipeBtnFav)
        }

        // The open-callback lambda captures this bind's holder and item, but it reads
        // bindingAdapterPosition only when the swipe layout opens.
        swipeLayoutManager.bindSwipeLayout(binding.swipeLayout, item, true) {
            callback.onSwipeLayoutOpen(
                viewHolder.bindingAdapterPosition,
                MainLiveEventDelegateBindEventDataClosure1x4x1(this, item)
            )
        }
        if (item.isInFavorite) {
            binding.incBottomInfo.ivInFav.visibility = View.VISIBLE
        } else {
            binding.incBottomInfo.ivInFav.visibility = View.GONE
        }

        // обновить флаг
        ImageLoader.loadCountryOrSportIcon(
            binding.incBottomInfo.ivSport,
            item.sport.id,
            item.country.flagX.toInt(),
            item.country.flagY.toInt()
        )

        // A count of 0 or below leaves the text empty. Whether the view is visible at all is
        // decided separately by Holder.onLineFound.
        binding.incBottomInfo.tvCountLines.text =
            if (item.totalCountLines > 0) {
                context.getString(
                    R.string
                        .events_total_lines_count,
                    item.totalCountLines
                )
            } else {
                ""
            }

        // Only 0 hides the bonus group. Any other value is shown as its decimal string, so a
        // multiplier of 3 shows "3".
        if (item.multiplier == 0) {
            binding.incBottomInfo.vgBonus.visibility = View.GONE
        } else {
            binding.incBottomInfo.vgBonus.visibility = View.VISIBLE
            binding.incBottomInfo.tvMultiplier.text = item.multiplier.toString()
        }

        // Visible for every noExpress value except NO_FILTER.
        binding.incBottomInfo.tvNoExpress.visibility =
            if (item.noExpress != Event.NoExpress.NO_FILTER) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // For sport id 20, INVISIBLE keeps the space of both serve markers so the layout does not
        // shift: 1 marks team 1, 2 marks team 2, and any other value marks neither. For every
        // other sport, GONE removes the space.
        if (item.sport.id == 20) {
            when (item.podacha) {
                1 -> {
                    binding.ivPodacha1.visibility = View.VISIBLE
                    binding.ivPodacha2.visibility = View.INVISIBLE
                }
                2 -> {
                    binding.ivPodacha1.visibility = View.INVISIBLE
                    binding.ivPodacha2.visibility = View.VISIBLE
                }
                else -> {
                    binding.ivPodacha1.visibility = View.INVISIBLE
                    binding.ivPodacha2.visibility = View.INVISIBLE
                }
            }
        } else {
            binding.ivPodacha1.visibility = View.GONE
            binding.ivPodacha2.visibility = View.GONE
        }
    }

    /** Пока только для киберспорта */
    private fun setupTeamIcons(eventId: Int, team1View: ImageView, team2View: ImageView) {
        // In cyber style both team images are shown and loaded by event id for every event.
        // Otherwise both views are hidden and nothing is loaded.
        if (isCyberStyle) {
            team1View.visibility = View.VISIBLE
            team2View.visibility = View.VISIBLE
            ImageLoader.newLoadTeamImages(eventId, team1View, team2View, 14f, isCyberStyle)
        } else {
            team1View.visibility = View.GONE
            team2View.visibility = View.GONE
        }
    }

    /**
     * Only sport id 205 shows the dividers, match scores and map label, and it fills the main
     * score texts from the set score instead of from item.score. Every other sport hides these
     * views and shows the trimmed score pair.
     */
    private fun setupScore(viewHolder: Holder, item: SportEvent) {
        val binding = viewHolder.binding
        val hasCyberScore = item.sport.id == 205
        val visibility = when {
            hasCyberScore -> View.VISIBLE
            else -> View.GONE
        }

        setOf(
            binding.vLineDivider1,
            binding.vLineDivider3,
            binding.vLineDivider4,
            binding.tvMatchScore1,
            binding.tvMatchScore2,
            binding.tvCurrentMap
        ).forEach {
            it.visibility = visibility
        }

        // The 6dp start margin is added only when the cyber views are hidden. With the dividers
        // visible the margin is 0.
        val startMargin = if (visibility == View.GONE) DimensionUtils.getDp(6f) else 0

        binding.tvScoreTeam1.updateMargin(left = startMargin)
        binding.tvScoreTeam2.updateMargin(left = startMargin)

        if (hasCyberScore) {
            // For dota-style countries the set score is taken from DotaExtendedData parsed from
            // extendedData, with rawSetScore as its second input. For all other countries
            // rawSetScore is used as it is.
            val setScore = if (Consts.CountryIds.isDotaStyle(item.country.id)) {
                DotaExtendedData.parseExtendedData(
                    item.extendedData,
                    item.rawSetScore
                ).setScore
            } else {
                item.rawSetScore
            }

            // Only the last dash-separated set is shown. "13:7-5:9" becomes "5:9" and then "5" and
            // "9". An empty string, or a last part without exactly one colon, such as "5", does
            // not give two parts and falls back to "0" and "0".
            val cyberSetScore = setScore
                .split("-")
                .last()
                .split(":")

            if (cyberSetScore.size == 2) {
                binding.tvScoreTeam1.text = cyberSetScore[0].trim()
                binding.tvScoreTeam2.text = cyberSetScore[1].trim()
            } else {
                binding.tvScoreTeam1.text = "0"
                binding.tvScoreTeam2.text = "0"
            }

            // Main score strings are trimmed and then passed through getCyberMatchScore before
            // being shown as match scores.
            binding.tvMatchScore1.text = item.score.first.trim().getCyberMatchScore()
            binding.tvMatchScore2.text = item.score.second.trim().getCyberMatchScore()

            // извлекаем количество сыграных карт
            val numberOfMap = getNumberOfMap(item, setScore)
            binding.tvCurrentMap.text = numberOfMap

        } else {
            binding.tvScoreTeam1.text = item.score.first.trim()
            binding.tvScoreTeam2.text = item.score.second.trim()
        }
    }

    /**
     * Builds the map label from the first word of the time's map text. If that word is all digits
     * it is used directly: "3" becomes "3к". An empty first word also passes the digit check and
     * gives just "к".
     */
    private fun getNumberOfMap(item: SportEvent, setScore: String): String {
        // Calls getCyberPeriodAndTime with false, not with the country-based flag that
        // bindEventData uses for the time text.
        val itemMap = item.time.getCyberPeriodAndTime(false).first.getCyberMap().split(" ").first()
        var isMapNumber = true

        for (char in itemMap) {
            if (!char.isDigit()) {
                isMapNumber = false
                break
            }
        }

        // When the first word is not a number, the label is the count of dash-separated sets in
        // setScore. For example, "13:7-5:9" has two parts and gives "2к".
        val numberOfMap = when {
            isMapNumber -> "${itemMap}к"
            setScore.split("-").isNotEmpty() -> {
                val tempCountOfMap = setScore.split("-").size
                "${tempCountOfMap}к"
            }
            else -> "1к"
        }
        return numberOfMap
    }

    /**
     * Colours for the score area when no custom text colour applies. With a background image,
     * btnTxtTheme 1 gives black, 2 gives white_80, and any other value, including null, gives
     * mango; without an image the scores are always mango.
     */
    private fun setTextColorScore(viewHolder: Holder, item: SportEvent) {
        val binding = viewHolder.binding
        val itemColor = when {
            item.visibilityData?.imgUrl?.isNotBlank() == true -> {
                when (item.visibilityData?.btnTxtTheme) {
                    1 -> ContextCompat.getColor(context, R.color.black)
                    2 -> ContextCompat.getColor(context, R.color.white_80)
                    else -> ContextCompat.getColor(context, R.color.mango)
                }
            }
            else -> ContextCompat.getColor(context, R.color.mango)
        }

        // The separator, cyber match score and divider colours depend only on isCyberStyle, not on
        // the event's theme.
        val scoreSeparatorColor = if(isCyberStyle) {
            ContextCompat.getColor(context, R.color.white_50)
        } else {
            ContextCompat.getColor(context, R.color.battleship_grey)
        }

        val cybSpScoreColor = if(isCyberStyle) {
            ContextCompat.getColor(context, R.color.white)
        } else {
            ContextCompat.getColor(context, R.color.battleship_grey)
        }

        val divColor = if(isCyberStyle) {
            ContextCompat.getColor(context, R.color.white_20)
        } else {
            ContextCompat.getColor(context, R.color.alto)
        }

        val listCyberScores = setOf(binding.tvMatchScore1, binding.tvMatchScore2)

        val listDividers = setOf(
            binding.vLineDivider1,
            binding.vLineDivider3,
            binding.vLineDivider4
        )

        binding.tvScoreTeam1.setTextColor(itemColor)

        binding.tvScoreTeam2.setTextColor(itemColor)

        binding.tvCurrentMap.setTextColor(scoreSeparatorColor)

        listCyberScores.forEach {
            it.setTextColor(cybSpScoreColor)
        }

        listDividers.forEach {
            it.setBackgroundColor(divColor)
        }
    }

    /**
     * Three cases. With an image and a text colour, that one parsed colour tints every custom text
     * and image view, the scores, the map label and the dividers. With an image only, btnTxtTheme
     * drives ColorHelper. With no image, ColorHelper gets a null theme.
     */
    private fun setupCustomColorIfNeed(viewHolder: Holder, item: SportEvent) {
        val hasImage = item.visibilityData?.imgUrl?.isNotBlank() == true

        val binding = viewHolder.binding
        val setScore = setOf(binding.tvMatchScore1, binding.tvMatchScore2)

        val setDivider = setOf(
            binding.vLineDivider1,
            binding.vLineDivider3,
            binding.vLineDivider4
        )

        // The text colour counts only together with a background image; a textColor on an event
        // without an image is ignored.
        if (hasImage && item.visibilityData?.textColor?.isNotEmpty() == true) {
            val itemColor = item.visibilityData?.textColor.parseLocalColor()

            viewHolder.setOfCustomTextView.forEach {
                it.setTextColor(itemColor)
            }

            viewHolder.setOfCustomImageView.forEach {
                it.setColorFilter(itemColor)
            }

            binding.tvScoreTeam1.setTextColor(itemColor)

            binding.tvScoreTeam2.setTextColor(itemColor)

            binding.tvCurrentMap.setTextColor(itemColor)

            setScore.forEach {
                it.setTextColor(itemColor)
            }

            setDivider.forEach {
                it.setBackgroundColor(itemColor)
            }
        } else if (hasImage) {
            // The same black-then-colo order as the default branch of bindEventData, so the
            // overlapping info texts end up colo and the team titles black.
            viewHolder.setOfCustomTextView.forEach {
                it.setTextColor(ContextCompat.getColor(context, R.color.black))
            }

            viewHolder.setOfTextView.forEach {
                it.setTextColor(ContextCompat.getColor(context, R.color.colo))
            }

            // setOfImageView leaves out ivTurboVideo and ivInFav. The star is tinted separately
            // just below, and the turbo icon gets a theme-specific drawable in
            // setTurboVideoDrawable instead.
            viewHolder.setOfImageView.forEach { imageView ->
                ColorHelper.setImageColorFilter(imageView, item.visibilityData?.btnTxtTheme, isCyberStyle)
            }

            ColorHelper.setImageColorFilterForStar(
                binding.incBottomInfo.ivInFav,
                item.visibilityData?.btnTxtTheme,
                isCyberStyle
            )
            setTextColorScore(viewHolder, item)
        } else {
            viewHolder.setOfImageView.forEach { imageView ->
                ColorHelper.setImageColorFilter(imageView, null, isCyberStyle)
            }

            ColorHelper.setImageColorFilterForStar(binding.incBottomInfo.ivInFav, null, isCyberStyle)
            setTextColorScore(viewHolder, item)
        }
    }

    /**
     * A null statistics object fails the outer check. A missing red card count inside statistics
     * is treated as 0, so it hides that team's icon.
     */
    private fun showRedCards(holder: Holder, item: SportEvent) {
        // Красные карточки показываем только в лайве и при наличии статистики
        if (item.sport.id == 1 && item.isLive && item.statistics != null) {
            // Проверям есть ли красные карточки у 1 команды, если да показываем иконку красной карточки
            holder.binding.ivRedCardTeam1.isVisible =
                (item.statistics?.redCardsTeam1 ?: 0) > 0
            // Проверяем есть ли красные карточки у 2 команды, если да показываем иконку красной карточки
            holder.binding.ivRedCardTeam2.isVisible =
                (item.statistics?.redCardsTeam2 ?: 0) > 0
        } else {
            // Скрываем иконки красных карточек
            holder.binding.ivRedCardTeam1.isVisible = false
            holder.binding.ivRedCardTeam2.isVisible = false
        }
    }

    /**
     * Touches only the star and the swipe button icon. Text, colours, lines and the swipe layout
     * binding keep whatever the last full bind produced.
     */
    private fun updateFavStatus(viewHolder: Holder, item: SportEvent) {
        // только изменился статус избранного
        val binding = viewHolder.binding

        if (item.isInFavorite) {
            binding.incBottomInfo.ivInFav.visibility = View.VISIBLE
        } else {
            binding.incBottomInfo.ivInFav.visibility = View.GONE
        }

        if (item.isInFavorite) {
            drawableHelper.setImageDrawable(favoritesActiveIcon, binding.swipeBtnFav)
        } else {
            drawableHelper.setImageDrawable(favoritesIcon, binding.swipeBtnFav)
        }
    }

    /**
     * Bayes or Grid video shows only the turbo icon. Plain hasVideo without either shows only
     * ivVideo. With no video all icons are hidden, and tvVideoChannel ends up GONE in every case.
     */
    private fun setupVideo(viewHolder: Holder, item: SportEvent) {
        val binding = viewHolder.binding

        // показываем иконку
        if (item.hasBayesVideo || item.hasGridVideo) {

            setTurboVideoDrawable(viewHolder, item)

            binding.incBottomInfo.ivVideo.visibility = View.GONE
            binding.incBottomInfo.ivTurboVideo.visibility = View.VISIBLE

        } else {
            binding.incBottomInfo.ivTurboVideo.visibility = View.GONE
        }

        // отображаем канал
        if (item.hasVideo && !item.hasBayesVideo && !item.hasGridVideo) {
            binding.incBottomInfo.tvVideoChannel.text = ""
            binding.incBottomInfo.tvVideoChannel.visibility = View.GONE
            binding.incBottomInfo.ivVideo.visibility = View.VISIBLE
            binding.incBottomInfo.ivTurboVideo.visibility = View.GONE
        } else {
            binding.incBottomInfo.tvVideoChannel.visibility =
                View.GONE
            binding.incBottomInfo.ivVideo.visibility = View.GONE
        }
    }

    /**
     * Mirrors the theme mapping of setTextColorScore: with an image, theme 1 takes the black icon,
     * 2 the white one and anything else the default. Without an image, cyber style takes the white
     * icon and the default look the standard one.
     */
    private fun setTurboVideoDrawable(viewHolder: Holder, item: SportEvent) {

        val icTurboDrawable = if (item.visibilityData?.imgUrl?.isNotBlank() == true) {
                when {
                    item.visibilityData?.btnTxtTheme == 1 -> {
                        icTurboVideoBlack
                    }
                    item.visibilityData?.btnTxtTheme == 2 -> {
                        icTurboVideoWhite
                    }
                    else -> {
                        icTurboVideo
                    }
                }

            } else if(isCyberStyle) {

                icTurboVideoWhite
            }else {

                icTurboVideo
        }

        viewHolder.binding.incBottomInfo.ivTurboVideo.setImageDrawable(icTurboDrawable)
    }

    /**
     * Each holder owns a LineViewerFactory over vgLines with itself as the callback. It turns line
     * clicks into callback.onBetClick and line-found reports into visibility changes, and keeps
     * the per-holder state that RecyclerKoefAnimateHelper reads.
     */
    class Holder(
        val binding: ItemMainLiveEventBinding,
        private val callback: MainEventsCallback,
        private val swipeLayoutManager: SwipeLayoutManager,
        isCyberStyle: Boolean
    ) : RecyclerView.ViewHolder(binding.root), LineViewerFactory.Callback, RecyclerKoefAnimateHelper.Holder {

        /**
         * Starts as null for a new holder and is held per holder for RecyclerKoefAnimateHelper,
         * which receives the holder in withAnimation and onViewDetachedFromWindow.
         */
        override var lastTypeForKoefAnimate: LineTypeAdapter.Type? = null

        val lineViewerFactory =
            LineViewerFactory(binding.vgLines, false, this, isCyberStyle)

        /**
         * Forwards the current adapter position, the clicked line and the outcome index. The value
         * handed back to the trailing lambda is passed to the shared swipeLayoutManager.remove.
         */
        override fun onLineItemClick(line: LineWithMarket, numberOutcome: Int) {
            callback.onBetClick(bindingAdapterPosition, line, numberOutcome) {
                swipeLayoutManager.remove(it)
            }
        }

        /**
         * Derived from the state onLineFound left behind: "normal" while lines are shown, "0" when
         * the empty view shows with no variants, and "same" when it shows with at least one.
         */
        override val parameterMoreForMyTracker: String get() {

            return if (binding.vEmptyLine.visibility == View.VISIBLE) {
                if (binding.vEmptyLine.variantsCount == 0) "0" else "same"
            } else {
                "normal"
            }
        }

        /**
         * variantsCount changes only when no line is found. Because vEmptyLine becomes visible
         * only in that same call, parameterMoreForMyTracker never reads a count left over from an
         * earlier bind.
         */
        override fun onLineFound(isLineFound: Boolean, totalLinesCount: Int) {
            binding.vgLines.isVisible = isLineFound
            binding.vEmptyLine.isVisible = !isLineFound
            binding.incBottomInfo.tvCountLines.isVisible = isLineFound
            if (!isLineFound) {
                binding.vEmptyLine.variantsCount = totalLinesCount
            }
        }

        /**
         * setOfCustomTextView is setOfTextView plus the two team titles, which is why writing
         * black to the first set and then colo to the second leaves only the titles black.
         */
        val setOfCustomTextView = setOf(
            binding.tvTeam1Title,
            binding.tvTeam2Title,
            binding.incBottomInfo.tvTime,
            binding.incBottomInfo.tvCountLines,
            binding.tvTitleMarket,
            binding.incBottomInfo.tvNoExpress
        )

        val setOfTextView = setOf(
            binding.incBottomInfo.tvTime,
            binding.tvTitleMarket,
            binding.incBottomInfo.tvCountLines,
            binding.incBottomInfo.tvNoExpress
        )

        /**
         * setOfCustomImageView holds every view of setOfImageView plus ivTurboVideo and ivInFav.
         * Only the explicit custom text colour path tints through this larger set.
         */
        val setOfImageView = setOf(
            binding.incBottomInfo.ivSport,
            binding.incBottomInfo.ivLiveLabel,
            binding.incBottomInfo.ivVideo
        )

        val setOfCustomImageView =
            setOf(
                binding.incBottomInfo.ivSport,
                binding.incBottomInfo.ivVideo,
                binding.incBottomInfo.ivTurboVideo,
                binding.incBottomInfo.ivInFav,
                binding.incBottomInfo.ivLiveLabel
            )
    }

}
