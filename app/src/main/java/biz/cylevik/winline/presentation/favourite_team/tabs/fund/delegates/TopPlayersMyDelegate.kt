/*
 * Binds ranking rows of type Item into RecyclerView cells through the adapterdelegates library.
 * isForViewType claims Item objects, onCreateViewHolder inflates the row binding and
 * onBindViewHolder fills it in. Each bind sets a new stroke color on one GradientDrawable that the
 * delegate owns. That color comes from the item's strokeColor string or, when the string is empty,
 * from a color derived from sportId. Rank 0 hides the rank and arrow, other ranks show the
 * formatted rank and pass the arrow to setupArrow, and the deposit shows as raw zero or as a
 * rounded share of its value.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemTopPlayersMyBinding
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlin.math.roundToInt

class TopPlayersMyDelegate(
    val context: Context
) : AbsListItemAdapterDelegate<TopPlayersMyDelegate.Item, Any, TopPlayersMyDelegate.TopPlayersMyHolder>() {

    /**
     * Created once per delegate with a grey fill, 6dp corners and a 1dp stroke in a fixed hex
     * color. onBindViewHolder replaces the stroke color and then assigns this same instance as the
     * row background.
     */
    private val rootBackground = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, R.color.grey_f0f2f6))
        cornerRadius = DimensionUtils.getDp(6f).toFloat()
        setStroke(DimensionUtils.getDp(1f), Color.parseColor("#B62F36"))
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): TopPlayersMyHolder {
        return TopPlayersMyHolder(
            ItemTopPlayersMyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        item: Item,
        holder: TopPlayersMyHolder,
        payloads: MutableList<Any>
    ) {
        holder.binding.apply {
            vgRoot.apply {
                // A non-empty strokeColor takes priority over the sport color, and the string goes
                // through parseLocalColor with white passed as its argument.
                if (item.strokeColor.isNotEmpty()) {

                    rootBackground.setStroke(
                        DimensionUtils.getDp(1f),
                        item.strokeColor.parseLocalColor(
                            ContextCompat.getColor(this@TopPlayersMyDelegate.context, R.color.white)
                        )
                    )

                } else {
                    // When strokeColor is empty, the stroke takes color1 from the color data of
                    // the color type that EventViewModel returns for sportId.
                    val colorType = EventViewModel.getColorType(item.sportId)
                    val color1 = ColorHelper.getColorDataByColorType(colorType).color1

                    rootBackground.setStroke(
                        DimensionUtils.getDp(1f),
                        color1
                    )
                }
                background = rootBackground
            }

            // Rank 0 makes the rank INVISIBLE rather than GONE, so the row keeps the rank's space.
            // Other ranks set VISIBLE again, which a recycled cell needs after a rank-0 bind.
            if (item.position == 0) {
                ivArrow.visibility = View.GONE
                tvPosition.visibility = View.INVISIBLE
            } else {
                setupArrow(item, holder)
                tvPosition.visibility = View.VISIBLE
                tvPosition.text = SumValueFormatter.format(item.position)
            }

            // Non-zero deposits are shown as 2% of their value
            tvDeposit.text = context.getString(
                R.string.team_fund_sum_with_ruble,
                if (item.deposit == 0L) {
                    // Zero prints as "0". For example, a deposit of 12345 gives 246.9, which
                    // rounds to 247.
                    item.deposit.toString()
                } else {
                    (item.deposit * 0.02).roundToInt().toString()
                }
            )
        }
    }

    enum class BehaviorPosition {
        POSITION_UP,
        POSITION_DOWN,
        POSITION_STAND_STILL
    }

    /**
     * Shows rank movement: up points the arrow at 0 degrees with a green tint, down rotates it 180
     * degrees with a red tint, and standing still hides it. Each visible branch sets VISIBLE
     * itself because a recycled cell may still be GONE from an earlier bind.
     */
    private fun setupArrow(item: Item, holder: TopPlayersMyHolder) {
        holder.binding.apply {
            when (item.behaviorPosition) {
                BehaviorPosition.POSITION_UP -> {
                    ivArrow.visibility = View.VISIBLE
                    ivArrow.rotation = 0f
                    ivArrow.setColorFilter(
                        ContextCompat.getColor(context, R.color.green_269700),
                        PorterDuff.Mode.SRC_IN
                    )
                }

                BehaviorPosition.POSITION_DOWN -> {
                    ivArrow.visibility = View.VISIBLE
                    ivArrow.rotation = 180f
                    ivArrow.setColorFilter(
                        ContextCompat.getColor(context, R.color.red_E02020),
                        PorterDuff.Mode.SRC_IN
                    )
                }

                BehaviorPosition.POSITION_STAND_STILL -> {
                    ivArrow.visibility = View.GONE
                }

                else -> Unit
            }
        }
    }

    /**
     * Keeps the inflated binding and exposes it read-only through binding.
     */
    class TopPlayersMyHolder(
        private val _binding: ItemTopPlayersMyBinding
    ) : RecyclerView.ViewHolder(_binding.root) {
        val binding get() = _binding
    }

    /**
     * Row data with mutable fields: position is the displayed rank and behaviorPosition chooses
     * the arrow state.
     */
    class Item(
        var position: Int,
        var deposit: Long,
        var strokeColor: String,
        var sportId: Int,
        var behaviorPosition: BehaviorPosition
    )
}
