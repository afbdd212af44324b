/*
 * A FrameLayout that shows a user's tournament header: nickname, place, bet sums, avatar, the
 * reward or freebet block and one status group. setData fills the text and images from a
 * HeaderViewData snapshot, then calls setState. setState hides every status group, shows the one
 * whose list position equals the State ordinal, and picks the small or full background.
 * Gradient-stroke backgrounds are built inside doOnLayout callbacks, so they are applied once each
 * view has been laid out. Every method works through the nullable binding and does nothing while
 * it is null.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.doOnLayout
import biz.cylevik.base.SumFormatterUtils
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.photo_utils.BitmapUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.RewardItem
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.RewardStatus
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.UserRateRaceReward
import biz.cylevik.winline.databinding.BattlePassTournamentHeaderBinding
import biz.cylevik.winline.presentation.battle_pass.BattlePassHelper
import biz.cylevik.winline.presentation.battle_pass.award_plates.SkinColor
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.bumptech.glide.Glide
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class BattlePassTournamentHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Assigned once in inflate during init. Every method reaches views through ?. or apply on this
     * field, so a call made while it is null changes nothing.
     */
    private var binding: BattlePassTournamentHeaderBinding? = null

    init {
        inflate(context)
    }

    private fun inflate(context: Context) {
        // Passing true attaches the inflated layout as a child of this FrameLayout, so the view
        // has no separate root to add.
        binding = BattlePassTournamentHeaderBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        // setBackground only registers layout callbacks for the three action texts; setListeners
        // has no body.
        setBackground()
        setListeners()
    }

    /**
     * Returns the background image view, or null when the binding is absent.
     */
    fun getOnboardingView() : View? = binding?.ivBackground

    fun setData(headerViewData: HeaderViewData) {
        binding?.run {
            // The top-100 label is used only when the state is AUTH_WITHOUT_LOOT and the end date
            // is not in the future. A null endDate also counts as not in the future, because the
            // check then returns false.
            tvLabelPrize.text = if (headerViewData.state == State.AUTH_WITHOUT_LOOT && !headerViewData.checkTournamentTimeInActiveSeasonDate()) {
                resources.getString(R.string.battle_pass_tournament_header_label_price_level_top_100)
            } else {
                resources.getString(R.string.battle_pass_tournament_header_label_price_level)
            }
            tvNickName.text = headerViewData.nickName
            tvPlace.text = resources.getString(R.string.battle_pass_tournament_header_label_place, headerViewData.place.toString())
            // A drop of exactly 0 is shown as "-". Any other value is converted to Int and passed
            // to the ruble formatter.
            tvSumBet.text = if (headerViewData.currentDrop == 0L)
                "-"
            else SumFormatterUtils.formatSumWithSpacesAndRuble(headerViewData.currentDrop.toInt())
            tvSumPrize.text = SumFormatterUtils.formatSumWithSpacesAndRuble(headerViewData.dropToNextPlace.toInt())
            //avatar image
            if (headerViewData.avatarUrl.isNotBlank()) {
                // A non-blank URL shows pvAvatar, loaded by Glide, and hides both placeholder
                // icons. A blank URL does the reverse.
                ivIconProfile.visibility = View.GONE
                ivInside.visibility = View.GONE
                pvAvatar.visibility = View.VISIBLE
                Glide.with(context).load(headerViewData.avatarUrl).into(binding!!.pvAvatar)
            } else {
                ivIconProfile.visibility = View.VISIBLE
                ivInside.visibility = View.VISIBLE
                pvAvatar.visibility = View.GONE
            }
            //reward
            if (headerViewData.needShowFreebet)
            {
                // The freebet branch never calls setupReward. The image, loot name and price keep
                // whatever an earlier call set; only the place label and the loot type text change
                // here.
                tvLabelPlace.text =  resources.getString(R.string.battle_pass_tournament_header_label_prize_place, headerViewData.place.toString())
                tvLootType.setTextColor(DrawableUtils.getColor(R.color.white_70, context))
                // If userRateRaceReward is null, the amount falls back to 0.0 before formatting.
                tvLootType.text = context.getString(R.string.balance_with_ruble, SumValueFormatter.format(headerViewData.userRateRaceReward?.exchangeAmount ?: 0.0))
            }
            else
            {
                // If either the race reward or its item is null, the reward views are left
                // unchanged.
                headerViewData.userRateRaceReward?.reward?.let {
                    setupReward(it, headerViewData.place)
                }
            }
            // setState runs last, so group visibility and the background always follow the given
            // state, whichever reward branch ran.
            setState(headerViewData.state)
        }
    }

    /**
     * Fills the loot block from one RewardItem. The image loads only if imageUrl is non-null. The
     * price is formatted with a flag that is true only when scarValue equals 10, and a null
     * marketPrice becomes 0.0.
     */
    private fun setupReward(reward: RewardItem, place: Int) {
        binding?.apply {

            reward.imageUrl?.let {
                Glide.with(context)
                .load(it)
                .into(ivImage)}
            tvLootName.text = reward.name

            tvLootType.setTextColor(DrawableUtils.getColor(R.color.white_50, context))
            tvLootType.text = reward.type
            tvLabelPlace.text =  resources.getString(R.string.battle_pass_tournament_header_label_prize_place, place.toString())
            tvPrice.text = context.resources.getString(
                R.string.tournament_money_prize,
                BattlePassHelper.getFormattedNumber(
                    reward.marketPrice ?: 0.0,
                    reward.scarValue == 10
                )
            )
            // doOnLayout runs at once if the view is already laid out and no layout is pending;
            // otherwise it waits for the next layout.
            tvPrice.doOnLayout {
                val rBgDescription = resources
                it.background = BitmapUtils.createBitmapBackgroundGradientStrokeWithGradientTransparentMiddle(
                    it,
                    rBgDescription,
                    DimensionUtils.getDpInt(16f),
                    DimensionUtils.getDpInt(0.5f),
                    intArrayOf(Color.parseColor("#110F2C"), Color.parseColor("#02110F2C")),
                    intArrayOf(Color.parseColor("#1ACACA"), Color.parseColor("#681FE7"))
                )
            }
            ivImage.doOnLayout {
                val orientation = GradientDrawable.Orientation.BOTTOM_TOP
                // A null scarcity is passed as an empty string to choose the gradient colors.
                val colorsGradient = SkinColor.getGradientColorByScarcity(reward.scarcity ?: "")
                val gradientDrawable = GradientDrawable(
                    orientation,
                    colorsGradient
                )
                // A radial gradient centred at the bottom middle, with a 110 dp radius, is set as
                // the image's foreground so it draws over the loaded picture.
                gradientDrawable.gradientType = GradientDrawable.RADIAL_GRADIENT
                gradientDrawable.gradientRadius = DimensionUtils.getDp(110f).toFloat()
                gradientDrawable.setGradientCenter(0.5f, 1.0f)
                ivImage.foreground = gradientDrawable
            }
        }
    }

    /**
     * Public, so the status can be switched without a full setData. Each call first hides all nine
     * groups, so showing one never leaves an earlier group visible.
     */
    fun setState(state: State) {
        binding?.apply {
            listOf(
                groupLootWithPrice,
                groupLootWarningSend,
                groupLootSend,
                groupLootGet,
                groupNotLootPrize,
                groupNotLootGetLevel,
                groupNeedDrop,
                groupFrebetSend,
                groupFrebetGet
            ).forEach { it.visibility = View.GONE }
            // The list order must match the State constant order. For example, AUTH_WITHOUT_LOOT
            // has ordinal 4 and shows groupNotLootPrize. getOrNull leaves every group hidden if an
            // ordinal has no list entry.
            listOf(
                groupLootWithPrice,
                groupLootWarningSend,
                groupLootSend,
                groupLootGet,
                groupNotLootPrize,
                groupNotLootGetLevel,
                groupNeedDrop,
                groupFrebetSend,
                groupFrebetGet
            ).getOrNull(state.ordinal)?.visibility = View.VISIBLE

            // Only the three WITHOUT_LOOT states get the small background drawable.
            if (state.isNeedSmallBackground())
                ivBackground.setImageDrawable(
                    DrawableUtils.getDrawable(R.drawable.battle_pass_tournament_header_background_small, context))
            else ivBackground.setImageDrawable(
                DrawableUtils.getDrawable(R.drawable.battle_pass_tournament_header_background, context))
        }
    }

    /**
     * Applies the same gradient-stroke bitmap to tvWarningSend, tvGetLoot and tvSend. The
     * arguments are a 16 dp value, a 0.5 dp value, a two-color fill pair and a two-color stroke
     * pair. Each callback waits for its own view's layout.
     */
    private fun setBackground() {
        binding?.apply {
            tvWarningSend.doOnLayout {
                val rBgDescription = resources
                it.background = BitmapUtils.createBitmapBackgroundGradientStrokeWithGradientTransparentMiddle(
                    it,
                    rBgDescription,
                    DimensionUtils.getDpInt(16f),
                    DimensionUtils.getDpInt(0.5f),
                    intArrayOf(Color.parseColor("#110F2C"), Color.parseColor("#02110F2C")),
                    intArrayOf(Color.parseColor("#1ACACA"), Color.parseColor("#681FE7"))
                )
            }

            tvGetLoot.doOnLayout {
                val rBgDescription = resources
                it.background = BitmapUtils.createBitmapBackgroundGradientStrokeWithGradientTransparentMiddle(
                    it,
                    rBgDescription,
                    DimensionUtils.getDpInt(16f),
                    DimensionUtils.getDpInt(0.5f),
                    intArrayOf(Color.parseColor("#110F2C"), Color.parseColor("#02110F2C")),
                    intArrayOf(Color.parseColor("#1ACACA"), Color.parseColor("#681FE7"))
                )
            }

            tvSend.doOnLayout {
                val rBgDescription = resources
                it.background = BitmapUtils.createBitmapBackgroundGradientStrokeWithGradientTransparentMiddle(
                    it,
                    rBgDescription,
                    DimensionUtils.getDpInt(16f),
                    DimensionUtils.getDpInt(0.5f),
                    intArrayOf(Color.parseColor("#110F2C"), Color.parseColor("#02110F2C")),
                    intArrayOf(Color.parseColor("#1ACACA"), Color.parseColor("#681FE7"))
                )
            }
        }
    }

    private fun setListeners() {
    }

    /**
     * A snapshot of the values that setData reads. It is built by callers and never changed by
     * this view.
     */
    class HeaderViewData(

        val state: BattlePassTournamentHeaderView.State,
        val nickName: String,
        val avatarUrl: String,
        val currentDrop: Long,
        val dropToNextPlace: Long,
        val place: Int,
        val userRateRaceReward: UserRateRaceReward?,
        val endDate: String?,
        val needShowGetLootButton: Boolean
    ) {
        /**
         * Parses endDate as an ISO date-time and compares epoch seconds with the current Moscow
         * wall time, converted by DateTimeController. It returns true only when now is strictly
         * before the end. A null endDate gives false, and a string that cannot be parsed makes
         * ZonedDateTime.parse throw.
         */
        fun checkTournamentTimeInActiveSeasonDate(): Boolean {
            return endDate?.let { dt ->
                val timestamp =
                    ZonedDateTime.parse(dt, DateTimeFormatter.ISO_DATE_TIME).toEpochSecond()
                val currentTimestamp =
                    DateTimeController.toZoneDateTime(LocalDateTime.now(ZoneId.of("Europe/Moscow"))).toEpochSecond()
                return@let currentTimestamp < timestamp
            } ?: false
        }
        /**
         * True only for the AccruedFreeBet and ProcessAccrualFreeBet statuses. A null reward or
         * any other status gives false, and setData then takes the loot branch.
         */
        val needShowFreebet get() = when (userRateRaceReward?.status)
        {
            RewardStatus.AccruedFreeBet, RewardStatus.ProcessAccrualFreeBet -> true
            else -> false
        }
    }

    /**
     * The declaration order is load-bearing: setState uses each constant's ordinal as an index
     * into its list of nine groups.
     */
    enum class State {
        AUTH_WITH_LOOT_WITH_PRICE,
        AUTH_WITH_LOOT_WITH_WARNING,
        AUTH_WITH_LOOT_SEND,
        AUTH_WITH_LOOT_GET,
        AUTH_WITHOUT_LOOT,
        AUTH_WITHOUT_LOOT_GET_51,
        AUTH_WITHOUT_LOOT_NEED_DROP,
        AUTH_WITH_FREEBET_SEND,
        AUTH_WITH_FREEBET_GET;
        
        /**
         * True for AUTH_WITHOUT_LOOT, AUTH_WITHOUT_LOOT_GET_51 and AUTH_WITHOUT_LOOT_NEED_DROP;
         * every other state uses the full-size background.
         */
        fun isNeedSmallBackground(): Boolean {
            return this == AUTH_WITHOUT_LOOT || this == AUTH_WITHOUT_LOOT_GET_51 || this == AUTH_WITHOUT_LOOT_NEED_DROP
        }
    }
}
