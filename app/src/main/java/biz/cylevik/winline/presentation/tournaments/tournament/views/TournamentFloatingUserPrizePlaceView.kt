/*
 * Shows the current user's row in a tournament leaderboard: position, phone number, bet total,
 * prize, prize-type icon, avatar and the amount still needed to climb. Once the tournament is
 * over, it shows a take-bonus control or a final state instead. Each constructor inflates the
 * layout and sets up a debounced click on the take-bonus area. The caller sets a Callback, calls
 * updateData on each rating change, and brackets a reward request with showLoadingTakeReward and
 * hideLoadingTakeReward. On detach the binding and callback are nulled, and every later call
 * returns early because nothing re-inflates the layout.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dpInt
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.data.custom_tournaments.PrizeType
import biz.cylevik.winline.data.custom_tournaments.TournamentHistoryData
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ViewTournamentFloatingUserPrizePlaceBinding
import biz.cylevik.winline.domain.custom_tournament.MyRatingInTournament
import biz.cylevik.winline.presentation.utils.SumValueFormatter

import com.airbnb.lottie.LottieDrawable

class TournamentFloatingUserPrizePlaceView : FrameLayout {

    /**
     * Nullable so that every method can return early with the elvis operator once
     * onDetachedFromWindow has cleared it.
     */
    private var binding: ViewTournamentFloatingUserPrizePlaceBinding? = null

    internal var callback: Callback? = null
    /**
     * Within this class it is only ever reset to false, in hideLoadingTakeReward.
     */
    internal var isBonusTaking = false

    /**
     * Resolved on first use and then reused by every later updateData call.
     */
    private val icFreeBet: Drawable by lazy {
        getDrawable(R.drawable.ic_tournament_freebet, context)
    }

    private val icMoney: Drawable by lazy {
        getDrawable(R.drawable.ic_tournament_money, context)
    }

    private val icMoneyAndFreeBet: Drawable by lazy(
        TournamentFloatingUserPrizePlaceViewIcMoneyAndFreeBetClosure2(this)
    )
    
    /**
     * All three constructors run the same inflate step, so the layout exists whichever one Android
     * or code calls.
     */
    constructor(context: Context) : super(context) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context)
    }

    private fun inflate(context: Context) {
        // Passing true attaches the inflated layout as a child of this FrameLayout.
        binding = ViewTournamentFloatingUserPrizePlaceBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        // The click is wrapped with DEFAULT_DELAY_MS and a reference to this view.
        with(binding?.vgTakeBonus ?: return) {
            setOnClickListener(
                TournamentFloatingUserPrizePlaceViewInflateLambdaInlinedOnClickDebounceDefaultClosure1x1(
                    DEFAULT_DELAY_MS,
                    this@TournamentFloatingUserPrizePlaceView
                )
            )
        }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Rebuilds the whole row from one rating snapshot, makes the root visible again after hide(),
     * and finally rebinds the avatar listeners for the same snapshot.
     */
    fun updateData(data: MyRatingInTournament) {

        with(binding ?: return) {
            root.visibility = View.VISIBLE

            if (data.isEuroTournament) {
                if (data.profile != null) {
                    // The change icon appears only when a team is already chosen and changes are
                    // allowed. The margins shift with it, 8/6 dp with the icon and 12/10 dp
                    // without, so the spacing stays even.
                    if (data.profile!!.nationalTeamChangeAvailable && data.profile!!.favoriteNationalTeamId != 0L) {
                        ivChange.visibility = View.VISIBLE
                        tvPhoneNumber.updateMargin(
                            start = 8f.dpInt
                        )

                        vgAmountBeforeLevelUp.updateMargin(
                            top = 6f.dpInt
                        )
                    } else {
                        ivChange.visibility = View.GONE

                        tvPhoneNumber.updateMargin(
                            start = 12f.dpInt
                        )

                        vgAmountBeforeLevelUp.updateMargin(
                            top = 10f.dpInt
                        )
                    }
                } else {
                    TournamentFloatingUserPrizePlaceViewUpdateDataClosure1x2(this)
                }
            }
            // Finished tournaments with reward type NO or CANT_TAKE go to a fixed end state. Every
            // other case, finished or not, is laid out below.
            if (data.isTournamentOver && data.rewardType == TournamentHistoryData.Type.NO) {
                showNoBonusState(data.place)
            } else if (data.isTournamentOver && data.rewardType == TournamentHistoryData.Type.CANT_TAKE){
                showRewardExpiredOrTakenState(data.place)
            } else {
                // While the tournament runs, the bet amount and level-up block are shown. After it
                // ends, they give way to the take-bonus group, and the loader is always hidden
                // here.
                tvBetAmount.isInvisible = data.isTournamentOver
                pbLoad.isVisible = false
                vgTakeBonus.isVisible = data.isTournamentOver
                vgAmountBeforeLevelUp.isVisible = !data.isTournamentOver

                // Title priority: first place, then a placed Euro user, then a non-positive drop,
                // then the generic level-up text.
                if (data.place == 1) {
                    tvTitle.text = context.getString(R.string.tournament_first_place_title)
                    tvAmountBeforeLevelUp.visibility = View.GONE
                } else if (data.isEuroTournament && data.place > 0) {
                    tvTitle.text =
                        context.getString(R.string.tournament_amount_before_level_up_title)
                    tvAmountBeforeLevelUp.visibility = View.VISIBLE

                    // The amount shown is never below 50
                    tvAmountBeforeLevelUp.text =
                        context.getString(
                            R.string.tournament_money_prize,
                            getDisplayedDropToNextPlace(
                                (if (data.dropToNextPlace < 50.0) 50.0 else data.dropToNextPlace).toLong()
                            )
                        )
                } else if (data.dropToNextPlace <= 0) {
                    // A drop of zero or less means there is no gap to show, so only a title
                    // remains. Which title depends on whether the tournament has started.
                    tvAmountBeforeLevelUp.visibility = View.GONE
                    if (data.isStarted) {
                        tvTitle.text =
                            context.getString(R.string.tournament_no_place_in_game_title)
                    } else {
                        tvTitle.text =
                            context.getString(R.string.tournament_no_place_announcement_title)
                    }
                } else {
                    tvTitle.text =
                        context.getString(R.string.tournament_amount_before_level_up_title)
                    tvAmountBeforeLevelUp.visibility = View.VISIBLE

                    // The value is shifted by one inside getDisplayedDropToNextPlace. A drop of
                    // 120 is shown as the formatted 121.
                    tvAmountBeforeLevelUp.text =
                        context.getString(
                            R.string.tournament_money_prize,
                            getDisplayedDropToNextPlace(data.dropToNextPlace)
                        )
                }
            }

            // A place of 0 or below is shown as "-".
            tvPosition.text = if (data.place > 0) data.place.toString() else "-"

            tvPhoneNumber.text = if (data.isPhoneVisible) {
                context.getString(R.string.rat_racing_item_phone_mask, data.phoneNumber)
            } else {
                context.getString(R.string.rat_racing_item_phone_mask_hide)
            }

            tvBetAmount.text =
                context.getString(
                    R.string.tournament_bet_amount,
                    SumValueFormatter.format(data.currentDrop)
                )

            tvPrize.text = SumValueFormatter.format(data.prize)

            // Started tournaments take the icon from typeBonusFund, and others take it from
            // prizeType. Both when blocks cover MONEY, FREE_BETS and MONEY_AND_FREE_BETS.
            if (data.isStarted) {
                ivPrizeType.setImageDrawable(
                    when (data.typeBonusFund) {
                        PrizeType.FREE_BETS -> icFreeBet
                        PrizeType.MONEY_AND_FREE_BETS -> icMoneyAndFreeBet
                        PrizeType.MONEY -> icMoney
                    }
                )
            } else {
                when (data.prizeType) {
                    PrizeType.MONEY -> {
                        ivPrizeType.setImageDrawable(icMoney)
                    }

                    PrizeType.FREE_BETS -> {
                        ivPrizeType.setImageDrawable(icFreeBet)
                    }

                    PrizeType.MONEY_AND_FREE_BETS -> {
                        ivPrizeType.setImageDrawable(icMoneyAndFreeBet)
                    }
                }
            }

            ivAvatar.strokeWidth =
                if (data.isEuroTournament) 1f.dpInt.toFloat() else 0f

            // Branches are checked in order. A Euro tournament picks the avatar by
            // favoriteNationalTeamId, treating a missing profile as 0. Otherwise an avatarId of 0
            // gives the default drawable.
            when {
                data.isEuroTournament && (data.profile?.favoriteNationalTeamId ?: 0) == 0L -> {
                    ivAvatar.loadDrawable(R.drawable.tournament_avatar_plus)
                }

                data.isEuroTournament && (data.profile?.favoriteNationalTeamId ?: 0) != 0L -> {
                    ImageLoader.loadNationalTeamLogoForEuro(data.profile?.favoriteNationalTeamId ?: 0L, ivAvatar)
                }

                data.avatarId == 0 -> {
                    ivAvatar.loadDrawable(R.drawable.tournament_avatar)
                }

                else -> {
                    ImageLoader.loadAvatarById(data.avatarId, ivAvatar)
                }
            }

            setupListenerAvatar(data)
        }
    }

    /**
     * Formats one more than the given value. For example, 50 becomes format(51), so the clamped
     * Euro minimum shows as 51.
     */
    private fun getDisplayedDropToNextPlace(dropToNextPlace: Long): String {
        return SumValueFormatter.format(dropToNextPlace + 1)
    }

    private fun setupListenerAvatar(data: MyRatingInTournament) {
        with(binding ?: return) {
            // Clears both listeners first because updateData runs repeatedly. Otherwise listeners
            // bound to an older snapshot would stay active when the new data no longer qualifies.
            ivAvatar.setOnClickListener(null)
            ivChange.setOnClickListener(null)

            if (data.isEuroTournament && data.profile != null) {

                ivAvatar.setOnClickListener(
                    TournamentFloatingUserPrizePlaceViewSetupListenerAvatarLambdaInlinedOnClickDebounceDefaultClosure6x1(
                        DEFAULT_DELAY_MS,
                        data,
                        this@TournamentFloatingUserPrizePlaceView
                    )
                )

                // Uses the same condition that made ivChange visible in updateData, so the icon is
                // clickable exactly when it is shown.
                if (data.profile!!.favoriteNationalTeamId != 0L && data.profile!!.nationalTeamChangeAvailable) {
                    ivChange.setOnClickListener(
                        TournamentFloatingUserPrizePlaceViewSetupListenerAvatarLambdaInlinedOnClickDebounceDefaultClosure6x2(
                            DEFAULT_DELAY_MS,
                            this@TournamentFloatingUserPrizePlaceView,
                            data
                        )
                    )
                }
            }
        }

    }

    fun hide() {
        // Only hides the root. The next updateData sets it back to VISIBLE.
        binding?.root?.visibility = View.GONE
    }

    fun showLoadingTakeReward() {
        with(binding ?: return) {
            btnTakeBonus.visibility = View.GONE
            pbLoad.visibility = View.VISIBLE
            // Loops until hideLoadingTakeReward cancels it.
            pbLoad.repeatCount = LottieDrawable.INFINITE
            pbLoad.playAnimation()
        }
    }

    /**
     * Clears isBonusTaking even if the binding is already gone. The animation is cancelled, and
     * its listeners removed, only while it is running.
     */
    fun hideLoadingTakeReward() {
        isBonusTaking = false
        with(binding ?: return) {
            btnTakeBonus.visibility = View.VISIBLE
            pbLoad.visibility = View.GONE

            if (pbLoad.isAnimating) {
                pbLoad.removeAllAnimatorListeners()
                pbLoad.cancelAnimation()
            }
        }
    }

    /**
     * Also called from updateData for finished tournaments with reward type CANT_TAKE. The title
     * receives the place as text and is hidden when the place is 0 or below.
     */
    fun showRewardExpiredOrTakenState(place: Int) {
        with(binding ?: return) {
            tvBetAmount.isInvisible = true
            vgTakeBonus.isVisible = false
            vgAmountBeforeLevelUp.isVisible = true
            tvAmountBeforeLevelUp.isVisible = false

            tvTitle.isVisible = place > 0
            tvTitle.text =
                context.getString(R.string.tournament_is_reward_expired_or_taken, place.toString())
        }
    }

    /**
     * Same layout as showRewardExpiredOrTakenState, but with a fixed title that does not include
     * the place.
     */
    private fun showNoBonusState(place: Int) {
        with(binding ?: return) {
            tvBetAmount.isInvisible = true
            vgTakeBonus.isVisible = false
            vgAmountBeforeLevelUp.isVisible = true
            tvAmountBeforeLevelUp.isVisible = false

            tvTitle.isVisible = place > 0
            tvTitle.text = context.getString(R.string.tournament_not_prize_place)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After this the view holds no callback and no binding, so every public method becomes a
        // no-op, even if the view is attached again.
        callback = null
        binding = null
    }

    /**
     * Receives the user actions raised by this view's click handlers.
     */
    interface Callback {
        fun takeReward()
        fun openChoicePopup(favoriteNationalTeamId: Int, nationalTeam: String, numberOfFavoriteNationalTeamChanges: Int)
        fun openChoiceNationalTeam()
        fun openChangePopup(favoriteNationalTeamId: Int, nationalTeam: String, nationalTeamInGame: Boolean)
    }

}
