/*
 * Binds each MatchData in a list adapter into a bracket cell showing kickoff time, a place or
 * channel label, both team names, scores and logos, and row tints that mark the highlighted side
 * and the winner. onCreateViewHolder builds the holder and a click listener that ignores repeat
 * taps for a short delay. onBindViewHolder fills the views, stores the item on the holder, clears
 * its animation flag and posts playAnimation through the shared handler after 100 ms.
 * onViewAttachedToWindow posts the same call, so a cell that returns to the screen can still
 * resize toward the stored item's height.
 */
package biz.cylevik.winline.presentation.team_world_champ.tournament.bracket.view_holder

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemCellBracketsBinding
import biz.cylevik.winline.domain.tournament.MatchData
import biz.cylevik.winline.presentation.team_world_champ.tournament.bracket.animation.SlideAnimation
import biz.cylevik.winline.presentation.utils.DateTimeController
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class BracketsCellDelegate(
    private val context: Context,
    private val handler: Handler,
    private var onClickCallback: ((position: Int) -> Unit)
) : AbsListItemAdapterDelegate<MatchData, Any, BracketsCellDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Tint for the row of whichever competitor item.nationalTeam marks, applied whatever the
     * result.
     */
    private var darlingTeamColor = ContextCompat.getColor(context, R.color.bg_player_530a20)
    /**
     * Shared by all cells and reassigned at the start of every bind from item.winnerBgColor, so it
     * holds the value of the item currently being bound.
     */
    private var winnerColor = ContextCompat.getColor(context, R.color.bg_player_EDEEE4)
    private var looseColor = ContextCompat.getColor(context, R.color.white)

    /**
     * Captured once when the delegate is created; the today and tomorrow labels compare against
     * these dates, not the clock at bind time.
     */
    private val now = LocalDate.now()
    private val tomorrow = now.plusDays(1)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is MatchData

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(
            ItemCellBracketsBinding.inflate(
                inflater,
                parent,
                false
            )
        )

        // The flag lives in this listener, so each holder has its own lock. After one tap, further
        // taps on that cell do nothing until delayMs has passed and the posted reset runs.
        holder.binding.root.setOnClickListener(object : View.OnClickListener {

            private val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
            private var notClicked = true


            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    // The position is read at click time, not bind time, so it follows later moves
                    // in the adapter; it can be RecyclerView.NO_POSITION if the item is no longer
                    // bound.
                    onClickCallback.invoke(holder.bindingAdapterPosition)
                    view.postDelayed({
                        notClicked = true
                    }, delayMs)
                }
            }
        })

        return holder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(item: MatchData, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.run {

            // Stored so onViewAttachedToWindow can find the target height, and the flag is cleared
            // because a recycled holder may have animated for its previous item.
            holder.currentItem = item
            holder.isAnimationStarted = false

            winnerColor = item.winnerBgColor.parseLocalColor(
                ContextCompat.getColor(
                    context,
                    R.color.bg_player_EDEEE4
                )
            )
            loadImages(item, holder)

            item.time?.let {
                // Auto-size is switched off and the size is pinned to 15sp before the text is set,
                // so a recycled view does not keep a shrunken size. The post turns uniform
                // auto-size (10 to 15sp) back on after the new text has been laid out.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(tvDate, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
                tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)

                tvDate.text = showStartDateTime(
                    DateTimeController.parseLocal(it.toInt())
                )

                tvDate.post {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvDate, 10, 15, 1, TypedValue.COMPLEX_UNIT_SP)
                }

                tvDate.visibility = View.VISIBLE
            } ?: run {
                tvDate.visibility = View.GONE
            }

            // OTHER shows only the channel, and only when it is not blank. Any other value hides
            // the channel and shows a third-place or final label, but only when isNeedShowPlace is
            // true.
            if (item.nationalTeamPlace == MatchData.NationalTeamPlace.OTHER) {
                tvPlace.visibility = View.GONE
                val channel = item.channel
                if (!channel.isNullOrBlank()) {
                    tvChannel.visibility = View.VISIBLE
                    tvChannel.text = item.channel
                } else {
                    tvChannel.visibility = View.GONE
                }
            } else {
                tvChannel.visibility = View.GONE
                if (item.isNeedShowPlace) {
                    tvPlace.visibility = View.VISIBLE

                    if (item.nationalTeamPlace == MatchData.NationalTeamPlace.THIRD_PLACE) {
                        tvPlace.text = context.getString(R.string.brackets_cell_delegate_third_place)
                    } else {
                        tvPlace.text = context.getString(R.string.brackets_cell_delegate_final)
                    }
                } else {
                    tvPlace.visibility = View.GONE
                }
            }

            // The highlighted side always gets winnerTextColor. The other side gets it only when
            // it won, otherwise black. Example: nationalTeam SECOND and winnerStatus 1 gives both
            // rows winnerTextColor; winnerStatus null gives team one black.
            val textColor1 =
                if (item.nationalTeam != MatchData.NationalTeam.NATIONAL_TEAM_FIRST) {
                    if (item.winnerStatus == null || item.winnerStatus != 1) {
                        ContextCompat.getColor(context, R.color.black)
                    } else {
                        item.winnerTextColor.parseLocalColor(ContextCompat.getColor(context, R.color.white))
                    }
                } else {
                    item.winnerTextColor.parseLocalColor(ContextCompat.getColor(context, R.color.white))
                }

            val textColor2 =
                if (item.nationalTeam != MatchData.NationalTeam.NATIONAL_TEAM_SECOND) {
                    if (item.winnerStatus == null || item.winnerStatus != 2) {
                        ContextCompat.getColor(context, R.color.black)
                    } else {
                        item.winnerTextColor.parseLocalColor(ContextCompat.getColor(context, R.color.white))
                    }
                } else {
                    item.winnerTextColor.parseLocalColor(ContextCompat.getColor(context, R.color.white))
                }

            // Ellipsize is cleared and auto-size disabled at a fixed 16sp, so the new name is
            // measured at full size. The post then enables 8 to 16sp auto-size and restores the
            // end ellipsis.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(teamOneName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            teamOneName.ellipsize = null
            teamOneName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            // A null name is shown as "-", as are null scores below.
            teamOneName.text = item.competitorOne.name ?: "-"
            teamOneName.setTextColor(textColor1)

            teamOneName.post {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(teamOneName, 8, 16, 1, TypedValue.COMPLEX_UNIT_SP)
                teamOneName.ellipsize = TextUtils.TruncateAt.END
            }

            TextViewCompat.setAutoSizeTextTypeWithDefaults(teamTwoName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            teamTwoName.ellipsize = null
            teamTwoName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            teamTwoName.text = item.competitorTwo.name ?: "-"
            teamTwoName.setTextColor(textColor2)

            teamTwoName.post {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(teamTwoName, 8, 16, 1, TypedValue.COMPLEX_UNIT_SP)
                teamTwoName.ellipsize = TextUtils.TruncateAt.END
            }

            teamOneScore.text = item.competitorOne.score?.toString() ?: "-"
            teamOneScore.setTextColor(textColor1)

            teamTwoScore.text = item.competitorTwo.score?.toString() ?: "-"
            teamTwoScore.setTextColor(textColor2)

            // Background follows the same rule as the text color: darlingTeamColor for the
            // highlighted side, otherwise winnerColor when winnerStatus is 1 and looseColor
            // (white) for any other status, including null.
            val color1 =
                if (item.nationalTeam == MatchData.NationalTeam.NATIONAL_TEAM_FIRST) {
                    darlingTeamColor
                } else {
                    when (item.winnerStatus) {
                        1 -> {
                            winnerColor
                        }
                        else -> {
                            looseColor
                        }
                    }
                }

            // mutate gives this view its own drawable state, so the tint does not spread to other
            // views that share the same background resource.
            vgPlayer1.background.mutate().setTint(color1)

            val color2 =
                if (item.nationalTeam == MatchData.NationalTeam.NATIONAL_TEAM_SECOND) {
                    darlingTeamColor
                } else {
                    when (item.winnerStatus) {
                        2 -> {
                            winnerColor
                        }
                        else -> {
                            looseColor
                        }
                    }
                }

            vgPlayer2.background.mutate().setTint(color2)

            // The 100 ms delay leaves time for layout; playAnimation returns early while the root
            // height is still 0.
            handler.postDelayed({
                holder.playAnimation(item.height)
            }, 100)
        }
    }

    /**
     * Example: a start on the current date at 18:30 gives the today string with "18:30"; a date
     * two days on gives the default string with the dd MMMM HH:mm pattern.
     */
    private fun showStartDateTime(dateTime: LocalDateTime): String {
        return dateTime.let { date ->
            when (date.toLocalDate()) {
                now -> context.getString(R.string.events_date_today, showTime(date))
                tomorrow -> context.getString(R.string.events_date_tomorrow, showTime(date))
                else -> context.getString(R.string.events_date_default, date.format(
                    DATE_TIME_FORMATTER
                ))
            }
        }
    }

    private fun showTime(date: LocalDateTime) = date.format(
        TIME_FORMATTER
    )

    private fun loadImages(item: MatchData, holder: Holder) {
        holder.binding.run {
            // The logo is hidden when the competitor has no teamId.
            ivTeamLogo1.visibility = when (item.competitorOne.teamId) {
                null -> View.GONE
                else -> View.VISIBLE
            }

            ivTeamLogo2.visibility = when (item.competitorTwo.teamId) {
                null -> View.GONE
                else -> View.VISIBLE
            }

            // Corners are rounded to 9dp converted to pixels.
            ivTeamLogo1.shapeAppearanceModel = ivTeamLogo1.shapeAppearanceModel.toBuilder().setAllCornerSizes(DimensionUtils.getDp(9f).toFloat()).build()
            ivTeamLogo2.shapeAppearanceModel = ivTeamLogo1.shapeAppearanceModel.toBuilder().setAllCornerSizes(DimensionUtils.getDp(9f).toFloat()).build()

            // The logo URL comes from a string resource with the teamId inserted as text.
            val logoOneUrl =
                context.getString(
                    R.string.load_logo_national_team_url,
                    item.competitorOne.teamId.toString()
                )
            val logoTwoUrl =
                context.getString(
                    R.string.load_logo_national_team_url,
                    item.competitorTwo.teamId.toString()
                )

            // If the load fails, a per-side default icon is shown instead.
            Glide.with(ivTeamLogo1)
                .load(logoOneUrl)
                .error(AppCompatResources.getDrawable(context, R.drawable.ic_def_team_icon1))
                .into(ivTeamLogo1)

            Glide.with(ivTeamLogo2)
                .load(logoTwoUrl)
                .error(AppCompatResources.getDrawable(context, R.drawable.ic_def_team_icon2))
                .into(ivTeamLogo2)
        }
    }

    /**
     * Runs when a cell scrolls back into view. The animation only replays if it has not already
     * started since the last bind, because playAnimation checks isAnimationStarted.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        handler.postDelayed({
            (holder as? Holder)?.let { cellHolder ->
                cellHolder.currentItem?.let { item ->
                    cellHolder.playAnimation(item.height)
                }
            }
        }, 100)
    }

    /**
     * Holds the binding plus the per-cell state that the animation needs across bind and attach.
     */
    class Holder(
        val binding: ItemCellBracketsBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        var currentItem: MatchData? = null
        var isAnimationStarted = false

        /**
         * The flag is set only after both guards pass, so a call made before layout (height 0)
         * leaves it false and a later call can still animate. The root then slides linearly from
         * its current measured height to the given height over 200 ms.
         */
        fun playAnimation(height: Int) {
            if (isAnimationStarted) return

            if (binding.root.height == 0) return

            isAnimationStarted = true

            val animation = SlideAnimation(
                mView = binding.root,
                mFromHeight = binding.root.height,
                mToHeight = height
            )

            animation.interpolator = LinearInterpolator()
            animation.duration = 200

            binding.root.run {
                setAnimation(animation)
            }
            binding.root.startAnimation(animation)
        }
    }

    companion object {
        private val TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm")
        private val DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern(
            "dd MMMM HH:mm"
        )

        /**
         * HALF_ITEM_HEIGHT is exactly half of FULL_ITEM_HEIGHT (176 × 2 = 352).
         */
        const val FULL_ITEM_HEIGHT = 352
        const val HALF_ITEM_HEIGHT = 176
    }
}
