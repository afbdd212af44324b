/*
 * Renders each BetInCouponViewModel in the coupon list as a card row, and reuses one holder layout
 * for both the cyber and the regular colour scheme. onCreateViewHolder fixes the per-delegate
 * styling once and wires the clicks. onBindViewHolder then either applies a narrow Payload update
 * and returns, or runs the base full bind and recomputes the corner shapes, background, badges and
 * delete icon from the item and its neighbours in the adapter. setIsBonusEnabled and
 * setMaxSumErrorState change shared state or the items themselves, then ask the adapter to rebind
 * with the matching Payload, which routes control back into onBindViewHolder.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemBetInCouponBinding
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.coupon.BetDelegateResourceProvider
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel

class BetDelegate(
    context: Context,
    private val adapter: DelegationAdapter,
    private val isCyberStyle: Boolean,
    private val resourceProvider: BetDelegateResourceProvider,
    internal val callback: BaseBetDelegate.Callback
) : BaseBetDelegate<BetDelegate.Holder>(context, isCyberStyle, adapter) {
    /**
     * Bonus icon state shared by every row. While it is false and 0.0, ivBonus stays hidden until
     * setIsBonusEnabled changes it.
     */
    internal var isBonusEnabled: Boolean = false
    internal var minBonusKoef: Double = 0.0

    /**
     * Claims every BetInCouponViewModel, so the adapter routes all bet rows in the coupon to this
     * delegate.
     */
    override fun isForViewType(item: Any, items: MutableList<Any?>, position: Int) =
        item is BetInCouponViewModel

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemBetInCouponBinding.inflate(inflater, parent, false)
        return Holder(binding).apply {
            setupKoefsDif()
            // Both listeners get DEFAULT_DELAY_MS, this holder and this delegate. The holder's
            // item field is what ties a click to the bet it currently shows.
            btnDelete.setOnClickListener(
                BetDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure2x1(
                    DEFAULT_DELAY_MS, this, this@BetDelegate
                )
            )

            itemView.setOnClickListener(
                BetDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure2x2(
                    DEFAULT_DELAY_MS, this, this@BetDelegate
                )
            )

            // Styling depends only on isCyberStyle, which is fixed for the delegate's lifetime, so
            // it is applied once per holder rather than on every bind.
            applyStyle(binding)
        }
    }

    override fun onBindViewHolder(
        item: BetInCouponViewModel,
        viewHolder: Holder,
        payloads: List<Any>
    ) {

        // Set before any early return, so payload-only rebinds also keep the holder pointing at
        // the current model.
        viewHolder.item = item

        // Partial updates touch only their own views. An UPDATE_MAX_ERROR_STATE payload can only
        // switch btnDelete to the error icon; the default icon comes back only through a full
        // bind.
        for (payload in payloads) {
            if (payload is Payload) {
                if (payload == Payload.UPDATE_BONUS_ICON) {
                    viewHolder.binding.ivBonus.isVisible =
                        isBonusEnabled && item.koef >= minBonusKoef && !item.isSumBlocked()
                } else if (payload == Payload.UPDATE_MAX_ERROR_STATE) {
                    viewHolder.btnDelete.setImageDrawable(resourceProvider.errorDeleteIcon)
                }
            }
        }

        // A full rebind runs when there are no payloads or the base UPDATE payload is present. A
        // bind that carries only this delegate's payloads stops after the loop above.
        if (payloads.isEmpty() || payloads.contains(BaseBetDelegate.Payload.UPDATE)) {
            super.onBindViewHolder(item, viewHolder, payloads)
        } else {
            return
        }

        val isFirstItem = viewHolder.bindingAdapterPosition == 0
        // The row counts as last only when a next item exists and is not a bet. For items [bet,
        // bet, footer], position 1 is last and position 0 is not; a bet at the very end of the
        // adapter gets false.
        val isLastItem =
            viewHolder.bindingAdapterPosition + 1 < adapter.itemCount && adapter.items[viewHolder.bindingAdapterPosition + 1] !is BetInCouponViewModel

        if (isFirstItem) {
            viewHolder.binding.ivTopCornerLeft.isVisible = false
            viewHolder.binding.ivTopCornerRight.isVisible = false
        } else {
            viewHolder.binding.ivTopCornerLeft.isVisible = true
            viewHolder.binding.ivTopCornerRight.isVisible = true
        }
        if (isLastItem) {
            viewHolder.binding.ivBottomCornerLeft.isVisible = false
            viewHolder.binding.ivBottomCornerRight.isVisible = false
        } else {
            viewHolder.binding.ivBottomCornerRight.isVisible = true
            viewHolder.binding.ivBottomCornerLeft.isVisible = true
        }

        // Runs after the base bind so the static koef colour is reapplied on recycled holders
        // unless an animation is active.
        updateKoefColorIfNeed(viewHolder.binding, viewHolder.isAnimationEnabled)
        // For [bet, bet, footer], position 0 gets the top-rounded background and position 1 the
        // bottom-rounded one. A single bet followed by a non-bet gets the fully rounded one, and
        // middle rows get a flat colour.
        if (isFirstItem && isLastItem) {
            viewHolder.rootView.background =
                if (isCyberStyle) resourceProvider.roundedCyberBackground else resourceProvider.roundedBackground
        } else if (isFirstItem) {
            viewHolder.rootView.background =
                if (isCyberStyle) resourceProvider.topCyberRoundedBackground else resourceProvider.topRoundedBackground
        } else if (isLastItem) {
            viewHolder.rootView.background =
                if (isCyberStyle) resourceProvider.bottomCyberRoundedBackground else resourceProvider.bottomRoundedBackground
        } else {
            if (isCyberStyle) {
                viewHolder.rootView.setBackgroundColor(resourceProvider.cyberBackground)
            } else {
                viewHolder.rootView.setBackgroundColor(resourceProvider.defaultBackground)
            }
        }

        // A value of 0 means no multiplier badge. Any other value is shown through multipliersMask
        // from the base delegate.
        if (item.multipliers == 0) {
            viewHolder.binding.vgBonus.isVisible = false
        } else {
            viewHolder.binding.vgBonus.isVisible = true
            viewHolder.binding.tvMultiplier.text = String.format(multipliersMask, item.multipliers)
        }

        // The divider is shown only when the next adapter item is another bet, so the last bet
        // before a different row type has none.
        if (adapter.getItem(viewHolder.bindingAdapterPosition + 1) is BetInCouponViewModel) {
            viewHolder.divView.isVisible = true
        } else {
            viewHolder.divView.isVisible = false
        }

        // A blocked sum hides the whole koef group plus the double arrow and old koef, and shows
        // only the block icon.
        if (item.isSumBlocked()) {
            viewHolder.binding.ivBlock.isVisible = true
            viewHolder.binding.vgKoef.isVisible = false
            viewHolder.ivDoubleArrow.isVisible = false
            viewHolder.tvOldKoef.isVisible = false
        } else {
            viewHolder.binding.vgKoef.isVisible = true
            viewHolder.binding.ivBlock.isVisible = false
        }

        // Same rule as the UPDATE_BONUS_ICON payload. With minBonusKoef 1.5, koef 1.8 shows the
        // icon and koef 1.4 hides it, and a blocked sum always hides it.
        viewHolder.binding.ivBonus.isVisible =
            isBonusEnabled && item.koef >= minBonusKoef && !item.isSumBlocked()

        if (item.isMaxSumError) {
            viewHolder.btnDelete.setImageDrawable(resourceProvider.errorDeleteIcon)
        } else {
            viewHolder.btnDelete.setImageDrawable(resourceProvider.defaultDeleteIcon)
        }

        val noExpress = item.event?.noExpress

        // A null event or NO_FILTER hides the label. Any value other than SPORT, COUNTRY or
        // CHAMPIONSHIP falls through to the all-events text.
        if (noExpress != null && noExpress != Event.NoExpress.NO_FILTER) {
            viewHolder.binding.tvNoExpress.isVisible = true
            viewHolder.binding.tvNoExpress.setText(
                when (noExpress) {
                    Event.NoExpress.SPORT -> R.string.ordinar_only_sport
                    Event.NoExpress.COUNTRY -> R.string.ordinar_only_country
                    Event.NoExpress.CHAMPIONSHIP -> R.string.ordinar_only_champ
                    else -> R.string.ordinar_only_all
                }
            )
        } else {
            viewHolder.binding.tvNoExpress.isVisible = false
        }
    }

    /**
     * Stores the new state, then requests a payload rebind of every row. Each bind only
     * re-evaluates ivBonus and returns early.
     */
    fun setIsBonusEnabled(isBonusEnabled: Boolean, minBonusKoef: Double) {
        this.isBonusEnabled = isBonusEnabled
        this.minBonusKoef = minBonusKoef
        adapter.notifyItemRangeChanged(0, adapter.itemCount, Payload.UPDATE_BONUS_ICON)
    }

    /**
     * Compares bets by betInCoupon.lineId. It mutates the matching adapter item before notifying,
     * so the partial bind and any later full bind both see isMaxSumError as true. It only ever
     * sets the flag, and a lineId repeated in betsWithError notifies the same row again.
     */
    fun setMaxSumErrorState(betsWithError: List<BetInCouponViewModel>) {
        betsWithError.forEach { betWithError ->
            adapter.items.forEachIndexed { index, item ->
                if (item is BetInCouponViewModel && item.betInCoupon.lineId == betWithError.betInCoupon.lineId) {
                    (item).isMaxSumError = true
                    adapter.notifyItemChanged(index, Payload.UPDATE_MAX_ERROR_STATE)
                }
            }
        }
    }

    /**
     * Besides colours, it sets the corner drawables, so the bind pass only toggles their
     * visibility.
     */
    private fun applyStyle(binding: ItemBetInCouponBinding) {
        if (isCyberStyle) {
            binding.ivTopCornerLeft.setImageDrawable(resourceProvider.topCyberCornerLeft)
            binding.ivTopCornerRight.setImageDrawable(resourceProvider.topCyberCornerRight)
            binding.ivBottomCornerLeft.setImageDrawable(resourceProvider.bottomCyberCornerLeft)
            binding.ivBottomCornerRight.setImageDrawable(resourceProvider.bottomCyberCornerRight)
            binding.tvOutcome.setTextColor(resourceProvider.colorWhite)
            binding.tvOutcomeDescription.setTextColor(resourceProvider.colorWhite)
            binding.tvTeamTitles.setTextColor(resourceProvider.colorWhite80)
            binding.divView.background = resourceProvider.betsCyberDivider
            binding.ivBlock.setColorFilter(
                PorterDuffColorFilter(
                    resourceProvider.colorWhite,
                    PorterDuff.Mode.SRC_IN
                )
            )
            binding.tvNoExpress.setTextColor(resourceProvider.colorWhite)
        } else {
            binding.ivTopCornerLeft.setImageDrawable(resourceProvider.topCornerLeft)
            binding.ivTopCornerRight.setImageDrawable(resourceProvider.topCornerRight)
            binding.ivBottomCornerLeft.setImageDrawable(resourceProvider.bottomCornerLeft)
            binding.ivBottomCornerRight.setImageDrawable(resourceProvider.bottomCornerRight)
            binding.tvOutcome.setTextColor(resourceProvider.colorBlack)
            binding.tvOutcomeDescription.setTextColor(resourceProvider.colorBlack)
            binding.tvTeamTitles.setTextColor(resourceProvider.colorBlack80)
            binding.divView.background = resourceProvider.betsDivider
            binding.ivBlock.setColorFilter(
                PorterDuffColorFilter(
                    resourceProvider.colorBlack,
                    PorterDuff.Mode.SRC_IN
                )
            )
            binding.tvNoExpress.setTextColor(resourceProvider.colorBlack50)
        }
    }

    /**
     * While the holder animates a koef change, the text colours are left untouched. Otherwise both
     * koef views are reset to the scheme's plain colour.
     */
    private fun updateKoefColorIfNeed(binding: ItemBetInCouponBinding, isAnimationEnabled: Boolean) {
        if (isAnimationEnabled) {
            return
        }
        if (isCyberStyle) {
            binding.tvKoef.setTextColor(resourceProvider.colorWhite)
            binding.tvOldKoef.setTextColor(resourceProvider.colorWhite)
        } else {
            binding.tvKoef.setTextColor(resourceProvider.colorBlack)
            binding.tvOldKoef.setTextColor(resourceProvider.colorBlack)
        }
    }

    /**
     * Partial-update markers used only by this delegate, separate from
     * BaseBetDelegate.Payload.UPDATE, which triggers a full bind.
     */
    enum class Payload {
        UPDATE_BONUS_ICON, UPDATE_MAX_ERROR_STATE
    }

    /**
     * Exposes the generated binding's views under the names BaseBetDelegate expects, so the base
     * bind can fill the shared fields. It also keeps the last bound model for the click listeners.
     */
    class Holder(val binding: ItemBetInCouponBinding) :
        BaseBetDelegate.Holder(binding.root) {
        override val rootView: ConstraintLayout = binding.rootView
        override val tvTeamTitles: TextView = binding.tvTeamTitles
        override val tvOutcomeDescription: TextView = binding.tvOutcomeDescription
        override val tvOutcome: TextView = binding.tvOutcome
        override val ivSportIcon: ImageView = binding.ivSportIcon
        override val ivKoefArrow: ImageView = binding.ivKoefArrow
        override val tvKoef: TextView = binding.tvKoef
        override val btnDelete: ImageView = binding.btnDelete
        override val ivLive: ImageView = binding.ivLive
        override val tvAdditionalInfo: TextView = binding.tvAdditionalInfo
        override val divView: View = binding.divView
        override val tvOldKoef: TextView = binding.tvOldKoef
        override val ivDoubleArrow: ImageView = binding.ivDoubleArrow
        var item: BetInCouponViewModel? = null
    }
}
