/*
 * Adapter delegate that renders StepLogsDelegate.Item rows for the step-log list. Each row shows
 * the time, event id, line type and vx contents. Its divider colour depends on a predicate,
 * supplied by the owner, that checks whether the next row belongs to the same event.
 */
package biz.cylevik.winline.presentation.mainscreen.bottom_sheets.logs

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.live.LineResponse
import biz.cylevik.winline.databinding.ItemBottomSheetStepLogsBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * isNextEventTheSame receives the holder's adapter position and the item's eventId and decides the
 * divider colour.
 */
class StepLogsDelegate(
    context: Context,
    private val isNextEventTheSame: (adaterPosition: Int, eventId: Int) -> Boolean
) : AbsListItemAdapterDelegate<StepLogsDelegate.Item, Any, StepLogsDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Shared by every holder, so rows format as hours, minutes and seconds, for example 09:05:03.
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")

    /**
     * Only Item instances are handled. Other list entries are left to other delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup) =
        Holder(
            binding = ItemBottomSheetStepLogsBinding.inflate(inflater, parent, false),
            timeFormatter = timeFormatter,
            isNextEventTheSame = isNextEventTheSame
        )

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    class Item(
        val eventId: Int,
        val line: LineResponse,
        val time: LocalDateTime
    )

    class Holder(
        val binding: ItemBottomSheetStepLogsBinding,
        private val timeFormatter: DateTimeFormatter,
        private val isNextEventTheSame: (adaterPosition: Int, eventId: Int) -> Boolean
    ) : RecyclerView.ViewHolder(binding.root) {

        private var item: Item? = null

        /**
         * The item is stored so the holder keeps the last bound value.
         */
        fun bind(item: Item) {
            this.item = item
            binding.apply {
                tvText.context.apply {
                    // Produces text like "09:05:03,  id: 7,  <type>,  [a, b]". A null vx prints as
                    // null.
                    tvText.text = "${timeFormatter.format(item.time)},  id: ${item.eventId},  ${item.line.type},  ${item.line.vx?.contentToString()}"
                    // Grey means the next row has the same event. Yellow marks the last row of an
                    // event or the end of the list.
                    if (isNextEventTheSame(adapterPosition, item.eventId)) {
                        vDivider.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_494b4d))
                    } else {
                        vDivider.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_900))
                    }
                }
            }
        }
    }
}
