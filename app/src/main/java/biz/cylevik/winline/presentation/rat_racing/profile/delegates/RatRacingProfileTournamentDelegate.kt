/*
 * Displays one tournament-result row of a profile list in a RecyclerView, using the
 * AdapterDelegates library. The adapter first calls isForViewType to route Item objects here. It
 * then creates a Holder, whose click listeners forward to the constructor callbacks, and binds
 * each Item. Binding sets the collapse arrow, the background and padding shape, a place badge, the
 * title, the bonus sum and the date. The background drawables are loaded once per delegate and
 * shared by every row it binds.
 */
package biz.cylevik.winline.presentation.rat_racing.profile.delegates

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.data.tournaments.MyBonus
import biz.cylevik.winline.data.tournaments.TournamentType
import biz.cylevik.winline.databinding.MyAchievementByTournamentViewBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.format.DateTimeFormatter

/**
 * onClick receives the row's adapter position, while onExpandClick carries no argument, so the
 * caller must work out which group to expand or collapse.
 */
class RatRacingProfileTournamentDelegate(
    private val context: Context,
    private val onExpandClick: () -> Unit,
    private val onClick: (Int) -> Unit
) :
    AbsListItemAdapterDelegate<RatRacingProfileTournamentDelegate.Item, Any, RatRacingProfileTournamentDelegate.Holder>() {

    private val colorWhite = ContextCompat.getColor(context, R.color.white)

    /**
     * These nullable drawables are resolved once from context and assigned to many rows at the
     * same time, so they are never mutated here.
     */
    private val drawableBottomCornerBg: Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.bg_bottom_corners_white_12)
    private val drawableTopCornerBg: Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.bg_top_corners_white_12)

    private val drawableDefaultBg: Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.bg_corners_white_12)

    class Holder(val binding: MyAchievementByTournamentViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // This is set on every bind, and reading it before the first bind throws
        // UninitializedPropertyAccessException.
        lateinit var item: Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding =
            MyAchievementByTournamentViewBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = Holder(binding)

        // The position is read when the click happens, not when the holder is created, so a
        // recycled or moved holder reports its current index; this can be RecyclerView.NO_POSITION
        // (-1) while the row is detached.
        binding.root.onClickDebounce {
            onClick.invoke(holder.bindingAdapterPosition)
        }

        binding.btnCollapse.onClickDebounce {
            onExpandClick.invoke()
        }

        return holder
    }

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>,
    ) {
        holder.item = item

        with(holder.binding) {
            // Both branches set the margin explicitly because holders are recycled; otherwise a
            // row that once showed the arrow would keep its 11dp bottom margin.
            if (item.isNeedShowArrow) {
                btnCollapse.visibility = View.VISIBLE
                vgCollapse.updateMargin(bottom = 11f.dp)
            } else {
                vgCollapse.updateMargin(bottom = 0f.dp)
                btnCollapse.visibility = View.GONE
            }

            // Rows stacked as TOP, DEFAULT… and BOTTOM read as one card: rounded edges get 12dp
            // padding and joined edges get 3dp. For example, a TOP row gets 12/3, the middle rows
            // 3/3 and the last row 3/12. A single ALL row is 12/12.
            when (item.roundMode) {
                Item.RoundMode.ALL -> {
                    vgContainer.background = drawableDefaultBg
                    vgContainer.setPadding(
                        vgContainer.paddingLeft,
                        12f.dp,
                        vgContainer.paddingRight,
                        12f.dp
                    )
                }
                Item.RoundMode.TOP -> {
                    vgContainer.background = drawableTopCornerBg
                    vgContainer.setPadding(
                        vgContainer.paddingLeft,
                        12f.dp,
                        vgContainer.paddingRight,
                        3f.dp
                    )
                }
                Item.RoundMode.BOTTOM -> {
                    vgContainer.background = drawableBottomCornerBg
                    vgContainer.setPadding(
                        vgContainer.paddingLeft,
                        3f.dp,
                        vgContainer.paddingRight,
                        12f.dp
                    )
                }
                Item.RoundMode.DEFAULT -> {
                    // DEFAULT replaces the background with a flat colour, dropping any rounded
                    // drawable left on this recycled view.
                    vgContainer.setBackgroundColor(colorWhite)
                    vgContainer.setPadding(
                        vgContainer.paddingLeft,
                        3f.dp,
                        vgContainer.paddingRight,
                        3f.dp
                    )
                }
            }

            val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
            // A new GradientDrawable is built on every bind, each with an 11dp corner radius.
            // Places 1 and 2 get two-stop vertical gradients, place 3 gets a flat resource colour,
            // and any other value, including 0 or negatives, falls to else.
            val drawablePlaced = when (item.myBonus.playerPlace) {
                1 -> {
                    GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(
                            Color.parseColor("#ffe7cd"),
                            Color.parseColor("#ffe7cd"),
                            Color.parseColor("#dbc195"),
                            Color.parseColor("#dbc195")
                        )
                    ).apply {
                        cornerRadius = 11f.dp.toFloat()
                    }
                }

                2 -> {
                    GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(
                            Color.parseColor("#e2e2e2"),
                            Color.parseColor("#e2e2e2"),
                            Color.parseColor("#979797"),
                            Color.parseColor("#979797")
                        )
                    ).apply {
                        cornerRadius = 11f.dp.toFloat()
                    }
                }

                3 -> {
                    GradientDrawable().apply {
                        setColor(R.color.pink_e9a3b1.getColor(context))
                        cornerRadius = 11f.dp.toFloat()
                    }
                }

                else -> {
                    GradientDrawable().apply {
                        setColor(R.color.gray_DCE0E8.getColor(context))
                        cornerRadius = 11f.dp.toFloat()
                    }
                }
            }
            // This when is used as an expression over the enum, so it must stay exhaustive; adding
            // a TournamentType value will not compile until a branch is added here.
            tvTitle.text = when (item.myBonus.typeTournament) {
                TournamentType.DAY -> context.resources.getString(R.string.rat_racing_profile_item_daily_tournament)
                TournamentType.WEEK -> context.resources.getString(R.string.rat_racing_profile_item_week_tournament)
                TournamentType.MONTH -> context.resources.getString(R.string.rat_racing_profile_item_month_tournament)
            }
            tvFreeBet.text = SumValueFormatter.format(item.myBonus.valueBonus)
            tvDate.text = item.myBonus.dateStartTour.format(formatter)
            // The end padding depends on how many digits the place has: place 125 gets 2dp, while
            // 42 or 7 get 0dp. The 0dp branches reset padding left by an earlier three-digit bind.
            if (item.myBonus.playerPlace >= 100) {
                tvPos.setPadding(tvPos.paddingLeft, tvPos.paddingTop, 2f.dp, tvPos.paddingBottom)
            } else if (item.myBonus.playerPlace >= 10) {
                tvPos.setPadding(tvPos.paddingLeft, tvPos.paddingTop, 0f.dp, tvPos.paddingBottom)
            } else {
                tvPos.setPadding(tvPos.paddingLeft, tvPos.paddingTop, 0f.dp, tvPos.paddingBottom)
            }
            tvPos.text = "${item.myBonus.playerPlace}"
            vPosBackground.background = drawablePlaced
        }
    }

    /**
     * Any Item instance is claimed, whatever its list position.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    /**
     * isNeedShowArrow toggles the collapse button and its margin, and roundMode selects which of
     * the four background and padding shapes the row uses.
     */
    class Item(
        val myBonus: MyBonus,
        val isNeedShowArrow: Boolean,
        val roundMode: RoundMode,
    ) {
        enum class RoundMode { TOP, BOTTOM, ALL, DEFAULT }
    }
}
