/*
 * Backs an endlessly scrolling drum of free-bet boxes: the adapter reports Int.MAX_VALUE items and
 * maps each position onto its item list cyclically, so the boxes repeat without end. Callers set
 * endScrollIndex and winItem, and binding then forces the winning box at that position and keeps
 * the same box out of its two neighbours. A ClearBackGroundPayload notification strips a cell's
 * background without rebinding its image.
 */
package biz.cylevik.winline.presentation.drum_roll

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.BaseAdapter
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.DrumRollFreeBetItemBinding

class DrumRollFreeBetAdapter(
    private val context: Context,
    private val itemSize: Int,
    private val itemMarginEnd: Int,
    private val chipSize: Int,
    private val background1: Drawable,
    private val background2: Drawable,
) : BaseAdapter<DrumRollFreeBetAdapter.Item, RecyclerView.ViewHolder>() {

    /**
     * Position where the drum comes to rest; while null every cell just shows its cyclic item.
     */
    var endScrollIndex: Int? = null
    var winItem: DrumRollFreeBetAdapter.Item? = null

    override fun getItemCount(): Int = Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DrumRollFreeBetItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        val vg = binding.root
        (vg.layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = itemSize
            height = itemSize
            marginEnd = itemMarginEnd
        }.also { vg.layoutParams = it }
        (binding.vgChip.layoutParams).apply {
            width = chipSize
            height = chipSize
        }.also { binding.vgChip.layoutParams = it }

        return Holder(binding)
    }

    /**
     * Left empty because all binding happens in the payload overload, which RecyclerView also
     * calls with an empty payload list for full binds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder !is Holder) return
        if (payloads.isNotEmpty()) {
            if (payloads.filterIsInstance<ClearBackGroundPayload>().isNotEmpty()) {
                holder.binding.vgRoot.background = null
                return
            }
        }
        // Cells alternate backgrounds by parity, e.g. position 6 gets background1 and position 7
        // gets background2.
        val back = when (holder.bindingAdapterPosition % 2 == 0) {
            true -> background1
            else -> background2
        }
        holder.binding.vgRoot.background = back

        val resId = if (endScrollIndex != null && position == endScrollIndex) {
            // With no winItem the winning cell falls back to box type 1.
            val type = winItem?.value?.type ?: 1
            getResIdentification(type.toString())
        } else {
            val resIdentification =
                getResIdentification(getItems()[position.mod(getItems().size)].value.type.toString())
            when(endScrollIndex) {
                null -> resIdentification
                else -> {
                    // Neighbours of the winning cell must not show the winning box
                    if (position == endScrollIndex!!-1
                        && getItems()[position.mod(getItems().size)].value == winItem?.value
                    ) {
                        // The replacement is the first item whose box differs from the winner; if
                        // none exists, type 1 is used.
                        val notWinItem = getItems().firstOrNull { it.value != winItem?.value }
                        getResIdentification((notWinItem?.value?.type ?: 1).toString())
                    } else{
                        if (position == endScrollIndex!!+1
                            && getItems()[position.mod(getItems().size)].value == winItem?.value
                        ) {
                            val notWinItem = getItems().firstOrNull { it.value != winItem?.value }
                            getResIdentification((notWinItem?.value?.type ?: 1).toString())
                        } else resIdentification
                    }
                }
            }
        }
        holder.binding.ivImage.setImageDrawable(DrawableUtils.getDrawable(resId, context))
    }

    private fun getResIdentification(typeBox: String): Int {
        // Looks the drawable up by name, so type 3 resolves to freebet_box_3; a missing resource
        // gives 0 and falls back to freebet_box_1.
        val resId = context.resources?.getIdentifier(
            "freebet_box_$typeBox", "drawable",
            context.packageName
        ).let {
            if (it == null || it == 0) R.drawable.freebet_box_1 else it
        }
        return resId
    }

    class ClearBackGroundPayload

    class Holder(val binding: DrumRollFreeBetItemBinding) : RecyclerView.ViewHolder(binding.root)

    data class Item(
        val value: FreebetBoxType
    )

    enum class FreebetBoxType(val type: Int) {
        GIFT_BOX_1(1),
        GIFT_BOX_2(2),
        GIFT_BOX_3(3),
        GIFT_BOX_4(4),
        GIFT_BOX_5(5)
    }
}
