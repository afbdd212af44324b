/*
 * Binds special bet line rows in a RecyclerView built from adapter delegates: it claims every
 * SpecialBetLineViewModel item, inflates the row layout, and shows the player name, odds and
 * coupon state. Each holder keeps its bound item so the click listener can pass it to onBetClick,
 * and repeat clicks are dropped for a short delay. Team names given through setTeams are stored in
 * this delegate and checked on each bind to decide highlighting.
 */
package biz.cylevik.winline.presentation.detailed.tabs.special.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getColor
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemSpecialBetLineBinding
import biz.cylevik.winline.presentation.detailed.tabs.special.SpecialBetLineViewModel

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class EventDetailedSpecialBetLineDelegate(
    context: Context,
    private val onBetClick: (SpecialBetLineViewModel) -> Unit,
    private val isCyberStyle: Boolean
) : AbsListItemAdapterDelegate<SpecialBetLineViewModel, Any, EventDetailedSpecialBetLineDelegate.Holder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Names added by setTeams are never removed, so calling it again adds to the set. Duplicates
     * collapse, and only rows bound after the call show the change.
     */
    private val highlightingTeams = LinkedHashSet<String>()

    override fun onCreateViewHolder(parent: ViewGroup): Holder {

        val binding = ItemSpecialBetLineBinding.inflate(inflater, parent, false)
        val holder = Holder(binding)

        //Нажатие ставку
        binding.lineView.setOnClickListener(object : View.OnClickListener {
            private val delayMs =
                DEFAULT_DELAY_MS //mills to sustain between the click(s)

            // This is a per-row flag: after a click it stays false until delayMs has passed, so a
            // second tap before then sends no onBetClick.
            private var notClicked = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    // This reads the item set in onBindViewHolder, so the holder must be bound
                    // before its row is clicked.
                    onBetClick(holder.item)

                    view.postDelayed(object : Runnable {
                        override fun run() {
                            notClicked = true
                        }
                    }, delayMs.toLong())
                }
            }
        })

        //стиль
        val bgColor = if (isCyberStyle) R.color.cyber_style_event_body else R.color.white
        holder.binding
            .root
            .setBackgroundColor(bgColor.getColor(
                holder
                    .binding
                    .root
                    .context
            ))

        return holder
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is SpecialBetLineViewModel
    }

    override fun onBindViewHolder(
        item: SpecialBetLineViewModel,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        with(viewHolder.binding) {
            // The item is stored first so that the listener created in onCreateViewHolder always
            // sends the item this recycled holder currently shows.
            viewHolder.item = item
            val spLine = item.line

            //заголовок
            lineView.setDescription(spLine.playerName)

            //коэфицент
            lineView.updateValue(spLine.vx, null)

            //состояние
            lineView.setActiveSpecialLine(
                spLine.isInCoupon,
                isNeedHighLight(spLine.playerName),
                isCyberStyle
            )
        }
    }

    private fun isNeedHighLight(playerName: String): Boolean {
        return highlightingTeams.contains(playerName)
    }

    fun setTeams(team1: String, team2: String) {
        highlightingTeams.add(team1)
        highlightingTeams.add(team2)
    }

    class Holder(val binding: ItemSpecialBetLineBinding) : RecyclerView.ViewHolder(binding.root) {
        lateinit var item: SpecialBetLineViewModel
    }
}
