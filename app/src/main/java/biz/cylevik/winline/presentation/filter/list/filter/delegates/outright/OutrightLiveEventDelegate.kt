/*
 * Shows a live outright event as one row of the filtered event list. The delegate claims matching
 * SportEvent items and builds a Holder with its click, long-click and swipe-favourite handlers. On
 * each bind it sets the live label, subtitle, no-express tag and cyber-style bottom. The Holder
 * owns a nested RecyclerView whose DelegationAdapter draws each outright line through
 * OutrightLiveLineDelegate, and a tap on an outcome reports the holder's current position to the
 * shared callback. Styling that depends only on isCyberStyle is applied once at creation, while
 * per-item state is reapplied on every bind because holders are recycled.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates.outright

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.SwipeLayout
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getColor
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.OutrightLiveEventBinding
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.BaseEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.ChangableLineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.EmptyLineView
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.LineViewerFactory
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.SwipeLayoutManager

import java.time.LocalDateTime

/**
 * The constructor flags are fixed for the delegate's life, so every holder it creates shares one
 * background colour, one swipe setting and one style.
 */
class OutrightLiveEventDelegate(
    drawableHelper: DrawableHelper,
    context: Context,
    adapter: ChangableLineTypeAdapter,
    callback: BaseEventDelegate.Callback,
    isNeedSendAnalytics: Boolean,
    private val backgroundColor: Int,
    private val isSwipeEnabled: Boolean,
    private val isCyberStyle: Boolean,
    onSwipeLayoutOpen: (swipeLayoutId: Int, closeAnimation: () -> Unit) -> Unit
) : BaseEventDelegate<OutrightLiveEventDelegate.Holder>(
    drawableHelper,
    context,
    adapter,
    callback,
    isNeedSendAnalytics,
    onSwipeLayoutOpen
) {
    private val inflater = LayoutInflater.from(context)
    /**
     * Captured once when the delegate is created, so every bind compares start dates against this
     * same instant rather than the current time.
     */
    private val now = LocalDateTime.now()

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        // Matches only a SportEvent that is live, whose sport id is not 5 and whose outright data
        // marks it as a live outright; any other item is left for other delegates.
        return item is SportEvent && item.isLive && item.sport.id != 5 && item.outrightData.isLiveOutright
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = OutrightLiveEventBinding.inflate(inflater, parent, false)
        return Holder(binding, callback, swipeLayoutManager, isCyberStyle).apply {
            // The style depends only on isCyberStyle, so it is set here once per holder instead of
            // on every bind.
            setCyberSportStyleIfNeed(this)

            // Content clicks go through a closure object given DEFAULT_DELAY_MS and the holder
            // itself.
            vgContent.setOnClickListener(
                OutrightLiveEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x1(
                    DEFAULT_DELAY_MS,
                    this
                )
            )

            vgContent.setOnLongClickListener {
                // Returning true consumes the long press, so Android does not also deliver a
                // normal click for it.
                callback.onLongClickForAddFavourite(bindingAdapterPosition)
                true
            }

            // The favourite button's closure gets a 250 ms delay, the holder and this delegate.
            swipeBtnFav.setOnClickListener(
                OutrightLiveEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceClosure3x1(
                    250L,
                    this,
                    this@OutrightLiveEventDelegate
                )
            )

            if (itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan =
                    true
            }

            // The sport icon in the shared bottom info block is always hidden in this layout.
            binding.incBottomInfo.ivSport.isVisible = false
        }
    }

    override fun onBindViewHolder(item: SportEvent, viewHolder: Holder, payloads: MutableList<Any>) {
        super.onBindViewHolder(item, viewHolder, payloads)
        val binding = viewHolder.binding
        // Set on every bind because a recycled holder may have been bound by another delegate
        // configuration.
        binding.swipeLayout.setBackgroundColor(backgroundColor)
        binding.swipeLayout.setSwipeEnabled(isSwipeEnabled)

        val eventDate = DateTimeController.parseLocal(item.startDate)
        // The label shows only when the parsed start is strictly before the captured instant; for
        // example, an event starting one minute after the delegate was built stays unlabelled
        // until a new delegate is created.
        binding.ivLiveLabel.isVisible = eventDate.isBefore(now)

        binding.tvSubTitle.text = item.outrightData.title

        viewHolder.bindKoefs(item)

        // The tag is visible for any NoExpress value other than NO_FILTER.
        binding.incBottomInfo.tvNoExpress.isVisible = item.noExpress != Event.NoExpress.NO_FILTER

        if (isCyberStyle) {
            // This branch reads vgBottom's visibility as left by the earlier steps of this bind. A
            // visible bottom adds 14 dp of bottom padding to the gradient and shows the cyber
            // bottom image, and a hidden bottom resets the padding to 0.
            if (binding.vgBottom.isVisible) {
                binding.ivCyberBottom.isVisible = true
                binding.ivBgCyberGradient.setPadding(
                    binding.ivBgCyberGradient.paddingLeft,
                    binding.ivBgCyberGradient.paddingTop,
                    binding.ivBgCyberGradient.paddingRight,
                    14f.dp
                )
            } else {
                binding.ivCyberBottom.isVisible = false
                binding.ivBgCyberGradient.setPadding(
                    binding.ivBgCyberGradient.paddingLeft,
                    binding.ivBgCyberGradient.paddingTop,
                    binding.ivBgCyberGradient.paddingRight,
                    0f.dp
                )
            }
        } else {
            binding.ivCyberBottom.isVisible = false
        }
    }

    /**
     * Chooses body and secondary text colours from isCyberStyle and applies them to the bottom
     * texts, the bottom image tint, the content background and the empty-line view.
     */
    private fun setCyberSportStyleIfNeed(viewHolder: Holder) {
        val colorEvent = if (isCyberStyle) R.color.cyber_style_event_body else R.color.white
        val colorEventRes = if (isCyberStyle) R.color.white_50 else R.color.charade_alpha_60
        viewHolder.binding.incBottomInfo.run {
            listOf(
                tvTime,
                tvCountLines,
                tvNoExpress
            ).forEach { text -> text.setTextColor(colorEventRes.getColor(context)) }
        }

        // In cyber style the divider is nearly transparent (alpha 0.07); otherwise it is fully
        // opaque.
        val alphaDivView = if (isCyberStyle) .07f else 1f
        // SRC_IN keeps the image's shape and replaces its colours with the body colour, so the
        // bottom image matches the content background.
        val filterRes = PorterDuffColorFilter(colorEvent.getColor(context), PorterDuff.Mode.SRC_IN)
        viewHolder.binding.ivBottom.colorFilter = filterRes
        viewHolder.divView.alpha = alphaDivView
        viewHolder.vgContent.setBackgroundColor(colorEvent.getColor(context))
        viewHolder.vEmptyLineView.setCyberStyle(isCyberStyle)
        viewHolder.binding.ivBgCyberGradient.isVisible = isCyberStyle

    }

    /**
     * Left empty: the outcome rows are filled by Holder.bindKoefs through the nested list, not
     * through vgLines.
     */
    override fun bindLines(viewHolder: Holder, item: SportEvent) {
    }

    /**
     * Maps the generated binding onto the view slots that BaseEventDelegate.Holder expects, and
     * hosts the nested outcome list.
     */
    class Holder(
        val binding: OutrightLiveEventBinding,
        callback: BaseEventDelegate.Callback,
        swipeLayoutManager: SwipeLayoutManager,
        isCyberStyle: Boolean
    ) :
        BaseEventDelegate.Holder(binding.root, callback, swipeLayoutManager) {

        /**
         * Outright rows have no teams or scores, so these slots stay null.
         */
        override var tvTeam1Title: TextView? = null
        override var tvTeam2Title: TextView? = null
        override val vgContent: ViewGroup = binding.vgContent
        override val divView: View = binding.divView
        override val vgBottom: ViewGroup = binding.vgBottom
        override val tvTime: TextView = binding.incBottomInfo.tvTime
        /**
         * Created from the context and never attached to the layout; it exists only to satisfy the
         * base holder's non-null slot.
         */
        override val tvTitleMarket: TextView = TextView(binding.root.context)
        override var tvScoreTeam1: TextView? = null
        override var tvScoreTeam2: TextView? = null
        override val swipeLayout: SwipeLayout = binding.swipeLayout
        override val swipeBtnFav: ImageButton = binding.swipeBtnFav
        override val ivInFav = binding.incBottomInfo.ivInFav
        override val ivVideo: ImageView = binding.incBottomInfo.ivVideo
        override val ivTurboVideo: ImageView = binding.incBottomInfo.ivTurboVideo
        override val tvVideoChannel: TextView = binding.incBottomInfo.tvVideoChannel
        override val tvCountLines: TextView = binding.incBottomInfo.tvCountLines
        override val vgBonus: ViewGroup = binding.incBottomInfo.vgBonus
        override val tvMultiplier: TextView = binding.incBottomInfo.tvMultiplier
        override val tvNoExpress: TextView = binding.incBottomInfo.tvNoExpress


        /**
         * One adapter per holder, reused across binds; only its item list changes.
         */
        private var koefsAdapter = DelegationAdapter()

        override val vgLines: ViewGroup = binding.vgLines
        override val vEmptyLineView: EmptyLineView = binding.vEmptyLine
        override val lineViewerFactory =
            LineViewerFactory(vgLines, false, this, isCyberStyle)

        init {
            koefsAdapter.delegatesManager.addDelegate(
                OutrightLiveLineDelegate(itemView.context, isCyberStyle, callback = object :
                    OutrightLiveLineDelegate.Callback {
                    override fun onLineItemClick(line: LineWithMarket, numberOutcome: Int) {
                        // Skips the tap when the holder has no adapter position, so the callback
                        // never receives NO_POSITION.
                        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
                        callback.onBetClick(
                            adapterPosition = bindingAdapterPosition,
                            line = line,
                            numberOutcome = numberOutcome,
                            removeCallback = { swipeLayoutManager.remove(it) }
                        )
                    }
                })
            )
            // A vertical linear list, one outcome row under another.
            binding.rvKoefs.layoutManager = LinearLayoutManager(itemView.context)
            binding.rvKoefs.adapter = koefsAdapter
        }

        fun bindKoefs(item: SportEvent) {
            // Each line becomes an Item that also carries the parent event; an event with no lines
            // gives an empty list.
            val koefs = item.outrightData.lines.map {
                OutrightLiveLineDelegate.Item(
                    line = it,
                    sportEvent = item,
                )
            }
            // Replaces the whole previous list, so no rows from an earlier bound event remain.
            koefsAdapter.replaceAll(koefs)
        }
    }
}
