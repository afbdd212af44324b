/*
 * Renders one row of the top players list: a badge with a number and a per-item color, a phone
 * number put through a string mask, and an amount derived from the deposit and shown with a ruble
 * sign. The root background drawable is made once per delegate from the constructor's context and
 * shared by every row. The badge background is built anew on each bind because its color comes
 * from the item.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemTopPlayersInfoBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlin.math.roundToInt

class TopPlayersInfoDelegate(context: Context) :
    AbsListItemAdapterDelegate<TopPlayersInfoDelegate.Item, Any, TopPlayersInfoDelegate.TopPlayersInfoHolder>() {

    /**
     * This one instance becomes the background of every vgRoot, so changing it would change all
     * rows at once.
     */
    private val rootBackground = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, R.color.grey_f0f2f6))
        cornerRadius = DimensionUtils.getDp(CORNER_RADIUS).toFloat()
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup): TopPlayersInfoHolder {
        val binding = ItemTopPlayersInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopPlayersInfoHolder(binding)
    }

    override fun onBindViewHolder(
        item: Item,
        holder: TopPlayersInfoHolder,
        payloads: MutableList<Any>
    ) {
        // Made fresh on each bind; sharing one instance would give every badge the last bound
        // color.
        val numberBackground =  GradientDrawable().apply {
            setColor(item.vgNumberColor)
            cornerRadius = DimensionUtils.getDp(CORNER_RADIUS).toFloat()
        }
        with(holder.binding) {
            vgRoot.background = rootBackground

            vgNumber.background = numberBackground
            tvNumber.text = item.number.toString()

            // The raw phone string is substituted into the team_fund_player_info_phone_mask
            // resource.
            tvPhone.text = holder.itemView.context.getString(R.string.team_fund_player_info_phone_mask, item.phone)
            // Shown amount is 2% of the deposit
            val stringDeposit = SumValueFormatter.format((item.deposit * 0.02).roundToInt())
            tvDeposit.text = holder.itemView.context.getString(R.string.team_fund_sum_with_ruble, stringDeposit)
        }
    }

    /**
     * deposit is an Int; the amount shown is derived from it, not the value itself.
     */
    class Item(
        val number: Int,
        val phone: String,
        val deposit: Int,
        val vgNumberColor: Int
    )

    class TopPlayersInfoHolder(val binding: ItemTopPlayersInfoBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * The same dp radius rounds both the row background and the number badge.
         */
        private const val CORNER_RADIUS = 6f
    }
}
