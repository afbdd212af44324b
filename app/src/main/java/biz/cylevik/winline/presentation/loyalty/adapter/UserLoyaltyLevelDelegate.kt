/*
 * Renders one list cell with the user's loyalty level, for an adapter built from delegates:
 * isForViewType claims Item entries, onCreateViewHolder inflates the binding and onBindViewHolder
 * fills it. Binding first resets which views are shown through bindVisibility, then stops early
 * when no level is given. Otherwise it fills texts, colours and drawables by the VIP flags and
 * sets the progress bar's range. A one-shot layout listener then uses measured widths to adjust
 * the progress and place the current balls label, with Holder turning the progress ratio into a
 * pixel offset.
 */
package biz.cylevik.winline.presentation.loyalty.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemUserLoyaltyLevelBinding
import biz.cylevik.winline.presentation.loyalty.LoyaltyLevel
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class UserLoyaltyLevelDelegate : AbsListItemAdapterDelegate<UserLoyaltyLevelDelegate.Item, Any, UserLoyaltyLevelDelegate.Holder>(
) {
    /**
     * Drawable ids for the next-level ball icon, picked by whether the current level is VIP.
     */
    private val smallBallOrange = R.drawable.ic_ball_small_orange
    private val smallBallBlue = R.drawable.ic_ball_small_blue
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemUserLoyaltyLevelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        val context = viewHolder.itemView.context
        val binding = viewHolder.binding

        // Runs before the null check so a null level still gets the restricted texts, and a
        // recycled holder loses views shown for its previous item.
        bindVisibility(item, viewHolder)

        // With no level only the restricted texts set by bindVisibility are shown, and no data is
        // bound.
        if (item.lvl == null) return

        val nextLevel = item.lvl.nextLevel

        binding.ivBgCard.background =
            if (item.lvl.isVip) ContextCompat.getDrawable(context, R.drawable.bg_loyalty_card_vip)
            else ContextCompat.getDrawable(context, R.drawable.bg_loyalty_card)

        val drawable = if (item.lvl.isVip) {
            ContextCompat.getDrawable(context, R.drawable.bonus_club_vip)
        } else {
            ContextCompat.getDrawable(context, R.drawable.bonus_club)
        }

        binding.ivBonusClub.setImageDrawable(drawable)

        // VIP is checked first, so a VIP level that also has a free bet bonus shows the VIP text.
        binding.tvBonusDescription.text = when {
            item.lvl.isVip              -> context.getString(R.string.loyalty_already_on_your)
            item.lvl.isFreeBetBonus -> context.getString(R.string.loyalty_your_free_bet)
            else -> context.getString(R.string.loyalty_your_bonus)
        }

        binding.tvLevel.text =
            if (item.lvl is LoyaltyLevel.VIP) context.getString(R.string.loyalty_level, item.lvl.vipDescription)
            else context.getString(R.string.loyalty_level, item.lvl.lvl.toString())

        binding.tvCurrentLvlBalls.text = item.lvl.bonuses.toString()
        binding.tvBonusSum.text = item.lvl.bonus
        // A VIP next level uses a separate format string with its vipDescription, while other
        // levels show their number.
        binding.tvNextLvl.text =
            if (nextLevel is LoyaltyLevel.VIP) context.getString(R.string.loyalty_level_vip, nextLevel.vipDescription)
            else context.getString(R.string.loyalty_level, nextLevel.lvl.toString())

        binding.tvNextBonusSum.text = nextLevel.bonus
        binding.tvNextLvlBalls.text = nextLevel.lvlBalls.toString()
        // Balls still missing for the next level, e.g. next threshold 1500 with 1200 collected
        // gives 300.
        binding.tvGetMore.text = context.getString(R.string.loyalty_get_more, nextLevel.lvlBalls - item.lvl.bonuses)

        val colorBlue = ContextCompat.getColor(context, R.color.blue_359feb)
        val colorOrange = ContextCompat.getColor(context, R.color.orange_fe8d13)

        // The next bonus colour follows the next level's VIP flag, while the ball colour, icon and
        // progress drawable below follow the current level's flag.
        if (nextLevel.isVip) binding.tvNextBonusSum.setTextColor(colorBlue)
        else binding.tvNextBonusSum.setTextColor(colorOrange)

        if (item.lvl.isVip) {
            binding.tvNextLvlBalls.setTextColor(colorBlue)
            binding.ivNextLvlBall.setImageDrawable(DrawableUtils.getDrawable(smallBallBlue, context))
            binding.pbCurrentLvl.progressDrawable =
                ContextCompat.getDrawable(context, R.drawable.bg_loyalty_current_vip_lvl_progress)
        } else {
            binding.tvNextLvlBalls.setTextColor(colorOrange)
            binding.ivNextLvlBall.setImageDrawable(DrawableUtils.getDrawable(smallBallOrange, context))
            binding.pbCurrentLvl.progressDrawable =
                ContextCompat.getDrawable(context, R.drawable.bg_loyalty_current_lvl_progress)
        }

        // With zero balls the bar gets a fixed range of 700 and stays empty. Otherwise it spans
        // from the current level's threshold to the next one, e.g. thresholds 1000 and 2000 with
        // 1300 balls give max 1000 and progress 300.
        if (item.lvl.bonuses == 0) {
            binding.pbCurrentLvl.max = 700
            binding.pbCurrentLvl.progress = 0
        } else {
            binding.pbCurrentLvl.max = nextLevel.lvlBalls - item.lvl.lvlBalls
            binding.pbCurrentLvl.progress = item.lvl.bonuses - item.lvl.lvlBalls
        }

        // Once laid out, widen the progress so the current balls label fits, then move the label to its end
        val listener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed first, so it runs once for this bind and does not pile up on later
                // layouts of a recycled view.
                viewHolder.itemView.removeOnLayoutChangeListener(this)
                // Applies only when the filled part is narrower than the label, its icon and 16dp
                // together, and the bar has been measured.
                if (viewHolder.progressWidth <
                    binding.tvCurrentLvlBalls.width + binding.ivCurrentLvlBall.width + DimensionUtils.getDp(16f) &&
                    binding.pbCurrentLvl.width > 0
                ) {
                    // Raises progress so the filled part is about as wide as the label. E.g. max
                    // 1000, bar 500px and label plus icon plus margin 100px give 500/100 = 5.0, so
                    // progress 200, which fills 100px.
                    binding.pbCurrentLvl.progress =
                        (binding.pbCurrentLvl.max / (binding.pbCurrentLvl.width / (binding.tvCurrentLvlBalls.width + binding.ivCurrentLvlBall.width + DimensionUtils.getDp(
                            16f
                        )).toDouble())).toInt()
                }
                // Reads progressWidth after any change above, so the label and icon sit at the end
                // of the filled part.
                binding.tvCurrentLvlBalls.translationX = viewHolder.progressWidth.toFloat()
                binding.ivCurrentLvlBall.translationX = viewHolder.progressWidth.toFloat()
            }
        }
        viewHolder.itemView.addOnLayoutChangeListener(listener)
        // Asks for a new layout so the listener added above is called with measured widths.
        binding.pbCurrentLvl.requestLayout()
    }

    /**
     * Hides every view it manages, then shows one group: the restricted texts when the level is
     * null, the progress and next-level views when logged in, or the registration prompts when
     * logged out.
     */
    private fun bindVisibility(item: Item, viewHolder: Holder) {
        with(viewHolder.binding) {
            ivNoLoginFreeBets.visibility = View.GONE
            tvNoLoginFreeBets.visibility = View.GONE
            ivNoLoginMoney.visibility = View.GONE
            tvNoLoginMoney.visibility = View.GONE
            tvTitleLevel0.visibility = View.GONE
            tvBonusSum.visibility = View.GONE
            tvBonusDescription.visibility = View.GONE
            ivYourFreeBet.visibility = View.GONE
            tvLevel.visibility = View.GONE
            tvNoLoginRegister.visibility = View.GONE
            pbCurrentLvl.visibility = View.GONE
            tvNextLvlBalls.visibility = View.GONE
            ivNextLvlBall.visibility = View.GONE
            tvGetMore.visibility = View.GONE
            ivAndGetBall.visibility = View.GONE
            tvAndGet.visibility = View.GONE
            tvNextLvl.visibility = View.GONE
            tvNextLvlAnd.visibility = View.GONE
            tvNextBonusSum.visibility = View.GONE
            ivNextFreeBetBonus.visibility = View.GONE
            ivCurrentLvlBall.visibility = View.GONE
            tvCurrentLvlBalls.visibility = View.GONE
            tvTitleRestricted.visibility = View.GONE
            tvRestricted.visibility = View.GONE

            if (item.lvl == null) {
                tvTitleRestricted.visibility = View.VISIBLE
                tvRestricted.visibility = View.VISIBLE
                tvTitle.visibility = View.GONE
                return
            }

            tvTitle.visibility = View.VISIBLE

            if (item.isLoggedIn) {
                tvLevel.visibility = View.VISIBLE
                pbCurrentLvl.visibility = View.VISIBLE
                tvNextLvlBalls.visibility = View.VISIBLE
                ivNextLvlBall.visibility = View.VISIBLE
                tvGetMore.visibility = View.VISIBLE
                ivAndGetBall.visibility = View.VISIBLE
                tvAndGet.visibility = View.VISIBLE
                tvNextLvl.visibility = View.VISIBLE
                tvNextLvlAnd.visibility = View.VISIBLE
                tvNextBonusSum.visibility = View.VISIBLE
                ivCurrentLvlBall.visibility = View.VISIBLE
                tvCurrentLvlBalls.visibility = View.VISIBLE

                // The next level's free bet icon depends only on the next level's own flag.
                if (item.lvl.nextLevel.isFreeBetBonus) ivNextFreeBetBonus.visibility = View.VISIBLE

                // Level0 shows its own title in place of the current bonus sum and description.
                if (item.lvl is LoyaltyLevel.Level0) tvTitleLevel0.visibility = View.VISIBLE
                else {
                    tvBonusSum.visibility = View.VISIBLE
                    tvBonusDescription.visibility = View.VISIBLE
                    if (item.lvl.isFreeBetBonus) ivYourFreeBet.visibility = View.VISIBLE
                }
            } else {
                tvNoLoginRegister.visibility = View.VISIBLE
                ivNoLoginFreeBets.visibility = View.VISIBLE
                tvNoLoginFreeBets.visibility = View.VISIBLE
                ivNoLoginMoney.visibility = View.VISIBLE
                tvNoLoginMoney.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A null lvl selects the restricted state, and isLoggedIn chooses between the progress views
     * and the registration prompts.
     */
    class Item(val lvl: LoyaltyLevel?, val isLoggedIn: Boolean)

    class Holder(val binding: ItemUserLoyaltyLevelBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Pixel offset of the end of the filled part plus 2dp, e.g. a 500px bar at progress 300 of
         * 1000 gives 150px plus 2dp.
         */
        val progressWidth: Double
            get() = binding.pbCurrentLvl.width * percentProgress + DimensionUtils.getDp(2f)

        /**
         * Progress divided by max as a double, between 0 and 1 while progress stays within max.
         */
        private val percentProgress
            get() = binding.pbCurrentLvl.progress.toDouble() / binding.pbCurrentLvl.max

    }


}
