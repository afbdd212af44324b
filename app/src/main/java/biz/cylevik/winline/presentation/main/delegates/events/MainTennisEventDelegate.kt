/*
 * Renders live tennis events as full-width list rows for a delegate-based RecyclerView adapter. It
 * covers player names, scores, per-set games, the serve marker, bottom info badges and a strip of
 * betting lines. A full bind runs event data, extended scores and lines in that order. A
 * FAV_STATUS payload only refreshes the favourite icons. Colours come from the event's
 * visibilityData: one parsed custom colour, theme-based tints when there is a background image but
 * no text colour, or fixed defaults. Each Holder forwards line clicks to MainEventsCallback and
 * shares the delegate's SwipeLayoutManager.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.isViewOverlapping
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemMainTennisScoreBinding
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.detailed.ColorHelper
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

/**
 * Claims SportEvent items that are live tennis and not match-day. Colours, favourites, swipe state
 * and line animation are handled through the injected helpers and the shared adapter's selected
 * line type.
 */
class MainTennisEventDelegate(
    private val drawableHelper: DrawableHelper,
    private val context: Context,
    internal val adapter: ChangableLineTypeAdapter,
    internal val callback: MainEventsCallback
) : AbsListItemAdapterDelegate<SportEvent, Any, MainTennisEventDelegate.Holder>() {

    companion object {
        const val TAG = "MainTennisEventDelegateTAG"
        /**
         * Compared against item.sport.id in isForViewType; events of any other sport id go to
         * other delegates.
         */
        const val TENNIS_SPORT_ID = 5
    }

    private val inflater = LayoutInflater.from(context)
    private val koefAnimateHelper = RecyclerKoefAnimateHelper()
    /**
     * One instance serves every holder this delegate creates; it is handed to each Holder so swipe
     * opens and bet-click removals go through the same manager.
     */
    internal val swipeLayoutManager = SwipeLayoutManager(
        context.resources.getDimensionPixelSize(R.dimen.event_action_favorite_width)
    )
    private val favoritesActiveIcon = R.drawable.ic_favorites_event_item_act
    private val favoritesIcon = R.drawable.ic_favorites_event_gray

    /**
     * A getter rather than a stored value, so each bind reads the adapter's current selection
     * instead of the one present when the delegate was built.
     */
    private val curSelectedLineTypeForShowing get() = adapter.curSelectedLineTypeForShowing

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return if (item !is SportEvent) {
            false
        } else {
            // All three conditions must hold; for example a live tennis event flagged isMatchDay
            // is rejected here.
            item.sport.id == TENNIS_SPORT_ID && item.isLive && !item.isMatchDay
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemMainTennisScoreBinding.inflate(inflater, parent, false)
        val holder = Holder(binding, callback, swipeLayoutManager)
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.apply {
            isFullSpan = true
        }
        // The row-click listener object is built from DEFAULT_DELAY_MS, the holder and this
        // delegate, once per holder rather than per bind.
        holder.binding.vgRoot.setOnClickListener(
            MainTennisEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x1(
                DEFAULT_DELAY_MS,
                holder,
                this
            )
        )
        // Returning true consumes the long press. The position is read at click time through
        // bindingAdapterPosition, so it stays current after list changes.
        holder.binding.vgRoot.setOnLongClickListener {
            callback.onLongClickForAddFavourite(holder.bindingAdapterPosition)
            true
        }
        holder.binding.swipeBtnFav.setOnClickListener(
            MainTennisEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x2(
                DEFAULT_DELAY_MS,
                this,
                holder
            )
        )
        // Set once at creation, because isForViewType only admits live events and no bind path
        // hides this label.
        holder.binding.incBottomInfo.ivLiveLabel.isVisible = true
        return holder
    }

    override fun onBindViewHolder(item: SportEvent, viewHolder: Holder, payloads: MutableList<Any>) {
        // A FAV_STATUS payload skips the full rebind and touches only the star and swipe icon. Any
        // other payload, or none, rebinds everything.
        if (payloads.contains(BaseEventDelegate.Payload.FAV_STATUS)) {
            updateFavStatus(viewHolder, item)
        } else {
            bindEventData(viewHolder, item)
            bindExtendedScores(viewHolder, item)
            bindLines(viewHolder, item)
        }
    }

    /**
     * Filters the event's lines by the selected line type, sorts them with the sort closure, and
     * passes them to the holder's LineViewerFactory.
     */
    private fun bindLines(viewHolder: Holder, item: SportEvent) {
        val sortedLines = LineFilter
            .filter(item.lines, curSelectedLineTypeForShowing)
            .sortedWith(MainTennisEventDelegateBindLinesLambdaInlinedSortedByClosure5x1())

        // withAnimation is computed per holder from the type it last animated. sourceScreen tags
        // the call with this delegate's TAG.
        viewHolder.lineViewerFactory.bindData(
            item = item,
            lines = sortedLines,
            isEventBlocked = item.isBlocked,
            curSelectedLineType = curSelectedLineTypeForShowing.type,
            withAnimation = koefAnimateHelper.withAnimation(viewHolder, curSelectedLineTypeForShowing.type),
            sourceScreen = TAG
        )

        // Read only after bindData has run for these lines, so the market title matches the strip
        // just bound.
        viewHolder.binding.tvTitleMarket.text = viewHolder.lineViewerFactory.currentOutcomeTitle
    }

    /**
     * Lets the animation helper see the holder leave the window before the base class handles the
     * detach.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        koefAnimateHelper.onViewDetachedFromWindow(holder)
        super.onViewDetachedFromWindow(holder)
    }

    private fun bindEventData(
        viewHolder: Holder,
        item: SportEvent
    ) = with(viewHolder.binding) {
        // Colours are applied first. In the branch below, the no-image case then overwrites text
        // colours, leaving team titles black and the other texts colo.
        setupCustomColorIfNeed(viewHolder, item)
        // A non-blank imgUrl means a custom background: load it and theme the empty-line view from
        // the button text and background themes.
        if (!(item.visibilityData?.imgUrl.isNullOrBlank())) {
            ImageLoader.loadBackgroundEvent(item, ivBackground)
            vEmptyLine.setCustomBackground(
                item.visibilityData?.btnTxtTheme,
                item.visibilityData?.btnBgTheme
            )
        } else {
            for (customTextView in viewHolder.setOfCustomTextView) {
                customTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.black
                    )
                )
            }
            for (textView in viewHolder.setOfTextView) {
                textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colo
                    )
                )
            }
            // Clears any background left over from a previously bound event, because holders are
            // recycled.
            ivBackground.setImageResource(android.R.color.transparent)
            vEmptyLine.setDefaultBg()
        }
        tvTeam1Title.text = item.firstPlayer
        tvTeam2Title.text = item.secondPlayer
        tvScoreTeam1.text = item.score.first
        tvScoreTeam2.text = item.score.second
        incBottomInfo.tvTime.text = item.time
        // The same icon choice appears in updateFavStatus, so full and payload binds show the same
        // state.
        if (item.isInFavorite) drawableHelper.setImageDrawable(
            favoritesActiveIcon,
            swipeBtnFav
        ) else drawableHelper.setImageDrawable(favoritesIcon, swipeBtnFav)
        // Passes true and a lambda. The callback receives the current adapter position and a
        // closure over this delegate and the item.
        swipeLayoutManager.bindSwipeLayout(swipeLayout, item, true) {
            callback.onSwipeLayoutOpen(
                viewHolder.bindingAdapterPosition,
                MainTennisEventDelegateBindEventDataClosure1x3x1(this@MainTennisEventDelegate, item)
            )
        }
        // With video the channel text is cleared and hidden and only the icon shows; without video
        // both are hidden.
        if (item.hasVideo) {
            incBottomInfo.tvVideoChannel.text = ""
            incBottomInfo.tvVideoChannel.isVisible = false
            incBottomInfo.ivVideo.isVisible = true
        } else {
            incBottomInfo.tvVideoChannel.isVisible = false
            incBottomInfo.ivVideo.isVisible = false
        }
        incBottomInfo.ivInFav.isVisible = item.isInFavorite

        ImageLoader.loadCountryOrSportIcon(
            incBottomInfo.ivSport,
            item.sport.id,
            xCountry = item.country.flagX.toInt(),
            yCountry = item.country.flagY.toInt()
        )
        // Example: totalCountLines 0 gives an empty string, while 12 gives the formatted
        // events_total_lines_count string.
        incBottomInfo.tvCountLines.text = item.run {
            if (totalCountLines > 0) {
                context.getString(R.string.events_total_lines_count, totalCountLines)
            } else ""
        }
        // A multiplier of 0 hides the bonus group; for example 3 shows it with the text "3".
        if (item.multiplier == 0) {
            incBottomInfo.vgBonus.isVisible = false
        } else {
            incBottomInfo.vgBonus.isVisible = true
            incBottomInfo.tvMultiplier.text = item.multiplier.toString()
        }
        // The badge is shown for any noExpress value other than NO_FILTER.
        incBottomInfo.tvNoExpress.isVisible = item.noExpress != Event.NoExpress.NO_FILTER

    }

    /**
     * Colours the score block: dividers by theme, then texts and serve icons either tinted by
     * btnTxtTheme when an image exists or set to fixed colours.
     */
    private fun setupScoreView(
        viewHolder: Holder,
        item: SportEvent
    ) = with(viewHolder.binding) {
        setupLineDividerColor(viewHolder, item)
        val set = setOf(
            tvScoreTeam1,
            tvScoreTeam2,
            tvLabelScore,
            tvSetScoresTeam11,
            tvSetScoresTeam21,
            tvLabelGame,
            tvSetScoresTeam12,
            tvSetScoresTeam22,
            tvLabelSet
        )
        val setOfImagesIcons = setOf(ivIcon1, ivIcon2)
        val setOfBrightText = setOf(tvScoreTeam1, tvScoreTeam2)
        val setOfDarkButLiteText = setOf(tvSetScoresTeam11, tvSetScoresTeam21, tvSetScoresTeam12, tvSetScoresTeam22)
        val setOfDarkText = setOf(tvLabelScore, tvLabelGame, tvLabelSet)
        // With an image every score text and both icons follow btnTxtTheme. Without one, four
        // groups get separate fixed colours: icons orange, main scores mango, set scores
        // battleship_grey, labels dark_text_secondary.
        if (!item.visibilityData?.imgUrl.isNullOrBlank()) {
            for (it in set) {
                ColorHelper.setCustomColorText(it, item.visibilityData?.btnTxtTheme)
            }

            for (image in setOfImagesIcons) {
                ColorHelper.setImageColorFilter(image, item.visibilityData?.btnTxtTheme, false)
            }

        } else {
            for (image in setOfImagesIcons) {
                image.setColorFilter(ContextCompat.getColor(context, R.color.orange))
            }

            for (textView in setOfBrightText) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.mango))
            }

            for (textView in setOfDarkButLiteText) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.battleship_grey))
            }

            for (textView in setOfDarkText) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.dark_text_secondary))
            }
        }

    }

    /**
     * Paints every divider, score text and serve icon with one colour. It is used when the event
     * supplies its own text colour.
     */
    private fun setCustomScoreView(viewHolder: Holder, color: Int) = with(viewHolder.binding) {
        for (divider in setOf(
            vLineDivider1,
            vLineDivider2,
            vLineDivider3,
            vLineDivider4,
            vLineDivider5,
            vLineDivider6,
            vLineDivider7,
            vLineDivider8
        )) {
            divider.setBackgroundColor(color)
        }

        for (textView in setOf(
            tvScoreTeam1,
            tvScoreTeam2,
            tvLabelScore,
            tvSetScoresTeam11,
            tvSetScoresTeam21,
            tvLabelGame,
            tvSetScoresTeam12,
            tvSetScoresTeam22,
            tvLabelSet
        )) {
            textView.setTextColor(color)
        }

        for (image in setOf(
            ivIcon1,
            ivIcon2
        )) {
            image.setColorFilter(color)
        }
    }

    /**
     * Three cases. With an image and a textColor, one parsed colour is applied everywhere. With an
     * image and no textColor, default text colours are used and image tints follow btnTxtTheme.
     * With no image, default score colours are used and null-theme tints applied.
     */
    private fun setupCustomColorIfNeed(viewHolder: Holder, item: SportEvent) = with(viewHolder.binding) {
        val haveCustomColor =
            !item.visibilityData?.imgUrl.isNullOrBlank()
        // textColor is only honoured together with a background image; without imgUrl it is
        // ignored even when set.
        if (haveCustomColor && !item.visibilityData?.textColor.isNullOrEmpty()) {
            val customColor = parseLocalColor(item.visibilityData?.textColor)
            for (it in viewHolder.setOfCustomTextView) {
                it.setTextColor(customColor)
            }
            for (it in viewHolder.setOfCustomImageView) {
                it.setColorFilter(customColor)
            }
            setCustomScoreView(viewHolder, customColor)
        } else {
            if (haveCustomColor) {
                for (customTextView in viewHolder.setOfCustomTextView) {
                    customTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
                }
                for (textView in viewHolder.setOfTextView) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.colo))
                }
                setupScoreView(viewHolder, item)
                for (it in viewHolder.setOfImageView) {
                    ColorHelper.setImageColorFilter(it, item.visibilityData?.btnTxtTheme, false)

                }
                // The favourite star has its own tinting call, separate from the other bottom
                // images.
                ColorHelper.setImageColorFilterForStar(incBottomInfo.ivInFav, item.visibilityData?.btnTxtTheme, false)
            } else {
                setupScoreView(viewHolder, item)
                for (it in viewHolder.setOfImageView) {
                    ColorHelper.setImageColorFilter(it, null, false)
                }
                ColorHelper.setImageColorFilterForStar(incBottomInfo.ivInFav, null, false)
            }
        }
    }

    private fun setupLineDividerColor(
        viewHolder: Holder,
        item: SportEvent
    ) = with(viewHolder.binding) {
        val dividerViews =
            setOf(
                vLineDivider1,
                vLineDivider2,
                vLineDivider3,
                vLineDivider4,
                vLineDivider5,
                vLineDivider6,
                vLineDivider7,
                vLineDivider8
            )

        // Example: theme 1 gives black dividers and theme 2 gives white_80. Any other value,
        // including a missing visibilityData, gives alto.
        val color = when (item.visibilityData?.btnTxtTheme) {
            1 -> ContextCompat.getColor(context, R.color.black)
            2 -> ContextCompat.getColor(context, R.color.white_80)
            else -> ContextCompat.getColor(context, R.color.alto)
        }

        for (view in dividerViews) {
            view.setBackgroundColor(color)
        }
    }

    /**
     * Fills the first two set-score cells per player and sets the serve marker.
     */
    private fun bindExtendedScores(viewHolder: Holder, item: SportEvent) = with(viewHolder) {
        // Missing entries default to "0". For example, a first list of ["6"] shows 6 in the first
        // cell and 0 in the second.
        binding.tvSetScoresTeam11.text = item.extendedScores.first.getOrNull(0) ?: "0"
        binding.tvSetScoresTeam12.text = item.extendedScores.first.getOrNull(1) ?: "0"
        binding.tvSetScoresTeam21.text = item.extendedScores.second.getOrNull(0) ?: "0"
        binding.tvSetScoresTeam22.text = item.extendedScores.second.getOrNull(1) ?: "0"

        // podacha 1 marks the first player and 2 the second; any other value hides both.
        // isInvisible keeps each icon's space, so the layout does not shift.
        when (item.podacha) {
            1 -> {
                binding.ivIcon1.isVisible = true
                binding.ivIcon2.isInvisible = true
            }
            2 -> {
                binding.ivIcon1.isInvisible = true
                binding.ivIcon2.isVisible = true
            }
            else -> {
                binding.ivIcon1.isInvisible = true
                binding.ivIcon2.isInvisible = true
            }
        }
    }

    /**
     * The payload path: updates only the bottom star and the swipe button icon, without rebinding
     * lines or colours.
     */
    private fun updateFavStatus(
        viewHolder: Holder,
        item: SportEvent
    ) = with(viewHolder.binding) {
        incBottomInfo.ivInFav.isVisible = item.isInFavorite
        if (item.isInFavorite) drawableHelper.setImageDrawable(
            favoritesActiveIcon,
            swipeBtnFav
        ) else drawableHelper.setImageDrawable(favoritesIcon, swipeBtnFav)
    }



    /**
     * Binds one row, owns its LineViewerFactory, and implements the line and animation callbacks.
     */
    class Holder(
        val binding: ItemMainTennisScoreBinding,
        private val callback: MainEventsCallback,
        private val swipeLayoutManager: SwipeLayoutManager
    ) : RecyclerView.ViewHolder(binding.root),
        LineViewerFactory.Callback,
        RecyclerKoefAnimateHelper.Holder {

        /**
         * Holds the line type last animated for this row, which the animation helper uses to
         * decide withAnimation.
         */
        override var lastTypeForKoefAnimate: LineTypeAdapter.Type? = null

        val setOfImageView: Set<ImageView>
        val setOfCustomTextView: Set<TextView>
        val setOfTextView: Set<TextView>
        val setOfCustomImageView: Set<ImageView>

        /**
         * Built once per holder around vgLines with this holder as its callback, so line events
         * arrive in onLineItemClick and onLineFound.
         */
        val lineViewerFactory = LineViewerFactory(binding.vgLines, false, this)

        /**
         * Forwards the click with the current adapter position. The value returned through the
         * lambda is passed to the shared swipe manager's remove.
         */
        override fun onLineItemClick(line: LineWithMarket, numberOutcome: Int) {
            callback.onBetClick(bindingAdapterPosition, line, numberOutcome) {
                swipeLayoutManager.remove(it)
            }
        }

        /**
         * Example: with the empty-line view visible and variantsCount 0 this gives "0"; visible
         * with 3 gives "same"; with the lines shown it gives "normal".
         */
        override val parameterMoreForMyTracker: String get() {
            return if (binding.vEmptyLine.isVisible) {
                when (binding.vEmptyLine.variantsCount == 0) {
                    true -> "0"
                    false -> "same"
                }
            } else {
                "normal"
            }
        }

        /**
         * Shows either the lines or the empty-line view, never both, and hides the lines count
         * when there are no lines.
         */
        override fun onLineFound(isLineFound: Boolean, totalLinesCount: Int) {
            binding.vgLines.isVisible = isLineFound
            binding.vEmptyLine.isVisible = !isLineFound
            binding.incBottomInfo.tvCountLines.isVisible = isLineFound
            // Stored only when no line matched, so parameterMoreForMyTracker can tell an empty
            // event from one whose lines were filtered out.
            if (!isLineFound) binding.vEmptyLine.variantsCount = totalLinesCount
        }

        /**
         * The listener below only hides views. They are shown again on rebind: tvCountLines in
         * onLineFound, ivVideo in bindEventData, ivInFav in bindEventData and updateFavStatus.
         */
        init {
            // Hide bottom info views that would overlap the set scores block
            binding.incBottomInfo.incBottomInfoContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                if (binding.incBottomInfo.tvCountLines.isViewOverlapping(binding.vgSetScores)) {
                    binding.incBottomInfo.tvCountLines.isVisible = false
                }

                if (binding.incBottomInfo.ivVideo.isViewOverlapping(binding.vgSetScores)) {
                    binding.incBottomInfo.ivVideo.isVisible = false
                }

                if (binding.incBottomInfo.ivInFav.isViewOverlapping(binding.vgSetScores)) {
                    binding.incBottomInfo.ivInFav.isVisible = false
                }
            }

            // Bottom images tinted by theme, or by null, when no custom colour applies.
            setOfImageView = setOf(
                binding.incBottomInfo.ivSport,
                binding.incBottomInfo.ivLiveLabel,
                binding.incBottomInfo.ivVideo
            )

            // Receives the single custom text colour. It is a superset of setOfTextView that adds
            // both team titles.
            setOfCustomTextView = setOf(
                binding.tvTeam1Title,
                binding.tvTeam2Title,
                binding.incBottomInfo.tvTime,
                binding.tvTitleMarket,
                binding.incBottomInfo.tvCountLines,
                binding.incBottomInfo.tvNoExpress
            )

            // Overwritten with colo after the whole custom set is made black, so only the team
            // titles stay black.
            setOfTextView = setOf(
                binding.incBottomInfo.tvTime,
                binding.tvTitleMarket,
                binding.incBottomInfo.tvCountLines,
                binding.incBottomInfo.tvNoExpress
            )

            // Receives the custom colour filter. It adds ivTurboVideo and ivInFav, which
            // setOfImageView does not include.
            setOfCustomImageView = setOf(
                binding.incBottomInfo.ivSport,
                binding.incBottomInfo.ivVideo,
                binding.incBottomInfo.ivTurboVideo,
                binding.incBottomInfo.ivInFav,
                binding.incBottomInfo.ivLiveLabel
            )
        }
    }
}
