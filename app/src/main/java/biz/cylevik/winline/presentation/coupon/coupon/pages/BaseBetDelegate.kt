/*
 * Binds coupon bet rows in a RecyclerView: the delegate casts each item to BetInCouponViewModel
 * and the concrete Holder subtype, then fills outcome text, the sport or country icon, team
 * titles, a live badge and an info line that shows either live time plus score or a formatted
 * start date. It finishes by handing the item to Holder.bindCoef, which shows the coefficient. A
 * raised pre-match coefficient appears beside its struck-through original, and a move from the
 * previous value plays a colored arrow animation. The delegate and holder share the
 * isAnimationEnabled flag: each attach turns it off and a post one second later turns it back on.
 * The arrow is hidden and the color reset at animation end only after setupKoefsDif has attached
 * its listener.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages

import android.animation.Animator
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LineValueFormatter
import biz.cylevik.winline.presentation.views.KoefDifAnimator
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

abstract class BaseBetDelegate<T : BaseBetDelegate.Holder>(
    private val context: Context,
    private val isCyberStyle: Boolean,
    private val adapter: DelegationAdapter
) :
    AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    protected val inflater = LayoutInflater.from(context)
    protected val multipliersMask by lazy {
        context.getString(R.string.coupon_multipliers)
    }
    private val orangeColor by lazy {
        ContextCompat.getColor(context, R.color.orange_EC8F35)
    }

    private val whiteColor by lazy {
        ContextCompat.getColor(context, R.color.white)
    }

    private val colorBlack by lazy {
        ContextCompat.getColor(context, R.color.black)
    }

    private val dateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("dd.MM HH:mm")
    }

    private val timeFormatter by lazy {
        DateTimeFormatter.ofPattern("HH:mm")
    }

    /**
     * Captured once, on first access, and never refreshed, so live-outright start checks compare
     * against that moment rather than the current time; nowDay and tomorrow are fixed the same way
     * for formatDate.
     */
    private val now by lazy { LocalDateTime.now() }
    private val nowDay by lazy { LocalDate.now() }
    private val tomorrow by lazy { nowDay.plusDays(1) }

    /**
     * A non-BetInCouponViewModel item throws ClassCastException here; because of erasure, the
     * holder cast is checked only against the Holder bound.
     */
    public override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        onBindViewHolder(item as BetInCouponViewModel, holder as T, payloads)
    }

    protected open fun onBindViewHolder(
        item: BetInCouponViewModel,
        viewHolder: T,
        payloads: List<Any>
    ) {
        // Copied before bindCoef runs because the holder's animation listener reads isCyber to
        // choose the reset text color.
        viewHolder.isCyber = isCyberStyle

        viewHolder.tvOutcome.text = item.outcomeDescription
        viewHolder.tvOutcomeDescription.text = item.outcomeTitle

        ImageLoader.loadCountryOrSportIcon(
            viewHolder.ivSportIcon,
            item.betInCoupon.sport.id,
            item.betInCoupon.country.flagX.toInt(),
            item.betInCoupon.country.flagY.toInt()
        )
        viewHolder.tvTeamTitles.text = item.title

        // A live outright shows the badge only once its start time is before the captured now;
        // other live events show it unless they are fake.
        if (item.event != null && item.event.isLive) {
            if (item.event.outrightData.isLiveOutright) {
                val date = DateTimeController.parseLocal(item.event.startDate)
                viewHolder.ivLive.isVisible = date.isBefore(now)
            } else {
                viewHolder.ivLive.isVisible = !item.event.isFake
            }
            when {
                // Fake live events use the neutral white or black text of the theme, and real live
                // events use orange.
                item.event.isFake -> {
                    if (isCyberStyle) {
                        viewHolder.tvAdditionalInfo.setTextColor(whiteColor)
                    } else {
                        viewHolder.tvAdditionalInfo.setTextColor(colorBlack)
                    }
                }
                else -> viewHolder.tvAdditionalInfo.setTextColor(orangeColor)
            }

            // For example, time "45'" with score "1:0" gives "45' 1:0", an empty time gives just
            // the score, and both empty hides the line.
            val time = item.event.time
            val sportDescription = if (time.isNotEmpty()) time + " " + item.event.score
            else item.event.score

            viewHolder.tvAdditionalInfo.text = sportDescription
            viewHolder.tvAdditionalInfo.isVisible = sportDescription.isNotEmpty()
        } else {
            viewHolder.ivLive.isVisible = false
            if (isCyberStyle) {
                viewHolder.tvAdditionalInfo.setTextColor(whiteColor)
            } else {
                viewHolder.tvAdditionalInfo.setTextColor(colorBlack)
            }
            // Special events keep the line's layout space (INVISIBLE, not GONE) but show no text.
            if (item.specialEvent != null) {
                viewHolder.tvAdditionalInfo.visibility = View.INVISIBLE
            } else {
                // When event is null, 0 is passed to parseLocal in place of a start date.
                val date = DateTimeController.parseLocal(item.event?.startDate ?: 0)
                viewHolder.tvAdditionalInfo.text = formatDate(date)
                viewHolder.tvAdditionalInfo.isVisible = true
            }
        }

        viewHolder.bindCoef(item)
    }

    /**
     * A start today at 18:30 uses the events_date_today string with "18:30", a start tomorrow uses
     * events_date_tomorrow, and any other day gives "dd.MM HH:mm", such as "05.03 18:30".
     */
    private fun formatDate(date: LocalDateTime): String {
        val day = date.toLocalDate()
        return when {
            day == nowDay -> context.getString(
                R.string.events_date_today,
                timeFormatter.format(date)
            )
            day == tomorrow -> context.getString(
                R.string.events_date_tomorrow,
                timeFormatter.format(date)
            )
            else -> dateTimeFormatter.format(date)
        }
    }

    /**
     * Scans the adapter items from the end for the last BetInCouponViewModel and reports whether
     * it sits at position. For [header, bet, bet, footer] only position 2 is true, and a list with
     * no bet throws NoSuchElementException.
     */
    private fun isLastItem(position: Int): Boolean {
        val items = adapter.items
        for (i in items.lastIndex downTo 0) {
            val item = items[i]
            if (item is BetInCouponViewModel) {
                return i == position
            }
        }
        throw NoSuchElementException("List contains no element matching the predicate.")
    }

    /**
     * Blocks coefficient animations for 1000 ms after a row attaches, so binds that happen right
     * after it scrolls in show the value without the arrow effect.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val baseHolder = holder as? Holder
        if (baseHolder != null) {
            baseHolder.isAnimationEnabled = false
            baseHolder.itemView.handler.postDelayed({
                baseHolder.isAnimationEnabled = true
            }, 1000)
        }
    }

    enum class Payload {
        UPDATE
    }

    interface Callback {
        fun onDeleteClick(adapterPosition: Int, itemSize: Int)
        fun onEventClick(adapterPosition: Int)
    }

    /**
     * Subclasses supply the abstract views from their own layouts. Colors and arrow drawables are
     * resolved once, when the holder is constructed.
     */
    abstract class Holder(view: View) : RecyclerView.ViewHolder(view) {

        abstract val btnDelete: ImageView
        abstract val ivSportIcon: ImageView
        abstract val tvOutcomeDescription: TextView
        abstract val tvAdditionalInfo: TextView
        abstract val tvOutcome: TextView
        abstract val tvTeamTitles: TextView
        abstract val divView: View
        abstract val ivLive: ImageView
        abstract val ivDoubleArrow: ImageView
        abstract val ivKoefArrow: ImageView
        abstract val tvOldKoef: TextView
        abstract val tvKoef: TextView
        abstract val rootView: ViewGroup

        private var koefDifAnimatorListener: Animator.AnimatorListener? = null
        var isAnimationEnabled = false
        var isCyber = false

        private val blackColor = ContextCompat.getColor(view.context, R.color.black)
        private val greenColor = ContextCompat.getColor(view.context, R.color.green_44ca17)
        private val redColor = ContextCompat.getColor(view.context, R.color.red_E02020)

        private val whiteColor = ContextCompat.getColor(view.context, R.color.white)

        private val koefUpDrawable: Drawable? =
            AppCompatResources.getDrawable(view.context, R.drawable.ic_koef_arrow_up)

        private val koefDownDrawable: Drawable? =
            AppCompatResources.getDrawable(view.context, R.drawable.ic_koef_arrow_down)

        /**
         * Lazy so the abstract ivKoefArrow is read only after the subclass has initialized it;
         * reading it eagerly in this superclass's initializer would happen too early. The up and
         * down animators are separate instances built the same way.
         */
        private val koefUpAnimator: Animator by lazy {
            KoefDifAnimator.arrowAnimation(ivKoefArrow)
        }

        private val koefDownAnimator: Animator by lazy {
            KoefDifAnimator.arrowAnimation(ivKoefArrow)
        }

        /**
         * Creates the end listener once and then replaces all listeners on both animators with it,
         * so repeated calls do not stack listeners. This also drops any listener added elsewhere.
         */
        fun setupKoefsDif() {
            if (koefDifAnimatorListener == null) {
                koefDifAnimatorListener = object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) = Unit
                    // On end, the arrow is hidden and the coefficient goes back to the theme text
                    // color.
                    override fun onAnimationEnd(animation: Animator) {
                        ivKoefArrow.visibility = View.INVISIBLE
                        if (isCyber) {
                            tvKoef.setTextColor(whiteColor)
                        } else {
                            tvKoef.setTextColor(blackColor)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationStart(animation: Animator) = Unit
                }
            }
            koefUpAnimator.apply {
                removeAllListeners()
                addListener(koefDifAnimatorListener!!)
            }
            koefDownAnimator.apply {
                removeAllListeners()
                addListener(koefDifAnimatorListener!!)
            }
        }


        /**
         * A coefficient below 1.01 only hides the arrow and leaves the coefficient text as it was.
         */
        fun bindCoef(item: BetInCouponViewModel) {
            if (item.koef < 1.01) {
                ivKoefArrow.visibility = View.INVISIBLE

            } else {
                val event = item.event
                val isLive = event?.isLive ?: false
                // The displayed text is read before any branch overwrites it, so an unchanged
                // formatted value returns early without touching the animation state.
                val oldKoef = tvKoef.text
                val newKoef = LineValueFormatter.format(item.koef)

                // Pre-match boost: with originalKoef 1.80 and koef 2.10, the old value shows 1.80
                // struck through and the main text shows 2.10. Live events never show the boost.
                if (item.koef > item.originalKoef && !isLive) {
                    setActiveElevated(item.originalKoef, item.koef)
                } else {
                    setInactiveElevated()
                    tvKoef.text = newKoef
                }

                if (oldKoef == newKoef) return
                if (isAnimationEnabled) {
                    // Cancelling a running Animator also delivers onAnimationEnd, so the listener
                    // resets the arrow and color before the new direction is applied.
                    koefDownAnimator.cancel()
                    koefUpAnimator.cancel()

                    // предыдущего кэфа нет или он не изменился
                    if (item.prevKoef == null || item.prevKoef == item.koef) {
                        ivKoefArrow.visibility = View.INVISIBLE
                        if (isCyber) {
                            tvKoef.setTextColor(whiteColor)
                        } else {
                            tvKoef.setTextColor(blackColor)
                        }
                    } else if (item.koef > item.prevKoef!!) {
                        if (!item.isSumBlocked()) {
                            ivKoefArrow.isVisible = true
                            ivKoefArrow.setImageDrawable(koefUpDrawable)
                            tvKoef.setTextColor(greenColor)
                            if (tvOldKoef.isVisible) {
                                tvOldKoef.text = LineValueFormatter.format(item.prevKoef!!)
                            }
                            koefUpAnimator.start()
                        }
                    } else if (item.koef < item.prevKoef!!) {
                        if (!item.isSumBlocked()) {
                            ivKoefArrow.isVisible = true
                            ivKoefArrow.setImageDrawable(koefDownDrawable)
                            tvKoef.setTextColor(redColor)
                            if (tvOldKoef.isVisible) {
                                tvOldKoef.text = LineValueFormatter.format(item.koef)
                            }
                            koefDownAnimator.start()
                        }
                    }
                } else {
                    // With animations disabled, the arrow is hidden but the text color is left as
                    // it was.
                    ivKoefArrow.visibility = View.INVISIBLE
                }
            }
        }

        /**
         * Adds strike-through to the existing paint flags and shows the double arrow and the old
         * value.
         */
        private fun setActiveElevated(koef: Double, elevatedKoef: Double?) {
            tvOldKoef.paintFlags = tvOldKoef.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            tvOldKoef.text = LineValueFormatter.format(koef)
            tvKoef.text = LineValueFormatter.format(elevatedKoef)
            ivDoubleArrow.isVisible = true
            tvOldKoef.isVisible = true
        }

        /**
         * Hides the boost views but leaves the strike-through flag on tvOldKoef; setActiveElevated
         * sets it again on the next activation.
         */
        private fun setInactiveElevated() {
            ivDoubleArrow.isVisible = false
            tvOldKoef.isVisible = false
        }
    }
}
