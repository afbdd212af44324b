/*
 * Binds one TournamentPrizePlaceData item into a leaderboard row for an adapter built from adapter
 * delegates. isForViewType claims only that type, onCreateViewHolder inflates the row binding, and
 * onBindViewHolder fills the position, name mask, bet amount, prize and prize icon. It then picks
 * the euro or regular avatar style and finally tints the left stripe and outline from the position
 * text. Colors and the two icons are resolved lazily from the constructor context on first use and
 * reused for every row; visibility, gravity and stroke width are set on each bind so recycled
 * holders keep no stale state.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.tabs.rating.delegates

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.clearAutoSize
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.base.extension.setAutoSize
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemTournamentRatingBinding
import biz.cylevik.winline.domain.custom_tournament.TournamentPrizePlaceData
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TournamentRatingDelegate(
    private val context: Context
) : AbsListItemAdapterDelegate<TournamentPrizePlaceData, Any, TournamentRatingDelegate.Holder>() {

    /**
     * Top-three place colors, shared by the left stripe and by the outline of the user's own row.
     */
    private val firstPlaceColor: Int by lazy { ContextCompat.getColor(context, R.color.gold_f0d8b6) }
    private val secondPlaceColor: Int by lazy { ContextCompat.getColor(context, R.color.gray_CACACA) }
    private val thirdPlaceColor: Int by lazy { ContextCompat.getColor(context, R.color.pink_e9a3b1) }
    /**
     * Outline color for the user's own row when its position is not exactly "1", "2" or "3".
     */
    private val myScoreColor: Int by lazy { ContextCompat.getColor(context, R.color.orange_FF8A05) }
    /**
     * One drawable instance is set on every row's prize icon view.
     */
    private val icFreeBet: Drawable by lazy {
        DrawableUtils.getDrawable(
            R.drawable.ic_tournament_freebet,
            context
        )
    }
    private val icMoney: Drawable by lazy {
        DrawableUtils.getDrawable(
            R.drawable.ic_tournament_money,
            context
        )
    }

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean {
        return item is TournamentPrizePlaceData
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemTournamentRatingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return Holder(binding)
    }

    override fun onBindViewHolder(
        item: TournamentPrizePlaceData,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        val binding = holder.binding
        binding.tvPosition.text = item.position

        // A position range (e.g. "4-10") stands for a segment of players rather than a single player
        val betAmountResId: Int = when {
            // This when yields the bet-label string resource and, as a side effect, toggles the
            // avatar and name views, so both branches must set their visibility.
            item.position.contains("-") -> {
                binding.ivAvatar.isVisible = false
                binding.tvPhoneNumber.isVisible = false
                R.string.tournament_bet_amount_for_player_segment
            }
            else -> {
                binding.ivAvatar.isVisible = true
                // A null or empty nickname gives a blank name. Because && binds tighter than ||, a
                // nickname of exactly "**" is masked for any row, while other names are masked
                // only on the user's own row when isPhoneVisible is false.
                binding.tvPhoneNumber.text = when {
                    item.nickName.isNullOrEmpty() -> ""
                    item.isMyScore && !item.isPhoneVisible || item.nickName == "**" -> {
                        context.getString(R.string.rat_racing_item_phone_mask_hide)
                    }
                    else -> context.getString(R.string.rat_racing_item_phone_mask, item.nickName)
                }
                binding.tvPhoneNumber.isVisible = true
                R.string.tournament_bet_amount
            }
        }

        binding.tvBetAmount.text = context.getString(
            betAmountResId,
            SumValueFormatter.format(item.betAmount)
        )
        binding.tvPrize.text =
            SumValueFormatter.format(item.prize)
        // Autosize is cleared and re-applied on every bind, with a range of 13 to 15 for the bet
        // and 13 to 16 for the prize.
        binding.tvBetAmount.clearAutoSize(15)
        binding.tvBetAmount.setAutoSize(13, 15)
        binding.tvPrize.clearAutoSize(16)
        binding.tvPrize.setAutoSize(13, 16)

        if (item.isPrizeFreeBet) binding.ivPrizeType.setImageDrawable(icFreeBet)
        else binding.ivPrizeType.setImageDrawable(icMoney)

        // Only the avatar stroke, bet gravity and avatar source differ between the euro and
        // regular styles.
        if (item.isEuroTournament) setupEuroView(holder, item) else setupRegularView(holder, item)

        // Stripe and outline run last and depend only on the position text and isMyScore.
        setupLeftView(holder, item.position)
        setupOutline(item.isMyScore, holder, item.position)
    }

    /**
     * Euro style adds a 1dp avatar stroke. It centers the bet for single positions but aligns it
     * to the end for ranges, where the avatar is hidden.
     */
    private fun setupEuroView(holder: Holder, item: TournamentPrizePlaceData) {
        val binding = holder.binding
        binding.ivAvatar.strokeWidth = DimensionUtils.getDpInt(1F).toFloat()
        binding.tvBetAmount.gravity = if (item.position.contains("-")) {
            Gravity.END or Gravity.CENTER_VERTICAL
        } else {
            Gravity.CENTER
        }
        setEuroAvatar(item, binding.ivAvatar)
    }

    /**
     * Regular style clears the stroke and always end-aligns the bet, undoing any euro settings on
     * a recycled holder.
     */
    private fun setupRegularView(holder: Holder, item: TournamentPrizePlaceData) {
        val binding = holder.binding
        binding.ivAvatar.strokeWidth = 0F
        binding.tvBetAmount.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        setRegularAvatar(item, binding.ivAvatar)
    }

    /**
     * A positive avatar is passed on as a team id. Otherwise the user's own row gets the plus
     * image and every other row gets the question-mark image.
     */
    private fun setEuroAvatar(item: TournamentPrizePlaceData, ivAvatar: ImageView) {
        when {
            item.avatar > 0 -> ImageLoader.loadNationalTeamLogoForEuro(item.avatar.toLong(), ivAvatar)
            item.isMyScore -> ivAvatar.loadDrawable(R.drawable.tournament_avatar_plus)
            else -> ivAvatar.loadDrawable(R.drawable.tournament_avatar_question)
        }
    }

    /**
     * A positive avatar loads by id; zero or negative falls back to the default avatar.
     */
    private fun setRegularAvatar(item: TournamentPrizePlaceData, ivAvatar: ImageView) {
        when {
            item.avatar > 0 -> ImageLoader.loadAvatarById(item.avatar, ivAvatar)
            else -> ivAvatar.loadDrawable(R.drawable.tournament_avatar)
        }
    }

    /**
     * Only the exact strings "1", "2" and "3" get a stripe, so a range such as "1-3" hides it.
     */
    private fun setupLeftView(holder: Holder, position: String) {
        val color: Int? = when (position) {
            "1" -> firstPlaceColor
            "2" -> secondPlaceColor
            "3" -> thirdPlaceColor
            else -> null
        }
        val binding = holder.binding
        if (color != null) {
            binding.vLeftView.isVisible = true
            // mutate() comes before setTint so the tint stays on this view's background.
            binding.vLeftView.background.mutate().setTint(color)
        } else binding.vLeftView.isVisible = false
    }

    /**
     * The outline is shown only on the user's own row, with a 2dp stroke in the place color for
     * the top three and orange otherwise. The cast requires vOutline's background to be a
     * GradientDrawable, and it is mutated before setStroke.
     */
    private fun setupOutline(isMyScore: Boolean, holder: Holder, position: String) {
        val binding = holder.binding
        if (isMyScore) {
            val color = when (position) {
                "1" -> firstPlaceColor
                "2" -> secondPlaceColor
                "3" -> thirdPlaceColor
                else -> myScoreColor
            }
            binding.vOutline.isVisible = true
            val shape = binding.vOutline.background as GradientDrawable
            shape.mutate()
            shape.setStroke(DimensionUtils.getDp(2f), color)
        } else binding.vOutline.isVisible = false
    }

    /**
     * Holds the binding so the bind helpers reach views without findViewById.
     */
    class Holder(
        val binding: ItemTournamentRatingBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
