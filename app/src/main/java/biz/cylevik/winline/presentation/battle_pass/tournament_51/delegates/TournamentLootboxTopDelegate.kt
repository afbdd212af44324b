/*
 * Binds one lootbox-level row of a tournament list inside a RecyclerView built from adapter
 * delegates. The adapter asks isForViewType which delegate owns an entry, inflates the row through
 * onCreateViewHolder and fills it in onBindViewHolder. The Item's state decides the description
 * text and spacing, while level and count are always shown. Strings and fonts come from the
 * Context passed to the constructor.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.CustomTypefaceSpan
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemTournamentLootBoxTopBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TournamentLootboxTopDelegate(
    val context: Context
) : AbsListItemAdapterDelegate<TournamentLootboxTopDelegate.Item, Any, TournamentLootboxTopDelegate.Holder>() {
    /**
     * Claims every Item instance in the shared Any list, whatever its state.
     */
    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding =
            ItemTournamentLootBoxTopBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        val binding = holder.binding
        // Each branch sets both the description visibility and the bottom margin, because recycled
        // holders would otherwise keep the previous row's values. Any state other than BLOCKED or
        // PASSED hides the description and uses the larger 12dp margin.
        when (item.state) {
            TournamentLootboxDelegate.State.BLOCKED -> {
                // The formatted drop is wrapped in value_sum and then placed into the template, so
                // getSpan can find that same string inside the template.
                val sum = SumValueFormatter.format(item.drop)
                val bold = context.getString(R.string.value_sum, sum)
                val template = context.getString(R.string.tournament_loot_box_item_description, bold)
                binding.tvDescription.text = template.getSpan(bold)
                binding.tvDescription.isVisible = true
                binding.llContent.updateMargin(bottom = 4F.dp)
            }
            TournamentLootboxDelegate.State.PASSED -> {
                binding.tvDescription.text = context.getString(R.string.tournament_loot_box_item_description_passed)
                binding.tvDescription.isVisible = true
                binding.llContent.updateMargin(bottom = 4F.dp)
            }
            else -> {
                binding.tvDescription.isGone = true
                binding.llContent.updateMargin(bottom = 12F.dp)
            }
        }

        // Level and count are set for every state, after the state-specific part.
        binding.tvLvl.text = context.getString(R.string.skins_lvl_loot_box, item.lvl)
        binding.tvCount.text = context.getString(R.string.content_num_loot_box, item.count)

    }

    /**
     * Styles the receiver from its first occurrence of span onward. The matched range gets both
     * the medium and the bold span, and everything after it gets a medium span. Text before the
     * match gets no span. Example: with a 20-character receiver and a 6-character match at index
     * 5, the match covers 5 to 11, the tail covers 11 to 20, and 0 to 5 stays plain.
     */
    private fun String.getSpan(span: String): SpannableString {
        val mediumSpan =  CustomTypefaceSpan(
            "SFProDisplay-Bold",
            ResourcesCompat.getFont(
                context,
                R.font.sf_pro_display_medium
            )
        )
        val boldSpan =  CustomTypefaceSpan(
            "SFProDisplay-Bold",
            ResourcesCompat.getFont(
                context,
                R.font.sf_pro_display_bold
            )
        )
        val tailSpan =  CustomTypefaceSpan(
            "SFProDisplay-Bold",
            ResourcesCompat.getFont(
                context,
                R.font.sf_pro_display_medium
            )
        )
        val spannable = SpannableString(this)
        val index = indexOf(span)
        spannable.setSpan(mediumSpan, index, index + span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This span covers the same range as mediumSpan, so the two overlap.
        spannable.setSpan(boldSpan, index, index + span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The tail starts exactly where the matched range ends, so the two ranges never overlap.
        spannable.setSpan(tailSpan, index + span.length, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable
    }

    class Holder(
        val binding: ItemTournamentLootBoxTopBinding
    ): RecyclerView.ViewHolder(binding.root)

    /**
     * The data for one row. drop is formatted by SumValueFormatter and appears only in the BLOCKED
     * state.
     */
    class Item(
        val lvl: Int,
        val count: Int,
        val drop: Long,
        val state: TournamentLootboxDelegate.State
    )
}
