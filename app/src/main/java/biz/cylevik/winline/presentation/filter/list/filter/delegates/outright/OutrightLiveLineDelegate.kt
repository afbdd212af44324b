/*
 * Binds live outright betting lines in a RecyclerView list, showing one or two odds blocks
 * (vKoef1, vKoef2) and a description for each line. The delegate claims items of type Item, then
 * onCreateViewHolder builds each holder once: it applies the fixed color scheme and attaches the
 * click listeners. onBindViewHolder then picks a layout from sportEvent.podacha and the odds
 * values, and sets labels, blocking, current and previous odds, and selection on each reuse.
 * Attach and detach hooks govern odds animation around the view's time on screen.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates.outright

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.OutrightLiveLineBinding
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.utils.RecyclerKoefAnimateHelper
import biz.cylevik.winline.presentation.views.LineKoefDescriptionView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Делегат. Чр. турнир
 *
 */

class OutrightLiveLineDelegate(
    private val context: Context,
    private val isCyberSportStyle: Boolean,
    val callback: Callback
) :
    AbsListItemAdapterDelegate<OutrightLiveLineDelegate.Item, Any, OutrightLiveLineDelegate.Holder>() {

    companion object {
        const val TAG = "OutrightLiveLineDelegateTAG"
    }

    /**
     * Built once from the constructor context and shared by every holder this delegate inflates.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)


    /**
     * Claims only Item instances, so every other list item type is left to other delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is OutrightLiveLineDelegate.Item

    /**
     * Colors and listeners are set here and not on bind because isCyberSportStyle is fixed for the
     * delegate's lifetime, so a recycled holder never needs them reapplied.
     */
    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = OutrightLiveLineBinding.inflate(inflater, parent, false)
        val holder = Holder(binding)
        binding.apply {
            val colorContent =
                if (isCyberSportStyle) R.color.cyber_style_event_body else R.color.white
            val colorKoef =
                if (isCyberSportStyle) R.color.cyber_style_not_selected_koef_bg else R.color.white
            val colorText =
                if (isCyberSportStyle) R.color.white else R.color.grey_5C5C5C

            vgContent.setBackgroundColor(
                DrawableUtils.getColor(
                    colorContent,
                    context
                )
            )

            tvKoefDescription.setTextColor(
                DrawableUtils.getColor(
                    colorText,
                    context
                )
            )
            // Both odds views contain children with the same ids, so each lookup is scoped to its
            // own parent view to get that block's frame and text.
            val vBlock1 = vKoef1.findViewById<FrameLayout>(R.id.vgBlock)
            val tvBlock1 = vKoef1.findViewById<TextView>(R.id.tvBlock)

            val vBlock2 = vKoef2.findViewById<FrameLayout>(R.id.vgBlock)
            val tvBlock2 = vKoef2.findViewById<TextView>(R.id.tvBlock)

            // SRC_IN replaces the drawable's color but keeps its shape and alpha, so the block
            // background takes the style color without losing its outline.
            val filter: ColorFilter =
                PorterDuffColorFilter(
                    DrawableUtils.getColor(
                        colorKoef,
                        holder.itemView.context
                    ),
                    PorterDuff.Mode.SRC_IN
                )

            vBlock1.background.colorFilter = filter
            vBlock2.background.colorFilter = filter

            tvBlock1.setTextColor(
                DrawableUtils.getColor(
                    colorText,
                    holder.itemView.context
                )
            )
            tvBlock2.setTextColor(
                DrawableUtils.getColor(
                    colorText,
                    holder.itemView.context
                )
            )

            // The listener receives the holder and this delegate rather than an item, because a
            // holder is reused and its item field is replaced on every bind.
            vKoef1.setOnClickListener(OutrightLiveLineDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure3x2x1(ViewCompatUtils.DEFAULT_DELAY_MS, holder, this@OutrightLiveLineDelegate))

            vKoef2.setOnClickListener(OutrightLiveLineDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure3x2x2(ViewCompatUtils.DEFAULT_DELAY_MS, holder, this@OutrightLiveLineDelegate))
        }

        return holder
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        // Stored first so that anything reading holder.item after this bind sees the current row.
        viewHolder.item = item

        val binding = viewHolder.binding

        // A missing odds entry defaults to 1.0; e.g. lineKoefs = [2.4] gives koef1 = 2.4 and koef2
        // = 1.0.
        val koef1 = item.line.lineKoefs.getOrElse(0) { 1.0 }
        val koef2 = item.line.lineKoefs.getOrElse(1) { 1.0 }

        // Applied on every bind, before any blocking or value updates in the branches below.
        binding.vKoef1.setBlockStyle(isCyberSportStyle)
        binding.vKoef2.setBlockStyle(isCyberSportStyle)

        // Podacha 3 shows both blocks with localized yes/no labels; all visibilities are set
        // explicitly because a recycled holder may still carry GONE from a single-outcome row.
        if (item.sportEvent.podacha == 3) {
            binding.tvKoefDescription.visibility = View.VISIBLE
            binding.vKoef1.visibility = View.VISIBLE
            binding.vKoef2.visibility = View.VISIBLE

            binding.tvKoefDescription.text = item.line.line.outrightData?.description ?: ""
            binding.vKoef1.setDescription(context.resources.getString(R.string.live_outright_yes))
            binding.vKoef2.setDescription(context.resources.getString(R.string.live_outright_no))

            // A blocked event only dims the whole row to half opacity; the per-block block() calls
            // run only when the event itself is not blocked.
            if (item.sportEvent.isBlocked) {
                viewHolder.itemView.alpha = 0.5f
            } else {
                viewHolder.itemView.alpha = 1.0f
                if (item.line.line.isBlocked || item.line.line.isDisabled){
                    binding.vKoef1.block()
                    binding.vKoef2.block()
                }
            }
            // The previous odds go in alongside the new ones, and a missing or short oldKoefs list
            // passes null for that position.
            binding.vKoef1.updateValue(koef1, item.line.line.oldKoefs?.getOrNull(0))
            binding.vKoef2.updateValue(koef2, item.line.line.oldKoefs?.getOrNull(1))

            // Exactly one block can be active, chosen by selectedOddPosition; any other value,
            // such as -1, leaves both inactive.
            binding.vKoef1.setActive(
                item.line.selectedOddPosition == 0,
                isCyberSportStyle
            )
            binding.vKoef2.setActive(
                item.line.selectedOddPosition == 1,
                isCyberSportStyle
            )

            // Restores the 8dp gap between the two blocks, which the single-outcome branch may
            // have set to 0 on an earlier bind.
            binding.vKoef1
                .updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginEnd =
                        DimensionUtils.getDp(8f)
                }
        } else if (item.sportEvent.podacha == 1) {
            binding.tvKoefDescription.visibility = View.VISIBLE
            binding.vKoef1.visibility = View.VISIBLE
            binding.vKoef2.visibility = View.VISIBLE

            binding.tvKoefDescription.text = item.line.line.outrightData?.description ?: ""
            binding.vKoef1.setDescription("1")
            binding.vKoef2.setDescription("2")

            if (item.sportEvent.isBlocked) {
                viewHolder.itemView.alpha = 0.5f
            } else {
                viewHolder.itemView.alpha = 1.0f
                if (item.line.line.isBlocked || item.line.line.isDisabled){
                    binding.vKoef1.block()
                    binding.vKoef2.block()
                }
            }
            binding.vKoef1.updateValue(koef1, item.line.line.oldKoefs?.getOrNull(0))
            binding.vKoef2.updateValue(koef2, item.line.line.oldKoefs?.getOrNull(1))

            binding.vKoef1.setActive(
                item.line.selectedOddPosition == 0,
                isCyberSportStyle
            )
            binding.vKoef2.setActive(
                item.line.selectedOddPosition == 1,
                isCyberSportStyle
            )

            binding.vKoef1
                .updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginEnd =
                        DimensionUtils.getDp(8f)
                }
        } else if (item.line.lineKoefs.contains(1.0)) {
            binding.tvKoefDescription.visibility = View.GONE
            // indexOf takes the first match; e.g. [1.0, 3.5] gives pos 0, so vKoef1 is hidden and
            // vKoef2 shows 3.5. Any other position, such as [2.1, 1.0], falls to the else branch.
            val pos = item.line.lineKoefs.indexOf(1.0)
            if(pos==0){
                binding.vKoef1.visibility = View.GONE
                binding.vKoef2.visibility = View.VISIBLE

                // In this layout the block carries the outcome-specific description2 as its label
                // instead of a number.
                binding.vKoef2.setDescription(item.line.line.outrightData?.description2 ?: "")

                if (item.sportEvent.isBlocked) {
                    viewHolder.itemView.alpha = 0.5f
                } else {
                    viewHolder.itemView.alpha = 1.0f
                    if (item.line.line.isBlocked || item.line.line.isDisabled){
                        binding.vKoef2.block()
                    }
                }
                binding.vKoef2.updateValue(koef2, item.line.line.oldKoefs?.getOrNull(1))

                binding.vKoef2.setActive(
                    item.line.selectedOddPosition == 1,
                    isCyberSportStyle
                )

                // vKoef1 is GONE here, so this margin does not affect layout now; it keeps the
                // default gap in place for the next bind.
                binding.vKoef1
                    .updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginEnd =
                            DimensionUtils.getDp(8f)
                    }

            } else {

                binding.vKoef1.visibility = View.VISIBLE
                binding.vKoef2.visibility = View.GONE

                // The remaining block takes description1 as its label, mirroring description2 in
                // the sibling branch.
                binding.vKoef1.setDescription(item.line.line.outrightData?.description1 ?: "")

                if (item.sportEvent.isBlocked) {
                    viewHolder.itemView.alpha = 0.5f
                } else {
                    viewHolder.itemView.alpha = 1.0f
                    if (item.line.line.isBlocked || item.line.line.isDisabled){
                        binding.vKoef1.block()
                    }
                }
                binding.vKoef1.updateValue(koef1, item.line.line.oldKoefs?.getOrNull(0))

                binding.vKoef1.setActive(
                    item.line.selectedOddPosition == 0,
                    isCyberSportStyle
                )

                // With vKoef2 gone, vKoef1 drops its end margin so it has no trailing gap on its
                // own.
                binding.vKoef1
                    .updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginEnd = 0
                    }
            }

        } else {
            // Default two-outcome layout, used for any other podacha with no 1.0 in the odds. For
            // example, lineKoefs = [3.2] lands here with vKoef2 showing the 1.0 default.
            binding.tvKoefDescription.visibility = View.VISIBLE
            binding.vKoef1.visibility = View.VISIBLE
            binding.vKoef2.visibility = View.VISIBLE

            binding.tvKoefDescription.text = item.line.line.outrightData?.description ?: ""
            binding.vKoef1.setDescription("1")
            binding.vKoef2.setDescription("2")

            if (item.sportEvent.isBlocked) {
                viewHolder.itemView.alpha = 0.5f
            } else {
                viewHolder.itemView.alpha = 1.0f
                if (item.line.line.isBlocked || item.line.line.isDisabled){
                    binding.vKoef1.block()
                    binding.vKoef2.block()
                }
            }
            binding.vKoef1.updateValue(koef1, item.line.line.oldKoefs?.getOrNull(0))
            binding.vKoef2.updateValue(koef2, item.line.line.oldKoefs?.getOrNull(1))

            binding.vKoef1.setActive(
                item.line.selectedOddPosition == 0,
                isCyberSportStyle
            )
            binding.vKoef2.setActive(
                item.line.selectedOddPosition == 1,
                isCyberSportStyle
            )

            binding.vKoef1
                .updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginEnd =
                        DimensionUtils.getDp(8f)
                }
        }
    }

    /**
     * Pairs one market line with its event; the event supplies podacha and the event-wide blocked
     * flag.
     */
    class Item(
        val line: LineWithMarket,
        val sportEvent: SportEvent
    )

    class Holder(
        val binding: OutrightLiveLineBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Assigned on every bind; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var item: Item
    }

    /**
     * Used only in the detach hook below, which hands each detached holder to it.
     */
    private val koefAnimateHelper = RecyclerKoefAnimateHelper()

    /**
     * Odds animation is switched off when a row appears and re-enabled 1000 ms later, so values
     * applied during binding and attachment show without animating.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        // Other holder types pass through to the superclass only.
        if (holder is Holder) {
            holder.binding.vKoef1.isAnimationEnabled = false
            holder.binding.vKoef2.isAnimationEnabled = false
            // Posted on the row's own view, so the delayed action runs on that view's message
            // queue after the delay.
            holder.itemView.postDelayed({
                holder.binding.vKoef1.isAnimationEnabled = true
                holder.binding.vKoef2.isAnimationEnabled = true

            }, 1000)
        }
    }

    /**
     * The helper is notified before the superclass, for holders of any type.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        koefAnimateHelper.onViewDetachedFromWindow(holder)
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Implemented by the owning screen; the delegate exposes it as a public property so click
     * handling built around the delegate can reach it.
     */
    interface Callback {
        fun onLineItemClick(line: LineWithMarket, numberOutcome: Int)
    }
}
