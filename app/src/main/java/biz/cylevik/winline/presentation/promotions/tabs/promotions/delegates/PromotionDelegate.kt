/*
 * Binds promotion cards in a RecyclerView adapter delegate and runs a countdown on each card until
 * its promotion's end date. Binding fills in the text and image, stores the item on the holder and
 * starts the timer. Detaching a card cancels its timer and marks it paused, and reattaching
 * restarts it from a newly computed remaining time. When a countdown ends, or has already ended at
 * bind time, the holder reports its adapter position through onFinish.
 */
package biz.cylevik.winline.presentation.promotions.tabs.promotions.delegates

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.getQuantityStringRu
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.promotions.Promotion
import biz.cylevik.winline.databinding.ItemPromotionBinding
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/**
 * Both callbacks receive the holder's adapter position, not the Promotion, so callers must look
 * the item up in their own list.
 */
class PromotionDelegate(
    val onClick: ((Int) -> Unit),
    private val onFinish: ((Int) -> Unit),
) : AbsListItemAdapterDelegate<Promotion, Any, PromotionDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Promotion

    override fun onCreateViewHolder(parent: ViewGroup) = Holder(
        ItemPromotionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ), onFinish
    ).apply {
        // The listener is set once per holder, and the position is read at click time, so it stays
        // correct after a rebind or a move.
        binding.btnDetails.onClickDebounce {
            onClick.invoke(bindingAdapterPosition)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(item: Promotion, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.apply {
            tvTitle.text = item.title
            tvDescription.text = item.delegateDescription
        }
        Glide.with(holder.binding.ivPromotionImage).load(item.imgUrl)
            .into(holder.binding.ivPromotionImage)
        // Kept on the holder so that reattaching can rebuild the timer without a rebind.
        holder.item = item
        setupTimer(item, holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? Holder)?.let { h ->
            val item = h.item
            // Only holders whose timer was running when detached are restarted, and the remaining
            // time is measured again against the clock.
            if (h.timerPaused && item != null) setupTimer(item, h)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? Holder)?.pauseTimer()
    }

    private fun setupTimer(item: Promotion, holder: PromotionDelegate.Holder) {
        // A recycled holder must not keep counting down for its previous item.
        holder.clearTimer()
        with(holder.binding) {
            // The end date is compared against the current wall-clock time in Moscow, so a past
            // endDate gives zero or a negative count.
            val time = LocalDateTime.now(ZoneId.of("Europe/Moscow"))
            if (item.endDate == null) {
                tvTimeLeft.visibility = View.GONE
            } else {
                tvTimeLeft.visibility = View.VISIBLE
                val mills = time.until(item.endDate, ChronoUnit.MILLIS)
                holder.setupTimer(mills)
            }
        }
    }

    class Holder(val binding: ItemPromotionBinding, private val onFinish: ((Int) -> Unit)) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * This is null while no countdown is running, and pauseTimer checks it.
         */
        private var countDownTimer: CountDownTimer? = null

        var item: Promotion? = null

        var timerPaused = false
            private set

        /**
         * A positive count ticks once a second. Otherwise the finish callback fires at once,
         * during binding.
         */
        fun setupTimer(millsLeft: Long) = binding.run {
            timerPaused = false
            if (millsLeft > 0) {
                countDownTimer = object : CountDownTimer(millsLeft, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        tvTimeLeft.text = formatMilliseconds(millisUntilFinished)
                    }

                    override fun onFinish() {
                        onFinish(bindingAdapterPosition)
                    }
                }.also { it.start() }
            } else {
                onFinish(bindingAdapterPosition)
            }
        }

        /**
         * The label shows whole days when at least one day is left, whole hours when less than a
         * day is left, and one hour when less than an hour is left. For example, 90,000,000 ms
         * shows 1 day, 7,200,000 ms shows 2 hours and 1,800,000 ms shows 1 hour.
         */
        fun formatMilliseconds(milliseconds: Long): String {
            val duration = Duration.ofMillis(milliseconds)

            val days = duration.toDays()
            val hours = duration.toHours()

            return if (days > 0) {
                itemView.context.getQuantityStringRu(
                    R.plurals.promotions_timer_days,
                    days.toInt(),
                    days.toString()
                )
            } else if (hours > 0) {
                itemView.context.getQuantityStringRu(
                    R.plurals.promotions_timer_hours,
                    hours.toInt(),
                    hours.toString()
                )
            } else {
                itemView.context.getQuantityStringRu(
                    R.plurals.promotions_timer_hours,
                    1,
                    1.toString()
                )
            }
        }

        fun clearTimer() {
            countDownTimer?.cancel()
            countDownTimer = null
        }

        fun pauseTimer() {
            // The flag is read before clearTimer nulls the timer. A holder that never started a
            // countdown stays unpaused.
            timerPaused = countDownTimer != null
            clearTimer()
        }
    }
}
