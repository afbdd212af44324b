/*
 * Renders list rows for live sport events whose sport id is not 5 and whose outright data is not a
 * live outright. onCreateViewHolder inflates the row, wraps it in a Holder, applies the cyber or
 * default colours once, and wires the click, long-click, swipe-favourite and current-map layout
 * listeners. onBindViewHolder lets the base delegate bind first, then sets per-item visibility for
 * the no-express label, favourite icon, cyber bottom decoration, podacha icons and red cards.
 * isCyberStyle is fixed per delegate instance and is passed to every Holder and its
 * LineViewerFactory, so one delegate never mixes the two styles.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.SwipeLayout
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemDefaultEventBinding
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.EmptyLineView
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.LineViewerFactory
import biz.cylevik.winline.presentation.utils.SwipeLayoutManager

/**
 * Constructor arguments other than isCyberStyle go straight to BaseEventDelegate, which owns
 * callback, context and swipeLayoutManager used below.
 */
class DefaultEventDelegate(
    drawableHelper: DrawableHelper,
    context: Context,
    adapter: ChangableLineTypeAdapter,
    callback: BaseEventDelegate.Callback,
    isNeedSendAnalytics: Boolean,
    private val isCyberStyle: Boolean,
    onSwipeLayoutOpen: (Int, () -> Unit) -> Unit
) : BaseEventDelegate<DefaultEventDelegate.Holder>(
    drawableHelper,
    context,
    adapter,
    callback,
    isNeedSendAnalytics,
    onSwipeLayoutOpen
) {
    /**
     * Built once from the constructor context and reused for every row inflation.
     */
    private val inflater = LayoutInflater.from(context)
    /**
     * All four conditions must hold; the last is written as == false, so only an explicit false
     * passes and any other value leaves the item to another delegate.
     */
    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is SportEvent && item.isLive && item.sport.id != 5 && item.outrightData.isLiveOutright == false
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemDefaultEventBinding.inflate(inflater, parent, false)
        // The holder receives the delegate's callback and swipeLayoutManager, so every row reports
        // to the same listener and shares one swipe manager.
        val holder = Holder(
            binding,
            callback,
            swipeLayoutManager,
            isCyberStyle
        )
        // Colours depend only on isCyberStyle, not on the item, so they are set once here and
        // survive recycling without being reapplied on bind.
        setCyberSportStyleIfNeed(holder)
        // The listener object is built with ViewCompatUtils.DEFAULT_DELAY_MS and the holder, so it
        // can read the holder's position when the click happens.
        holder.vgContent.setOnClickListener(
            DefaultEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure5x1(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                holder
            )
        )

        // Position is read at click time rather than captured now, so it matches whatever item the
        // recycled holder currently shows; returning true consumes the gesture so the regular
        // click listener does not also fire.
        holder.vgContent.setOnLongClickListener {
            holder.callback.onLongClickForAddFavourite(holder.bindingAdapterPosition)
            true
        }

        // The favourite swipe button gets its own listener built with a 250 ms value, the holder
        // and this delegate.
        holder.swipeBtnFav.setOnClickListener(
            DefaultEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceClosure5x1(250L, holder, this)
        )
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.run { isFullSpan = true }
        // Always visible because isForViewType only accepts live items.
        holder.ivLiveLabel.visibility = View.VISIBLE
        // The sport icon in the bottom info strip is hidden for every row this delegate creates.
        with(holder.binding.incBottomInfo) {
            ivSport.visibility = View.GONE
        }
        // Runs on every layout pass of tvCurrentMap; for example, when a long map name grows into
        // vgAdditionalInfo, the text is hidden instead of drawn over it.
        holder.tvCurrentMap.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            with(v as TextView) {
                if (ViewCompatUtils.isViewOverlapping(v, holder.vgAdditionalInfo)) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                }
            }
        }
        return holder
    }

    /**
     * Applies the colour set once per holder: cyber mode uses the cyber body colour with white and
     * half-white text, default mode uses white with black_4 and charade_alpha_60 text.
     */
    private fun setCyberSportStyleIfNeed(viewHolder: Holder) {
        val colorEventBody = if (isCyberStyle) R.color.cyber_style_event_body else R.color.white
        val colorText = if (isCyberStyle) R.color.white else R.color.black_4
        val colorTextGray =
            if (isCyberStyle) R.color.white_50 else R.color.charade_alpha_60
        //установка цета для тологовс
        //установим настроки в зависимости от включеного/выключеного стайла
        val textGray = setOf(
            viewHolder.binding.incBottomInfo.tvTime,
            viewHolder.binding.incBottomInfo.tvCountLines,
            viewHolder.binding.incBottomInfo.tvNoExpress,
            viewHolder.tvTitleMarket
        )
        // Time, line count, no-express and market title all share the secondary grey colour.
        textGray.forEach {
            it.setTextColor(
                DrawableUtils.getColor(
                    colorTextGray,
                    context
                )
            )
        }
        //фон ивента внутренняя часть
        val alphaCount = if (isCyberStyle) 0.07f else 1f
        // SRC_IN keeps ivBottom's shape and replaces its colour with the body colour, so the
        // bottom image matches the vgContent background set below.
        val alpha = PorterDuffColorFilter(
            DrawableUtils.getColor(colorEventBody, context),
            PorterDuff.Mode.SRC_IN
        )
        // divView is then set to alpha 0.07 in cyber mode and fully opaque otherwise.
        viewHolder.binding.ivBottom.colorFilter = alpha
        //альфа фона на всех потрохах
        viewHolder.divView.alpha = alphaCount
        //цвет текста (нзвание команд)
        viewHolder.tvTeam1Title.setTextColor(
            DrawableUtils.getColor(
                colorText,
                context
            )
        )
        viewHolder.tvTeam2Title.setTextColor(
            DrawableUtils.getColor(
                colorText,
                context
            )
        )


        // Same body colour as the ivBottom filter, so content area and bottom image read as one
        // surface.
        viewHolder.vgContent.setBackgroundColor(
            DrawableUtils.getColor(
                colorEventBody,
                context
            )
        )
        //setCyberStyle in  EmptyLineView
        viewHolder.vEmptyLineView.setCyberStyle(isCyberStyle)
        // The gradient layer exists only in cyber mode; in default mode it is GONE and takes no
        // space.
        viewHolder.binding.ivBgCyberGradient.visibility = if (isCyberStyle) View.VISIBLE else View.GONE
    }

    /**
     * Each visibility is set in both branches because holders are recycled and must not keep a
     * previous item's state.
     */
    override fun onBindViewHolder(item: SportEvent, viewHolder: Holder, payloads: MutableList<Any>) {
        // Base binding runs first; everything below is applied after it and so takes effect over
        // any earlier value on the same views.
        super.onBindViewHolder(item, viewHolder, payloads)
        //иконка без экспресса
        viewHolder.tvNoExpress.visibility =
            if (item.noExpress != Event.NoExpress.NO_FILTER) View.VISIBLE else View.GONE
        // The favourite marker in the bottom strip follows item.isInFavorite on every bind.
        viewHolder.ivInFav.visibility = if (item.isInFavorite) View.VISIBLE else View.GONE
        with(viewHolder.binding) {
            if (isCyberStyle) {
                // Reads vgBottom's visibility as it stands at this point, so the cyber bottom
                // image and the gradient's 14 dp bottom padding appear only when the bottom block
                // is shown.
                if (vgBottom.visibility == View.VISIBLE) {
                    ivCyberBottom.visibility = View.VISIBLE
                    ivBgCyberGradient.updatePadding(bottom = DimensionUtils.getDp(14f))
                } else {
                    ivCyberBottom.visibility = View.GONE
                    // Padding is reset to zero so a recycled holder does not keep the 14 dp from a
                    // previous item.
                    ivBgCyberGradient.updatePadding(bottom = DimensionUtils.getDp(0f))
                }
            } else {
                ivCyberBottom.visibility = View.GONE
            }
            //иконка подачи
            if (item.sport.id == 20) {
                // Only for sport id 20: a value of 1 shows the first icon, 2 the second, anything
                // else hides both but keeps their space as INVISIBLE; for other sports both are
                // GONE.
                when (item.podacha) {
                    1 -> {
                        ivPodacha1.visibility = View.VISIBLE
                        ivPodacha2.visibility = View.INVISIBLE
                    }
                    2 -> {
                        ivPodacha1.visibility = View.INVISIBLE
                        ivPodacha2.visibility = View.VISIBLE
                    }
                    else -> {
                        ivPodacha1.visibility = View.INVISIBLE
                        ivPodacha2.visibility = View.INVISIBLE
                    }
                }
            } else {
                ivPodacha1.visibility = View.GONE
                ivPodacha2.visibility = View.GONE
            }
        }
        // Score colours depend only on isCyberStyle but are reapplied on every bind, after the
        // base binding.
        setupCyberScoreColors(viewHolder)
        showRedCards(viewHolder, item)
    }

    private fun setupCyberScoreColors(viewHolder: Holder) {
        val binding = viewHolder.binding
        // In default mode score and map text share battleship_grey; cyber mode uses white for
        // scores and half-white for the map text.
        val scoreColor = if (isCyberStyle) ContextCompat.getColor(context, R.color.white) else ContextCompat.getColor(context, R.color.battleship_grey)
        val grayScoreColor = if (isCyberStyle) ContextCompat.getColor(context, R.color.white_50) else ContextCompat.getColor(context, R.color.battleship_grey)
        val grayLineScoreColor = if (isCyberStyle) ContextCompat.getColor(context, R.color.white_20) else ContextCompat.getColor(context, R.color.alto)

        val scoreTextViews = setOf(binding.tvMatchScore1, binding.tvMatchScore2)
        // The three dividers use the faint line colour, white_20 in cyber mode and alto otherwise.
        val lineDividers = setOf(binding.vLineDivider1, binding.vLineDivider3, binding.vLineDivider4)

        scoreTextViews.forEach { it.setTextColor(scoreColor)}
        lineDividers.forEach { it.setBackgroundColor(grayLineScoreColor) }

        binding.tvCurrentMap.setTextColor(grayScoreColor)
    }

    /**
     * Icons show only for live items with sport id 1 and non-null statistics; for example,
     * redCardsTeam1 = 2 and redCardsTeam2 = 0 shows the first icon and hides the second.
     */
    private fun showRedCards(holder: Holder, item: SportEvent) {
        if (item.sport.id == 1 && item.isLive && item.statistics != null) {
            holder.ivRedCardTeam1.visibility =
                if (item.statistics!!.redCardsTeam1 > 0) View.VISIBLE else View.GONE
            holder.ivRedCardTeam2.visibility =
                if (item.statistics!!.redCardsTeam2 > 0) View.VISIBLE else View.GONE
        } else {
            // The else branch hides both icons so a recycled row never keeps red cards from
            // another event.
            holder.ivRedCardTeam1.visibility = View.GONE
            holder.ivRedCardTeam2.visibility = View.GONE
        }
    }

    /**
     * Maps the generated binding onto the views the base holder expects; most properties are
     * getters that read the binding on each access, while the red-card icons are read once at
     * construction.
     */
    class Holder(
        val binding: ItemDefaultEventBinding,
        callback: BaseEventDelegate.Callback,
        swipeLayoutManager: SwipeLayoutManager,
        isCyberStyle: Boolean
    ) : BaseEventDelegate.Holder(binding.root, callback, swipeLayoutManager) {
        override val vgContent: ViewGroup
            get() = binding.vgContent
        override val tvTeam1Title: TextView
            get() = binding.tvTeam1Title
        override val tvTeam2Title: TextView
            get() = binding.tvTeam2Title
        val ivRedCardTeam1 = binding.ivRedCardTeam1
        val ivRedCardTeam2 = binding.ivRedCardTeam2
        override val tvScoreTeam1: TextView
            get() = binding.tvScoreTeam1
        override val tvScoreTeam2: TextView
            get() = binding.tvScoreTeam2
        override val vgLines: ViewGroup
            get() = binding.vgLines
        override val vEmptyLineView: EmptyLineView
            get() = binding.vEmptyLine
        override val vLineDivider1: View
            get() = binding.vLineDivider1
        override val vLineDivider3: View
            get() = binding.vLineDivider3
        override val vLineDivider4: View
            get() = binding.vLineDivider4
        override val tvMatchScore1: TextView
            get() = binding.tvMatchScore1
        override val tvMatchScore2: TextView
            get() = binding.tvMatchScore2
        override val tvCurrentMap: TextView
            get() = binding.tvCurrentMap
        override val vgAdditionalInfo: FrameLayout
            get() = binding.vgAdditionalInfo
        override val divView: View
            get() = binding.divView
        override val vgBottom: ViewGroup
            get() = binding.vgBottom
        override val tvTime: TextView
            get() = binding.incBottomInfo.tvTime
        override val tvTitleMarket: TextView
            get() = binding.tvTitleMarket
        override val swipeLayout: SwipeLayout
            get() = binding.swipeLayout

        override val swipeBtnFav: ImageButton
            get() = binding.swipeBtnFav
        override val ivInFav: ImageView
            get() = binding.incBottomInfo.ivInFav
        val ivLiveLabel: ImageView
            get() = binding.incBottomInfo.ivLiveLabel
        override val ivVideo: ImageView
            get() = binding.incBottomInfo.ivVideo
        override val ivTurboVideo: ImageView
            get() = binding.incBottomInfo.ivTurboVideo
        override val tvVideoChannel: TextView
            get() = binding.incBottomInfo.tvVideoChannel
        override val tvCountLines: TextView
            get() = binding.incBottomInfo.tvCountLines
        override val vgBonus: ViewGroup
            get() = binding.incBottomInfo.vgBonus
        override val tvMultiplier: TextView
            get() = binding.incBottomInfo.tvMultiplier
        override val tvNoExpress: TextView
            get() = binding.incBottomInfo.tvNoExpress
        /**
         * Created during construction with vgLines, false, this holder and the style flag, so the
         * line viewers inside each row follow the same cyber or default style as the row.
         */
        override val lineViewerFactory: LineViewerFactory = LineViewerFactory(vgLines,false, this, isCyberStyle)
    }

}
