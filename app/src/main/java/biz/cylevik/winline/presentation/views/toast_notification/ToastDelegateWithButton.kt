/*
 * Renders three kinds of toast card with one action button in a RecyclerView list, all from one
 * shared layout. onBindViewHolder checks the item's subtype and calls one setup method. That
 * method sets the root height, image and button size, margins, colours, background and texts, then
 * applies the text auto-size limits. Holders are recycled across item kinds, so a property one
 * variant writes stays on the view until another variant overwrites it. Every variant's button tap
 * goes to the shared btnAction callback.
 */
package biz.cylevik.winline.presentation.views.toast_notification

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.clearAutoSize
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.setAutoSize
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemToastWithButtonBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * The context is used both to build the inflater and to look up text colours during binding.
 */
class ToastDelegateWithButton(val context: Context) :
    AbsListItemAdapterDelegate<ToastDelegateWithButton.ToastWithButton, Any, ToastDelegateWithButton.Holder>() {

    /**
     * isForViewType accepts any subtype of this class, and onBindViewHolder handles each of the
     * three subtypes declared below.
     */
    sealed class ToastWithButton
    /**
     * When dailyBonusIsAccrued is true, the card gets a white background, black text and a 108dp
     * button. When false, it gets a dark background, white text and a 74dp button.
     */
    class VipDailyBonusItem(val dailyBonusIsAccrued: Boolean) : ToastWithButton()
    class LoyaltyDailyBonusItem(val dailyBonusIsAccrued: Boolean) : ToastWithButton()
    object FreeBetForDepositItem : ToastWithButton()

    class Holder(val binding: ItemToastWithButtonBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The callback is read when the tap happens, not at bind time, so assigning it after binding
     * still takes effect; while it is null, taps do nothing.
     */
    var btnAction: (() -> Unit)? = null

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * This overload and the one below share a name, and each call site in onBindViewHolder picks
     * one by the smart-cast type of the item.
     */
    private fun setupDailyBonus(item: VipDailyBonusItem, holder: Holder) {
        with(holder.binding) {
            root.updateLayoutParams<ViewGroup.LayoutParams> {
                height = 68f.dp
            }
            ivOneImage.updateLayoutParams<ViewGroup.LayoutParams> {
                width = 38f.dp
                height = 38f.dp
            }
            tvTitle.updateMargin(top = 18f.dp)
            tvDescription.updateMargin(top = 4f.dp, right = 4f.dp)
            ivOneImage.updateMargin(left = 10f.dp)
            tvInfo.setBackgroundResource(R.drawable.btn_orange_ff6a13_radius_16)
            tvDescription.maxLines = 1
            // The loyalty variant hides the description on the same recycled holder, so this
            // variant must make it visible again.
            tvDescription.isGone = false

            ivOneImage.loadDrawable(R.drawable.im_vip_toast)
            // The listener does not capture the item; it only forwards the tap to btnAction.
            tvInfo.onClickDebounce {
                btnAction?.invoke()
            }

            //title text
            tvTitle.setText(R.string.toast_everyday_bonus_text_title)
            //description text
            if (item.dailyBonusIsAccrued) {
                tvInfo.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = 108f.dp
                }
                ivBackground.setImageResource(R.drawable.bg_vip_bonus_toast_white)
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black))
                tvDescription.setTextColor(ContextCompat.getColor(context, R.color.black_op70))

                tvDescription.setText(R.string.toast_everyday_bonus_text_description_accrued)
                tvInfo.setText(R.string.toast_everyday_bonus_text_btn_accrued)
            } else {
                tvInfo.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = 74f.dp
                }
                ivBackground.setImageResource(R.drawable.bg_vip_bonus_toast)
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
                tvDescription.setTextColor(ContextCompat.getColor(context, R.color.white_70))

                tvDescription.setText(R.string.toast_everyday_bonus_text_description)
                tvInfo.setText(R.string.toast_everyday_bonus_text_btn)
            }
            // Auto-size runs after the texts are set, with the description capped at 11sp.
            setAutoSizeForTextViews(holder, maxSizeForDescription = 11)
        }
    }

    /**
     * This variant puts all its text in the title, with up to two lines. Its title uses the
     * description strings that the VIP variant shows in tvDescription.
     */
    private fun setupDailyBonus(item: LoyaltyDailyBonusItem, holder: Holder) {
        with(holder.binding) {
            // Hidden here; the other setup methods in this class make it visible again.
            tvDescription.isGone = true

            root.updateLayoutParams<ViewGroup.LayoutParams> {
                height = 64f.dp
            }
            ivOneImage.updateLayoutParams<ViewGroup.LayoutParams> {
                width = 40f.dp
                height = 40f.dp
            }
            // The title gets a bottom margin here as well as a top margin, and the other variants
            // do not set a bottom margin.
            tvTitle.updateMargin(top = 14f.dp, bottom = 14f.dp)
            ivOneImage.updateMargin(left = 12f.dp)
            tvInfo.setBackgroundResource(R.drawable.btn_orange_ff6a13_radius_16)
            tvTitle.maxLines = 2

            ivOneImage.loadDrawable(R.drawable.im_vip_toast_freebet)

            tvInfo.onClickDebounce {
                btnAction?.invoke()
            }
            //description text
            if (item.dailyBonusIsAccrued) {
                // For an accrued bonus, the 12dp left margin and the image set above are
                // overwritten, giving a 4dp margin and a different drawable.
                ivOneImage.updateMargin(left = 4f.dp)
                ivOneImage.loadDrawable(R.drawable.free_bet_reload)

                // Both branches set the button height to 32dp, as well as the width of 140dp or
                // 94dp.
                tvInfo.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = 140f.dp
                    height = 32f.dp
                }
                ivBackground.setImageResource(R.drawable.bg_vip_bonus_toast_white)
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black))

                tvInfo.setText(R.string.toast_everyday_bonus_text_btn_accrued)
                tvTitle.setText(R.string.toast_everyday_bonus_text_description_accrued)
            } else {
                tvInfo.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = 94f.dp
                    height = 32f.dp
                }
                ivBackground.setImageResource(R.drawable.bg_toast_black_op68_radius_16)
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))

                tvInfo.setText(R.string.toast_everyday_bonus_text_btn)
                tvTitle.setText(R.string.toast_everyday_bonus_text_description)
            }
            setAutoSizeForTextViews(holder, maxSizeForDescription = 11)
        }
    }

    private fun setupFreeBetForDeposit(holder: Holder) {
        with(holder.binding) {
            root.updateLayoutParams<ViewGroup.LayoutParams> {
                height = 68f.dp
            }
            ivOneImage.updateLayoutParams<ViewGroup.LayoutParams> {
                width = 42f.dp
                height = 42f.dp
            }
            tvInfo.updateLayoutParams<ViewGroup.LayoutParams> {
                height = 27f.dp
                width = 87f.dp
            }
            ivBackground.setImageResource(R.drawable.bg_vip_bonus_toast)
            ivOneImage.updateMargin(left = 10f.dp)
            tvTitle.updateMargin(top = 9f.dp)
            tvDescription.updateMargin(top = 0f.dp, right = 4f.dp)
            // The description here allows three lines, where the VIP daily variant allows one, and
            // its top margin is 0dp.
            tvDescription.maxLines = 3
            tvDescription.isGone = false
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
            tvDescription.setTextColor(ContextCompat.getColor(context, R.color.white_70))

            // The image is set through getDrawable with the root view's context, not through
            // loadDrawable as in the other two variants.
            ivOneImage.setImageDrawable(
                getDrawable(R.drawable.im_vip_toast_freebet, root.context)
            )
            tvInfo.setBackgroundResource(R.drawable.btn_green_44ca17_radius_16)

            tvInfo.onClickDebounce {
                btnAction?.invoke()
            }

            //title text
            tvTitle.setText(R.string.toast_free_bet_for_deposit_text_title)
            //description text
            tvDescription.setText(R.string.toast_free_bet_for_deposit_text_description)

            tvInfo.setText(R.string.toast_free_bet_for_deposit_text_btn)

            // The description is capped at 10sp here, against 11sp for the daily bonus variants.
            setAutoSizeForTextViews(holder, maxSizeForDescription = 10)
        }
    }


    /**
     * Each of the three text views is cleared and then given an auto-size range from 8sp up to its
     * own maximum. For a daily bonus card, that means description 8–11, button 8–12 and title
     * 8–14.
     */
    private fun setAutoSizeForTextViews(holder: Holder, maxSizeForDescription: Int) {
        with(holder.binding) {
            tvDescription.clearAutoSize(maxSizeForDescription)
            tvDescription.setAutoSize(8, maxSizeForDescription)
            tvInfo.clearAutoSize(maxSizeSp = 12)
            tvInfo.setAutoSize(8, 12)
            tvTitle.clearAutoSize(maxSizeSp = 14)
            tvTitle.setAutoSize(8, 14)
        }
    }

    /**
     * The list holds items of type Any, so only ToastWithButton subtypes go to this delegate.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is ToastWithButton
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val binding = ItemToastWithButtonBinding.inflate(inflater, parent, false)
        return Holder(binding)
    }

    /**
     * Payloads are ignored, so every bind, including a partial update, reruns the full setup for
     * the item's variant.
     */
    override fun onBindViewHolder(
        item: ToastWithButton,
        holder: Holder,
        payloads: MutableList<Any>,
    ) {
        // These are separate checks rather than a when. Because the three subtypes are distinct
        // classes, at most one of them matches.
        if (item is VipDailyBonusItem) setupDailyBonus(item, holder)
        if (item is LoyaltyDailyBonusItem) setupDailyBonus(item, holder)
        if (item is FreeBetForDepositItem) setupFreeBetForDeposit(holder)
    }
}
