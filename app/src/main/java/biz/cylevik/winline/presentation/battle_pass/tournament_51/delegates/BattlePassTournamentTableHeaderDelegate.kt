/*
 * Renders the header row of a tournament table, showing when the table was last updated. The
 * delegate claims only its own Item type and inflates the header binding. On bind it parses the
 * item's date string with the shared DateTimeController formatter and converts the result to a
 * zoned time. It then writes it as "day month HH:mm", taking the month name from a resource array.
 * When the date is null the text view is left as it was.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemBattlePassTableHeaderBinding
import biz.cylevik.winline.presentation.utils.DateTimeController
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class BattlePassTournamentTableHeaderDelegate(val context: Context) :
    AbsListItemAdapterDelegate<BattlePassTournamentTableHeaderDelegate.Item, Any,
            BattlePassTournamentTableHeaderDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemBattlePassTableHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return Holder(binding)
    }

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        holder.binding.run {
            // A null updateDate skips the whole block, so a recycled holder keeps the date text
            // from the row it showed before.
            item.updateDate?.let {
                val zoneDateTime = DateTimeController
                    .toZoneDateTime(
                        LocalDateTime.parse(
                            it,
                            DateTimeController.dateTimeFormatter
                        )
                    )
                // monthValue runs from 1 to 12, so one is subtracted to index the array; for
                // example, March gives 3 and reads index 2. The array needs at least twelve
                // entries.
                val monthGenitive =
                    context.resources.getStringArray(R.array.months_match_day)[zoneDateTime.monthValue - 1]
                val time = zoneDateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
                // For example, 5 March at 14:07 zoned time becomes "5 <month name at index 2>
                // 14:07".
                tvDate.text = "${zoneDateTime.dayOfMonth} $monthGenitive $time"
            }
        }
    }

    class Item(val updateDate: String?)

    class Holder(val binding: ItemBattlePassTableHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)
}
