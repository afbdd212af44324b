/*
 * Renders each bet of a coupon list as a card in a RecyclerView built from adapter delegates.
 * onCreateViewHolder inflates the item binding once, attaches click listeners for the replace area
 * and the whole row, and wires the Holder's animator listener. onBindViewHolder then styles the
 * card by its position, loads the sport icon and team logos, and shows either the live time and
 * score or the start time. It hands the coefficient to Holder.bindKoef, which compares it with the
 * bet's previous value to colour and animate the change. The minKoef value set through setMinKoef
 * and the Holder's isAnimationEnabled flag, which onViewAttachedToWindow switches, both change
 * what the next bind shows.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.delegates

import android.animation.Animator
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemExpressOfDayBetBinding
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LineValueFormatter
import biz.cylevik.winline.presentation.views.KoefDifAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.format.DateTimeFormatter

/**
 * The adapter is read only for its itemCount, to find the last card, and each callback receives
 * the Item together with a position.
 */
class ExpressOfDayBetDelegate(
    private val context: Context,
    internal val adapter: DelegationAdapter,
    internal val onReplaceClick: (Item, position: Int) -> Unit,
    internal val onItemClick: (Item, position: Int) -> Unit
) : AbsListItemAdapterDelegate<ExpressOfDayBetDelegate.Item, Any, ExpressOfDayBetDelegate.Holder>() {

    /**
     * The drawables are resolved once per delegate and shared by every holder it binds, so all
     * first cards reuse the same top drawable instance.
     */
    private val topRoundedBackground =
        AppCompatResources.getDrawable(context, R.drawable.coupon_item_top_rounded_bg)
    private val bottomRoundedBackground =
        AppCompatResources.getDrawable(context, R.drawable.coupon_bottom_rounded_bg)
    private val defaultBackground = ContextCompat.getColor(context, R.color.white)
    private val orangeColor by lazy { ContextCompat.getColor(context, R.color.orange_FF8A05) }
    private val black50Color by lazy { ContextCompat.getColor(context, R.color.black_op50) }
    /**
     * The pattern gives a 24-hour clock, so a start at 6:05 pm shows as "18:05".
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    /**
     * Bets whose koef is below this value get the blocked overlay. Changing it does not rebind, so
     * visible rows only update on their next bind.
     */
    private var minKoef: Double = 1.00

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    fun setMinKoef(minKoef: Double) {
        this.minKoef = minKoef
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding =
            ItemExpressOfDayBetBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = Holder(binding)
        // The listeners are set once per created holder rather than on every bind, and they are
        // built from the holder and this delegate instead of a fixed item.
        holder.binding.vgReplaceEvent.setOnClickListener(
            ExpressOfDayBetDelegateOnCreateViewHolderInlinedOnClickDebounceDefaultClosure(
                ViewCompatUtils.getDEFAULT_DELAY_MS(),
                holder,
                this
            )
        )
        holder.binding.rootView.setOnClickListener(
            ExpressOfDayBetDelegateOnCreateViewHolderInlinedOnClickDebounceDefaultClosure2(
                ViewCompatUtils.getDEFAULT_DELAY_MS(),
                holder,
                this
            )
        )
        // This must run once per holder so that both animators carry the shared listener before
        // bindKoef starts either one.
        holder.setupKoefsDif()
        return holder
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        with(holder.binding) {
            val isFirst = holder.bindingAdapterPosition == 0
            // The last card is taken to be the one at itemCount - 2, so with 5 items the card at
            // position 3 gets bottom rounding and no separator.
            val isLast = holder.bindingAdapterPosition == adapter.itemCount - 2
            // The corner views are hidden on the edge that the rounded background already shapes,
            // so a first card shows only its bottom corners.
            ivTopCornerLeft.isVisible = isFirst.not()
            ivTopCornerRight.isVisible = isFirst.not()
            ivBottomCornerLeft.isVisible = isLast.not()
            ivBottomCornerRight.isVisible = isLast.not()
            vSeparator.isInvisible = isLast

            when {
                isFirst -> vgItem.background = topRoundedBackground
                isLast -> vgItem.background = bottomRoundedBackground
                else -> vgItem.setBackgroundColor(defaultBackground)
            }

            // The number is position + 1, so the card at position 0 shows "1".
            tvNumber.text = (holder.bindingAdapterPosition + 1).toString()
            val event = item.bet.event
            // With no event, the sport id falls back to 0, the titles and team names to empty
            // strings, and the logo URLs use id 0.
            ImageLoader.loadSportIconOld(ivSport, event?.sportId ?: 0)
            tvChampTitle.text = event?.champTitle ?: ""
            val roundedCornerRequestOption = RequestOptions().transform(
                RoundedCorners(DimensionUtils.getDp(4f))
            )

            // If the first load fails, Glide runs the error request, which loads the
            // team1_icon_url string for the same event id with the same 4 dp rounding.
            Glide.with(ivFirstLogo)
                .load(holder.itemView.context.getString(R.string.team1_icon_url, event?.id ?: 0))
                .error(
                    Glide.with(ivFirstLogo)
                        .load(
                            holder.itemView.context.getString(
                                R.string.team1_icon_url,
                                event?.id ?: 0
                            )
                        )
                        .apply(roundedCornerRequestOption)
                )
                .apply(roundedCornerRequestOption).into(ivFirstLogo)
            Glide.with(ivSecondLogo)
                .load(holder.itemView.context.getString(R.string.team2_icon_url, event?.id ?: 0))
                .error(
                    Glide.with(ivSecondLogo)
                        .load(
                            holder.itemView.context.getString(
                                R.string.team2_icon_url,
                                event?.id ?: 0
                            )
                        )
                        .apply(roundedCornerRequestOption)
                )
                .apply(roundedCornerRequestOption).into(ivSecondLogo)
            // Team names shrink from 14 sp down to 11 sp to fit, while the outcome below may
            // shrink as far as 6 sp.
            holder.setTextWithAutoSize(tvFirstTeam, event?.firstPlayer ?: "", 11, 14)
            holder.setTextWithAutoSize(tvSecondTeam, event?.secondPlayer ?: "", 11, 14)
            if (event?.isLive == true) {
                ivLive.isVisible = true
                tvInfo.isVisible = true
                tvInfo.text = event.time
                tvInfo.setTextColor(orangeColor)
                // For sportId 5 each side's score is entry 1 of its extendedScores list, or "0"
                // when that entry is missing. Other sports read scoreByPlayers directly.
                if (event.sportId == 5) {
                    tvFirstTeamScore.text = event.extendedScores
                        .first.getOrNull(1) ?: "0"
                    tvSecondTeamScore.text = event.extendedScores
                        .second.getOrNull(1) ?: "0"
                } else {
                    tvFirstTeamScore.text = event.scoreByPlayers.first
                    tvSecondTeamScore.text = event.scoreByPlayers.second
                }
                tvFirstTeamScore.isVisible = true
                tvSecondTeamScore.isVisible = true
            } else {
                ivLive.isVisible = false
                tvFirstTeamScore.isVisible = false
                tvSecondTeamScore.isVisible = false

                // For an event that is not live, the start date is parsed to local time and shown
                // as HH:mm, and the info line is hidden when there is no start date.
                val eventStartDate = event?.startDate
                if (eventStartDate == null) {
                    tvInfo.isVisible = false
                } else {
                    tvInfo.text = DateTimeController.parseLocal(eventStartDate)
                        .format(dateTimeFormatter)
                    tvInfo.isVisible = true
                }
                tvInfo.setTextColor(black50Color)
            }
            holder.setTextWithAutoSize(tvOutcome, item.bet.outcomeDescription, 6, 12)
            tvOutcomeDescription.text = item.bet.outcomeTitle
            holder.bindKoef(item.bet)
            // The overlay covers both blocked sums and coefficients below minKoef, but the lock
            // icon and the hidden coefficient apply only to blocked sums. With minKoef 1.5 and
            // koef 1.3, the card is dimmed while its coefficient stays visible.
            vgBlockedOverlay.isVisible = item.bet.isSumBlocked() || item.bet.koef < minKoef
            ivLock.isVisible = item.bet.isSumBlocked()
            vgKoef.isVisible = item.bet.isSumBlocked().not()
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is Holder) {
            // Koef change animations stay off for a second after the view is attached
            holder.isAnimationEnabled = false
            holder.itemView.handler.postDelayed({
                holder.isAnimationEnabled = true
            }, 1000)
        }
    }

    /**
     * Each holder resolves its own colours and drawables once at creation, so bindKoef can switch
     * styles without fresh resource lookups.
     */
    class Holder(
        val binding: ItemExpressOfDayBetBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * This flag stays false until a second after the view is attached. While it is false,
         * bindKoef updates the text but leaves the colour, arrow and background as they were.
         */
        var isAnimationEnabled = false
        internal val blackColor = ContextCompat.getColor(binding.root.context, R.color.black)
        private val greenColor = ContextCompat.getColor(binding.root.context, R.color.green_44ca17)
        private val redColor = ContextCompat.getColor(binding.root.context, R.color.red_E02020)
        private val koefUpDrawable =
            AppCompatResources.getDrawable(binding.root.context, R.drawable.ic_koef_arrow_up)
        private val koefDownDrawable =
            AppCompatResources.getDrawable(binding.root.context, R.drawable.ic_koef_arrow_down)
        internal val defaultBetInfoBackground = AppCompatResources.getDrawable(
            binding.root.context,
            R.drawable.bg_express_of_day_f2f6ff
        )
        private val upBetInfoBackground = AppCompatResources.getDrawable(
            binding.root.context,
            R.drawable.bg_express_of_day_eeffe8
        )
        private val downBetInfoBackground = AppCompatResources.getDrawable(
            binding.root.context,
            R.drawable.bg_express_of_day_e02020
        )
        /**
         * Both animators act on the same arrow view and are created lazily, on the first call to
         * setupKoefsDif.
         */
        private val koefUpAnimator: Animator by lazy { KoefDifAnimator.arrowAnimation(binding.ivKoefArrow) }
        private val koefDownAnimator: Animator by lazy { KoefDifAnimator.arrowAnimation(binding.ivKoefArrow) }
        private val koefDifAnimatorListener: Animator.AnimatorListener by lazy {
            ExpressOfDayBetDelegateHolderKoefDifAnimatorListenerClosure2x1(this)
        }

        /**
         * Autosizing is switched off and the text is set at maxSize first. Uniform autosizing
         * between minSize and maxSize, in 1 sp steps, is switched back on in a posted runnable, so
         * the new text is sized from the largest size down.
         */
        fun setTextWithAutoSize(
            textView: TextView,
            text: String,
            minSize: Int,
            maxSize: Int
        ) {
            // When the text is unchanged, a rebind keeps the size that autosizing already chose
            // instead of resetting to maxSize.
            if (textView.text.toString() == text) {
                return
            }
            TextViewCompat.setAutoSizeTextTypeWithDefaults(
                textView,
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
            )
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, maxSize.toFloat())
            textView.text = text
            textView.post {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    textView,
                    minSize,
                    maxSize,
                    1,
                    TypedValue.COMPLEX_UNIT_SP
                )
            }
        }

        fun setupKoefsDif() {
            // Removing the listeners before adding one keeps repeated setup calls from attaching
            // the listener twice.
            koefUpAnimator.removeAllListeners()
            koefUpAnimator.addListener(koefDifAnimatorListener)
            koefDownAnimator.removeAllListeners()
            koefDownAnimator.addListener(koefDifAnimatorListener)
        }

        /**
         * Coefficients below 1.01 only hide the arrow and leave the text as it was. Otherwise the
         * formatted text is written, and styling changes only when that text differs from what was
         * shown before.
         */
        fun bindKoef(item: BetInCouponViewModel) {
            if (item.koef < 1.01) {
                binding.ivKoefArrow.isVisible = false
            } else {
                val prevKoefStr = binding.tvKoef.text
                val currentKoefStr = LineValueFormatter.format(item.koef)
                binding.tvKoef.text = currentKoefStr
                // When the formatted value is unchanged, the colours and arrow from the last
                // change stay in place.
                if (prevKoefStr == currentKoefStr) return
                if (isAnimationEnabled) {
                    // Both animators are cancelled so that only the one for the new direction
                    // runs.
                    koefDownAnimator.cancel()
                    koefUpAnimator.cancel()
                    val prevKoef = item.prevKoef
                    if (prevKoef != null && prevKoef != item.koef) {
                        // For example, with prevKoef 1.80 and koef 1.95 the text turns green, the
                        // up arrow shows and the up animator starts. A blocked sum returns before
                        // any of this styling, once the text is already updated.
                        if (item.koef > prevKoef) {
                            if (item.isSumBlocked()) return
                            binding.ivKoefArrow.isVisible = true
                            binding.ivKoefArrow.setImageDrawable(koefUpDrawable)

                            binding.tvKoef.setTextColor(greenColor)
                            binding.vgBetInfo.background = upBetInfoBackground
                            koefUpAnimator.start()
                        } else if (item.koef < prevKoef) {
                            if (item.isSumBlocked()) return
                            binding.ivKoefArrow.isVisible = true
                            binding.ivKoefArrow.setImageDrawable(koefDownDrawable)
                            binding.tvKoef.setTextColor(redColor)
                            binding.vgBetInfo.background = downBetInfoBackground
                            koefDownAnimator.start()
                        }
                    } else {
                        // With no previous value, or one equal to the current value, the card
                        // returns to black text, the default background and a hidden arrow that
                        // still keeps its space.
                        binding.ivKoefArrow.isInvisible = true
                        binding.tvKoef.setTextColor(blackColor)
                        binding.vgBetInfo.background = defaultBetInfoBackground
                    }
                }
            }
        }
    }

    /**
     * isForViewType matches only this type, so every list entry of this class is drawn by this
     * delegate.
     */
    data class Item(val bet: BetInCouponViewModel, val originalPoints: Double)
}
