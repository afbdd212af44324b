/*
 * Renders selectable text chips inside a list of mixed items built with adapter delegates.
 * isForViewType claims only Item entries; onCreateViewHolder inflates the row and attaches a
 * throttled click listener that reports the tapped adapter position through onClick;
 * onBindViewHolder styles the row from Item.isSelected. Because isSelected is mutable, a changed
 * selection shows only after the row is bound again.
 */
package biz.cylevik.winline.presentation.battle_pass_bottom_sheet.delegates

import android.content.Context
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.vibrate
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemChipBattlePassTaskBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ChipDelegate(
    private val context: Context,
    val onClick: (Int) -> Unit,
) : AbsListItemAdapterDelegate<ChipDelegate.Item, Any, ChipDelegate.Holder>() {
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemChipBattlePassTaskBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        ).apply {
            // Ignores repeated taps until the delay has passed and vibrates on each accepted tap
            binding.root.setOnClickListener(object : View.OnClickListener {
                private val delayMs = DEFAULT_DELAY_MS
                // Lives in the listener object, so each holder has its own lock, and taps on
                // different chips are not throttled against each other.
                private var notClicked = true
                val vibrator = ContextCompat.getSystemService<Vibrator>(binding.root.context, Vibrator::class.java)

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        // The position is read at tap time, so it matches the row's current place
                        // even after the list shifts; it is RecyclerView.NO_POSITION (-1) when the
                        // holder has no adapter position, and is passed on unchanged.
                        onClick.invoke(bindingAdapterPosition)
                        vibrator?.vibrate()
                        view.postDelayed({
                            notClicked = true
                        }, delayMs)
                    }
                }
            })
        }
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        with(holder.binding) {
            tvText.text = item.text
            // Each branch sets both background and text color, since a recycled holder still
            // carries the look of the chip it showed before.
            if (item.isSelected) {
                vgRoot.background = getDrawable(R.drawable.chip_selected_background, context)
                tvText.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                vgRoot.background = getDrawable(R.drawable.chip_not_selected_background, context)
                tvText.setTextColor(ContextCompat.getColor(context, R.color.white_70))
            }
        }
    }

    class Holder(val binding: ItemChipBattlePassTaskBinding) : RecyclerView.ViewHolder(binding.root)

    class Item(val text: String, var isSelected: Boolean)
}
