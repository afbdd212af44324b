/*
 * Feeds a RecyclerView an effectively endless strip of square cells that cycle through the items,
 * for a drum-roll spin. Backgrounds alternate by position parity. Once endScrollIndex and winItem
 * are set, that cell shows the winning value and its two neighbours avoid repeating it. A
 * ClearBackGroundPayload removes the background instead of rebinding.
 */
package biz.cylevik.winline.presentation.winpass

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.BaseAdapter
import biz.cylevik.winline.databinding.DrumRollFreeBetItemBinding

class DrumRollFreeBetAdapter(
    private val itemSize: Int,
    private val itemMarginEnd: Int,
    private val chipSize: Int,
    private val background1: Drawable,
    private val background2: Drawable
) :
    BaseAdapter<DrumRollFreeBetAdapter.Item, RecyclerView.ViewHolder>() {
    /**
     * The huge count lets the strip scroll on without ending; positions wrap onto items by modulo,
     * so items must be non-empty when binding.
     */
    override fun getItemCount(): Int = Int.MAX_VALUE

    /**
     * Adapter position where the spin stops; null means no stop position, so every cell shows its
     * cycled value.
     */
    var endScrollIndex: Int? = null
    /**
     * Value shown at endScrollIndex; its value field is what the neighbours are compared against.
     */
    var winItem: Item? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DrumRollFreeBetItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = itemSize
            height = itemSize
            marginEnd = itemMarginEnd
        }
        binding.vgChip.updateLayoutParams {
            width = chipSize
            height = chipSize
        }
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding is done in the overload with payloads
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder is Holder) {
            // A clear-background payload only drops the background and leaves the text as it was.
            if (payloads.isNotEmpty() && payloads.filterIsInstance<ClearBackGroundPayload>().isNotEmpty()) {
                holder.binding.vgRoot.background = null
                return
            }
            val isEven = holder.bindingAdapterPosition % 2 == 0
            holder.binding.vgRoot.background =
                if (isEven) background1 else background2
            val endScrollIndex = this.endScrollIndex
            if (endScrollIndex == null || position != endScrollIndex) {
                // With 3 items, position 7 maps to 7 mod 3 = 1, so item index 1 is shown.
                var valueStr = items[position.mod(items.size)].valueStr
                endScrollIndex?.let {
                    // Neighbours of the final position must not show the winning value
                    if (position == it - 1) {
                        val item = items[position.mod(items.size)]
                        if (winItem != null && item.value == winItem?.value)
                            // Substitutes the first item whose value differs from the win; if
                            // every item matches, the cell shows empty text.
                            valueStr = items.firstOrNull { i -> i.value != winItem?.value }?.valueStr ?: ""
                    }
                    if (position == it + 1) {
                        val item = items[position.mod(items.size)]
                        if (winItem != null && item.value == winItem?.value)
                            valueStr = items.firstOrNull { i -> i.value != winItem?.value }?.valueStr ?: ""
                    }
                }
                holder.binding.tvValue.text = valueStr
            } else {
                holder.binding.tvValue.text = winItem?.valueStr ?: ""
            }
        }
    }

    class Holder(val binding: DrumRollFreeBetItemBinding) : RecyclerView.ViewHolder(binding.root)

    data class Item(val value: Int, val valueStr: String)

    class ClearBackGroundPayload
}
